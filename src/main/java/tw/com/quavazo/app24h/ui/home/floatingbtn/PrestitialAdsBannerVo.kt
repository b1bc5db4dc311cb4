/*
 * Serializable prestitial banner settings in which every field has a default except isShow, so
 * decoding fails when the JSON omits it.
 */
package tw.com.quavazo.app24h.ui.home.floatingbtn

import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.common.BannerVo

@Serializable
data class PrestitialAdsBannerVo(
    val floatingIconImage: String = "",
    @JvmField
    val bannerList: List<BannerVo> = arrayListOf(),
    val bgColor: String = "",
    val isShow: Boolean //是否啟用活動
)
