/*
 * Builds one tab list and hands it to either a scrolling or a fixed Material tab row, so both
 * modes share the same tags, colours and click handling. The selected index is worked out from the
 * itemId on every recomposition. The expanded flag is local saved state, toggled by the end button
 * or cleared by a pick in the grid. Expansion changes are reported upward with an index, but
 * selection stays with the caller, which must pass the new itemId back before the highlight moves.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

/**
 * A row of [tabs] ([scrollable] or of equal width, [tabHeight] high) whose itemId [selectedTab] is
 * highlighted, with a button at the end that expands all tabs into a wrapping grid below the row
 * and collapses it again. A tap on a tab, in the row or the grid, runs [onTabSelected] with its
 * index, the tab and its itemId; a tap in the grid also collapses it. [onExpandChanged] gets the
 * new expanded state and the selected index. Test tags: [expandButtonTag], [collapseButtonTag],
 * and the formats [itemTagFormat] / [expandedItemTagFormat] with the itemId, unless the tab gives
 * its own testTagId / expandedTestTagId.
 */
@Composable
fun ExpandableTabRow(
    tabs: List<TabItemVo>,
    selectedTab: String,
    onTabSelected: (Int, TabItemVo, String) -> Unit,
    scrollable: Boolean,
    tabHeight: Dp,
    expandButtonTag: String,
    itemTagFormat: String,
    collapseButtonTag: String,
    expandedItemTagFormat: String,
    onExpandChanged: (Boolean, Int) -> Unit,
) {
    // Screen width in dp, passed to scaledDp for every padding, size and corner below.
    val width = LocalConfiguration.current.screenWidthDp
    // Saved across recreation, so an open grid stays open after, for example, a rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // An itemId that matches no tab gives -1, which is raised to 0, so the first tab is
    // highlighted instead; with tabs A, B, C and selectedTab "X" the index is 0.
    val selectedIndex = tabs.indexOfFirst { it.itemId == selectedTab }.coerceAtLeast(0)
    // Only the end button uses this, and it reports the current selected index rather than a
    // tapped one.
    val setExpanded: (Boolean) -> Unit = { value ->
        expanded = value
        onExpandChanged(value, selectedIndex)
    }
    // Both row variants below use this one lambda, so their tabs are built the same way.
    val tabContent: @Composable () -> Unit = {
        tabs.forEachIndexed { index, tab ->
            val selected = index == selectedIndex
            // A tap here only reports the tab and leaves the grid as it is; the tag is testTagId,
            // or itemTagFormat filled with the itemId, so "tab_%s" with "A1" gives "tab_A1".
            Tab(
                selected = selected,
                onClick = { onTabSelected(index, tab, tab.itemId) },
                modifier = Modifier.height(tabHeight).testTag(tab.testTagId ?: String.format(itemTagFormat, tab.itemId)),
            ) {
                // One line with an ellipsis, so a long name cannot make the tab taller than
                // tabHeight.
                Text(
                    tab.itemName,
                    style = AppTextStyles.body,
                    color = if (selected) AppColors.primary else AppColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(horizontal = scaledDp(8, width)),
                )
            }
        }
    }
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.white)) {
        // The row is fixed at tabHeight, the same value that sizes each tab and the square end
        // button.
        Row(modifier = Modifier.fillMaxWidth().height(tabHeight), verticalAlignment = Alignment.CenterVertically) {
            // The weight takes all the width the end button leaves, so the tab row never pushes
            // the button off screen.
            Box(modifier = Modifier.weight(1f)) {
                // With no tabs the row is left out, so a selected index of 0 is never given to an
                // empty row.
                if (tabs.isNotEmpty()) {
                    // The scrollable row keeps each tab at its own width and starts flush at the
                    // left edge; the fixed row below splits the width equally.
                    if (scrollable) {
                        ScrollableTabRow(
                            selectedTabIndex = selectedIndex,
                            edgePadding = 0.dp,
                            containerColor = AppColors.white,
                            contentColor = AppColors.primary,
                            divider = {},
                            tabs = tabContent,
                        )
                    } else {
                        TabRow(
                            selectedTabIndex = selectedIndex,
                            containerColor = AppColors.white,
                            contentColor = AppColors.primary,
                            divider = {},
                            tabs = tabContent,
                        )
                    }
                }
            }
            // The tag changes with the state, so tests find the expand tag while collapsed and the
            // collapse tag while open.
            IconButton(
                onClick = { setExpanded(!expanded) },
                modifier = Modifier.size(tabHeight).testTag(if (expanded) collapseButtonTag else expandButtonTag),
            ) {
                // Arrow up while the grid is open, down while it is closed.
                Icon(
                    painterResource(if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    contentDescription = null,
                    tint = AppColors.textPrimary,
                    modifier = Modifier.size(scaledDp(20, width)),
                )
            }
        }
        // The grid is drawn only while expanded and lists the same tabs as the row, wrapping onto
        // new lines as width runs out.
        if (expanded) {
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = scaledDp(16, width), vertical = scaledDp(8, width)),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
                verticalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
            ) {
                tabs.forEachIndexed { index, tab ->
                    val selected = index == selectedIndex
                    // One shape drives both the background and the border so the fill and outline
                    // match.
                    val shape = RoundedCornerShape(scaledDp(16, width))
                    // Background and border come before clickable and padding, so they cover the
                    // padded chip and the whole chip takes the tap.
                    Text(
                        tab.itemName,
                        style = AppTextStyles.body,
                        color = if (selected) AppColors.white else AppColors.textPrimary,
                        maxLines = 1,
                        modifier = Modifier
                            .background(if (selected) AppColors.primary else AppColors.white, shape)
                            .border(scaledDp(1, width), if (selected) AppColors.primary else AppColors.divider, shape)
                            .clickable {
                                // The pick is reported first, then the grid closes.
                                onTabSelected(index, tab, tab.itemId)
                                // Set directly rather than through setExpanded, so the report
                                // below can carry the tapped index instead of this composition's
                                // selectedIndex.
                                expanded = false
                                onExpandChanged(false, index)
                            }
                            .padding(horizontal = scaledDp(12, width), vertical = scaledDp(6, width))
                            .testTag(tab.expandedTestTagId ?: String.format(expandedItemTagFormat, tab.itemId)),
                    )
                }
            }
        }
    }
}
