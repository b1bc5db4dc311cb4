/*
 * Summarizes one prize period; every field except invoiceList and isExpired is nullable.
 */
package app.vo

data class InvoicePrizeMainVo(
    val code: String?,
    val msg: String?,
    val prizePeriod: String?,
    val period: String?,
    val amt: Int?,
    val invoice: Int?,
    val printed: Int?,
    val notPrinted: Int?,
    val invoiceList: ArrayList<InvoicePrizeVo>,
    val isExpired: Boolean
)
