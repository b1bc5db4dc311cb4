/*
 * Clears the login popup flag, then calls refreshSections(true) on the given ProductViewModel.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState

val PopupLoginLambda: suspend (cartState: ProductViewModel, isPopupLogin: MutableState<Boolean>) -> Unit = { cartState, isPopupLogin ->
    isPopupLogin.value = false
    cartState.refreshSections(true)
}
