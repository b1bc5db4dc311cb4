package app.recommend.vo

/**
 * Holds one product's codes, links, prices and arrival flag; only name and deletedPrice are
 * nullable.
 */
data class MinoliaVo(
    val categoryCode: String,
    val goodsImgUrl: String,
    val goodsPageUrl: String,
    val groupCategoryCode: String,
    val id: String,
    val msg: String,
    val name: String?,
    val salePrice: Int,
    val deletedPrice: Int?,
    val isArrival24h: Boolean
)
