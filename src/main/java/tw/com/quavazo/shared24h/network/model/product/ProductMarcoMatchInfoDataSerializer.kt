/*
 * Converts ProductMarcoMatchInfoData to and from a three-element structure: CustomerId and Name as
 * strings, and Conversion as a list whose items use ProductMarcoMatchInfoConversionDataSerializer.
 * The element indices 0 to 2 set by the descriptor are shared by childSerializers, deserialize and
 * serialize. Decoding gathers values into locals, tracks arrivals in a bitmask and refuses to
 * build the object unless all three elements were read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class)
object ProductMarcoMatchInfoDataSerializer : GeneratedSerializer<ProductMarcoMatchInfoData> {
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductMarcoMatchInfoData", this, 3).apply {
            addElement("CustomerId", false)
            addElement("Name", false)
            addElement("Conversion", false)
        }

    // Entries must stay in descriptor index order. A new ListSerializer wrapper is built on each
    // call here and again in the decode and encode paths.
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        ListSerializer(ProductMarcoMatchInfoConversionDataSerializer)
    )

    public override fun deserialize(decoder: Decoder): ProductMarcoMatchInfoData {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        // An empty list is a valid value that still sets bit 0b100; only an absent Conversion
        // element leaves that bit clear.
        var local2: List<ProductMarcoMatchInfoConversionData>? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        loop@ while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    local0 = input.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    local1 = input.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    // The list already held is passed as the previous value, for the decoder to
                    // use if Conversion appears more than once.
                    local2 = input.decodeSerializableElement(descriptor, index, ListSerializer(ProductMarcoMatchInfoConversionDataSerializer), local2)
                    bitMask0 = bitMask0 or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every field is required; each bit marks one that was read
        if (bitMask0 != 0b111) {
            // Example: CustomerId and Conversion present but Name absent gives 0b101, so the
            // thrown exception lists Name.
            throwMissingFieldException(bitMask0, 0b111, descriptor)
        }
        return ProductMarcoMatchInfoData(
        local0!!,
        local1!!,
        local2!!
        )
    }

    // Writes all three elements in index order, with the list encoded item by item through the
    // conversion serializer.
    public override fun serialize(encoder: Encoder, value: ProductMarcoMatchInfoData) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.CustomerId)
        output.encodeStringElement(descriptor, 1, value.Name)
        output.encodeSerializableElement(descriptor, 2, ListSerializer(ProductMarcoMatchInfoConversionDataSerializer), value.Conversion)
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
