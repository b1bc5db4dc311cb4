/*
 * Holds one ad result: image, title, description and url strings.
 */
package tw.com.quavazo.app24h.ui.common

data class ResultAds(
    val img: String,
    val title: String,
    val description: String,
    val url: String
)
