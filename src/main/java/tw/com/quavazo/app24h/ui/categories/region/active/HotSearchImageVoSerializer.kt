/*
 * Pairs a hot search image with its link, and each field decodes to empty when absent.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HotSearchImageVo(
    @SerialName("img")
    val img: String = "",

    @SerialName("url")
    val url: String = "",
)
