/*
 * Serializable card offer: bank icon and link plus a discount title and detail text.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

@Serializable
data class CreditCardNodeVo(
    val bankIcon: String,
    val bankUrl: String,
    val discountDetail: String,
    val discountTitle: String
)
