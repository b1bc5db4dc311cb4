/*
 * Reports a product's exposure at most once per shared set. If the product is at least 40% visible
 * and its id is not yet in the set, track waits two seconds, calls the callback with the product
 * and its index, and then adds the id to the set.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

class ProductExposureTracker(
    private val hasBeenSentRMNViewRecommendItemTwoSec : MutableSet<String>,
    private val product: HomeProductCardVo,
    private val onAppearingInVisibleRange40Percent: (HomeProductCardVo, Int) -> Unit,
    private val idx: Int,
    private val isAtLeast40PercentVisible: MutableState<Boolean>,

    ) {
    suspend fun track() {
        if (isAtLeast40PercentVisible.value) {
            if (!hasBeenSentRMNViewRecommendItemTwoSec.contains(product.id)) {
                // The id is added only after the callback runs. If the coroutine is cancelled
                // during this delay, nothing is recorded, and a later call starts the two-second
                // wait again.
                delay(2000)
                onAppearingInVisibleRange40Percent(
                    product,
                    idx
                )
                hasBeenSentRMNViewRecommendItemTwoSec.add(product.id)
            }
        }
    }
}
