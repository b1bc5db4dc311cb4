/*
 * Sets the selection flag to false, records the product in the session's view history, then
 * refreshes the view model.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import tw.com.quavazo.app24h.service.SessionPrefsManager

fun ProductActionCoroutine(productViewModel: ProductViewModel, context: Context, productId: String) {
    productViewModel.selectedState.value = false
    SessionPrefsManager.addHistoryProductView(context, productId)
    productViewModel.refresh()
}
