/*
 * Defines an empty placeholder page for tabs and a tab row that keeps its own selected index in
 * state, drawing the indicator and title styles from that index and only reporting taps to the
 * caller. The caller seeds the selection once through initialIndex and cannot move it afterwards.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.util.scaledDp

/** The page of a [TabItem] that only names a tab and draws no page of its own. */
val NoTabScreen: ComposableLambda = composableLambdaInstance(0x5ab7c1, false) { _: Composer, _: Int -> }

/**
 * A fixed row of equal-width tabs with their titles; the first tab starts selected and a tap
 * selects its tab and calls [onTabSelected] with its index.
 */
@Composable
fun CategoryTabRow(
    tabs: List<TabItem>,
    onTabSelected: (Int) -> Unit,
    initialIndex: Int = 0,
) {
    // Remembered without a key, so initialIndex is read only on first composition; later values
    // are ignored, and the selection is lost if this composable leaves the composition.
    val selectedIndex = remember { mutableIntStateOf(initialIndex) }
    TabRow(
        selectedTabIndex = selectedIndex.intValue,
        modifier = Modifier.fillMaxWidth().testTag("category_tab_row"),
        containerColor = Color.White,
        contentColor = AppColors.primary,
        indicator = { positions ->
            if (selectedIndex.intValue < positions.size) {
                // Guarded so a selected index past the tab positions draws no indicator instead of
                // throwing, e.g. index 2 with only two tabs.
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(positions[selectedIndex.intValue]),
                    color = AppColors.primary,
                )
            }
        },
    ) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == selectedIndex.intValue
            // The local index is set before onTabSelected runs, so the highlight moves whatever
            // the callback does.
            Tab(
                selected = selected,
                onClick = {
                    selectedIndex.intValue = index
                    onTabSelected(index)
                },
            ) {
                // Colour and weight both follow selected: primary and medium for the chosen tab,
                // secondary and regular otherwise.
                Text(
                    text = tab.title,
                    modifier = Modifier.padding(vertical = scaledDp(12, AppScreen.designWidth)),
                    color = if (selected) AppColors.primary else AppColors.textSecondary,
                    style = if (selected) AppTextStyles.medium(AppTextStyles.base) else AppTextStyles.regular(AppTextStyles.base),
                )
            }
        }
    }
}
