/*
 * Fills the search view model's result list, category tree and attribute snapshot from the product
 * search client. When no category tree is selected yet, it asks for product summaries with the
 * current keyword and advanced filter and wraps them under a level-0 root. It then flattens that
 * tree and looks up a node in it, both using the typed keyword input. When a tree is already
 * selected, the view model resolves both states itself, at the same time. If a tree exists after
 * either path, a second query with the same filters fetches attribute groups and stores them in
 * the snapshot under the Attribute key.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient

suspend fun searchResultsCoroutine(viewModel: SearchViewModel, scope: CoroutineScope){

    if (viewModel.selectedItemState.value != null) {
        // Both resolutions start before either is awaited, so they run at the same time; a null
        // tree result falls back to an empty CategoryAllVo.
        val searchStateDeferred = scope.async { viewModel.resolveSearchStateCoroutine() }
        val resultListStateDeferred = scope.async { viewModel.resolveSearchResultCoroutine() }

        viewModel.resultListState.value = searchStateDeferred.await()
        viewModel.categoryTreeState.value = resultListStateDeferred.await() ?: CategoryAllVo()
    } else {
        val filter = viewModel.advancedFilterState.value
        // A null or blank keyword is sent as null rather than as an empty string.
        val finalKeyword = viewModel.keywordState.value.takeIf { !it.isNullOrBlank() }
        val storeFilter = filter.toFilterOpValue()
        // Only the keyword list for the current include or exclude mode is sent.
        val filterKeywords = when (filter.searchAdvancedType) {
            AdvancedSearchType.Include -> filter.searchIncludeKeyword
            AdvancedSearchType.Exclude -> filter.searchExcludeKeyword
        }
        // Blank, non-numeric or out-of-range text means no bound.
        val priceStart = filter.searchMinPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
        val priceEnd = filter.searchMaxPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
        val clickMode = filter.toSearchConditions()

        // An empty attribute selection is sent as null, not as an empty list.
        val attributes = viewModel.attrItemsState.value.ifEmpty { null }

        val summaries = viewModel.productSearchClient.searchProductSummaries(
            searchScope = ProductSearchServiceClient.SearchScope.ALL,
            keyword = finalKeyword,
            filterOp = storeFilter,
            filterKeywords = filterKeywords,
            priceStart = priceStart,
            priceEnd = priceEnd,
            clickMode = clickMode,
            attributes = attributes,
            sessionId = viewModel.sessionId
        )
        // An empty result leaves all three states unchanged, so selectedItemState stays null and
        // the function returns below.
        if (summaries.isNotEmpty()) {
            // Each summary is turned into a subtree that starts at node code "0" and level 0, and
            // all of them hang under one root with an empty id.
            viewModel.selectedItemState.value = summaries
                .map { vo -> vo.toCategoryTree(nodeCode = "0", level = 0)}
                .let { subs ->
                    CategoryAllVo(
                        level = 0,
                        categoryId = "",
                        categoryName = "商品分類",
                        subCategories = subs
                    )
                }
            // The !! holds because selectedItemState was assigned just above.
            viewModel.resultListState.value =
                viewModel.flattenCategories(
                    viewModel.selectedItemState.value!!,
                    viewModel.keywordInputState.value
                )


            // If no node matches the keyword input, the tree state becomes an empty CategoryAllVo.
            viewModel.categoryTreeState.value =
                viewModel.findCategoryByCode(
                    viewModel.selectedItemState.value!!,
                    viewModel.keywordInputState.value
                ) ?: CategoryAllVo()
        }
    }
    // The attribute query only runs once a category tree exists.
    if (viewModel.selectedItemState.value == null) return

    // 進階搜尋結果
    val scope = ProductSearchServiceClient.SearchScope.ALL
    // Unlike the summary query, this call sends the raw keyword input as the keyword and the
    // non-blank keyword state as the full-match keyword.
    val keywordFullyMatch = viewModel.keywordState.value.takeIf { !it.isNullOrBlank() }
    val finalKeyword = viewModel.keywordInputState.value
    val filter = viewModel.advancedFilterState.value
    val storeFilter = filter.toFilterOpValue()
    val filterKeywords = when (filter.searchAdvancedType) {
        AdvancedSearchType.Include -> filter.searchIncludeKeyword
        AdvancedSearchType.Exclude -> filter.searchExcludeKeyword
    }
    val priceStart: Int? = filter.searchMinPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
    val priceEnd = filter.searchMaxPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
    val clickMode = filter.toSearchConditions()
    var attributes = viewModel.attrItemsState.value.ifEmpty { null }


    val rawAttrs = viewModel.productSearchClient.searchProducts(
        searchScope = scope,
        keyword = finalKeyword,
        keywordFullyMatch = keywordFullyMatch,
        filterOp = storeFilter,
        filterKeywords = filterKeywords,
        priceStart = priceStart,
        priceEnd = priceEnd,
        clickMode = clickMode,
        attributes = attributes,
        sessionId = viewModel.sessionId,
    )
    // An empty response leaves the existing Attribute snapshot entry in place.
    if (rawAttrs.isNotEmpty()) {

        // Each raw attribute becomes a parent entry, and the mapped list replaces the snapshot
        // map's Attribute entry.
        rawAttrs.map {attr ->

            val categoryChildren = attr.categoryOptions.map { curGroup ->
                curGroup.options.map { opt ->
                    AttributeVo(
                        id = opt.id,
                        name = opt.name,
                        groupId = curGroup.categoryId,
                        groupName = curGroup.categoryName,
                        type = AttributeKey.Attribute
                    )
                }
            }
            // Each option is tagged with its own group's id and name, and marked as an Attribute
            // type.
            val otherChildren = attr.otherOptions.map { weirdG ->
                weirdG.options.map { wOpt ->
                    AttributeVo(
                        id = wOpt.id,
                        name = wOpt.name,
                        groupId = weirdG.categoryId,
                        groupName = weirdG.categoryName,
                        type = AttributeKey.Attribute
                    )
                }
            }
            // Other-option groups come before category-option groups in the children; the parent
            // itself is given no group or type.
            AttributeVo(
                id = attr.id,
                name = attr.name,
                children = otherChildren + categoryChildren
            )

        }
            .also { moBui ->
                viewModel.snapshotState.value[AttributeKey.Attribute] = moBui
            }
    }
}
