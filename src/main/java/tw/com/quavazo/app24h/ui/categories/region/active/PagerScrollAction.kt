/*
 * Click handler that launches a scroll on the shared PagerState. Id 0 starts PrimaryPagerScrollJob
 * and every other id starts SecondaryPagerScrollJob. It returns at once, and the scroll runs in
 * the launched coroutine.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 依 id 啟動對應的 pager 捲動工作。
 */
class PagerScrollAction(
    val coroutineScope: CoroutineScope,
    val pagerState: androidx.compose.foundation.pager.PagerState,
    val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                coroutineScope.launch(block = PrimaryPagerScrollJob(pagerState, null))
            }
            else -> {
                coroutineScope.launch(block = SecondaryPagerScrollJob(pagerState, null))
            }
        }
    }
}
