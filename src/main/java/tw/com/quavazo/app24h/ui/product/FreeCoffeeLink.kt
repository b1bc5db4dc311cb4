/*
 * Serializable pair of a display title and a link string.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class FreeCoffeeLink(
    val title: String,
    val link: String
)
