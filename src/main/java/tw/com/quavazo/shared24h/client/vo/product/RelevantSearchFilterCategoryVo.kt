/*
 * Pairs keyword-matched category nodes with the original categories, and both default to empty
 * lists when not given.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class RelevantSearchFilterCategoryVo(
    val keywordMatchedPCategories: List<RelevantSearchFilterCategoryNodeVo> = emptyList(),
    val originalPCategories: List<SearchFilterCategoryIdNameQtyVo> = emptyList()
)
