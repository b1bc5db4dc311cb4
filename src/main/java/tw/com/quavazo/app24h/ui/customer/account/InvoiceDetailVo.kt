/*
 * Holds four invoice-related strings, each defaulting to empty, for serialization.
 */
package tw.com.quavazo.app24h.ui.customer.account

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceDetailVo (
    val qrCode: String = "",
    val venId: String = "",
    val prizeId: String = "",
    val memId: String = "",
)
