/*
 * Describes one prize invoice; isPrint, printDTM and store may be null, others required.
 */
package app.vo

data class InvoicePrizeVo(
            val orderId: String,
            val invoiceId: String,
            val isPrint: Int?,
            val prizeName: String,
            val prizeAmt: String,
            val printDTM: String?,
            val store: String?
)
