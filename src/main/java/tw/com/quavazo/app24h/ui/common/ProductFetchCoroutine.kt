package tw.com.quavazo.app24h.ui.common

/**
 * 以商品 id 取得資料並回傳結果。
 */
suspend fun productFetchCoroutine(
    viewModel: ProductViewModel,
    productVo: ProductSearchVo,
) = viewModel.memberApi.fetchProduct(productVo.id)
