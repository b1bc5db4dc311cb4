package app.vo

/**
 * 「查看更多」：顯示文字與連結。
 */
data class SeeMoreVo(
    val label : String,

    val url : String
)
