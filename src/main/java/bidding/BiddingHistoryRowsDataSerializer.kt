/*
 * Reads and writes one BiddingHistoryRowsData as five named elements: four strings, then the Int
 * isLoginBid. deserialize takes elements in the order the decoder yields them, sets one bit per
 * index in seen, and passes the mask with the values to the data class's checking constructor.
 * serialize writes all five in index order. BiddingHistoryDataSerializer reaches this object
 * through the list serializer in BiddingHistoryData.childSerializers[1].
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object BiddingHistoryRowsDataSerializer : GeneratedSerializer<BiddingHistoryRowsData> {
    /**
     * Element indices 0 to 4 come from this order. The when branches, the bit values 0x1 to 0x10
     * and the encode calls all depend on them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.bidding.BiddingHistoryRowsData") {
        element("MemberId", String.serializer().descriptor)
        element("BidPriceId", String.serializer().descriptor)
        element("BiddingPrice", String.serializer().descriptor)
        element("BiddingDate", String.serializer().descriptor)
        element("isLoginBid", Int.serializer().descriptor)
    }

    /**
     * One serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): BiddingHistoryRowsData {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // All five elements give a seen of 0x1f. Any clear bit makes the constructor throw, so the
        // start values below never reach a returned row.
        var seen = 0
        var memberId: String = ""
        var bidPriceId: String = ""
        var biddingPrice: String = ""
        var biddingDate: String = ""
        var isLoginBid: Int = 0
        var done = false
        // Runs until DECODE_DONE. A repeated element is decoded again, and its later value is
        // kept.
        while (!done) {
            when (val descriptorIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                    break
                }
                0 -> {
                    memberId = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x1
                }
                1 -> {
                    bidPriceId = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x2
                }
                2 -> {
                    biddingPrice = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x4
                }
                3 -> {
                    biddingDate = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x8
                }
                4 -> {
                    isLoginBid = compositeDecoder.decodeIntElement(descriptor, descriptorIndex)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(descriptorIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Arguments follow the secondary constructor: seen, then isLoginBid, then the four
        // strings. This differs from the property order.
        return BiddingHistoryRowsData(seen, isLoginBid, memberId, bidPriceId, biddingPrice, biddingDate)
    }

    override fun serialize(encoder: Encoder, value: BiddingHistoryRowsData) {
        // All five are written unconditionally, so a row produced here always decodes with every
        // bit set.
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.memberId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.bidPriceId)
        compositeEncoder.encodeStringElement(descriptor, 2, value.biddingPrice)
        compositeEncoder.encodeStringElement(descriptor, 3, value.biddingDate)
        compositeEncoder.encodeIntElement(descriptor, 4, value.loginBid)
        compositeEncoder.endStructure(descriptor)
    }
}
