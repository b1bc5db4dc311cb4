/*
 * Suspending check run from a LaunchedEffect: reports a product with its index after it stays at
 * least 40% visible for two seconds, at most once per productId in the shared set.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo

class VisibleImpressionReporter(
    private val hasBeenSentRMNViewRecommendItemTwoSec: MutableSet<String>,
    private val productVo: HomeProductCardVo,
    private val onAppearingInVisibleRange40Percent: (HomeProductCardVo, Int) -> Unit,
    private val idx: Int,
    private val isAtLeast40PercentVisible: MutableState<Boolean>
) {

    suspend fun run() {
        if (!isAtLeast40PercentVisible.value) return // 還沒進 40% 可視，直接略過

        if (hasBeenSentRMNViewRecommendItemTwoSec.contains(productVo.productId)) return // 已上報過，避免重複

        // If the calling effect is cancelled during this wait, run ends here, so neither the
        // callback nor the set update happens.
        delay(2000)

        onAppearingInVisibleRange40Percent(productVo, idx)
        hasBeenSentRMNViewRecommendItemTwoSec.add(productVo.productId)
    }
}
