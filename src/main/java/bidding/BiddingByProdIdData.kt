package bidding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reply of BIDDING_BY_PRODID: the server time and the product's biddings (as BiddingResultSerializer names them). */
@Serializable
data class BiddingByProdIdData(
    @SerialName("ServerDtm")
    val serverDtm: String = "",
    @SerialName("Rows")
    val rows: List<BiddingData> = emptyList()
)
