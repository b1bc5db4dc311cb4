/*
 * Works as a three-argument content lambda whose caseIndex picks what to emit: f3_2.c with the
 * indicator colour for cases 0 and 1, a white centered confirm label for case 2, the shared
 * loading item for case 3, or the list end item for case 4. The second argument must be the
 * Composer and the third the Int change flags; the first is ignored. The file annotations let it
 * call Compose members that are internal or hidden.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.search

import androidx.compose.material3.f3_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.unit.sp
import resources.StringResources
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppTextStyles
import theme.buttonText
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables

/**
 * SearchContentRenderer - 搜尋內容渲染器
 */
class SearchContentRenderer(
    val caseIndex: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * A caseIndex outside 0 to 4 matches no branch and emits nothing; a p2 that is not a Composer,
     * or a p3 that is not an Int, throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // shouldExecute gets false only when bit 16 is set and bit 1 is clear. For
                // example, changed = 16 gives 16 and 0x11 = 16, so false, while 17 gives 17, so
                // true; the low bit goes in as the second argument.
                val changed = p3 as Int
                val composer = p2 as s_2
                // 無需重組時略過
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    f3_2.c(null, 1, AppColors.indicatorColor, composer, 432, 1)
                } else {
                    // When the composer says not to run, the group's earlier output is kept and
                    // not emitted again.
                    composer.skipToGroupEnd()
                }
            }
            // This case is identical to case 0.
            1 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    f3_2.c(null, 1, AppColors.indicatorColor, composer, 432, 1)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val text = StringResources.stringResource(composer, R.string.btn_confirm)
                    val style = AppTextStyles.typography.buttonText
                    // The confirm label's size comes from 24.sp, and its other settings are
                    // fixed: buttonText style and TextAlignment(3).
                    val fontSize = 24.sp
                    // The arguments are positional, so each one must stay in the slot Text
                    // expects; the white colour and the centered alignment sit among them.
                    androidx.compose.material3.Text(
                        text, null, androidx.compose.ui.graphics.Color.White, 0L, null, null,
                        null, 0L, null, TextAlign.Center, fontSize, 0, false, 0, 0, null, style, composer, 384, 6, 63994
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonComposables.ListLoadingItem(0, 0, 3, composer, null)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val changed = p3 as Int
                val composer = p2 as s_2
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    CommonComposables.ListEndItem(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Returns Unit for every case, because all the work goes through the composer.
        return Unit
    }
}
