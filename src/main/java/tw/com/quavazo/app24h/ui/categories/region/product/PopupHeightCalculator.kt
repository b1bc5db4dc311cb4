/*
 * Sets the cart popup's height from the number of cart items, or closes the popup when the cart is
 * empty. Every size is scaled by ratio, but the cap uses screenHeight as given.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PopupHeightCalculator(
    private val cartData: PickVo,
    private val onClose: () -> Unit,
    private val ratio: Float,
    private val popupHeight: MutableState<Float>,
    private val screenHeight: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (cartData.cartItems.isEmpty()) {
            onClose()
            return
        }
        // The popup is at least 420 * ratio high and at most 94% of the screen once its content exceeds that minimum.
        var finalHeightPx = 420 * ratio
        val itemsHeightPx = cartData.cartItems.size * (128 * ratio) + 52 * ratio + 56 * ratio
        val actualHeightPx = 18 * ratio + (16 * ratio + itemsHeightPx)
        // With ratio 1, one item gives 18 + 16 + 128 + 52 + 56 = 270, which is below 420, so the
        // height stays 420. The minimum is not limited by the screen cap.
        if (!(actualHeightPx < finalHeightPx)) {
            val screenMaxHeightPx = screenHeight * 0.94f
            finalHeightPx = if (actualHeightPx >= screenMaxHeightPx) screenMaxHeightPx else actualHeightPx
        }
        popupHeight.value = finalHeightPx
    }
}
