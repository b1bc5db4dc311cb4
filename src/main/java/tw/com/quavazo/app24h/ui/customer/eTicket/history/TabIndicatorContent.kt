/*
 * Draws the underline for the selected tab, sized to that tab's label width and centred beneath
 * the tab. variant chooses between the Material 3 and Material indicators, and the untyped
 * tabPositions list is cast to the matching TabPosition type. Widths are read from a
 * SnapshotStateList of Dp, the kind of list TabItemContent writes measured label widths into.
 * Reading it during composition makes the indicator recompose when an entry changes.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition as MaterialTabPosition
import androidx.compose.material.TabRowDefaults as MaterialTabRowDefaults
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import theme.AppColors
import tw.com.quavazo.app24h.util.scaleWidthFactor

class TabIndicatorContent(
    private val variant: Int,
    private val index: Int,
    private val tabs: List<*>,
    private val tabWidths: SnapshotStateList<Dp>,
    private val scale: Int
) {

    @Composable
    operator fun invoke(tabPositions: List<*>) {
        // An index of -1, or one at or past tabs.size, draws nothing. Any index that passes must
        // still have an entry in both tabWidths and tabPositions.
        if (index == -1 || index >= tabs.size) {
            return
        }
        val widthInPx = tabWidths[index]
        val currentTab = tabPositions[index]

        when (variant) {
            // variant must match the tab row that produced tabPositions, because the cast throws
            // if the types differ.
            0 -> TabTextView(currentTab as TabPosition, widthInPx)
            else -> TabTabsTabsView(currentTab as MaterialTabPosition, widthInPx)
        }
    }

    @Composable
    private fun TabTextView(currentTab: TabPosition, widthInPx: Dp) {
        TabRowDefaults.Indicator(
            modifier = Modifier
                // Centers an indicator of the label's width under the current tab.
                .composed {
                    // For example, a tab at left 100.dp, 120.dp wide, with a 60.dp label gives
                    // offset 100 + (120 - 60) / 2 = 130.dp, so the bar spans 130 to 190.dp.
                    fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = currentTab.left + (currentTab.width - widthInPx) / 2)
                        .width(widthInPx)
                }
                .padding(bottom = scaleWidthFactor(7, scale)),
            height = scaleWidthFactor(2, scale),
            color = AppColors.tabIndicator
        )
    }

    @Composable
    private fun TabTabsTabsView(currentTab: MaterialTabPosition, widthInPx: Dp) {
        // This applies the same centring geometry as TabTextView, using the Material tab row's
        // position type and indicator.
        MaterialTabRowDefaults.Indicator(
            modifier = Modifier
                // Centers an indicator of the label's width under the current tab.
                .composed {
                    fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = currentTab.left + (currentTab.width - widthInPx) / 2)
                        .width(widthInPx)
                }
                .padding(bottom = scaleWidthFactor(7, scale)),
            height = scaleWidthFactor(2, scale),
            color = AppColors.tabIndicator
        )
    }
}
