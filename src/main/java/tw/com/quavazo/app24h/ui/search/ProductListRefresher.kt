/*
 * Fills out a page of search hits with product master data and publishes the result into the view
 * model's product map, more-results flag and loading state. It first trims ids, builds the id and
 * label lists and notes products whose adult flag is unknown, then fetches master data for all ids
 * at once. With no master data, it appends the raw products itself and marks that no more results
 * are available. Otherwise it hands the lists to ResolveProductsTask or SearchResultEnricher and
 * suspends until they finish.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

/**
 * 取得商品主資料後補齊商品資訊，並更新搜尋結果列表狀態。
 */
class ProductListRefresher(private val page: Int, private val unresolvedProductList: List<ProductSearchVo>, private val searchViewModel: SearchViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        val prodIdList: ArrayList<String> = ArrayList<String>()       //商品ID清單
        val prodLabelVoList:ArrayList<ProdIdVo> = ArrayList<ProdIdVo>()
        val unknownAdultProdIds: ArrayList<String>  = ArrayList<String>()

        // Ids are trimmed in place on the product, so later lists and map keys use the shortened
        // form; a 20-character id keeps its first 16 characters.
        for (product in unresolvedProductList) {
            // 商品 id 最多保留 16 個字元
            val prodId: String = if (product.id.length > 16) product.id.substring(0, 16) else product.id
            product.setId(prodId)
            val prodId1: String = product.id
            // A null or blank prodBu becomes null in the label entry.
            val prevProd = product.prodBu.isNullOrBlank().let { if (it) null else product.prodBu }
            prodLabelVoList.add(ProdIdVo(prevProd, prodId1))
            prodIdList.add(product.id)
            // Only products whose adult flag is null are collected, for later steps to resolve.
            if (product.isAdultProduct == null) unknownAdultProdIds.add(product.id)
        }

        val productMainResult = searchViewModel.productClient.fetchProductMain(prodIdList, false)


        if (productMainResult == null || productMainResult.isEmpty()) {
            // 查無主資料時，直接將未解析的商品依序加入列表
            val updateItems = if (searchViewModel.productMapState.value.isEmpty()) mutableMapOf() else searchViewModel.productMapState.value.toMutableMap()
            // Sequence numbers continue from the current map size, so with 10 entries already
            // present the first new item gets listSeq 11. Keys pair that number with the id.
            unresolvedProductList.forEach { item ->
                item.listSeq = updateItems.size + 1
                item.needLowPriceTag = false
                updateItems[Pair(item.listSeq, item.id)] = item
            }
            searchViewModel.productMapState.value = updateItems.toMap()
            searchViewModel.hasMoreState.value = false
            searchViewModel.uiState.value = searchViewModel.uiState.value.copy(isLoading = false)
            return
        }

        // The enricher path runs only for page 1 while the view model is loading. Every other case
        // fetches button states and runs ResolveProductsTask.
        if (!searchViewModel.isLoading || page != 1) {
            val productButtonVos = searchViewModel.productClient.fetchButtonStatus(productMainResult)
            // Calling async and then await at once runs the task as a child and suspends until it
            // ends. Any exception from the task is rethrown here.
            scope.async {
                ResolveProductsTask(
                    searchViewModel,
                    unresolvedProductList,
                    productMainResult,
                    unknownAdultProdIds,
                    productButtonVos,
                    prodIdList,
                    prodLabelVoList
                ).invoke()
            }.await()//等待所有商品資料儲存完成後才開始下一步
        }else {
            // coroutineScope suspends until every coroutine the enricher launches on it has
            // finished, so the flags below are set only after the products are stored.
            coroutineScope {
                SearchResultEnricher(
                    searchViewModel,
                    unknownAdultProdIds,
                    unresolvedProductList,
                    prodIdList,
                    productMainResult,
                    prodLabelVoList
                ).invoke(this)
            } // 等待所有商品資料儲存完成

            // Only this branch clears the flags here; the other branch leaves them untouched in
            // this method.
            searchViewModel.run {
                hasMoreState.value = false
                uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    }
}
