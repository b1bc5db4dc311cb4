/*
 * Acts as a click handler that blocks an add-on purchase until a spec is chosen, when the add-on
 * needs one. If the spec is missing, it marks the error, launches resetScrollState on the error
 * scroll state, and shows a warning toast. Otherwise it passes the selected id on to
 * onSelectedSpecIdChange.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

class AddToCartSpecCheck(
    private val selectedSpecId: Int,
    private val additionalPurchaseData: AdditionalPurchaseVo,
    private val onShowSpecErrorChange: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val toastState: ToastState,
    private val appContext: Context,
    private val onSelectedSpecIdChange: (Int?) -> Unit,
    private val specErrorScrollState: androidx.compose.foundation.ScrollState,
) : () -> Unit {
    override fun invoke() {
        // A negative id counts as nothing selected. An add-on with isSpec false passes this check
        // even with a negative id, and that negative id is then forwarded.
        if (selectedSpecId < 0 && additionalPurchaseData.isSpec) {
            onShowSpecErrorChange(true)
            coroutineScope.launch { resetScrollState(specErrorScrollState) }
            val specMsg = appContext.getString(R.string.cart_warning_choose_spec)
            toastState.show(specMsg, type = ToastType.Warning)
        } else {
            onSelectedSpecIdChange(selectedSpecId)
        }
    }
}
