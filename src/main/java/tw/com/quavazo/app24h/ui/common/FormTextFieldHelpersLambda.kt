package tw.com.quavazo.app24h.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.k_2
import theme.AppColors
import theme.AppTextStyles

/**
 * Draws the same error text and word counter as FormTextFieldContentLambda, but sets no
 * composition source and publishes no constraint set.
 */
class FormTextFieldHelpersLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val errorMsg: String,
    private val showWordLimit: Boolean,
    private val wordLimit: Int?,
    private val value: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        scope.d()
        val refs = remember { scope.c() }
        val errorRef = refs.a.b()
        val limitRef = refs.a.b()
        // A blank or whitespace-only errorMsg draws no error text.
        if (!errorMsg.isBlank()) {
            val style = AppTextStyles.errorStyle(AppTextStyles.baseStyle)
            val color = AppColors.errorColor
            val weight = FontWeight.p
            Text(
                text = errorMsg,
                modifier = k_2.a(Modifier, errorRef, remember { alignTopEdge }),
                color = color,
                fontWeight = weight,
                style = style,
            )
        }
        if (showWordLimit) {
            // The counter also needs a non-null wordLimit. length counts UTF-16 chars, so "hello"
            // with limit 20 shows "5/20".
            wordLimit?.let { limit ->
                val counterText = "${value.length}/$limit"
                val style = AppTextStyles.wordCountStyle(AppTextStyles.baseStyle)
                val color = AppColors.wordCountColor
                val weight = FontWeight.p
                Text(
                    text = counterText,
                    modifier = k_2.a(Modifier, limitRef, remember { alignBottomEdge }),
                    color = color,
                    fontWeight = weight,
                    style = style,
                )
            }
        }
    }
}
