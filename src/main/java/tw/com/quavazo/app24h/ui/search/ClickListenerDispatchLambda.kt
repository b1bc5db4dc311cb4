package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope

suspend fun ClickListenerDispatchLambda(coroutineScope: CoroutineScope, viewModel: SearchViewModel){
    // The loop ends only when the channel closes; a failing action is reported and skipped.
    for (action in viewModel.closeChannel) {
        try {
            action()
        } catch (e: Exception) {
            com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.C(
                kotlin.jvm.internal.k_2.a,
                coroutineScope.javaClass,
                e
            )
        }
    }
}
