/*
 * Skips the reload on the first call and reloads on each later call, using the passed state as
 * memory.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState

/**
 * 已初始化時重新載入商品資料，並標記為已初始化
 */
internal suspend fun PromotionSearchViewModel.InitProductOnLoginAction(isInit: MutableState<Boolean>) {
    if (isInit.value) {
        reloadProductData()
    }
    // Set after the check, so only the first call skips the reload.
    isInit.value = true
}
