/*
 * Describes a refund record whose keys follow @SerialName or, for type and cvsRefundInfo, the
 * property names. The type key may be missing because it defaults to null.
 */
package refund

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Refund(
    @SerialName("Rfmid") val rfmid: String,
    @SerialName("DateTime") val dateTime: String,
    @SerialName("Status") val status: RefundStatus,
    @SerialName("ProdInfo") val prodInfo: List<ProdInfo>,
    @SerialName("Cancelid") val cancelId: String?,
    @SerialName("RfmOrder") val rfmOrder: Int?,
    val type: String? = null,
    val cvsRefundInfo: CvsRefundInfo?
)
