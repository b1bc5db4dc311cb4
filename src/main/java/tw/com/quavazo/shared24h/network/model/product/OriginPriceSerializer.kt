/*
 * Converts OriginPrice to and from any kotlinx.serialization format as a structure of three
 * required elements: Currency, Price and ShipType. The descriptor fixes each element's name and
 * index. childSerializers lists the per-element serializers in that same index order, and
 * deserialize and serialize both address elements by those indices. Decoding collects values in
 * locals while a bitmask records which indices arrived, then checks the mask before it builds the
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class)
object OriginPriceSerializer : GeneratedSerializer<OriginPrice> {
    // The serial name is the class's qualified name, and the false flag on each addElement marks
    // that element as not optional, which is why deserialize demands all three bits.
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.OriginPrice", this, 3).apply {
            addElement("Currency", false)
            addElement("Price", false)
            addElement("ShipType", false)
        }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        String.serializer()
    )

    // Reads elements in whatever order the decoder yields them. A repeated element overwrites its
    // local and sets the same bit again, and an index outside 0..2 throws UnknownFieldException.
    public override fun deserialize(decoder: Decoder): OriginPrice {
        var bitMask0 = 0
        var local0: String? = null
        // Int cannot be null, so 0 is only a placeholder; the mask check guarantees the value was
        // actually decoded.
        var local1: Int = 0
        var local2: String? = null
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
                    local1 = input.decodeIntElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    local2 = input.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every field is required; each bit marks one that was read
        if (bitMask0 != 0b111) {
            // Example: with only Currency and ShipType present the mask is 0b101, so bit 0b010 is
            // clear and Price is reported missing.
            throwMissingFieldException(bitMask0, 0b111, descriptor)
        }
        return OriginPrice(
        local0!!,
        local1,
        local2!!
        )
    }

    public override fun serialize(encoder: Encoder, value: OriginPrice) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.Currency)
        output.encodeIntElement(descriptor, 1, value.Price)
        output.encodeStringElement(descriptor, 2, value.ShipType)
        output.endStructure(descriptor)
    }

    // OriginPrice is not generic, so there are no type-parameter serializers.
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
