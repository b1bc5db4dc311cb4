package app.ui.vo

/**
 * @param img 圖片路徑
 * @param link 點擊連結
 * @param device 裝置
 */
data class ImageItemVo(
    val img: String,
    val link: String?,
    val alt: String?,
    val device: String?,
)
