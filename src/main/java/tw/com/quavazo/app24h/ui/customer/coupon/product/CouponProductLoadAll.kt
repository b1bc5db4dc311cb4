/*
 * Runs coupon product loading in two ordered steps. Each coroutineScope suspends until everything
 * started inside it finishes, so the refresher step and any child coroutines it starts complete
 * before loadCouponProductInfo begins. That second step skips items not found in
 * viewModel.resolvedProducts at that moment. The adult product ids go only to the first step, and
 * prodIdList and prodLabelVoList go only to the second.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

internal suspend fun loadCouponProductsAll(
    viewModel: ProductSearchViewModel,
    unresolvedProductList: List<ProductSearchVo>,
    productMainResult: Map<String, ProductVo?>,
    unknownAdultProdIds: ArrayList<String>,
    buttonStatus: Map<String, ProductButtonVo?>?,
    prodIdList: ArrayList<String>,
    prodLabelVoList: ArrayList<ProdIdVo>,
) {
    coroutineScope {
        ProductListRefresher(
            adultProdIds = unknownAdultProdIds,
            viewModel = viewModel,
            productSearchVos = unresolvedProductList,
            productMainResult = productMainResult,
            buttonStatus = buttonStatus
        )
    }

    coroutineScope {
        loadCouponProductInfo(
            unresolvedProductList = unresolvedProductList,
            viewModel = viewModel,
            prodIdList = prodIdList,
            productMainResult = productMainResult,
            prodLabelVoList = prodLabelVoList,
            buttonStatus = buttonStatus
        )
    }
}
