package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.foundation.lazy.LazyListState

// index + 1 skips the header item above the refund list
suspend inline fun ScrollToItemCoroutine(listState: LazyListState, index: Int) {
    // Offset 0 aligns the refund's top with the viewport's top.
    listState.scrollToItem(
        index = (index) + 1,
        scrollOffset = 0
    )
}
