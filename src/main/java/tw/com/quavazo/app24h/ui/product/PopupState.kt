/*
 * Holds two Compose states: whether a popup is visible, and which popup kind to show.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.mutableStateOf

class PopupState {
    val visible = mutableStateOf(false)
    val popupEnum = mutableStateOf(PopupEnum.NONE)

    fun isVisible(): Boolean = visible.value

    fun setVisible(value: Boolean) {
        visible.value = value
    }

    companion object {
        /**
         * Resets the kind to NONE as well as hiding the popup, so the next show starts with no
         * stale kind.
         */
        fun dismissPopup(popupState: PopupState) {
            popupState.popupEnum.value = PopupEnum.NONE
            popupState.setVisible(false)
        }
    }
}
