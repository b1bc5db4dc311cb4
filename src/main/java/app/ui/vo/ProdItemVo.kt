package app.ui.vo

/**
 * @param id 商品ID
 * @param linkPath 商品網址
 * @param imgType 商品img
 */
data class ProdItemVo(
    val id: String,
    val linkPath: String,
    val imgType: String,
)
