package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.CommonClient
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductPromotionCheckLambda(
    private val viewModel: ProductViewModel,
    private val productData: ProductVo
) {
    suspend operator fun invoke():Boolean{
        val restrictedList = viewModel.eventRepository.fetchRestrictedList(
            CommonClient.RestrictedType.HIDE_PROMOTION.value
        )
        // 從商品資料中取得 storeId
        val storeId = productData.store
        // Each list entry is a pattern and storeId is matched against it. A null list gives false.
        return restrictedList?.any { pattern ->
            Regex(pattern).matches(storeId)
        } ?: false
    }

}
