package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.w4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.s_2
import androidx.compose.ui.graphics.u
import androidx.compose.ui.text.font.t_2
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.collection.CollectionComposables

/**
 * Draws the button content for buttonType: 1 shows the list footer, 2 and 3 the btn_confirm text,
 * and any other value the btn_search_clear_con text.
 */
class ButtonComposableLambda(
    private val enabledState: State<*>,
    private val buttonType: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // changedArg must be an Int and composerArg a Composer, or the casts throw
        // ClassCastException.
        val changed = changedArg as Int
        val composer = (composerArg as Composer) as s_2
        // Skip the content when nothing it reads has changed
        if (!composer.S(changed and 1, (changed and 0x11) != 16)) {
            composer.V()
            return Unit
        }
        when (buttonType) {
            1 -> {
                CollectionComposables.ListFooter(enabledState.value as Boolean?, composer, 0)
            }

            2, 3 -> {
                val text = T2.g_2.m(composer, R.string.btn_confirm)
                val style = k8.e_2.n.j
                // enabledState must hold a non-null Boolean here or the cast throws. Only type 1
                // accepts null.
                val color = if (enabledState.value as Boolean) u.d else k8.a_2.s
                val fontWeight = t_2.v
                w4_2.b(
                    text, null, color, 16.sp, null, fontWeight, null, 0L, null, null,
                    24.sp, 0, false, 0, 0, null, style, composer, 199680, 6, 64466
                )
            }

            else -> {
                val text = T2.g_2.m(composer, R.string.btn_search_clear_con)
                val style = k8.e_2.n.j
                val lineHeight = 24.sp
                // When disabled, this uses the same colour as types 2 and 3.
                w4_2.b(
                    text, null,
                    if (enabledState.value as Boolean) k8.a_2.a else k8.a_2.s, 0L, null, null,
                    null, 0L, null, L0.j_2(3), lineHeight, 0, false, 0, 0, null, style, composer, 0, 6, 63994
                )
            }
        }
        return Unit
    }
}
