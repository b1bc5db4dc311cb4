/*
 * Watches a snapshot-derived value built from the scrolling road sign tab height and passes a
 * value on only after 200 ms with no newer one. Each settled value goes to a collector holding the
 * other height state, and the call suspends until it is cancelled.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce
import tw.com.quavazo.app24h.ui.common.InteractionStateCollector
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewStateReset

internal suspend fun roadSignTabScroll(
    scrollingRoadSignTabViewHeightPx: MutableState<Any?>,
    roadSignTabViewHeightPx: MutableState<Any?>
) {
    snapshotFlow(ProductReviewStateReset(scrollingRoadSignTabViewHeightPx, 24)).debounce(
        HomeLambdaDispatcher(
            0
        )
    ).collect(InteractionStateCollector(roadSignTabViewHeightPx, 4))
}
