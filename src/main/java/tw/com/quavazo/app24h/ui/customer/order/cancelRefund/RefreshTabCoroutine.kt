/*
 * Wraps a tab page-view tracking call in a refreshing flag, so pull-to-refresh style UI can show
 * progress while it runs.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

suspend fun refreshTab(
    refreshing: MutableState<Boolean>,
    tab: State<CancelRefundTabEnum>,
    cancelRefundViewModel: CancelRefundViewModel,
    context: Context
) {
    // Set before tracking so observers see the refresh start first.
    refreshing.value = true
    trackTabPageView(
        viewModel = cancelRefundViewModel,
        context = context,
        tab = tab.value
    )
    // Reached only if trackTabPageView returns normally; if it throws, refreshing stays true.
    refreshing.value = false
}
