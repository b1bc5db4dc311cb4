package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * 儲存商品主要結果
 */
internal suspend fun PromotionSearchViewModel.SaveProductMainResultAction(productMainResult: Map<String, ProductVo>?) =
    productRepository.saveProductMainResult(productMainResult)
