/*
 * Writes the current sort type from the ProductUiState to the debug log under the changeSort tag.
 * It reads the state value at the moment the block runs.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.util.Log
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState

class SortTypeLogLambda(val productUiState: State<ProductUiState>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        Log.d(
            "changeSort",
            "ActivitySearchResultView sortType = ${productUiState.value.sortType}"
        )
    }
}
