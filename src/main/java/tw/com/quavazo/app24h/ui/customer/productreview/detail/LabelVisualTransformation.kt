/*
 * Shows a fixed "label: " prefix before a text field's value without changing the stored text. The
 * prefix uses medium weight and the value normal weight. The offset mapping shifts cursor
 * positions by the prefix length in both directions.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.OffsetMapping

class LabelVisualTransformation(label: String) : VisualTransformation {
	private val labelText: String = "$label: "
	private val labelStyle: SpanStyle =
		SpanStyle(fontWeight = androidx.compose.ui.text.font.FontWeight.Medium)
	private val valueStyle: SpanStyle =
		SpanStyle(fontWeight = androidx.compose.ui.text.font.FontWeight.Normal)

	override fun filter(text: AnnotatedString): TransformedText {
		val substring = text.text
		val finalText = buildAnnotatedString {
			withStyle(labelStyle) { append(labelText) }
			withStyle(valueStyle) { append(substring) }
		}
		val offsetMapping = object : OffsetMapping {
			// With label "Size" the prefix is "Size: " of length 6. Original offset 3 maps to 9,
			// and transformed 9 maps back to 3. Transformed 2 gives -4, which is clamped to 0.
			override fun originalToTransformed(offset: Int): Int = offset + labelText.length

			// Offsets inside the label map to the value's start.
			override fun transformedToOriginal(offset: Int): Int = (offset - labelText.length).coerceIn(0, substring.length)
		}
		return TransformedText(finalText, offsetMapping)
	}
}
