/*
 * Turns a Modifier into a clickable one by applying the tracked click extension (imported as
 * clickableWithEventDefaults) with the stored context, so each tap calls onAction. The tag picks
 * the branch in invoke.
 */
package tw.com.quavazo.app24h.ui.history

import android.content.Context
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.util.clickableWithTracking as clickableWithEventDefaults

internal class ConditionalContentLambda(
    private val context: Context,
    private val onAction: () -> Unit,
    private val tag: Int,
) : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier = when (tag) {
        0 -> modifier.clickableWithEventDefaults(
            context = context,
            onClick = { onAction() },
        )

        else ->
            modifier.clickableWithEventDefaults(
                context = context,
                onClick = { onAction() },
            )
    }
}
