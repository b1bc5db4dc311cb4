/*
 * Takes the lists built by ProductListRefresher and runs two product-processing steps one after
 * the other.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * 先執行 SearchProductRefresher，完成後再執行 ProductListUpdater。
 */
class ResolveProductsTask(
    private val searchViewModel: SearchViewModel,
    private val unresolvedProductList: List<ProductSearchVo>,
    private val productMainResult: Map<String, ProductVo>,
    private val unknownAdultProdIds: ArrayList<String>,
    private val buttonStatus: Map<String, ProductButtonVo>,
    private val prodIdList: ArrayList<String>,
    private val prodLabelVoList: ArrayList<ProdIdVo>,
) {
    suspend fun invoke() {
        // Each coroutineScope waits for every child that its step launches. The second step
        // therefore starts only after the first has fully finished, and a failure in the first
        // step means the second never runs.
        coroutineScope {
            SearchProductRefresher(
                unknownAdultProdIds = unknownAdultProdIds,
                searchViewModel = searchViewModel,
                unresolvedProductList = unresolvedProductList,
                productMainResult = productMainResult,
                productButtonVos = buttonStatus
            ).invoke(this)
        }

        // Both steps get the same button-status map that the caller fetched once.
        coroutineScope {
            ProductListUpdater(
                unresolvedProductList, searchViewModel, prodIdList, productMainResult, prodLabelVoList, buttonStatus
            ).invoke(this)
        }
    }
}
