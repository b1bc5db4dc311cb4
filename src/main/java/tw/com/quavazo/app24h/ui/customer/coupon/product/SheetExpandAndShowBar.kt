package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.k
import tw.com.quavazo.app24h.ui.categories.region.States

internal suspend fun expandSheetAndShowBar(
    anchoredDraggableState: AnchoredDraggableState<States>,
    makeBottomBarAppear: () -> Unit,
) {
    // The bar is shown only after this suspending call returns.
    anchoredDraggableState.k(States.EXPANDED)
    makeBottomBarAppear()
}
