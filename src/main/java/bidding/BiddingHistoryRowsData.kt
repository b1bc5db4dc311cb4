/*
 * Holds one bidding history entry: four string fields and an Int serialized as isLoginBid. It is
 * serialized only through BiddingHistoryRowsDataSerializer.
 */
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BiddingHistoryRowsDataSerializer::class)
data class BiddingHistoryRowsData(
    @SerialName("MemberId")
    val memberId: String,
    @SerialName("BidPriceId")
    val bidPriceId: String,
    @SerialName("BiddingPrice")
    val biddingPrice: String,
    @SerialName("BiddingDate")
    val biddingDate: String,
    @SerialName("isLoginBid")
    val loginBid: Int
) {
    // Deserialization constructor: each bit of seen marks a decoded element; all 5 are required
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        loginBid: Int,
        memberId: String,
        bidPriceId: String,
        biddingPrice: String,
        biddingDate: String
    ) : this(memberId, bidPriceId, biddingPrice, biddingDate, loginBid) {
        // 0x1f covers bits 0 to 4. A row lacking only isLoginBid gives a seen of 0x0f, and the
        // call throws.
        if (0x1f != (seen and 0x1f)) {
            throwMissingFieldException(seen, 0x1f, BiddingHistoryRowsDataSerializer.descriptor)
        }
    }

    override fun toString(): String =
        "BiddingHistoryRowsData(MemberId=$memberId, BidPriceId=$bidPriceId, BiddingPrice=$biddingPrice, BiddingDate=$biddingDate, isLoginBid=$loginBid)"
}
