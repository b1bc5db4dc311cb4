/*
 * Scrolls to the bottom when the additional text grows, then records the new length for the next
 * call.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun scrollOnTextGrow(
    additionalTextFieldValue: MutableState<TextFieldValue>,
    previousLength: MutableIntState,
    scrollState: ScrollState
) {
    val newLength = additionalTextFieldValue.value.text.length
    if (newLength > previousLength.intValue) {
        // Scrolls by the remaining distance. For example, maxValue 300 and value 120 scroll by
        // 180.
        scrollState.scrollBy((scrollState.maxValue - scrollState.value).toFloat())
    }
    // The length is also recorded when the text shrinks, so typing again after a deletion scrolls
    // again.
    previousLength.intValue = additionalTextFieldValue.value.text.length
}
