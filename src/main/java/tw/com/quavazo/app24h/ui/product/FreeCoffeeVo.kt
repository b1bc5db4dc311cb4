/*
 * Serializable value pairing a title with an optional link item that may be null.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class FreeCoffeeVo(
    val title: String,
    val linkItem: FreeCoffeeLink?,
)
