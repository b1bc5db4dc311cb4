package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.Composable

/**
 * A one-line input box with a placeholder, a clear mark ([clearButtonTestTag]) while it holds text
 * and [showClearButton], the error text under it (red border while [errorMessage] is set) and,
 * with [showCharacterCount], the count against [maxLength]. Input is cut to [maxLength]
 * characters; [readOnly] shows the value without editing. [testTag] tags the text field. It is
 * the account forms' [FormTextField].
 */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    maxLength: Int = Int.MAX_VALUE,
    showCharacterCount: Boolean = false,
    errorMessage: String = "",
    showClearButton: Boolean = true,
    testTag: String = "",
    clearButtonTestTag: String = "",
    readOnly: Boolean = false,
) = FormTextField(
    value = value,
    onValueChange = onValueChange,
    placeholder = placeholder,
    errorMessage = errorMessage,
    showClearButton = showClearButton,
    limit = maxLength,
    readOnly = readOnly,
    testTag = testTag,
    clearButtonTestTag = clearButtonTestTag,
    counter = if (showCharacterCount) "${value.length}/$maxLength" else "",
)
