/*
 * Serializable invoice summary. Its defaults let fields absent from the input decode without
 * error, and invoiceList is never null.
 */
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceMainDataVo(
    val code: String? = "400-003",
    val prizePeriod: String? = null,
    val period: String? = null,
    val apiPeriod: String? = "",
    val amt: Int? = null,
    val invoice: Int? = null,
    val printed: Int? = null,
    val notPrinted: Int? = null,
    val invoiceList: List<String> = emptyList(),
    val isExpired: Boolean = false
)
