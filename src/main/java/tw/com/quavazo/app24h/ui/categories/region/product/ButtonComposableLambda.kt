/*
 * Draws the content of a button as a composable lambda. It chooses what to show from buttonType
 * and reads the enabled flag from enabledState on each run. Type 1 shows the collection list
 * footer, types 2 and 3 show the confirm text, and every other value shows the
 * btn_search_clear_con text.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer as s_2
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.collection.CollectionComposables

class ButtonComposableLambda(
    private val enabledState: State<*>,
    private val buttonType: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Only the composer and change-flag arguments are used. The receiver is ignored, and the
     * result is always Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val changed = changedArg as Int
        val composer = (composerArg as Composer) as s_2
        // Skip the content when nothing it reads has changed
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (buttonType) {
            1 -> {
                // Type 1 passes the flag as a nullable Boolean, so only this branch accepts a null
                // state value.
                CollectionComposables.ListFooter(enabledState.value as Boolean?, composer, 0)
            }

            2, 3 -> {
                val text = stringResource(R.string.btn_confirm, composer, 0)
                val style = k8.e_2.n.j
                // Types 2 and 3 require a non-null Boolean here. True gives white text, and false
                // gives the other color.
                val color = if (enabledState.value as Boolean) androidx.compose.ui.graphics.Color.White else k8.a_2.s
                val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                Text(
                    text, null, color, 16.sp, null, fontWeight, null, 0L, null, null,
                    24.sp, 0, false, 0, 0, null, style, composer, 199680, 6, 64466
                )
            }

            else -> {
                val text = stringResource(R.string.btn_search_clear_con, composer, 0)
                val style = k8.e_2.n.j
                val lineHeight = 24.sp
                Text(
                    text, null,
                    if (enabledState.value as Boolean) k8.a_2.a else k8.a_2.s, 0L, null, null,
                    null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, lineHeight, 0, false, 0, 0, null, style, composer, 0, 6, 63994
                )
            }
        }
        return Unit
    }
}
