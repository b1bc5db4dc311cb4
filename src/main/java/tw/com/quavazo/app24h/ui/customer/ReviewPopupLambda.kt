package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState

/**
 * Returns a suspend lambda that, for each review item:
 * - Skips if review was already shown ([isReviewShowed]).
 * - If the user has seen the customer guide, marks review as showed,
 *   triggers [reviewPopupState] to pop up and launches the ProductReviewedLauncher action on IO.
 * - Otherwise, stores the pending ordId and sets [isPendingReviewPopup].
 */
internal fun reviewPopupLambda(
    reviewPopupState: ReviewPopupState,
    customerViewModel: CustomerHomeViewModel,
    isReviewShowed: MutableState<Boolean>,
    isCustomerGuideWatched: State<Boolean?>,
    pendingOrdId: MutableState<String>,
    isPendingReviewPopup: MutableState<Boolean>,
): suspend (ProductReviewItemVo) -> Unit = reviewPopup@{ vo ->
    if (isReviewShowed.value) return@reviewPopup

    // Null means the guide status is not known yet; it is treated as not watched, so the popup is
    // deferred.
    if (isCustomerGuideWatched.value == true) {
        // Set before launching so any later item returns early.
        isReviewShowed.value = true
        reviewPopupState.isPopupShown.value = true
        reviewPopupState.isVisible.value = true
        val viewModel = customerViewModel
        val id = vo.ordId
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ProductReviewedLauncher(viewModel, id)()
        }
    } else {
        // Only one pending ordId is kept; a later item overwrites an earlier one.
        pendingOrdId.value = vo.ordId
        isPendingReviewPopup.value = true
    }
}
