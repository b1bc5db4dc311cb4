/*
 * Submits the product's ad click through the view model's ad client; nothing happens when
 * adProdClick is null.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun ProductListSubmitLambda(viewModel: SearchViewModel, productVo: ProductSearchVo) {
    val adClick = productVo.adProdClick ?: return
    viewModel.adClient.submitAll(adClick)
}
