/*
 * Holds one order's FunNow details as five required strings, coded by FunNowInfoSerializer.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable

@Serializable(with = FunNowInfoSerializer::class)
data class FunNowInfo(
    val BranchName: String,
    val ProdName: String,
    val BookingDtm: String,
    val RedeemCode: String,
    val Remark: String,
)
