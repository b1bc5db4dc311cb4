/*
 * Reports a page view for the cancel/refund tab that is selected when invoked, reading it from
 * State at that moment.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class LoadCancelRefundTabLambda(
  private val tab: State<CancelRefundTabEnum>,
  private val cancelRefundViewModel: CancelRefundViewModel,
  private val context: Context
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    trackTabPageView(cancelRefundViewModel, context, tab.value)
  }
}
