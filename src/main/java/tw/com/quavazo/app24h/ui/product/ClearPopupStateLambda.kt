/*
 * Clears popup UI state; admonition and toast are hidden only when the popup isn't visible,
 * whereas errorList is emptied on every call.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.common.ToastState

fun ClearPopupStateLambda(
    popupState: PopupState,
    toastState: ToastState,
    admonition: androidx.compose.runtime.MutableState<Boolean>,
    errorList: androidx.compose.runtime.MutableState<List<tw.com.quavazo.shared24h.response.v7.RTNModel>>,
) {
    if (!popupState.isVisible) {
        admonition.value = false
        toastState.isVisible = false
    }
    errorList.value = listOf()
}
