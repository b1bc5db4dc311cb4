package tw.com.quavazo.shared24h.client.vo.product

/** A search filter category: its id, name and the number of products found in it. */
data class SearchFilterCategoryIdNameQtyVo(
    val id: String,
    val name: String,
    val qty: Int,
)
