/*
 * Serializable banner holding a title and a url, both defaulting to empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class BannerVo(
    val title: String = "",    //標題
    val url: String = "",      //網址
)
