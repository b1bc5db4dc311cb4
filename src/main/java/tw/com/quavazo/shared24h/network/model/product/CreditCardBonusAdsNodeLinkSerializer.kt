/*
 * Reads and writes a ProductCreditCardBonusAdsNodeLink as a structure of five required string
 * elements, Text through Text4, at indices 0 to 4. The descriptor fixes those names and indices.
 * The order in childSerializers, the bit positions in deserialize and the write order in serialize
 * all follow the same numbering, so adding or reordering an element means changing all four
 * together. deserialize accepts elements in whatever order the decoder reports them and checks for
 * gaps only after the structure ends.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object CreditCardBonusAdsNodeLinkSerializer : GeneratedSerializer<ProductCreditCardBonusAdsNodeLink> {
    /**
     * The count 5 must equal the number of addElement calls. The false flag marks each element as
     * not optional, so no element has a default to fall back on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsNodeLink", this, 5).apply {
        addElement("Text", false)
        addElement("Text1", false)
        addElement("Text2", false)
        addElement("Text3", false)
        addElement("Text4", false)
    }

    /**
     * There is one entry per element, in descriptor index order; all five are plain, non-nullable
     * strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer)
    }

    override fun deserialize(decoder: Decoder): ProductCreditCardBonusAdsNodeLink {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been read. For example, reading Text and Text2 gives 0x1
        // or 0x4, which is 0x5, and reading all five gives 0x1f.
        var bitMask0 = 0
        var text: String? = null
        var text1: String? = null
        var text2: String? = null
        var text3: String? = null
        var text4: String? = null
        var loop = true
        while (loop) {
            // The decoder yields element indices until DECODE_DONE. An index outside 0 to 4 ends
            // decoding with UnknownFieldException, and a repeated index overwrites the earlier
            // value and sets the same bit again.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    text = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    text1 = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    text2 = composite.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    text3 = composite.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    text4 = composite.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Every field is required.
        if (0x1f != (bitMask0 and 0x1f)) {
            // With mask 0x5, the unset bits 0x2, 0x8 and 0x10 name Text1, Text3 and Text4 as the
            // missing elements.
            throwMissingFieldException(bitMask0, 0x1f, descriptor)
        }
        // Once the mask check passes, every local has been assigned a non-null String, so these
        // casts succeed.
        return ProductCreditCardBonusAdsNodeLink(
            text = text as String,
            text1 = text1 as String,
            text2 = text2 as String,
            text3 = text3 as String,
            text4 = text4 as String,
        )
    }

    /**
     * Writes the five strings in index order 0 to 4; each property is non-null, so there is no
     * null branch.
     */
    override fun serialize(encoder: Encoder, value: ProductCreditCardBonusAdsNodeLink) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.text)
        composite.encodeStringElement(descriptor, 1, value.text1)
        composite.encodeStringElement(descriptor, 2, value.text2)
        composite.encodeStringElement(descriptor, 3, value.text3)
        composite.encodeStringElement(descriptor, 4, value.text4)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
