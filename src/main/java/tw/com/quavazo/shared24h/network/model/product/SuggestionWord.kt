/*
 * Serializable record of four required strings: Name, BU, Rurl and Src.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionWord(
    val Name: String,
    val BU: String,
    val Rurl: String,
    val Src: String,
) {
    companion object
}
