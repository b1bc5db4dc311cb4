/*
 * Watches the scroll position and hands each emitted value to a ScrollVisibilityCollector, which
 * is built from the same scroll, height and visibility states.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

class ScrollVisibilityCollector2(
    val scrollState : ScrollState,
    val productViewModel:ProductViewModel,
    val recommendOffset:MutableState<Float>,
    val recommendHeight:MutableFloatState,
    val centerHeight:MutableFloatState,
    val productUiState:State<ProductUiState>,
    val featuresHeight:MutableFloatState,
    val detailHeight:MutableFloatState,
    val specHeight:MutableFloatState,
    val wasFullyVisible:MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // snapshotFlow emits whenever scrollState.value changes between snapshots, and collect
        // suspends until the calling coroutine is cancelled; the collector takes the view model
        // before the scroll state.
        snapshotFlow { scrollState.value }
            .collect(
                ScrollVisibilityCollector( productViewModel, scrollState,  recommendOffset,  recommendHeight,  centerHeight,productUiState,  featuresHeight,  detailHeight, specHeight,wasFullyVisible)
            )

    }
}
