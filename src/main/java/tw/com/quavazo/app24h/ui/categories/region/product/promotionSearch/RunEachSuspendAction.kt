package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope

/**
 * Runs viewModel.actions one after another in list order on the calling coroutine. Only Exception
 * is caught.
 */
internal class RunEachSuspendAction(
    private val viewModel: PromotionSearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (action in viewModel.actions) {
            // A failing action is reported and the remaining actions still run
            try {
                action.invoke()
            } catch (e: Exception) {
                com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.C(kotlin.jvm.internal.k_2.a, scope.javaClass, e)
            }
        }
    }
}
