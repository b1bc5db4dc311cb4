/*
 * Reads and writes MarketingOrderActivityDetailPrize as a five-element structure keyed PrizeUid,
 * OrderAmount, TotalQty, RegisterNum and PrizeDetail. The descriptor fixes each key's index, and
 * deserialize and serialize address elements by those same indices, so the addElement order,
 * childSerializers and the when branches must stay aligned. The serializer for the PrizeDetail
 * list is not built here but taken from index 4 of the prize class's companion serializers array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object MarketingOrderActivityDetailPrizeSerializer : GeneratedSerializer<MarketingOrderActivityDetailPrize> {
    /**
     * Each element is registered as non-optional, in the index order used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingOrderActivityDetailPrize", MarketingOrderActivityDetailPrizeSerializer, 5).also {
        it.addElement("PrizeUid", false)
        it.addElement("OrderAmount", false)
        it.addElement("TotalQty", false)
        it.addElement("RegisterNum", false)
        it.addElement("PrizeDetail", false)
    }

    /**
     * Returns element serializers in descriptor index order, for formats that inspect the
     * structure.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            MarketingOrderActivityDetailPrize.serializers[4]
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MarketingOrderActivityDetailPrize {
        val composite = decoder.beginStructure(descriptor)
        val serializers = MarketingOrderActivityDetailPrize.serializers
        // 以位元遮罩記錄已讀取的欄位
        var seen = 0
        // Ints start at 0 and the string and list at null, so a key missing from the input keeps
        // its default and leaves its bit unset; input holding only PrizeUid and OrderAmount ends
        // with seen = 0x3.
        var orderAmount = 0
        var totalQty = 0
        var registerNum = 0
        var prizeUid: String? = null
        var prizeDetail: List<*>? = null
        var reading = true
        while (reading) {
            // Indices arrive in whatever order the input holds the keys, so each branch stores its
            // value and sets bit 1 shl index, and the loop runs until DECODE_DONE.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    prizeUid = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    orderAmount = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    totalQty = composite.decodeIntElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    registerNum = composite.decodeIntElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    // The list decoded so far, if any, is passed as the previous value for this
                    // element.
                    prizeDetail = composite.decodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<List<*>>, prizeDetail)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened by beginStructure once all elements are read.
        composite.endStructure(descriptor)
        // The seen mask is handed to the constructor together with the decoded values.
        return MarketingOrderActivityDetailPrize(seen, prizeUid, orderAmount, totalQty, registerNum, prizeDetail)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MarketingOrderActivityDetailPrize) {
        // Writes all five elements in index order every time; no element is skipped, even when it
        // holds a default.
        val composite = encoder.beginStructure(descriptor)
        val serializers = MarketingOrderActivityDetailPrize.serializers
        composite.encodeStringElement(descriptor, 0, value.prizeUid)
        composite.encodeIntElement(descriptor, 1, value.orderAmount)
        composite.encodeIntElement(descriptor, 2, value.totalQty)
        composite.encodeIntElement(descriptor, 3, value.registerNum)
        composite.encodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<List<*>>, value.prizeDetail)
        composite.endStructure(descriptor)
    }
}
