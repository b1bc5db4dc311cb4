/*
 * Copies an outside text value into the text field state.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal fun syncAdditionalText(
    additionalValue: String,
    additionalTextFieldValue: MutableState<TextFieldValue>
) {
    // The field is replaced only on a real change, with the cursor placed at the end. An equal
    // text keeps the user's cursor and selection.
    if (additionalTextFieldValue.value.text != additionalValue) {
        additionalTextFieldValue.value = TextFieldValue(
            text = additionalValue,
            selection = TextRange(additionalValue.length)
        )
    }
}
