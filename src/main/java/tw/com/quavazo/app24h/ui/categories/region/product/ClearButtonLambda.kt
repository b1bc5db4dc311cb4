/*
 * Supplies the content of the search clear button as a three-argument composable function object.
 * The second argument is the Composer and the third is the changed mask. It draws one centered 24
 * sp label in the button text style, colored ACTIVE when isEnabled is true and INACTIVE otherwise.
 * All three branches of variant run the same code, so variant never changes what is drawn.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R

/** Content of the search "clear" text button; the color depends on whether it is enabled. */
class ClearButtonLambda(
    @JvmField val variant: Int,
    @JvmField val isEnabled: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The first argument is never read. The third must be an Int, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // For example, changed = 16 gives 16 and 0x11 = 16, so shouldRender is false.
                // changed = 17 gives 17, so shouldRender is true and forceFlag is 1.
                val shouldRender = (changed and 0x11) != 16
                val forceFlag = changed and 1
                // If the composer decides not to execute, skipToGroupEnd keeps the previously
                // emitted text.
                if (composer.shouldExecute(shouldRender, forceFlag)) {
                    val text = stringResource(R.string.btn_search_clear_con, composer, 0)
                    val style = AppTypography.styles.button
                    val fontSize = 24.sp
                    // The color is read from isEnabled, fixed at construction, so a change in
                    // enabled state needs a new instance.
                    Text(
                        text, null, if (isEnabled) AppColors.ACTIVE else AppColors.INACTIVE, 0L, null, null, null,
                        0L, null, androidx.compose.ui.text.style.TextAlign.Center, fontSize, 0, false, 0, 0, null, style, composer, 0, 6, 63994
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.shouldExecute(shouldRender, forceFlag)) {
                    val text = stringResource(R.string.btn_search_clear_con, composer, 0)
                    val style = AppTypography.styles.button
                    val fontSize = 24.sp
                    Text(
                        text, null, if (isEnabled) AppColors.ACTIVE else AppColors.INACTIVE, 0L, null, null, null,
                        0L, null, androidx.compose.ui.text.style.TextAlign.Center, fontSize, 0, false, 0, 0, null, style, composer, 0, 6, 63994
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for any variant other than 0 or 1, and renders exactly the same text as
                // those branches.
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.shouldExecute(shouldRender, forceFlag)) {
                    val text = stringResource(R.string.btn_search_clear_con, composer, 0)
                    val style = AppTypography.styles.button
                    val fontSize = 24.sp
                    Text(
                        text, null, if (isEnabled) AppColors.ACTIVE else AppColors.INACTIVE, 0L, null, null, null,
                        0L, null, androidx.compose.ui.text.style.TextAlign.Center, fontSize, 0, false, 0, 0, null, style, composer, 0, 6, 63994
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
