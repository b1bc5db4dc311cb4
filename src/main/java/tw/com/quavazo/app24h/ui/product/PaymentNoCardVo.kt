/*
 * Serializable payment record; missing fields decode to empty or zero defaults.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class PaymentNoCardVo(
    val text: List<String> = listOf(),
    val amount: Int = 0,
    val type: String = "",
)
