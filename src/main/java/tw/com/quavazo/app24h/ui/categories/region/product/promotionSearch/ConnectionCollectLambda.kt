package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

// Restarts the init action for every emitted connectivity state, cancelling the previous run.
internal suspend fun connectionCollect(
    isConnected: Boolean,
    productViewModel: PromotionSearchViewModel,
    isInit: MutableState<Boolean>
) {
    // Because of collectLatest, InitProductOnLoginAction may be cancelled midway, so only the
    // latest emission's run completes.
    androidx.datastore.core.w_2(snapshotFlow { isConnected }, 8)
        .collectLatest { InitProductOnLoginAction(productViewModel, isInit) }
}
