package tw.com.quavazo.app24h.ui.product

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2

/**
 * The repository result is returned as Any?, so callers must cast it.
 */
suspend fun productFetchLambda2(productViewModel:ProductViewModel):Any?{
    val prodList = l6_2.i(productViewModel.pageId)
    return productViewModel.productRepository.fetchProducts(prodList)
}
