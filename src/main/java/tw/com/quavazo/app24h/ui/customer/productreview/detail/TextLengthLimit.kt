package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.ui.text.input.TextFieldValue

/**
 * The value a review field takes after an edit: [newValue] while its text stays within
 * [maxLength] characters; an edit that would make it longer is rejected, so [current] stays.
 */
internal fun limitTextLength(maxLength: Int, current: TextFieldValue, newValue: TextFieldValue): TextFieldValue =
    if (newValue.text.length <= maxLength) newValue else current
