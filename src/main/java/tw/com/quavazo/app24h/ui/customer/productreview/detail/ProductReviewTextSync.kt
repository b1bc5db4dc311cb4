/*
 * Pushes an outside string into a text field state only when the texts differ and puts the cursor
 * at the end, so an equal text keeps its selection.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class ProductReviewTextSync(
	private val value: String,
	private val textFieldValue: MutableState<TextFieldValue>,
) {
	fun sync() {
		if (textFieldValue.value.annotatedString.text != value) {
			val v = value
			val length = v.length
			textFieldValue.value = TextFieldValue(
				text = v,
				selection = TextRange(length, length),
			)
		}
	}
}
