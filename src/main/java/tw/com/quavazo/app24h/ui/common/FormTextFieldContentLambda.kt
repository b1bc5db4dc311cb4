/*
 * Supplies the composable content of a constrained text-field footer: an optional error message
 * and an optional length counter, each placed through the scope's constraints. Each run writes to
 * the tracker, the composition source and the start and end states, all of which are shared with
 * whatever constructed this lambda. After every committed composition it captures the scope's
 * constraints, seeding start and end on the first pass and sending later snapshots through the
 * channel.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref as M0_2
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.RawConstraintSet as d0_2
import androidx.constraintlayout.compose.ConstraintLayoutScope as k_2
import kotlinx.coroutines.channels.Channel
import theme.AppColors
import theme.AppTextStyles

class FormTextFieldContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: M0_2<CompositionSource>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val channel: Channel<d0_2>,
    private val start: MutableState<d0_2?>,
    private val end: MutableState<d0_2?>,
    private val errorMsg: String,
    private val showWordLimit: Boolean,
    private val wordLimit: Int?,
    private val value: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the shared tracker on every composition so readers of that state can tell the
        // content ran again; whether writing an equal Unit counts as a change depends on the
        // policy the state was created with.
        contentTracker.value = Unit
        // Only the first run moves the source off Unknown; a value already set elsewhere is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints recorded by the previous pass so this pass records only the
        // children it emits now; it must run before createRefs and constrainAs.
        scope.reset()
        // Remembered so the error text and the counter keep the same references across
        // recompositions; only the first two refs are used.
        val refs = remember { scope.createRefs() }
        val errorRef = refs.component1()
        val limitRef = refs.component2()
        // An empty or whitespace-only message emits no error text, so nothing is constrained to
        // errorRef.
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
        if (showWordLimit) {
            // Needs both the flag and a non-null limit; with value "hello" and limit 20 the
            // counter reads 5/20, counting UTF-16 chars, and the count can exceed the limit.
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
        // Remembered per scope and channel; SideEffect runs it after each committed composition,
        // so the first run puts one snapshot into both start and end, and every later run sends a
        // fresh snapshot with trySend, which does not suspend.
        val publishConstraints = remember(scope, channel) { FormTextFieldClickLambda(scope, start, end, channel) }
        SideEffect(publishConstraints)
    }
}
