package tw.com.quavazo.app24h.ui.home.floatingbtn

import kotlinx.serialization.Serializable

/**
 * isShow has no default, so JSON without it fails to decode; other fields fall back to empty.
 */
@Serializable
data class PrestitialAdsBannerVo(
    val floatingIconImage: String = "",
    val bannerList: List<FloatingButtonItem> = arrayListOf(),
    val bgColor: String = "",
    val isShow: Boolean //是否啟用活動
)
