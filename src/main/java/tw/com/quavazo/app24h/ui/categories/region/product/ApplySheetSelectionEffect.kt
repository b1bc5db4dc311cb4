/*
 * Copies the sheet's chosen attributes into filterItems, recomputes hasFilters, launches
 * filter-click tracking with the current title, invalidates any pending callback and then suspends
 * until the sheet is hidden.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

// 套用 BottomSheet 的篩選結果、重新載入列表，最後收合 sheet。
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun ApplySheetSelectionEffect(
  productViewModel: ProductListViewModel,
  selectedAllItemList: List<AttributesVo>,
  selectedItemList: List<AttributesListVo>,
  modalBottomSheetState: SheetState,
  sheetTitle: MutableState<String>
) {
  val title = sheetTitle.value
  // 送出篩選點擊追蹤事件。
  productViewModel.scope.launch { PopupFilterClickTracker(selectedItemList, title, productViewModel) }

  productViewModel.filterItems.value.run {
    clear()
    addAll(selectedAllItemList)
  }
  // Stays true even with no attributes chosen when the search params are not the default filter.
  productViewModel.hasFilters.value =
    productViewModel.filterItems.value.isNotEmpty() || !productViewModel.searchParams.value.isDefaultFilter()
  productViewModel.pendingCallback?.invalidate()
  modalBottomSheetState.hide()
}
