/*
 * Finds the row and the item that match the clicked id or type and stores them in selectIndex.
 * When nothing matches, the value is left unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import androidx.compose.runtime.MutableState

/**
 * 產生對應 selectIndex 選中項
 * */
fun RegionCategorySelectIndexLambda(
    clickedId: String,
    clickedType: CategoryType,
    list: List<RegionCategoryVo>,
    selectIndex: MutableState<Pair<Int, Int>>
) {
    // selectIndex(index, -1)表示點選第一層中類選項, (index, indexItem)表示其他分類點選小類選項
    if (clickedId.length > 4 && clickedType in listOf(CategoryType.ALL, CategoryType.ACTIVITY, CategoryType.PROMOTION)) {
        // Scans every row and item, and the last match wins. An item match in a row overrides a
        // row match with the same id.
        list.forEachIndexed { index, regionCategoryVo ->
            if (regionCategoryVo.id == clickedId) {
                selectIndex.value = index to -1
            }
            regionCategoryVo.items.forEachIndexed { indexItem, regionCategoryItemVo ->
                if (regionCategoryItemVo.id == clickedId) {
                    selectIndex.value = index to indexItem
                }
            }
        }
    } else if (clickedType == CategoryType.BESTSELLERS) {
        // Bestsellers always select the first row.
        selectIndex.value = 0 to -1
    } else {
        // Ids of four characters or fewer with type ALL leave the selection as it is. Other types
        // ignore the id and pick the last item whose type equals clickedType.
        when (clickedType) {
            CategoryType.ALL -> {}
            else -> {
                list.forEachIndexed { index, regionCategoryVo ->
                    regionCategoryVo.items.forEachIndexed { indexItem, regionCategoryItemVo ->
                        if (regionCategoryItemVo.type == clickedType) {
                            selectIndex.value = index to indexItem
                        }
                    }
                }
            }
        }
    }
}
