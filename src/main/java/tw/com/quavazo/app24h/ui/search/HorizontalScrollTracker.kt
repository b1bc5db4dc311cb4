/*
 * Suspends while collecting a snapshot flow built from the scroll state, passing each value to a
 * collector that updates the horizontal-scroll flag through StateFlagUpdater.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.O0_2
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import tw.com.quavazo.app24h.ui.common.StateFlagUpdater

suspend fun HorizontalScrollTracker(
    scrollState: ScrollState,
    hasHorizontalScrollOccurred: MutableState<Boolean>
) {
    val flow = snapshotFlow(O0_2(scrollState, 7))
    val updater = StateFlagUpdater(hasHorizontalScrollOccurred, 5)
    flow.collect(ScrollValueCollector(updater))
}
