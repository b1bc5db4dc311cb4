/*
 * Runs two steps in order over the same search results and lookup maps: productMergeLambda first,
 * then productListUpdater, each inside its own coroutineScope.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun productListResolver(
    viewModel: SearchViewModel,
    unresolvedProductList: List<ProductSearchVo>,
    productMainResult: Map<String, ProductVo>,
    unknownAdultProdIds: ArrayList<String>,
    buttonStatus: Map<String, ProductButtonVo>,
    prodIdList: ArrayList<String>,
    prodLabelVoList: ArrayList<ProdIdVo>
) {
    // coroutineScope waits for every child coroutine started inside it, so any work the merge step
    // launches finishes before the updater begins.
    coroutineScope {
        productMergeLambda(
            viewModel,
            unresolvedProductList,
            productMainResult,
            unknownAdultProdIds,
            buttonStatus
        )
    }

    // The same unresolvedProductList, productMainResult and buttonStatus are passed again, so the
    // updater works on whatever state the merge step left.
    coroutineScope {
        productListUpdater(
            viewModel,
            unresolvedProductList,
            prodIdList,
            productMainResult,
            prodLabelVoList,
            buttonStatus
        )
    }
}
