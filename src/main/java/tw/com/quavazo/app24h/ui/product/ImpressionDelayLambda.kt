/*
 * Logs an impression once an item has stayed on screen. If the item is visible and not yet logged,
 * it waits two seconds, reports the item and its index, then sets the logged flag so later calls
 * skip it.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

internal suspend fun impressionDelayLambda(
    onAppearingInVisibleRange: (ProductSearchVo, Int) -> Unit,
    item: ProductSearchVo,
    index: Int,
    isCurrentlyVisible: MutableState<Boolean>,
    hasLoggedImpression: MutableState<Boolean>,
) {
    // 只在畫面上實際可見時才觸發曝光記錄
    if (isCurrentlyVisible.value && !hasLoggedImpression.value) {
        delay(2000)  // 畫面上顯示 2 秒以上才記錄
        onAppearingInVisibleRange(item, index)
        hasLoggedImpression.value = true
    }
}
