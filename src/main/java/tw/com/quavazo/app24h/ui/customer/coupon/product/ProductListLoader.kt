/*
 * Submits the product IDs from productVo to storeClient in one submitAll call; a null list submits
 * nothing.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * 從 ProductSearchVo 中提取商品資料並提交到服務客戶端
 */
internal suspend fun ProductSearchViewModel.loadProductList(productVo: ProductSearchVo) {
    productVo.productIdList?.let { idList ->
        storeClient.submitAll(idList)
    }
}
