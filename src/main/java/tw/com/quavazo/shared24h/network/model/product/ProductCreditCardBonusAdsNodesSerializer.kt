/*
 * Reads and writes ProductCreditCardBonusAdsNodes as four elements: an Id string, an Img object, a
 * Link object and an integer Sort. Img and Link are handed to their own serializers, so decoding a
 * node also decodes a nested ProductCreditCardBonusAdsNodeLink through
 * CreditCardBonusAdsNodeLinkSerializer. deserialize records in a bit mask which elements arrived
 * but checks only the Sort bit; the other three rely on non-null casts. serialize writes the
 * elements in index order 0 to 3.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ProductCreditCardBonusAdsNodesSerializer : GeneratedSerializer<ProductCreditCardBonusAdsNodes> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsNodes", this, 4).apply {
        addElement("Id", false)
        addElement("Img", false)
        addElement("Link", false)
        addElement("Sort", false)
    }

    /**
     * The order must match the descriptor indices: index 1 is the Img serializer and index 2 is
     * the Link serializer, the same objects used in deserialize and serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer,
            ProductCreditCardBonusAdsNodeImgSerializer,
            CreditCardBonusAdsNodeLinkSerializer,
            IntSerializer)
    }

    override fun deserialize(decoder: Decoder): ProductCreditCardBonusAdsNodes {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var id: String? = null
        var img: tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsNodeImg? = null
        var link: tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsNodeLink? = null
        // This primitive local starts at 0, so an absent Sort is detected through its bit instead.
        var sort = 0
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // The nested serializer decodes the whole Img structure. The current img is
                    // passed as the previous value, which is null on a first read.
                    img = composite.decodeSerializableElement(descriptor, 1, ProductCreditCardBonusAdsNodeImgSerializer, img)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    // Decoding Link runs CreditCardBonusAdsNodeLinkSerializer, so a Link missing
                    // any of its five Text keys fails inside that nested call before this node is
                    // finished.
                    link = composite.decodeSerializableElement(descriptor, 2, CreditCardBonusAdsNodeLinkSerializer, link)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    sort = composite.decodeIntElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Only 0x8 is checked. With Id, Img and Link read but not Sort, the mask is 0x7 and Sort
        // is reported missing. A mask of 0xB, which lacks Link, passes here and fails at the cast
        // of link.
        if (0x8 != (0x8 and bitMask0)) throwMissingFieldException(bitMask0, 0x8, descriptor)
        // An absent Id, Img or Link leaves its local null, and the matching cast then throws. An
        // absent Sort is reported by the bit check above.
        return ProductCreditCardBonusAdsNodes(
            Id = id as String,
            Img = img as tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsNodeImg,
            Link = link as tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsNodeLink,
            Sort = sort,
        )
    }

    /**
     * Each value is non-null, so there are no null branches; Img and Link are written as nested
     * structures by the same serializers used for reading.
     */
    override fun serialize(encoder: Encoder, value: ProductCreditCardBonusAdsNodes) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.Id)
        composite.encodeSerializableElement(descriptor, 1, ProductCreditCardBonusAdsNodeImgSerializer, value.Img)
        composite.encodeSerializableElement(descriptor, 2, CreditCardBonusAdsNodeLinkSerializer, value.Link)
        composite.encodeIntElement(descriptor, 3, value.Sort)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
