/*
 * Renders one cell of a staggered search grid as a row with a checkbox and a one-line label for
 * the item at a given index. The constructor captures the shared inputs once, and the grid calls
 * invoke for each index. Tapping the row and toggling the checkbox both pass the item, position
 * and index back to the caller. The checkbox shows checked only while selectedItems, a snapshot
 * list, holds the item.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.ui.notification.IndexedItemInvoker
import tw.com.quavazo.app24h.util.adaptiveDp
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.modifyIf
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.sp

/**
 * position plays no part in layout; it is only forwarded to onItemClick and ToggleSelectionAction.
 */
internal class SearchGridItemContent(private val items: List<SearchGridItem>, private val itemWidth: Float, private val columnCount: Int, private val context: Context, private val onItemClick: (SearchGridItem, Int, Int) -> Unit, private val position: Int, private val keyword: String, private val selectedItems: SnapshotStateList<SearchGridItem>, private val interactionSource: MutableInteractionSource)  {
    @Composable
    operator fun invoke(itemScope: LazyStaggeredGridItemScope, index: Int) :Unit {
		// index must fall inside items; an index out of range throws before anything is drawn.
		val item: SearchGridItem = items[index]

		// itemWidth is used directly as a dp value, with no scaling by column count.
		val modifier: Modifier = Modifier.testTag("gridElement").width(androidx.compose.ui.unit.Dp(itemWidth))
		// Padding sits inside the fixed width and scales with columnCount through adaptiveDp, so
		// the content area shrinks as padding grows.
		val size: Modifier = modifier.padding(adaptiveDp(4, columnCount))

		// The whole padded row is clickable, so a tap on the label reports the same item, position
		// and index as a tap elsewhere in the cell.
		val modifier2: Modifier = size.clickableWithEventDefaults(context) {
			onItemClick.invoke(item, position, index)
		}

		Row(
			modifier = modifier2,
			horizontalArrangement = Arrangement.spacedBy(4.dp, androidx.compose.ui.Alignment.Start),
			verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
		) {
			// The checkbox size scales with columnCount in the same way as the cell padding.
			val paddingModifier: Modifier = Modifier.size(adaptiveDp(24, columnCount))
			// IndexedItemInvoker is passed to modifyIf with a condition that holds only when
			// keyword has non-whitespace text.
			val modifier3: Modifier = paddingModifier.modifyIf(keyword.isNotBlank(), IndexedItemInvoker(11, keyword, item), null)
			// Reading the snapshot list during composition means adding or removing the item
			// recomposes the cell, so the checkbox stays in step with the selection.
			val contains: Boolean = selectedItems.contains(item)

			Checkbox(
				checked = contains,
				onCheckedChange = ToggleSelectionAction(selectedItems, item, onItemClick, position, index),
				modifier = modifier3,
				colors = CheckboxDefaults.colors(checkedColor = AppColors.checkedColor, uncheckedColor = AppColors.uncheckedColor),
				interactionSource = interactionSource,
			)

			// Fall back to the raw value when the label is blank
			val text: String = if (item.label.isBlank()) item.value else item.label
			// Long labels are cut to a single line and end in an ellipsis.
			Text(
				text = text,
				fontWeight = FontWeight.Normal,
				lineHeight = 21.sp,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = AppTypography.toTextStyle(AppTypography.itemLabel),
			)
		}
	}
}
