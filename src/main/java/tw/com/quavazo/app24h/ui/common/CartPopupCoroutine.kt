/*
 * Closes the popup, using `PopupState.dismissPopup` while the view model is loading and otherwise
 * only hiding it.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.PopupState

suspend private fun CartPopupCoroutine(cartState: ProductViewModel, popupState: PopupState ) {
    val loading = cartState.loading.value
    if (loading) {
        PopupState.dismissPopup(popupState)
    } else {
        popupState.setVisible(false)
    }
}
