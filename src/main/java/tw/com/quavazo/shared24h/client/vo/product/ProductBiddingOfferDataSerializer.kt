/*
 * Reads and writes ProductBiddingOfferDataVo with kotlinx.serialization, in the same shape as a
 * plugin-made serializer. The descriptor fixes four required elements, and their index order (Id,
 * ProdId, LevelPrice, MaxPrice) must match childSerializers, deserialize and serialize.
 * Deserialize marks each field it reads as one bit and fails unless all four bits are set, and
 * serialize writes all four fields in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.client.vo.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductBiddingOfferDataSerializer : GeneratedSerializer<ProductBiddingOfferDataVo> {
    /**
     * These serial names are the capitalized keys used on the wire; none is optional, so every
     * input must carry all four.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.client.vo.product.ProductBiddingOfferDataVo", this, 4).apply {
            addElement("Id", isOptional = false)
            addElement("ProdId", isOptional = false)
            addElement("LevelPrice", isOptional = false)
            addElement("MaxPrice", isOptional = false)
        }

    /**
     * Position in this array is the element index: two strings, then two ints.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer()
        )

    override fun deserialize(decoder: Decoder): ProductBiddingOfferDataVo {
        var id: String? = null
        var prodId: String? = null
        var levelPrice: Int? = null
        var maxPrice: Int? = null
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the elements read so far
        var idx = 0
        // decodeElementIndex gives the next element in input order and -1 once the structure ends;
        // any index above 3 throws UnknownFieldException.
        while (true) {
            when (val i = composite.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    idx = idx or 0x1
                }
                1 -> {
                    prodId = composite.decodeStringElement(descriptor, 1)
                    idx = idx or 0x2
                }
                2 -> {
                    levelPrice = composite.decodeIntElement(descriptor, 2)
                    idx = idx or 0x4
                }
                3 -> {
                    maxPrice = composite.decodeIntElement(descriptor, 3)
                    idx = idx or 0x8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)

        // 15 is 0x1|0x2|0x4|0x8, meaning every field was seen; input without MaxPrice leaves idx
        // at 7, and the exception names the element with the unset bit.
        if (15 != idx) {
            throwMissingFieldException(idx, 15, descriptor)
        }
        // The !! casts hold because the mask check above proves each variable was assigned.
        return ProductBiddingOfferDataVo(
            Id = id!!,
            ProdId = prodId!!,
            LevelPrice = levelPrice!!,
            MaxPrice = maxPrice!!
        )
    }

    override fun serialize(encoder: Encoder, value: ProductBiddingOfferDataVo) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.Id)
        composite.encodeStringElement(descriptor, 1, value.ProdId)
        composite.encodeIntElement(descriptor, 2, value.LevelPrice)
        composite.encodeIntElement(descriptor, 3, value.MaxPrice)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
