package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import android.content.Context
import androidx.compose.runtime.MutableState

// Shows the dialog returned by the view model, if any
suspend fun showSubmitDialog(
    viewModel: ModifyShippingViewModel,
    formVo: ModifyShipFormVo,
    context: Context,
    dialogInfo: MutableState<DialogInfo?>
) {
    val dialog: DialogInfo? = viewModel.resolveResultMessage(formVo, context)
    // A null result leaves any dialog already shown in place instead of clearing it.
    if (dialog != null) {
        dialogInfo.value = dialog
    }
}
