package tw.com.quavazo.app24h.ui.search

import sign.model.CategoryVo

/**
 * 彙整 FilterAttributeBar 需要的參數。
 */
internal data class FilterAttributeBarParams(
    val currentOrderType: SearchOrderState,
    val presentType: SearchResultPresentType,
    val isFilterActive: Boolean,
    val resultAttribute: Map<String, ArrayList<HashSet<String>>>,
    val allSelectedAttributeList: ArrayList<String>,
    val categoryFilterById: CategoryVo,
    val isFilterBarVisible: Boolean,
    val changeOrder: (SearchOrderState) -> Unit,
    val switchPresentType: () -> Unit,
    val openFilterSheet: () -> Unit,
    val openAttributeSheet: (String, Int, String) -> Unit,
    val openCategorySheet: (key: String, oldKey: String?) -> Unit,
    val currentAttrPosition: (Int) -> Unit = {},
    val testTagScreen: String = "searchresult"
)
