/*
 * Serializable campaign block that pairs a title image, background color and more link with its
 * list of recommended product cards.
 */
package app.home.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.app24h.ui.home.manual.ImageCampaignVo")
data class ImageCampaignVo(
    val campaignTitleImage: String = "",
    val campaignBgColor: String = "",
    val campaignMoreUrl: String = "",
    val campaignList: List<HotRecommendVo> = ArrayList(),
)
