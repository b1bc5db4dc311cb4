/*
 * Draws one section of a lazy list: an optional title above a white, bordered card that holds one
 * row per entry. Rows are separated by thin dividers, and each row is drawn by copyableRow with a
 * click handler that is remembered per entry. Every size goes through scaleWidthFactor with scale.
 * index and items only decide how much space follows the section.
 */
package tw.com.quavazo.app24h.ui.testlog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.product.ProductActionHandler2
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * items is read only for its lastIndex, which is compared with index to detect the final section.
 */
class LogItemContent(
    val index: Int,
    val items: List<*>,
    val scale: Int,
    val title: String,
    val entries: List<LogEntry>,
    val context: Context,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Implements the three-argument lazy item content function, so an instance can be passed
     * wherever an item body lambda is expected.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The last section in items gets scaleWidthFactor(0, scale) of bottom padding and all
        // others get scaleWidthFactor(12, scale), so only inner sections carry trailing space.
        Column(
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(0, scale)),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (index == items.lastIndex) scaleWidthFactor(0, scale) else scaleWidthFactor(12, scale)),
        ) {
            // A blank or whitespace-only title draws no header, and its bottom padding is skipped
            // too.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    style = AppTextStyles.textStyle(AppTextStyles.titleSpec).copy(color = AppColors.titleText),
                    modifier = Modifier.padding(bottom = scaleWidthFactor(6, scale)),
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(androidx.compose.ui.graphics.Color.White, AppShapes.card)
                    .border(scaleWidthFactor(1, scale), AppColors.border, AppShapes.card),
            ) {
                entries.forEachIndexed { row, entry ->
                    if (row > 0) {
                        // Dividers go only before rows after the first, so three entries produce
                        // two dividers.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(scaleWidthFactor(1, scale))
                                .background(AppColors.border, androidx.compose.ui.graphics.RectangleShape),
                        )
                    }
                    val key = entry.key
                    val value = entry.value
                    // entries[row] is the same element as entry, so this reads entry.copyable.
                    val isKey = entries[row].copyable
                    // Keyed on context and entry, so the handler is rebuilt only when one of them
                    // changes.
                    val onClick = remember(context, entry) {
                        ProductActionHandler2(18, context, entry)
                    }
                    copyableRow(scale, onClick, key, value, isKey)
                }
            }
        }
    }
}
