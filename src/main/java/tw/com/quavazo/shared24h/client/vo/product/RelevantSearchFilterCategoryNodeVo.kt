package tw.com.quavazo.shared24h.client.vo.product

/**
 * A category that matches the search keyword, with [fullPCategoryPath] its path from the top
 * level down to itself.
 */
data class RelevantSearchFilterCategoryNodeVo(
    val id: String,
    val name: String?,
    val fatherName: String?,
    val level: Int,
    val isLastLevel: Boolean,
    val fullPCategoryPath: List<SearchFilterCategoryIdNameQtyVo>,
)
