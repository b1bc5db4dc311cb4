package network.model.member

import kotlinx.serialization.Serializable

/**
 * The member's invoice prizes of a period: the counts and the winning invoices. Names are JSON keys
 * (guessed from InvoicePrizeMainVo, the app's view of this reply).
 */
@Serializable
data class InvoicePrizeMain(
    val Code: String? = null,
    val Msg: String? = null,
    val PrizePeriod: String? = null,
    val Period: String? = null,
    val Amt: Int? = null,
    val Invoice: Int? = null,
    val Printed: Int? = null,
    val NotPrinted: Int? = null,
    val InvoiceList: List<InvoicePrize> = emptyList(),
    val isExpired: Boolean = false,
)
