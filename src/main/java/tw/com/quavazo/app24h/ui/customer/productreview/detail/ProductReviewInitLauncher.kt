/*
 * Starts fetchReviewDetail in the view model's scope only when no submit result exists yet, and
 * returns at once without waiting for that fetch.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

fun launchInitIfEmpty(viewModel: ProductReviewDetailViewModel) {
    if (viewModel.mutableSubmitResult.value == null) {
        viewModel.viewModelScope.launch {
            fetchReviewDetail(viewModel)
        }
    }
}
