/*
 * Compose-observable state for one input that can be auto-filled and then overridden. Automatic
 * fills use onTextInput, typing uses onManualInput, and focus uses onFocusChanged; all three share
 * text, placeholder and the private originalValue, which seedOriginalValue should set first.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FormField(
    val text: MutableState<String> = mutableStateOf(""),
    //錯誤訊息
    val errorMsg: MutableState<String> = mutableStateOf<String>(""),
    val isAutoFilled: MutableState<Boolean> = mutableStateOf(false),  // 是否已自動帶入
    val autoFilledValue: MutableState<String> = mutableStateOf(""),  // 自動帶入的值
    val placeholder: MutableState<String> = mutableStateOf(""),  // 動態 placeholder
) {
    private val originalValue = mutableStateOf("")  // 原始 placeholder

    /**
     * Only the first non-empty value sticks; later calls leave originalValue and placeholder
     * untouched.
     */
    fun seedOriginalValue(value: String) {
        if (originalValue.value.isEmpty()) {
            originalValue.value = value
            placeholder.value = value
        }
    }

    fun onTextInput(newValue: String) {

        text.value = if (newValue.isNotBlank()) {
            newValue
        } else {
            ""
        }
        // A blank input like " " stores empty text and clears isAutoFilled, yet autoFilledValue
        // keeps the raw " ".
        isAutoFilled.value = newValue.isNotBlank()
        autoFilledValue.value = newValue
        if (errorMsg.value.isNotEmpty()) {
            errorMsg.value = ""
        }
    }

    fun onManualInput(newValue: String) {
        text.value = newValue
        // Typing ends the auto-filled mode and restores the seeded placeholder.
        if (isAutoFilled.value) {
            isAutoFilled.value = false
            placeholder.value = originalValue.value
        }
        if (errorMsg.value.isNotEmpty()) {
            errorMsg.value = ""
        }
    }

    /**
     * Example: after onTextInput("Taipei"), focusing empties text and shows "Taipei" as
     * placeholder; blurring with text still blank puts "Taipei" back.
     */
    fun onFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            // 聚焦時，如果已自動帶入，清空並顯示自動帶入值作為 placeholder
            if (isAutoFilled.value) {
                text.value = ""
                placeholder.value = autoFilledValue.value
            }
        } else {
            // 失焦時，如果內容為空，回復自動帶入值
            if (isAutoFilled.value && text.value.isBlank() && autoFilledValue.value.isNotBlank()) {
                text.value = autoFilledValue.value
                placeholder.value = originalValue.value
            }
        }
    }
}
