/*
 * Loads the category tree for the current search, then the attribute filter groups, and writes
 * both into SearchViewModel states. The category step runs only when no tree is cached or the
 * cached tree was built for a different book filter. Once a tree is stored, bookFilter is saved in
 * bookFilterMode so later calls skip that step. The attribute step runs only if a tree exists
 * afterwards. Both queries send the same query, sign, filter, price and recent-search values and
 * differ only in how brandText is chosen.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.BOOK_FILTER
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

/**
 * 載入搜尋結果的類別樹，並依查詢結果更新屬性篩選資料。
 */
class ProductSearchLoader(
    private val viewModel: SearchViewModel,
    private val bookFilter: BOOK_FILTER,
    private val getEffectiveUiCategoryId: () -> String,
) {
    suspend operator fun invoke() {
        // --- 類別資料 ---
        if (viewModel.categoryState.value == null || viewModel.bookFilterMode != bookFilter) {
            // Blank price fields and non-numeric ones such as "12a" both become null through
            // toIntOrNull, so no bound is sent.
            val categoryResult = viewModel.searchClient.searchProductPage(
                scope = SearchScope.ALL,
                query = viewModel.queryState.value.takeIf { it.isNotBlank() },
                sign = viewModel.currentSign,
                filterOp = viewModel.filterState.value.toFilterOpValue(),
                filterKeyword = when (viewModel.filterState.value.searchAdvancedType) {
                    AdvancedSearchType.Include -> viewModel.filterState.value.searchIncludeKeyword
                    AdvancedSearchType.Exclude -> viewModel.filterState.value.searchExcludeKeyword
                },
                minPrice = viewModel.filterState.value.searchMinPrice.takeIf { it.isNotBlank() }?.toIntOrNull(),
                maxPrice = viewModel.filterState.value.searchMaxPrice.takeIf { it.isNotBlank() }?.toIntOrNull(),
                searchConditions = viewModel.filterState.value.toSearchConditions(),
                recentSearches = viewModel.recentSearches.value.takeIf { it.isNotEmpty() },
                bookFilter = bookFilter,
                // 重新整理時查全部類別
                brandText = when {
                    // The brandText rules apply in order. Refreshing wins with "all". Next, an
                    // errorState set by an earlier single-head result with nothing selected sends
                    // an empty string. Otherwise the effective UI category id is sent.
                    viewModel.isRefreshing -> "all"
                    viewModel.errorState.value && viewModel.brandTextState.value.isBlank() -> ""
                    else -> getEffectiveUiCategoryId()
                }
            )
            // Keyword-matched head categories take priority; the original categories are used only
            // when none matched.
            val matchedCategories = categoryResult.keywordMatchedPCategories
            val originalCategories = categoryResult.originalPCategories
            if (matchedCategories.isNotEmpty()) {
                // 把各類別的完整路徑展平後建成類別樹
                val flat = matchedCategories.flatMap { it.fullPCategoryPath }
                // Node lookups and breadcrumbs search this tree built from the flattened paths,
                // even when a synthetic root is shown instead.
                val tree = viewModel.toCategoryTree(viewModel.groupByCategory(flat))
                // 多個頭層時以合成根節點「商品分類」收納各頭層
                val displayTree = if (matchedCategories.size > 1) CategoryAllVo(
                    id = 0,
                    code = "",
                    name = "商品分類",
                    children = matchedCategories.map { matched ->
                        CategoryAllVo(
                            id = 1,
                            pid = "0",
                            code = matched.id,
                            name = matched.name.orEmpty(),
                            fatherId = matched.fatherName.orEmpty(),
                            children = emptyList()
                        )
                    }
                ) else tree

                viewModel.categoryState.value = displayTree
                viewModel.bookFilterMode = bookFilter
                val lastCategory = matchedCategories.first()
                // Example: one matched head with a blank brandTextState takes this branch; two
                // matched heads, or any selected brand text, take the else branch.
                if (matchedCategories.size == 1 && viewModel.brandTextState.value.isBlank()) {
                    // 單一頭層且尚未選類別：以該頭層作為目前類別
                    viewModel.errorState.value = true
                    // The head's id becomes the attribute query and the anchor for both the
                    // breadcrumbs and the subtree.
                    val lastId = lastCategory.id
                    viewModel.attrQueryState.value = lastId
                    viewModel.attributeItemsState.value = if (matchedCategories.size > 1) {
                        listOf(BreadcrumbsVo(id = "", pid = 0, name = "全部分類"))
                    } else {
                        viewModel.searchCategories(tree, lastId)
                    }
                    // 找不到對應節點時沿用整棵樹
                    viewModel.categoryTreeState.value = viewModel.findCategoryNode(tree, lastId) ?: tree
                } else {
                    // Clearing errorState makes the next category query send the effective UI id
                    // again, unless it is refreshing.
                    viewModel.errorState.value = false
                    viewModel.attributeItemsState.value = viewModel.searchCategories(tree, getEffectiveUiCategoryId())
                    // 多頭層且未選類別時維持含合成根節點的樹，否則收斂到所選類別的子樹
                    viewModel.categoryTreeState.value = if (matchedCategories.size > 1 && getEffectiveUiCategoryId().isBlank()) {
                        displayTree
                    } else {
                        // A selected id with no matching node in the tree falls back to the whole
                        // tree.
                        viewModel.findCategoryNode(tree, getEffectiveUiCategoryId()) ?: tree
                    }
                }
            } else if (originalCategories.isNotEmpty()) {
                // Original categories are converted directly, without flattening or regrouping,
                // and no synthetic root is added even when there are several heads.
                val tree = viewModel.toCategoryTree(originalCategories)
                viewModel.categoryState.value = tree
                viewModel.bookFilterMode = bookFilter
                // Unlike the matched branch, the breadcrumbs and subtree lookup here use
                // brandTextState, while the whole-tree choice uses the effective UI id.
                viewModel.attributeItemsState.value = viewModel.searchCategories(viewModel.categoryState.value!!, viewModel.brandTextState.value)
                viewModel.categoryTreeState.value =
                    if (originalCategories.size > 1 && getEffectiveUiCategoryId().isBlank()) {
                        // 多個頭層且未選類別時使用整棵樹
                        tree
                    } else {
                        viewModel.findCategoryNode(viewModel.categoryState.value!!, viewModel.brandTextState.value)
                            ?: viewModel.categoryState.value!!
                    }
            } else {
                // A null categoryState stops the attribute query below and also forces the
                // category query to run again on the next call.
                viewModel.categoryState.value = null
                viewModel.categoryTreeState.value = CategoryAllVo()
                // The breadcrumb list keeps one entry, with an empty id and pid 0, rather than
                // none.
                viewModel.attributeItemsState.value = listOf(BreadcrumbsVo(id = "", pid = 0, name = "全部分類"))
            }
        }
        // 沒有類別資料時不查詢屬性篩選
        if (viewModel.categoryState.value == null) return

        // --- 屬性篩選 ---
        val searchResult = viewModel.searchClient.searchProducts(
            scope = SearchScope.ALL,
            brandText = if (viewModel.isRefreshing) "all" else viewModel.brandTextState.value,
            query = viewModel.queryState.value.takeIf { it.isNotBlank() },
            sign = viewModel.currentSign,
            filterOp = viewModel.filterState.value.toFilterOpValue(),
            filterKeyword = when (viewModel.filterState.value.searchAdvancedType) {
                // Only the keyword matching the chosen advanced type is sent; brandText here comes
                // from brandTextState rather than the effective UI id.
                AdvancedSearchType.Include -> viewModel.filterState.value.searchIncludeKeyword
                AdvancedSearchType.Exclude -> viewModel.filterState.value.searchExcludeKeyword
            },
            minPrice = viewModel.filterState.value.searchMinPrice.takeIf { it.isNotBlank() }?.toIntOrNull(),
            maxPrice = viewModel.filterState.value.searchMaxPrice.takeIf { it.isNotBlank() }?.toIntOrNull(),
            searchConditions = viewModel.filterState.value.toSearchConditions(),
            recentSearches = viewModel.recentSearches.value.takeIf { it.isNotEmpty() },
            bookFilter = bookFilter
        )
        // An empty result keeps whatever attribute filters were stored before.
        if (searchResult.isNotEmpty()) {
            // Each returned group becomes one parent AttributeVo. Its items list the other-option
            // groups before the category-option groups, and each child is tagged with its group's
            // category id and name.
            val dynamicElements = searchResult.map { searchGroup ->
                val options = searchGroup.categoryOptions.map { group -> group.options.map { attr -> AttributeVo(id = attr.id, name = attr.name, categoryId = group.categoryId, categoryName = group.categoryName, key = AttributeKey.Attribute) } }
                val others = searchGroup.otherOptions.map { group -> group.options.map { attr -> AttributeVo(id = attr.id, name = attr.name, categoryId = group.categoryId, categoryName = group.categoryName, key = AttributeKey.Attribute) } }
                AttributeVo(
                    id = searchGroup.id,
                    name = searchGroup.name,
                    items = others + options
                )
            }
            // Only the Attribute entry of the existing map is replaced; other keys are left as
            // they are.
            viewModel.attributeFilterState.value[AttributeKey.Attribute] = dynamicElements
        }
    }
}
