/*
 * Re-submits the view model's current state to updateState in a coroutine on its scope and returns
 * without waiting.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import kotlinx.coroutines.launch

suspend fun RefreshRecommendLaunch(
    viewModel: RecommendViewModel
) {
    try {
        val current = viewModel.mutableState.value
        viewModel.scope.launch { viewModel.updateState(current) }
    } catch (e: Error) {
        // 忽略錯誤
    }
}
