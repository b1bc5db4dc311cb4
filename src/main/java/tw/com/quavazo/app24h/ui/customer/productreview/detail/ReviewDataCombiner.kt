/*
 * Runs three loads concurrently, then publishes the product tags as a Name-to-Content map and the
 * waiting-list token as the additional text.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.combineReviewData(viewModel: ProductReviewDetailViewModel) {
    val evaluatedCountDeferred = async { loadWaitingReviewCount(viewModel) }
    // launchInitIfEmpty only launches a coroutine, so awaiting this waits for the launch and not
    // for fetchReviewDetail to finish.
    val initDetailDeferred = async { launchInitIfEmpty(viewModel) }
    val productReviewDeferred = async { loadProductReview(viewModel) }

    val evaluatedCount = evaluatedCountDeferred.await()
    val productReviewContent = productReviewDeferred.await()
    initDetailDeferred.await()

    // A null tag list gives an empty map, and duplicate names keep the last Content.
    viewModel.mutableImageUris.value = productReviewContent?.associate {
        it.Name to it.Content
    } ?: emptyMap()
    viewModel.mutableAdditionalText.value = evaluatedCount
}
