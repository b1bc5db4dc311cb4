package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * 以 store 的前 4 碼取得 storeSummary 並回傳結果。
 */
suspend fun productDataCoroutine(viewModel: ProductViewModel, productData: ProductVo) =
    viewModel.trackingApi.fetchStoreSummary(productData.store.slice(0..3))
