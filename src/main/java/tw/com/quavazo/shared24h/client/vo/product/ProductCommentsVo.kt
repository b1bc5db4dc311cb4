/*
 * Carries paged comment totals, average likes, untyped rows and an optional quality list.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductCommentsVo(
    val total: Int,
    val totalPages: Int,
    val avgLikes: Double,
    val rows: ArrayList<*>,
    val qualityList: tw.com.quavazo.shared24h.network.model.product.QualityList?
)
