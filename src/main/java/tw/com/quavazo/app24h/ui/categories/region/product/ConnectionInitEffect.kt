/*
 * Builds a snapshot flow from a BooleanValueProvider over isConnected, passes it through w_2 with
 * 7, and collects it with collectLatest, so each new value cancels any still-running
 * InitLaunchLambda call.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.datastore.core.w_2
import kotlinx.coroutines.flow.collectLatest
import tw.com.quavazo.app24h.ui.categories.region.active.BooleanValueProvider

class ConnectionInitEffect(val isConnected: Boolean, val productViewModel: ProductListViewModel, val isInitDelegate: MutableState<Boolean>) {
    suspend operator fun invoke() {
        val flow = snapshotFlow(BooleanValueProvider(0, isConnected))
        w_2(flow, 7).collectLatest(InitLaunchLambda(productViewModel, isInitDelegate))
    }
}
