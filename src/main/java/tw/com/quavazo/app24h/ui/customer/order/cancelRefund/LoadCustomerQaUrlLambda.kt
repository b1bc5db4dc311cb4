/*
 * When invoked, starts two collectors in the given scope: every result navigates with orderNo, and
 * every alert message shows a short toast. It then fetches the customerQAUrl config and stores it
 * only when it is non-blank.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.ConfigResult
import tw.com.quavazo.shared24h.client.ApiClient

class LoadCustomerQaUrlLambda(
  private val commonClient: ApiClient,
  private val cancelRefundViewModel: CancelRefundViewModel,
  private val onNavigateTo: (String) -> Unit,
  private val orderNo: String,
  private val context: Context,
  private val customerQAUrl: MutableState<String?>
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    scope.launch {
      cancelRefundViewModel.resultFlow.collect { _ -> onNavigateTo(orderNo) }
    }
    scope.launch {
      cancelRefundViewModel.alertFlow.collect { message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
      }
    }
    (commonClient.fetchConfig("customerQAUrl") as? ConfigResult)?.value?.also {
      if (it.isNotBlank()) customerQAUrl.value = it
    }
  }
}
