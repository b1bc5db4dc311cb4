/*
 * Serializable payment row; every field defaults to empty, so absent keys still decode.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class PaymentItemVo(
    val title: String = "",
    val content: String = "",
    val price: String = ""
)
