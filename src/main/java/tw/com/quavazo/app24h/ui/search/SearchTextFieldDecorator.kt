/*
 * Supplies the decoration box for the search text field. It draws a rounded, padded background
 * holding a constraint layout, whose content ConstraintContentEffect builds from the captured
 * state, the callbacks and the inner text field.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import theme.AppShapes.roundedShape

class SearchTextFieldDecorator(
    private val context: Context,
    private val onClear: () -> Unit,
    private val hintText: String,
    private val focusManager: FocusManager,
    private val onFocusLost: () -> Unit,
    private val textFieldValue: TextFieldValue,
    private val searchKey: String,
    private val onValueChange: (String) -> Unit,
    private val onTrailingClick: () -> Unit,
    private val isFocused: androidx.compose.runtime.State<Boolean>,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        val color = Color.d
        val shape = roundedShape
        val backgroundModifier = Modifier.background(color, shape)
        // Padding is chained after the background, so the 8 dp horizontal inset lies inside the
        // colored shape rather than outside it.
        val paddingModifier = backgroundModifier.padding(horizontal = 8.dp)

        ConstraintLayout(paddingModifier) {
            // Arguments are passed by position, so their order must match
            // ConstraintContentEffect's parameter list. innerTextField sits between searchKey and
            // onValueChange.
            ConstraintContentEffect(
                context,
                onClear,
                hintText,
                focusManager,
                onFocusLost,
                textFieldValue,
                searchKey,
                innerTextField,
                onValueChange,
                onTrailingClick,
                isFocused,
            )
        }
    }
}
