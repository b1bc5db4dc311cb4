@file:JvmName("RegionCategoryPanelKt")

package tw.com.quavazo.app24h.ui.categories.region.category

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/** The state of a region page's category menu, kept as long as the page. */
@Composable
fun rememberCategoryPanelState(): CategoryPanelState {
    val context = LocalContext.current
    return remember { CategoryPanelState(context) }
}

/**
 * The region's category menu as [state] holds it: shown while its panel is visible; a choice goes
 * to [onSelect] (category id, title, path, type, whether it is the top 30), and closing hides the
 * panel.
 */
@Composable
fun RegionCategoryPanel(
    state: CategoryPanelState,
    onSelect: (String, String, String, CategoryType, Boolean) -> Unit,
) {
    RegionCategoryPanelContent(
        state,
        state.categoryName.value,
        state.categoryType.value,
        state.isTop30.value,
        state.categoryId.value,
        state.items.value,
        state.isPanelVisible.value,
        onSelect,
    ) { state.isPanelVisible.value = false }
}

/**
 * The category menu popped up from the bottom while [visible]: [title] with a close button, then
 * each first-level category of [items] with its second-level entries under it. The entry of
 * [selectedId] (of [type]; the top 30 when [isTop30]) is marked and scrolled to. A tap sends the
 * menu's click event, hands the entry to [onSelect] and closes the menu ([onDismiss], as do the
 * back key and a tap outside). The height follows the entry count, between 40 % and 90 % of the
 * screen.
 */
@Composable
fun RegionCategoryPanelContent(
    state: CategoryPanelState,
    title: String,
    type: CategoryType,
    isTop30: Boolean,
    selectedId: String,
    items: List<RegionCategoryVo>,
    visible: Boolean,
    onSelect: (String, String, String, CategoryType, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp.toFloat()
    val popupHeight = remember { mutableFloatStateOf(screenHeight * 0.9f) }
    val selectIndex = remember { mutableStateOf(-1 to -1) }
    val listState = rememberLazyListState()
    LaunchedEffect(items, selectedId, type, isTop30) {
        RegionCategoryPopupHeightLambda(items, popupHeight, screenHeight)
        RegionCategorySelectIndexLambda(selectedId, if (isTop30) CategoryType.BESTSELLERS else type, items, selectIndex)
        RegionCategoryScrollToSelectedLambda(density, items, listState, selectIndex, screenWidthDp, selectedId)
    }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            modifier = Modifier.fillMaxSize().clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(popupHeight.floatValue.dp)
                    .background(AppColors.white, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                    .testTag("region_category_panel"),
            ) {
                CommonComposables.TitleBarWithClose(text = title, onClose = onDismiss, testTag = "region_category_panel_close")
                LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().weight(1f)) {
                    itemsIndexed(items) { index, category ->
                        val key = "popup_region_menu_$index"
                        Column {
                            CategoryRow(
                                text = category.title,
                                selected = selectIndex.value == (index to -1),
                                enabled = category.path.isNotBlank(),
                                indent = 16,
                                background = AppColors.white,
                                testTag = key,
                            ) {
                                RegionCategoryActionLambda(index, category, state, selectIndex, onSelect)
                                onDismiss()
                            }
                            // Only the selected menu shows a selected entry; the others get -1.
                            val subIndex = if (selectIndex.value.first == index) selectIndex.value.second else -1
                            val onEntryClick = CategoryClickAction(index, selectIndex, onSelect, state, category)
                            RegionCategorySubMenu(subIndex, category.items, { position, id, name, path, entryType, isStorePick, sstId ->
                                onEntryClick(position, id, name, path, entryType, isStorePick, sstId)
                                onDismiss()
                            }, key)
                            // A divider after every menu but the last, as the decompiled panel draws it.
                            if (index != items.lastIndex) {
                                HorizontalDivider(thickness = scaleWidthFactor(1, LocalConfiguration.current.screenWidthDp), color = AppColors.divider)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The second-level entries of one menu, each a row indented under it; the one at [selectedIndex]
 * is marked. A tap calls [onClick] with its position, id, title, path, type, whether it is a
 * store pick and its tracking id. [key] prefixes the rows' test tags.
 */
@Composable
fun RegionCategorySubMenu(
    selectedIndex: Int,
    entries: List<RegionCategoryVo>,
    onClick: (Int, String, String, String, CategoryType, Boolean, String) -> Unit,
    key: String,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        entries.forEachIndexed { position, entry ->
            CategoryRow(
                text = entry.title,
                selected = position == selectedIndex,
                enabled = true,
                indent = 32,
                background = AppColors.pageBackground,
                testTag = "${key}_$position",
            ) {
                onClick(position, entry.id, entry.title, entry.path, entry.type, false, "")
            }
        }
    }
}

/**
 * One menu row, 52 design units high: [text] (HTML, shown as plain text) indented by [indent]
 * design units, red when [selected]; a tap runs [onClick] unless it is not [enabled].
 */
@Composable
private fun CategoryRow(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    indent: Int,
    background: Color,
    testTag: String,
    onClick: () -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(scaleWidthFactor(52, screenWidthDp))
            .background(background)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(start = scaleWidthFactor(indent, screenWidthDp), end = scaleWidthFactor(16, screenWidthDp))
            .testTag(testTag),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString(),
            style = AppTextStyles.body,
            color = if (selected) AppColors.accent else AppColors.textDefault,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
