/*
 * Renders one tab label in a fixed-height box, using either the Material 3 or the Material Text
 * and coloured by whether the tab is selected. After layout, each label writes its measured width
 * in Dp into the shared snapshot list at its own tab index, where the indicator can read it to
 * size the underline. The list must already hold an entry at tabIndex, because setting an element
 * of a SnapshotStateList does not grow the list.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.util.scaleWidthFactor

class TabItemContent(
    private val variant: Int,
    private val scale: Int,
    private val selected: Boolean,
    private val label: String,
    private val tabIndex: Int,
    private val selectionState: Density,
    private val selectedIndexes: SnapshotStateList<Dp>
) {

    @Composable
    fun Content() {
        // Any variant other than 0 uses the Material version.
        when (variant) {
            0 -> TabTextView()
            else -> TabTabsTabsView()
        }
    }

    @Composable
    private fun TabTextView() {
        Box(
            modifier = Modifier
                .height(scaleWidthFactor(40, scale))
                .padding(top = scaleWidthFactor(6, scale))
        ) {
            val tabColor = if (selected) AppColors.tabSelected else AppColors.tabUnselected
            // selectionState is the Density that turns the pixel width into Dp; for example, 120
            // px at density 2 stores 60.dp. Every tab shares the same test tag.
            Text(
                text = label,
                modifier = Modifier.testTag("tab_view_item"),
                color = tabColor,
                textAlign = TextAlign.Center,
                // Records the measured label width so the indicator can match it.
                onTextLayout = { layoutResult ->
                    selectedIndexes[tabIndex] = with(selectionState) { layoutResult.size.width.toDp() }
                },
                style = AppTextStyles.styleOf(AppTextStyles.tabLabel)
            )
        }
    }

    @Composable
    private fun TabTabsTabsView() {
        Box(
            modifier = Modifier
                .height(scaleWidthFactor(40, scale))
                .padding(top = scaleWidthFactor(6, scale))
        ) {
            val tabColor = if (selected) AppColors.tabSelected else AppColors.tabUnselected
            // Mirrors TabTextView with Material's Text and writes the same list entry, so only the
            // active variant's measured width is stored.
            MaterialText(
                text = label,
                modifier = Modifier.testTag("tab_view_item"),
                color = tabColor,
                textAlign = TextAlign.Center,
                // Records the measured label width so the indicator can match it.
                onTextLayout = { layoutResult ->
                    selectedIndexes[tabIndex] = with(selectionState) { layoutResult.size.width.toDp() }
                },
                style = AppTextStyles.styleOf(AppTextStyles.tabLabel)
            )
        }
    }
}
