/*
 * Draws a stack of collapsible filter sections inside a lazy grid item. Advanced keyword search
 * and sale-only appear only when their flags are set; price and pickup method are always drawn.
 * Every section follows one pattern: a tappable header with a title, a highlighted summary of the
 * current value and an animated arrow, then an AnimatedContent that mounts the section's panel
 * only while it is expanded. The filter values live in MutableState and SnapshotStateList holders
 * owned by the caller. This composable reads them for the summaries and hands the same holders to
 * the panels, so edits made in a panel show up in the header on the next recomposition.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTextStyles as AppTypography
import theme.DividerColor
import theme.HighlightColor
import theme.IconColor
import theme.filterTitle
import theme.filterValue
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.formatPrice

/**
 * 進階篩選面板：進階搜尋、特賣、價格、取貨方式等可展開區塊。
 */
@Composable
internal fun LazyGridItemScope.AdvancedFilterItem(
    showAdvancedFilter: Boolean,
    showSaleOnlyFilter: Boolean,
    context: Context,
    includeKeyword: MutableState<String>,
    searchType: MutableState<AdvancedSearchType>,
    excludeKeyword: MutableState<String>,
    keyword: String,
    filterPage: FilterPage,
    sortState: State<Boolean>,
    searchText: String,
    interactionSource: MutableInteractionSource,
    saleOnly: MutableState<Boolean>,
    priceMin: MutableState<String>,
    priceMax: MutableState<String>,
    selectedPickupTypes: SnapshotStateList<PickupType>,
    sourceState: MutableState<PChomeSource>,
    filterVersion: Int,
) {
    Column {
        if (showAdvancedFilter) {
            Column {
                // Each section keeps its own open flag, starting collapsed. Because it is kept
                // with rememberSaveable, the open or closed state survives configuration changes.
                var expanded by rememberSaveable { mutableStateOf(false) }
                // This is the only header row that uses clickableWithContext with the passed
                // context. The later sections use plain clickable with no indication.
                Row(
                    modifier = Modifier
                        .clickableWithContext(context) { expanded = !expanded }
                        .fillMaxWidth()
                        .heightIn(min = 52.dp)
                        .padding(vertical = 12.dp)
                        .testTag("popup_advancedfilter_narrowdownsearch"),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The arrow is drawn unrotated while the section is open and turned 180
                    // degrees while it is closed. animateFloatAsState animates between the two
                    // angles on each toggle. The same pattern repeats in every section.
                    val rotation by animateFloatAsState(if (expanded) 0f else 180f, label = "")
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = stringResource(R.string.filter_advanced_label),
                            lineHeight = 21.sp,
                            style = AppTypography.filterTitle,
                        )
                        // Since && binds tighter than ||, this reads as (include text non-blank
                        // and type Include) or (exclude text non-blank and type Exclude). For
                        // example, with includeKeyword "abc", type Exclude and a blank
                        // excludeKeyword, no summary is shown even though include text exists.
                        if (includeKeyword.value.isNotBlank() && searchType.value == AdvancedSearchType.Include ||
                            excludeKeyword.value.isNotBlank() && searchType.value == AdvancedSearchType.Exclude
                        ) {
                            // The guard above ensures that the else branch is reached only when
                            // the type is Exclude, so the shown keyword always matches the
                            // selected type.
                            val condition = if (searchType.value == AdvancedSearchType.Include) {
                                includeKeyword.value
                            } else {
                                excludeKeyword.value
                            }
                            // The summary is the type's typeLabel string resource, a space, then
                            // the keyword itself.
                            Text(
                                text = "${stringResource(searchType.value.typeLabel)} $condition",
                                modifier = Modifier.testTag("popup_advancedfilter_narrowdownsearch_cond_text"),
                                color = HighlightColor,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 18.sp,
                                style = AppTypography.filterValue,
                            )
                        }
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                        tint = IconColor,
                    )
                }
                // The panel is composed only while expanded is true, using an expand-in and
                // shrink-out transition. Any state the panel remembers internally is dropped once
                // it collapses.
                AnimatedContent(
                    targetState = expanded,
                    transitionSpec = { expandVertically() togetherWith shrinkVertically() },
                    label = "",
                ) { visible ->
                    if (visible) {
                        // The arguments are positional, so their order is tied to the panel's
                        // parameter order. searchType and both keyword holders are the same
                        // objects read by the summary above.
                        AdvancedSearchPanel(
                            keyword, filterPage, sortState, searchText, searchType,
                            interactionSource, excludeKeyword, includeKeyword,
                        )
                    }
                }
                HorizontalDivider(thickness = 1.dp, color = DividerColor)
            }
        }
        if (showSaleOnlyFilter) {
            Column {
                var expanded by rememberSaveable { mutableStateOf(false) }
                // This header and the two that follow use clickable with indication set to null,
                // so a tap toggles the section without a ripple.
                val rowInteraction = remember { EmptyInteractionSource }
                Row(
                    modifier = Modifier
                        .clickable(interactionSource = rowInteraction, indication = null) { expanded = !expanded }
                        .fillMaxWidth()
                        .heightIn(min = 52.dp)
                        .padding(vertical = 12.dp)
                        .testTag("popup_advancedfilter_stockstatus"),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val rotation by animateFloatAsState(if (expanded) 0f else 180f, label = "")
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = stringResource(R.string.filter_sale_only_label),
                            lineHeight = 21.sp,
                            style = AppTypography.filterTitle,
                        )
                        // This summary is always shown and picks one of two strings depending on
                        // whether saleOnly is true.
                        Text(
                            text = stringResource(
                                if (saleOnly.value) R.string.filter_sale_only_true_label
                                else R.string.filter_sale_only_false_label
                            ),
                            color = HighlightColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 18.sp,
                            style = AppTypography.filterValue,
                        )
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                        tint = IconColor,
                    )
                }
                AnimatedContent(
                    targetState = expanded,
                    transitionSpec = { expandVertically() togetherWith shrinkVertically() },
                    label = "",
                ) { visible ->
                    if (visible) {
                        // SaleOnlyPanel receives the same saleOnly holder that the summary line
                        // above reads.
                        SaleOnlyPanel(context, sortState, searchText, filterPage, saleOnly, interactionSource)
                    }
                }
                HorizontalDivider(thickness = 1.dp, color = DividerColor)
            }
        }
        Column {
            var expanded by rememberSaveable { mutableStateOf(false) }
            // The derived state recomputes only when priceMin or priceMax changes. It lives at
            // section level, so it persists while the panel is collapsed.
            val priceRangeValid = remember {
                derivedStateOf {
                    val min = priceMin.value.toIntOrNull()
                    val max = priceMax.value.toIntOrNull()
                    // A side that does not parse as an Int counts as valid; this covers blank
                    // text, non-digits and numbers beyond Int range. For example, "100" and "50"
                    // gives false, while "100" with blank, or "abc" with "5", gives true.
                    min == null || max == null || min <= max
                }
            }
            val rowInteraction = remember { EmptyInteractionSource }
            Row(
                modifier = Modifier
                    .clickable(interactionSource = rowInteraction, indication = null) { expanded = !expanded }
                    .fillMaxWidth()
                    .heightIn(min = 52.dp)
                    .padding(vertical = 12.dp)
                    .testTag("popup_advancedfilter_price"),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val rotation by animateFloatAsState(if (expanded) 0f else 180f, label = "")
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = stringResource(R.string.filter_price_label),
                        lineHeight = 21.sp,
                        style = AppTypography.filterTitle,
                    )
                    // The range is hidden only when both bounds are blank. If just one side is
                    // blank, the range still shows, with formatPrice receiving that blank text.
                    if (!(priceMin.value.isBlank() && priceMax.value.isBlank())) {
                        Text(
                            text = "${formatPrice(priceMin.value)} - ${formatPrice(priceMax.value)}",
                            color = HighlightColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 18.sp,
                            style = AppTypography.filterValue,
                        )
                    }
                }
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation),
                    tint = IconColor,
                )
            }
            AnimatedContent(
                targetState = expanded,
                transitionSpec = { expandVertically() togetherWith shrinkVertically() },
                label = "",
            ) { visible ->
                if (visible) {
                    // PricePanel gets both raw text holders along with the derived validity
                    // computed above.
                    PricePanel(filterPage, sortState, searchText, priceMin, priceRangeValid, priceMax)
                }
            }
            // The dividers close the advanced, sale-only and price sections. The pickup section,
            // which comes last, has none.
            HorizontalDivider(thickness = 1.dp, color = DividerColor)
        }
        Column {
            // This holds every PickupType entry in declaration order. It uses plain remember
            // rather than rememberSaveable.
            val pickupTypes = remember { mutableStateOf(PickupType.entries) }
            var expanded by rememberSaveable { mutableStateOf(false) }
            val rowInteraction = remember { EmptyInteractionSource }
            Row(
                modifier = Modifier
                    .clickable(interactionSource = rowInteraction, indication = null) { expanded = !expanded }
                    .fillMaxWidth()
                    .heightIn(min = 52.dp)
                    .padding(vertical = 12.dp)
                    .testTag("popup_advancedfilter_delivery"),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val rotation by animateFloatAsState(if (expanded) 0f else 180f, label = "")
                // 24h 來源時多算一個預設取貨方式
                val selectedCount = selectedPickupTypes.size +
                    if (sourceState.value != PChomeSource.PChome24h) 0 else 1
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = stringResource(R.string.filter_pickup_label),
                        lineHeight = 21.sp,
                        style = AppTypography.filterTitle,
                    )
                    // The count is passed as the format argument of filter_selected_count. With
                    // two selected types, the PChome24h source shows 3 and any other source shows
                    // 2.
                    Text(
                        text = stringResource(R.string.filter_selected_count, selectedCount),
                        color = HighlightColor,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                        style = AppTypography.filterValue,
                    )
                }
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation),
                    tint = IconColor,
                )
            }
            AnimatedContent(
                targetState = expanded,
                transitionSpec = { expandVertically() togetherWith shrinkVertically() },
                label = "",
            ) { visible ->
                if (visible) {
                    // filterVersion is used only here in this composable and is passed straight
                    // through. sourceState is the same holder that decides the extra count in the
                    // header above.
                    PickupPanel(
                        filterVersion, selectedPickupTypes, filterPage, searchText,
                        pickupTypes, sourceState, sortState,
                    )
                }
            }
        }
    }
}
