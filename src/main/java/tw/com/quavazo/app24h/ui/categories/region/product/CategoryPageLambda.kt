/*
 * Holds one of two unrelated sets of Compose state, and which constructor built the instance
 * decides which set is filled: the sheet constructor fills what Content reads, and the page
 * constructor fills what Item reads. Calling the other method reads unset lateinit fields and
 * throws UninitializedPropertyAccessException. Content turns the visibility flags, filter values
 * and remembered actions into SearchFilterSheet and SubFilterSheet. Item looks up one AutoItem and
 * wires remembered collection callbacks into CollectionPageContent. Both sheets get their
 * FilterPage from filterPage.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import callbacks.ViewModelCallback
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ContextCallback
import tw.com.quavazo.app24h.ui.collection.LaunchCallback
import tw.com.quavazo.app24h.ui.categories.SubFilterConfirmAction
import tw.com.quavazo.app24h.ui.categories.region.active.FilterApplyAction
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.collection.CollectionItemAction
import tw.com.quavazo.app24h.ui.collection.CollectionPageContent
import tw.com.quavazo.app24h.ui.collection.CollectionViewModel
import tw.com.quavazo.app24h.ui.home.auto.AutoItem
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchFilter
import androidx.compose.material3.SheetState

/**
 * 分類頁面 UI 內容
 *
 * [Content] 為底部篩選選單內容，[Item] 為分頁中的單一頁面內容。
 */
class CategoryPageLambda {

    /**
     * Both constructors set this, so it is the one field both Content and Item can use; every
     * remembered action it is passed to is keyed on it.
     */
    private lateinit var scope: CoroutineScope

    // 底部篩選選單
    private lateinit var sheetState: SheetState
    private lateinit var viewModel: CategoryProductViewModel
    /**
     * Gates the main filter sheet and is also handed to that sheet's dismiss and apply actions.
     */
    private lateinit var sheetVisible: MutableState<Boolean>
    private lateinit var filterState: State<SearchFilter>
    private lateinit var keyword: State<String>
    private lateinit var filterOptions: State<List<*>>
    private lateinit var categoryState: State<CategoryProductUiState>
    /**
     * Checked apart from sheetVisible, so when both flags are true both sheets compose in the same
     * pass.
     */
    private lateinit var subFilterVisible: MutableState<Boolean>
    private lateinit var subFilterCount: State<Int>
    /**
     * Kept mutable because SubFilterConfirmAction receives this state object itself, not its
     * current value.
     */
    private lateinit var subFilterKey: MutableState<String>
    private lateinit var subFilterSelection: State<FilterSelection>
    private lateinit var subFilterItems: State<SnapshotStateList<*>>

    // 分頁內容
    private lateinit var pageState: State<List<AutoItem?>>
    /**
     * Used only to compare currentPage with the page index given to Item.
     */
    private lateinit var pagerState: androidx.compose.foundation.pager.PagerState
    private lateinit var collectionViewModel: CollectionViewModel
    private lateinit var onSelect: (Any?) -> Any?
    private lateinit var itemState: MutableState<*>
    private lateinit var context: Context
    private lateinit var selectionState: MutableState<*>
    private lateinit var listState: State<List<*>>
    private lateinit var editingState: MutableState<*>
    private lateinit var dialogState: MutableState<*>
    private lateinit var onAction: (Any?, Any?) -> Any?
    private lateinit var toastState: MutableState<*>

    /**
     * 建構子 - 用於分頁內容
     */
    constructor(
        pageState: MutableState<List<AutoItem?>>,
        pagerState: androidx.compose.foundation.pager.PagerState,
        collectionViewModel: CollectionViewModel,
        scope: CoroutineScope,
        onSelect: (Any?) -> Any?,
        itemState: MutableState<*>,
        context: Context,
        selectionState: MutableState<*>,
        listState: MutableState<List<*>>,
        editingState: MutableState<*>,
        dialogState: MutableState<*>,
        onAction: (Any?, Any?) -> Any?,
        toastState: MutableState<*>,
    ) {
        this.pageState = pageState
        this.pagerState = pagerState
        this.collectionViewModel = collectionViewModel
        this.scope = scope
        this.onSelect = onSelect
        this.itemState = itemState
        this.context = context
        this.selectionState = selectionState
        this.listState = listState
        this.editingState = editingState
        this.dialogState = dialogState
        this.onAction = onAction
        this.toastState = toastState
    }

    /**
     * 建構子 - 用於底部篩選選單
     */
    constructor(
        scope: CoroutineScope,
        sheetState: SheetState,
        viewModel: CategoryProductViewModel,
        sheetVisible: MutableState<Boolean>,
        filterState: MutableState<SearchFilter>,
        keyword: MutableState<String>,
        filterOptions: MutableState<List<*>>,
        categoryState: MutableState<CategoryProductUiState>,
        subFilterVisible: MutableState<Boolean>,
        subFilterCount: MutableState<Int>,
        subFilterKey: MutableState<String>,
        subFilterSelection: MutableState<FilterSelection>,
        subFilterItems: MutableState<SnapshotStateList<*>>,
    ) {
        this.scope = scope
        this.sheetState = sheetState
        this.viewModel = viewModel
        this.sheetVisible = sheetVisible
        this.filterState = filterState
        this.keyword = keyword
        this.filterOptions = filterOptions
        this.categoryState = categoryState
        this.subFilterVisible = subFilterVisible
        this.subFilterCount = subFilterCount
        this.subFilterKey = subFilterKey
        this.subFilterSelection = subFilterSelection
        this.subFilterItems = subFilterItems
    }

    /**
     * 底部篩選選單內容
     *
     * 依顯示狀態分別呈現篩選選單與子篩選選單。
     */
    @Composable
    fun ColumnScope.Content() {
        // Reading .value inside composition subscribes this scope, so flipping the flag adds or
        // removes the sheet on the next recomposition.
        if (sheetVisible.value) {
            // Keyed on scope and sheetState only; sheetVisible is fixed for this instance, so the
            // action is rebuilt only when those two keys change.
            val onDismiss = remember(scope, sheetState) {
                SheetDismissAction(scope, sheetState, sheetVisible, 0)
            }
            // Current snapshot values are passed down, so a change to the filter, keyword or
            // options recomposes the sheet with the new values.
            val filter = filterState.value
            val currentKeyword = keyword.value
            val options = filterOptions.value
            val onApply = remember(scope, sheetState, viewModel) {
                FilterApplyAction(scope, sheetState, viewModel, sheetVisible, 1)
            }
            SearchFilterSheet(
                onDismiss,
                filter,
                currentKeyword,
                options,
                onApply,
                null,
                filterPage(categoryState.value),
            )
        }
        if (subFilterVisible.value) {
            val count = subFilterCount.value
            val key = subFilterKey.value
            val selection = subFilterSelection.value
            val items = subFilterItems.value
            val page = filterPage(categoryState.value)
            // Built with subFilterVisible rather than sheetVisible, so this dismiss action works
            // on the sub-filter flag and not on the main sheet's flag.
            val onDismiss = remember(scope, sheetState) {
                SheetDismissAction(scope, sheetState, subFilterVisible, 1)
            }
            val onConfirm = remember(scope, viewModel, sheetState) {
                SubFilterConfirmAction(scope, viewModel, sheetState, subFilterKey, subFilterVisible)
            }
            SubFilterSheet(count, key, selection, items, onDismiss, onConfirm, page)
        }
    }

    /**
     * 分頁中的單一頁面
     *
     * 索引超出範圍或該頁資料為空時不顯示任何內容。
     */
    @Composable
    fun Item(page: Int) {
        // An index past the end gives null instead of throwing; for example, with three entries
        // and page 5 nothing is drawn, and a null entry also draws nothing.
        val item = if (page < pageState.value.size) pageState.value[page] else null
        if (item != null) {
            val products = listState.value
            // True only for the page the pager reports as current, so neighbouring pages that are
            // composed get false.
            val isCurrentPage = page == pagerState.currentPage
            // Keyed on page, so each page index keeps its own callback across recompositions.
            val onPageClick = remember(collectionViewModel, page) {
                androidx.compose.foundation.pager.G_2(collectionViewModel, page, 2)
            }
            val onItemClick = remember(collectionViewModel) {
                ViewModelCallback(collectionViewModel, 29)
            }
            val onLaunch = remember(scope, collectionViewModel, item, onSelect) {
                LaunchCallback(scope, collectionViewModel, onSelect, item, 3)
            }
            // Only item can differ between calls on the same instance; the other keys and captured
            // values are fields fixed by the constructor, so a new action is built when the page's
            // item changes.
            val onItemAction = remember(collectionViewModel, itemState, context, scope, selectionState, item) {
                CollectionItemAction(
                    collectionViewModel,
                    context,
                    scope,
                    itemState,
                    editingState,
                    dialogState,
                    onAction,
                    item,
                    selectionState,
                    toastState,
                )
            }
            // The null key never changes, so this callback is rebuilt only when context or
            // collectionViewModel changes.
            val onOpen = remember(context, collectionViewModel, null) {
                ContextCallback(25, context, collectionViewModel)
            }
            CollectionPageContent(
                item,
                products,
                isCurrentPage,
                onPageClick,
                onItemClick,
                onLaunch,
                onItemAction,
                onOpen,
            )
        }
    }

    /** 依分類狀態決定篩選頁類型 */
    private fun filterPage(state: CategoryProductUiState): FilterPage = when {
        // Order matters: a seven-character storeId gives CATEGORY even when categoryType is
        // PROMOTION or LIST; otherwise PROMOTION and LIST map to their own pages, and every other
        // type falls through to STORE.
        state.storeId.length == 7 -> FilterPage.CATEGORY
        state.categoryType == CategoryType.PROMOTION -> FilterPage.PROMOTION
        state.categoryType == CategoryType.LIST -> FilterPage.LIST
        else -> FilterPage.STORE
    }
}
