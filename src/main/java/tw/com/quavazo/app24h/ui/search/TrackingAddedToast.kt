/*
 * Applies a product's new tracked state. Only when the product becomes tracked does it show a
 * success toast with the added title and subtitle.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ToastType

fun showTrackingAddedToast(
    productMain: ProductSearchVo,
    newState: Boolean,
    showToast: (String, String?, ToastType) -> Unit,
    context: Context,
) {
    // The state is set before the check, so untracking updates it without showing any toast.
    productMain.trackedState.value = newState
    if (newState) {
        showToast(
            context.getString(R.string.tracking_list_added),
            context.getString(R.string.tracking_list_added_sub),
            ToastType.Success
        )
    }
}
