/*
 * Watches the review popup state and reacts to each distinct value. The call suspends for as long
 * as the flow is being collected.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState

suspend fun onInvoicePageAccess(
    reviewPopupState: ReviewPopupState,
    customerViewModel: CustomerHomeViewModel,
    isReviewShowed: MutableState<Boolean>,
    isCustomerGuideWatched: State<Boolean>,
    pendingOrdId: MutableState<String?>,
    isPendingReviewPopup: MutableState<Boolean>,
) {
    // snapshotFlow emits whenever the snapshot state read by the reader changes, and
    // distinctUntilChanged drops repeated values. collectLatest cancels a still-running
    // ReviewPopupAction when a newer value arrives, so only the latest state finishes handling.
    androidx.datastore.core.w_2(
        snapshotFlow(ReviewPopupStateReader(reviewPopupState, 0)).distinctUntilChanged(),
        9,
    ).collectLatest(
        ReviewPopupAction(
            reviewPopupState,
            customerViewModel,
            isReviewShowed,
            isCustomerGuideWatched,
            pendingOrdId,
            isPendingReviewPopup,
            null,
        )
    )
}
