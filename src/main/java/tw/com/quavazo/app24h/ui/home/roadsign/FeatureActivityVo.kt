/*
 * Serializable feature activity block with title, banner image, optional title, link, event key
 * and product cards; @JvmField exposes the product list as a plain field.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

@Serializable
data class FeatureActivityVo(
    val title: String = "",
    val activityBannerUrl: String = "",
    val optionalTitle: String = "",
    @JvmField
    val prodList: List<HomeProductCardVo> = emptyList(),
    val url: String = "",
    val eventKeyIndex: String = ""
)
