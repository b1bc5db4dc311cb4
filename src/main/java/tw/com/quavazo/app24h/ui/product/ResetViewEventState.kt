/*
 * Makes view events send again. Once loading has finished and firstInit is true, it empties the
 * set of blocks already sent and bumps refreshKey.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.concurrent.ConcurrentHashMap

class ResetViewEventState(
    private val hasBeenSentViewEventBlocks: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val productUiState: State<ProductUiState>,
    private val firstInit: MutableState<Boolean>,
    private val refreshKey: MutableIntState
) {
    operator fun invoke() {
        // While loading, nothing is reset, so the set and the key stay as they are.
        if (productUiState.value.isLoading) {
            return
        }

        if (firstInit.value) {
            hasBeenSentViewEventBlocks.clear()
            refreshKey.intValue += 1
        }
    }
}
