package tw.com.quavazo.app24h.ui.search

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * TrackingToastEffect:
 * Stores the new tracking state of the product and, when it was added,
 * shows a success toast.
 */
suspend fun trackingToastEffect(
    productMain: ProductSearchVo,
    newState: Boolean,
    showToast: (text: String, subText: String?, type: ToastType) -> Unit,
    context: Context
) {
    // The state is stored whatever its value; only an add shows a toast, a removal shows none.
    productMain.trackedState.value = newState
    if (newState) {
        showToast(
            context.getString(R.string.tracking_list_added),
            context.getString(R.string.tracking_list_added_sub),
            ToastType.Success
        )
    }
}
