/*
 * Converts SoldoutProduct to and from a five-element structure: Id, OriginPrice, Pic, Price and
 * Slogan at indices 0 to 4. OriginPrice is not flattened into this structure; it is a nested
 * structure passed through OriginPriceSerializer, which checks its own three required elements
 * separately. Decoding gathers values into locals and sets one bitmask bit for each index read.
 * Only after the structure ends does it check that all five bits are set, then it builds the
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
object SoldoutProductSerializer : GeneratedSerializer<SoldoutProduct> {
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.SoldoutProduct", this, 5).apply {
            addElement("Id", false)
            addElement("OriginPrice", false)
            addElement("Pic", false)
            addElement("Price", false)
            addElement("Slogan", false)
        }

    // Index 1 uses the OriginPriceSerializer object directly; the order here must match the
    // addElement calls.
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        OriginPriceSerializer,
        String.serializer(),
        Int.serializer(),
        String.serializer()
    )

    public override fun deserialize(decoder: Decoder): SoldoutProduct {
        var bitMask0 = 0
        var local0: String? = null
        var local1: OriginPrice? = null
        var local2: String? = null
        // Price starts at 0 only as a placeholder because Int is non-null; bit 0b1000 proves it
        // was decoded.
        var local3: Int = 0
        var local4: String? = null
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
                    // A missing field inside the nested OriginPrice throws from
                    // OriginPriceSerializer before this loop goes on.
                    local1 = input.decodeSerializableElement(descriptor, index, OriginPriceSerializer, local1)
                    bitMask0 = bitMask0 or 0b10
                }
                2 -> {
                    local2 = input.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b100
                }
                3 -> {
                    local3 = input.decodeIntElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b1000
                }
                4 -> {
                    local4 = input.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b10000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every field is required; each bit marks one that was read
        if (bitMask0 != 0b11111) {
            // Example: input lacking Pic and Slogan yields 0b01011 rather than 0b11111, so the
            // exception names both Pic and Slogan.
            throwMissingFieldException(bitMask0, 0b11111, descriptor)
        }
        // The !! calls cannot fail here, since each set bit means the matching local was assigned
        // a non-null value.
        return SoldoutProduct(
        local0!!,
        local1!!,
        local2!!,
        local3,
        local4!!
        )
    }

    // Writes elements in index order, nesting OriginPrice as its own structure between Id and Pic.
    public override fun serialize(encoder: Encoder, value: SoldoutProduct) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.Id)
        output.encodeSerializableElement(descriptor, 1, OriginPriceSerializer, value.OriginPrice)
        output.encodeStringElement(descriptor, 2, value.Pic)
        output.encodeIntElement(descriptor, 3, value.Price)
        output.encodeStringElement(descriptor, 4, value.Slogan)
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
