/*
 * Suspending action that passes the selected index in clickIndex to
 * DeleteMemberViewModel.checkDeleteAllowed and sets one Compose flag from the result. True opens
 * the delete confirmation popup and false opens the network-error dialog. Only one of the two
 * flags is set per call, and neither flag is reset here.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class DeleteCheckLambda(
    private val deleteMemberModel: DeleteMemberViewModel,
    private val clickIndex: MutableIntState,
    private val textValue: MutableState<String>,
    private val isPopupDeleteDialog: MutableState<Boolean>,
    private val isNetworkErrorDialog: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val id = clickIndex.intValue
        val reason = textValue.value
        val isSuccess = deleteMemberModel.checkDeleteAllowed(id)
        if (isSuccess) {
            isPopupDeleteDialog.value = true
        } else {
            isNetworkErrorDialog.value = true
        }
    }
}
