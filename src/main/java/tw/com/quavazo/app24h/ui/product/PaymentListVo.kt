/*
 * Serializable description of a payment option; missing fields default to empty strings or lists,
 * except disclaimer, which defaults to null, and subTitle, desc, paymentItem and bonusItem also
 * accept null.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class PaymentListVo(
    val title: String = "",
    val subTitle: String? = "",
    val desc: String? = "",
    val noCard: List<String> = emptyList(),
    val paymentType: String = "",
    val paymentItem: List<String>? = emptyList(),
    val bonusItem: List<String>? = emptyList(),
    val mobilePayment: List<String> = emptyList(),
    val disclaimer: String? = null,
)
