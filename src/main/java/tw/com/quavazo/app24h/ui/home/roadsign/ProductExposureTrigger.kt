/*
 * Reports the block's current Y position through onEventTriggered, but only for selected product
 * indexes.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.compose.runtime.MutableFloatState

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

// 固定在第 3 個或最後一個商品時觸發
fun ProductExposureTrigger(index: Int, productVos: List<ProductSearchVo>, onEventTriggered: (Float) -> Unit, blockYPosition: MutableFloatState) {
    // With five products, indexes 3 and 4 both match, so the callback runs twice.
    if (index == 3 || index == productVos.lastIndex) {
        onEventTriggered(blockYPosition.floatValue)
    }
}
