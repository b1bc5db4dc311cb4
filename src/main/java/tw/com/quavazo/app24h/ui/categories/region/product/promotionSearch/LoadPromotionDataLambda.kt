/*
 * Loads category and attribute-filter data for the promotion search screen into the view model's
 * flows. If a category tree is already loaded, the filtered results and the filter summary are
 * built concurrently. Otherwise the product search client is queried with the current keyword,
 * filter and store, and a non-empty answer becomes a new root tree from which both are built. A
 * second search then runs only while a tree exists, fetching attribute filters and storing them
 * under AttributeKey.Attribute. An empty first search leaves the tree null, so the attribute step
 * is skipped as well.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope

class LoadPromotionDataLambda(private val viewModel: PromotionSearchViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both async jobs run in the caller's scope and read the same tree and query, and a
        // failure in either surfaces at its await.
        if (viewModel.categoryAllVoFlow.value != null) {
            val filterResultDeferred = scope.async { LoadFilteredResultsLambda(viewModel)() }
            val filterSummaryDeferred = scope.async { BuildFilterSummaryLambda(viewModel)() }
            // The result of LoadFilteredResultsLambda goes to filterSummaryFlow and the one from
            // BuildFilterSummaryLambda goes to filterCategoryFlow, the same pairing as the else
            // branch; a null summary becomes an empty CategoryAllVo.
            viewModel.filterSummaryFlow.value = filterResultDeferred.await()
            viewModel.filterCategoryFlow.value = filterSummaryDeferred.await()
                ?: CategoryAllVo()
        } else {
            val storeId = viewModel.productUiStateFlow.value.storeId
            // A blank keyword is sent as null, so the search applies no keyword.
            val keyword = viewModel.keywordFlow.value.toString().takeIf { it.isNotBlank() }
            val filter = viewModel.searchFilterFlow.value
            val filterOpValue = filter.toFilterOpValue()
            // Only the keyword for the current advanced mode is sent; for example, Exclude sends
            // searchExcludeKeyword and ignores the include text.
            val advancedKeyword = when (filter.searchAdvancedType) {
                AdvancedSearchType.Include -> filter.searchIncludeKeyword
                AdvancedSearchType.Exclude -> filter.searchExcludeKeyword
            }
            // A blank price means no bound, and so does text that is not a plain Int.
            val minPrice = filter.searchMinPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
            val maxPrice = filter.searchMaxPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
            val selectedConditions = filter.toSearchConditions()
            // An empty attribute selection is sent as null rather than as an empty list.
            val selectedList = viewModel.attributeFilterFlow.value.takeIf { it.isNotEmpty() }

            val results = viewModel.productSearchClient.searchProductSummaries(
                scope = SearchScope.ALL,
                keyword = keyword,
                filterOp = filterOpValue,
                filterKeyword = advancedKeyword,
                minPrice = minPrice,
                maxPrice = maxPrice,
                selectedConditions = selectedConditions,
                selectedList = selectedList,
                gender = null,
                storeId = storeId,
            )
            if (results.isNotEmpty()) {
                // Every returned category becomes a top-level child with parent id "0" and level
                // 0, under the root with id 0 built next.
                val children = results.map { category ->
                    PromotionSearchViewModel.toSubCategory(category, parentId = "0", level = 0)
                }
                val root = CategoryAllVo(
                    id = 0,
                    artiUrl = "",
                    title = "商品分類",
                    subCategoryVoList = children,
                )
                // The tree must be set before the two builds below, because both read it back
                // through checkNotNull.
                viewModel.categoryAllVoFlow.value = root
                viewModel.filterSummaryFlow.value = PromotionSearchViewModel.buildFilteredResults(
                    viewModel,
                    checkNotNull(viewModel.categoryAllVoFlow.value),
                    viewModel.queryFlow.value,
                )
                viewModel.filterCategoryFlow.value = PromotionSearchViewModel.buildFilterSummary(
                    checkNotNull(viewModel.categoryAllVoFlow.value),
                    viewModel.queryFlow.value,
                ) ?: CategoryAllVo()
            }
        }

        // Runs after either branch above and is skipped when no tree exists, which includes an
        // empty product search.
        if (viewModel.categoryAllVoFlow.value != null) {
            val storeId = viewModel.productUiStateFlow.value.storeId
            val keyword = viewModel.keywordFlow.value.toString().takeIf { it.isNotBlank() }
            // Unlike the first search, this one also sends the current query as q.
            val query = viewModel.queryFlow.value
            val filter = viewModel.searchFilterFlow.value
            val filterOpValue = filter.toFilterOpValue()
            val advancedKeyword = when (filter.searchAdvancedType) {
                AdvancedSearchType.Include -> filter.searchIncludeKeyword
                AdvancedSearchType.Exclude -> filter.searchExcludeKeyword
            }
            // Prices are parsed as above; for example, "500" gives 500, while "5O0" or "" gives no
            // bound.
            val minPrice = filter.searchMinPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
            val maxPrice = filter.searchMaxPrice.takeIf { it.isNotBlank() }?.toIntOrNull()
            val selectedConditions = filter.toSearchConditions()
            val selectedList = viewModel.attributeFilterFlow.value
                .takeIf { it.isNotEmpty() }

            val filters = viewModel.productSearchClient.searchSimpleProducts(
                scope = SearchScope.ALL,
                keyword = keyword,
                q = query,
                filterOp = filterOpValue,
                filterKeyword = advancedKeyword,
                minPrice = minPrice,
                maxPrice = maxPrice,
                selectedConditions = selectedConditions,
                selectedList = selectedList,
                storeId = storeId,
            )

            if (filters.isNotEmpty()) {
                // Each returned filter becomes one AttributeVo whose attributeList holds one inner
                // list per option group, with the otherOptions groups ahead of the categoryOptions
                // groups; every option carries its group's id and name as groupId and subKey.
                val mappedAttributes = filters.map { filter ->
                    val optionVoList = filter.categoryOptions.map { categoryOption ->
                        categoryOption.options.map { option ->
                            AttributeVo(
                                id = option.id,
                                name = option.name,
                                groupId = categoryOption.categoryId,
                                subKey = categoryOption.categoryName,
                                attrsOpt = AttributeKey.Attribute,
                            )
                        }
                    }
                    val idAttributesVo = filter.otherOptions.map { additionalOption ->
                        additionalOption.options.map { option ->
                            AttributeVo(
                                id = option.id,
                                name = option.name,
                                groupId = additionalOption.categoryId,
                                subKey = additionalOption.categoryName,
                                attrsOpt = AttributeKey.Attribute,
                            )
                        }
                    }

                    AttributeVo(
                        id = filter.id,
                        name = filter.name ?: "",
                        attributeList = (idAttributesVo + optionVoList) as ArrayList<ArrayList<AttributeVo>>,
                    )
                }
                // The list is written into the map instance already held by attributeMapFlow, and
                // the flow's value is not reassigned; when filters is empty, the earlier entry
                // stays as it was.
                viewModel.attributeMapFlow.value[AttributeKey.Attribute] = mappedAttributes
            }
        }
    }
}
