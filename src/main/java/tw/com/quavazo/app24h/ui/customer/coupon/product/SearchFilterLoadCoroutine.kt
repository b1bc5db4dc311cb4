/*
 * Fills the filter-panel state of ProductSearchViewModel in two phases. If a category tree already
 * exists, the first phase recomputes listState and selectedCategory concurrently. Otherwise it
 * requests product summaries using the current keyword, filter, price and history settings, and
 * builds the tree from the result. The second phase runs only when a tree is present. It requests
 * products for the selected node and turns each result's option groups into AttributeVo entries
 * stored under AttributeKey.Attribute in attributeMap.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

internal suspend fun ProductSearchViewModel.searchFilterLoadCoroutine() {

    // When a category tree is already present, no summary request is made.
    if (categoryState.value != null) {
        coroutineScope {
            val searchCategoryDeferred = async {
                computeFilterCoroutine()
            }
            val keywordDeferred = async {
                buildKeywordCoroutine()
            }
            listState.value = searchCategoryDeferred.await()
            // A null keyword result falls back to an empty CategoryAllVo, so selectedCategory is
            // never left null on this path.
            selectedCategory.value = keywordDeferred.await() ?: CategoryAllVo()
        }
    }
    else {
        // 1) Append data to the filter panel
        val categoryAll = searchClient.searchProductSummaries(
            SearchScope.ALL,
            keywordFlow.value.ifBlank { null },
            searchFilterState.value.toFilterOpValue(),
            when (searchFilterState.value.searchAdvancedType) {
                // Include mode sends the include keyword and Exclude mode sends the exclude
                // keyword. The min and max prices that follow become null when blank or
                // non-numeric, so "abc" is dropped and "100" becomes 100.
                AdvancedSearchType.Include -> searchFilterState.value.searchIncludeKeyword
                AdvancedSearchType.Exclude -> searchFilterState.value.searchExcludeKeyword
            },
            searchFilterState.value.searchMinPrice.ifBlank { null }?.toIntOrNull(),
            searchFilterState.value.searchMaxPrice.ifBlank { null }?.toIntOrNull(),
            searchFilterState.value.toSearchConditions(),
            historyFlow.value.ifEmpty { null },
            channelId,
            null,
            null
        )

        // An empty summary result leaves categoryState null, so the check below returns before the
        // attribute request is made.
        if (categoryAll.isNotEmpty()) {
            categoryState.value =
                CategoryAllVo(categoryName = "商品分類", categoryList = categoryAll.map {
                    it.toSearchNode("0", 0)
                })
            // listState is filtered by the currently selected node name.
            filterAttributeNodes(
                categoryState.value!!,
                selectedNodeName.value
            ).let { listState.value = it }

            // If the selected node name is not found in the tree, selectedCategory is reset to an
            // empty CategoryAllVo.
            categoryState.value!!.findAttributeNode(selectedNodeName.value)?.let { root ->
                selectedCategory.value = root
            } ?: run {
                selectedCategory.value = CategoryAllVo()
            }
        }
    }

    // 如果沒有 categoryState，屬性節點無法解析，直接離開
    if (categoryState.value == null) return

    // 2) Append data to the filter panel
    //        attributeMap
    val attrAndBrand =
        searchClient.searchProducts(
            SearchScope.ALL,
            selectedNodeName.value,
            keywordFlow.value.ifBlank { null },
            null,
            searchFilterState.value.toFilterOpValue(),
            when (searchFilterState.value.searchAdvancedType) {
                AdvancedSearchType.Include -> searchFilterState.value.searchIncludeKeyword
                AdvancedSearchType.Exclude -> searchFilterState.value.searchExcludeKeyword
            },
            searchFilterState.value.searchMinPrice.ifBlank { null }?.toIntOrNull(),
            searchFilterState.value.searchMaxPrice.ifBlank { null }?.toIntOrNull(),
            searchFilterState.value.toSearchConditions(),
            null,
            historyFlow.value.ifEmpty { null },
            channelId,
            null,
            null,
            null
        )
    // An empty product result leaves any earlier Attribute entry in attributeMap unchanged.
    if (attrAndBrand.isNotEmpty()) {
        // Each product result becomes one AttributeVo that carries its id, its name ("" when null)
        // and its grouped options.
        val attributeResults = attrAndBrand.map {
            val id = it.id
            val name = it.name ?: ""
            val otherResults = mutableListOf<List<AttributeVo>>()
            // Each categoryOptions group becomes one inner list in otherResults, and every option
            // in it is tagged with the group's categoryId, its categoryName and
            // AttributeKey.Attribute.
            it.categoryOptions.forEach { firstOption ->
                otherResults += firstOption.options.map { secondOption ->
                    AttributeVo(
                        id = secondOption.id,
                        name = secondOption.name,
                        categoryId = firstOption.categoryId,
                        categoryName = firstOption.categoryName,
                        attributeKey = AttributeKey.Attribute
                    )
                }
            }
            val categoryResults = mutableListOf<List<AttributeVo>>()
            // otherOptions groups are converted the same way but collected into categoryResults.
            it.otherOptions.forEach { firstOption ->
                categoryResults += firstOption.options.map { secondOption ->
                    AttributeVo(
                        id = secondOption.id,
                        name = secondOption.name,
                        categoryId = firstOption.categoryId,
                        categoryName = firstOption.categoryName,
                        attributeKey = AttributeKey.Attribute
                    )
                }
            }
            // The otherOptions lists come first, followed by the categoryOptions lists. For
            // example, two otherOptions groups and one categoryOptions group give three inner
            // lists in that order.
            val results = categoryResults + otherResults
            AttributeVo(
                id = id,
                name = name,
                mutableList = results
            )
        }
        // Replaces the Attribute entry by calling put on the map already held in
        // attributeMap.value, instead of assigning attributeMap a new map.
        attributeMap.value.put(AttributeKey.Attribute, attributeResults)
    }
}
