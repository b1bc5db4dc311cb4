/*
 * Opens the pending product review popup at most once per request. It does so only when a popup is
 * requested, the customer guide is known to be watched and an order id is waiting, then loads the
 * review in the background.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState

internal class PendingReviewPopupCheck(
    private val reviewPopupState: ReviewPopupState,
    private val customerViewModel: CustomerHomeViewModel,
    private val isPendingReviewPopup: MutableState<Boolean>,
    private val isCustomerGuideWatched: State<Boolean?>,
    private val pendingOrdId: MutableState<String>,
    private val isReviewShowed: MutableState<Boolean>,
) {
    operator fun invoke() {
        if (!isPendingReviewPopup.value) return
        // A null guide state means the state is not yet known, so the check waits for a later
        // call.
        val guideDone = isCustomerGuideWatched.value ?: return
        if (!guideDone) return
        val ordId = pendingOrdId.value
        if (ordId.isBlank()) return

        // The flags are cleared before launching so a repeated call cannot open the popup or start
        // loading twice.
        isPendingReviewPopup.value = false
        pendingOrdId.value = ""
        isReviewShowed.value = true
        reviewPopupState.isVisible.value = true

        customerViewModel.viewModelScope.launch(Dispatchers.IO) {
            ProductReviewedLauncher(customerViewModel, ordId)()
        }
    }
}
