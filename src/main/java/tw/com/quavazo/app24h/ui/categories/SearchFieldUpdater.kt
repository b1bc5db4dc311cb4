/*
 * One callback type serves several search field and popup events, picking its behaviour by
 * caseIndex. It writes into three untyped states, and each case expects a different argument type.
 */
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import tw.com.quavazo.app24h.ui.product.PopupEnum
import tw.com.quavazo.app24h.ui.product.ProductComposables

class SearchFieldUpdater(
    private val inputState: MutableState<Any?>,
    private val popupState: MutableState<Any?>,
    private val searchState: MutableState<Any?>,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Cases 0, 1 and any unlisted value share the same Boolean handling.
            0, 1 -> {
                // True sets only inputState. False sets popupState and searchState to true and
                // leaves inputState as it was.
                if (p1 as Boolean) {
                    inputState.value = true
                } else {
                    popupState.value = true
                    searchState.value = true
                }
            }
            2 -> {
                inputState.value = false
                popupState.value = ""
                searchState.value = p1 as String
            }
            3 -> {
                inputState.value = false
                popupState.value = ""
                // Keeps only ASCII letters and digits, so "ab-12 c" becomes "ab12c".
                searchState.value = Regex("[^0-9a-zA-Z]").replace(p1 as String, "")
            }
            4, 5, 6 -> {
                inputState.value = p1 as String
                popupState.value = PopupEnum.WEB_IMAGE
                ProductComposables.setBooleanState(searchState, true)
            }
            7 -> {
                val fieldValue = p1 as TextFieldValue
                if (fieldValue.text.isBlank()) {
                    inputState.value = false
                    val popup = popupState
                    // Only an AUTO_COMPLETE popup is cleared when the text becomes blank, so other
                    // popups stay open.
                    if ((popup.value as String?) == "AUTO_COMPLETE") {
                        popup.value = ""
                    }
                }
                // searchState receives the field value whether or not its text is blank.
                searchState.value = fieldValue
            }
            else -> {
                if (p1 as Boolean) {
                    inputState.value = true
                } else {
                    popupState.value = true
                    searchState.value = true
                }
            }
        }
    }
}
