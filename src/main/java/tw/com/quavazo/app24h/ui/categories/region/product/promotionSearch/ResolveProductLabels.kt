/*
 * Runs two product-resolution steps one after the other over the same inputs. Each step sits in
 * its own coroutineScope, which returns only when every coroutine started inside it has finished.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

suspend fun ResolveProductLabels(
    viewModel: PromotionSearchViewModel,
    unresolvedProductList: List<ProductSearchVo>,
    productMainResult: Map<String, ProductVo>,
    unknownAdultProdIds: ArrayList<String>,
    buttonStatus: Map<String, ProductButtonVo>,
    prodIdList: ArrayList<String>,
    prodLabelVoList: ArrayList<ProdIdVo>
) {
    coroutineScope {
        ProductStateUpdateCoroutine(
            unknownAdultProdIds,
            viewModel,
            unresolvedProductList,
            productMainResult,
            buttonStatus,
        )
    }
    // Because the first scope has fully completed, this step starts only after
    // ProductStateUpdateCoroutine's work is done.
    coroutineScope {
        ResolveProductItemsCoroutine(
            unresolvedProductList,
            viewModel,
            prodIdList,
            productMainResult,
            prodLabelVoList,
            buttonStatus,
        )
    }
}
