/*
 * Invokes each entry of the view model's actions list in order, inside the calling coroutine.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope

internal class RunEachSuspendAction(
    private val viewModel: PromotionSearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (action in viewModel.actions) {
            // A failing action is reported and the remaining actions still run
            try {
                action.invoke()
            } catch (e: Exception) {
                // The error is logged under the class of the coroutine scope passed in, not of the
                // action.
                tw.com.quavazo.app24h.util.ErrorLogger.logError(scope.javaClass.kotlin, e)
            }
        }
    }
}
