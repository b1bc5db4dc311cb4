/*
 * Serializable title and URL pair, both defaulting to empty strings.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class BannerVo(
    val title: String = "",
    val url: String = ""
)
