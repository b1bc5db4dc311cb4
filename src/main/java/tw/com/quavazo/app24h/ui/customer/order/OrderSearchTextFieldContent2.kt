/*
 * Draws a text field's decoration: a shaped, coloured background with scaled horizontal padding,
 * holding a ConstraintLayout with two boxes side by side. invoke receives the inner text field and
 * places it in the left box. The left box shows labelText as a placeholder. The right box hosts
 * the colors content and calls onClick when tapped.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import theme.AppShapes
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Decoration box of the order search field: a shaped background laid out as a ConstraintLayout
class OrderSearchTextFieldContent2(
    private val backgroundColor: Color,
    private val paddingDp: Int,
    private val labelText: String,
    private val onClick: () -> Unit,
    private val value: String,
    private val textState: MutableState<TextFieldValue>,
    private val colors: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        ConstraintLayout(
            modifier = Modifier
                .background(backgroundColor, AppShapes.fieldShape)
                .padding(horizontal = scaleWidthFactor(8, paddingDp))
        ) {
            // The field box runs from the parent's start to the trailing box's start, so the
            // trailing box's width decides the space left for the text.
            val (fieldRef, trailingRef) = createRefs()
            Box(
                modifier = Modifier.constrainAs(fieldRef) {
                    start.linkTo(parent.start)
                    end.linkTo(trailingRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints stretches the field across the leftover width, keeping
                    // long input from pushing the trailing box out.
                    width = Dimension.fillToConstraints
                },
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder depends on textState, so it disappears once the state holds any
                // character.
                if (textState.value.text.isEmpty()) {
                    BasicText(text = labelText)
                }
                // Drawn after the label, the inner field stacks over it in the Box.
                innerTextField()
            }
            // Sized by its content and centred vertically by its top and bottom links, the whole
            // trailing box is the click target.
            Box(
                modifier = Modifier
                    .constrainAs(trailingRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(onClick = onClick)
            ) {
                colors()
            }
        }
    }
}
