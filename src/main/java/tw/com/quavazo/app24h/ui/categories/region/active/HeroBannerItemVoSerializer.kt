package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

//主視覺橫幅物件 : 圖片&連結
@Serializable
data class HeroBannerItemVo(
    val img: String = "",
    val url: String = "",
)
