/*
 * Combines the view model's loggedInStateFlow with LoginManager's, builds pairs through
 * BoolPairCoroutine and hands every pair to BooleanPairCollector.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import tw.com.quavazo.app24h.service.LoginManager

/**
 * 合併 RegionViewModel 與 LoginManager 的 loggedInStateFlow，交給 BooleanPairCollector 處理。
 */
class CombinedFlowCollectLambda(val viewModel: RegionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only after both flows have produced a value, then again whenever either
        // one changes.
        combine(
            viewModel.loggedInStateFlow,
            LoginManager.loggedInStateFlow,
            BoolPairCoroutine(3, null),
        ).collect(BooleanPairCollector)
    }
}
