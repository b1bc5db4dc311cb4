/*
 * Composes the same footer as the content lambda inside a constraint layout scope: an optional
 * error message pinned with alignTopEdge and an optional length counter pinned with
 * alignBottomEdge. It writes the shared tracker on each run, but it neither touches a composition
 * source nor captures constraint snapshots, so nothing is sent anywhere from here.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import theme.AppColors
import theme.AppTextStyles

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
        // The tracker write comes before any child is emitted and happens on every run, whichever
        // texts end up shown.
        contentTracker.value = Unit
        // Reset precedes createRefs and constrainAs so that constraints from an earlier pass with
        // a different message or counter do not linger.
        scope.reset()
        val refs = remember { scope.createRefs() }
        val errorRef = refs.component1()
        val limitRef = refs.component2()
        // An empty or whitespace-only message skips the error text entirely.
        if (!errorMsg.isBlank()) {
            val style = AppTextStyles.errorStyle(AppTextStyles.baseStyle)
            val color = AppColors.errorColor
            val weight = FontWeight.Normal
            Text(
                text = errorMsg,
                modifier = with(scope) { Modifier.constrainAs(errorRef, remember { alignTopEdge }) },
                color = color,
                fontWeight = weight,
                style = style,
            )
        }
        // The counter appears only when enabled and given a limit; value "abc" with limit 10 shows
        // 3/10.
        if (showWordLimit) {
            wordLimit?.let { limit ->
                val counterText = "${value.length}/$limit"
                val style = AppTextStyles.wordCountStyle(AppTextStyles.baseStyle)
                val color = AppColors.wordCountColor
                val weight = FontWeight.Normal
                Text(
                    text = counterText,
                    modifier = with(scope) { Modifier.constrainAs(limitRef, remember { alignBottomEdge }) },
                    color = color,
                    fontWeight = weight,
                    style = style,
                )
            }
        }
    }
}
