package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.Serializable

//四格圖文資料
@Serializable
data class FourImageVo(
    val title: String = "",
    val imgs: List<HeroBannerItemVo> = emptyList()
)
