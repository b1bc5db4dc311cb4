/*
 * Draws the bar above a product list in one of two forms, chosen by showSortBar. The full form has
 * a white rounded row of sort labels, a filter button and a layout toggle, and below it an
 * optional scrolling row of chips for the search keyword and for each category. The short form has
 * only a fixed title and the same layout toggle. The bar keeps no sort, filter or layout state of
 * its own: it reads sortState, layoutType, isFilterActive and query, and reports every tap through
 * the callbacks for the caller to apply.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import icons.IconResolver
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.emptyInteractionSource
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.scaleHeight
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
internal fun ColumnScope.ProductSortBar(
    showSortBar: Boolean,
    scale: Int,
    categories: List<AttributesVo>,
    searchState: CategoryAllVo,
    sortState: ProductSortState,
    filterPage: FilterPage,
    onSortChange: (ProductSortState) -> Unit,
    onFilterClick: () -> Unit,
    layoutType: ProductLayoutType,
    onLayoutChange: () -> Unit,
    isFilterActive: Boolean,
    query: String,
    onQueryChange: () -> Unit,
    filterGroups: List<AttributesVo>,
    onCategoryClick: (AttributesVo, Int, FilterPage) -> Unit
) {
    // The full sort bar and its chip row appear only when showSortBar is true; otherwise the short
    // title bar in the else branch is drawn instead.
    if (showSortBar) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .drawBehind {
                    // Drawn behind the row before the padding is applied, so the white rounded
                    // background spans the full width, including the 4-unit side padding. The
                    // radius is turned into pixels inside the draw scope because drawRoundRect
                    // takes pixel values.
                    drawRoundRect(
                        color = Color.White,
                        cornerRadius = CornerRadius(20.scaleWidthFactor(scale).toPx())
                    )
                }
                .padding(
                    start = 4.scaleWidthFactor(scale),
                    end = 4.scaleWidthFactor(scale)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight(1f) gives the sort labels all width the trailing buttons leave free,
            // which pushes the filter and layout buttons to the end of the bar.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.scaleWidthFactor(scale))
                    .padding(vertical = 11.5f.scaleHeight(scale)),
                horizontalArrangement = Arrangement.spacedBy(
                    16.scaleWidthFactor(scale),
                    Alignment.Start
                ),
            ) {
                // Each sort label is clickable with no ripple and sets the selected semantic from
                // sortState, so tests and accessibility services can see which sort is active. The
                // test tag formats to "searchresult_button_mixbar_sort".
                Text(
                    text = stringResource(R.string.recommend),
                    modifier = Modifier
                        .clickable(interactionSource = EmptyInteractionSource, indication = null) {
                            // Sends the new sort state to the caller, which must pass it back as
                            // sortState before the label's colour and selected flag change.
                            onSortChange(ProductSortState.RNK)
                        }
                        .testTag("%s_button_mixbar_sort".format("searchresult"))
                        .semantics(mergeDescendants = false) {
                            selected = sortState == ProductSortState.RNK
                        },
                    color = if (sortState == ProductSortState.RNK) AppColors.primary else AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    style = AppTextStyles.toTextStyle(AppTextStyles.regular),
                )
                // Works like the recommend label, but for ProductSortState.HOT.
                Text(
                    text = stringResource(R.string.hot),
                    modifier = Modifier
                        .clickable(interactionSource = EmptyInteractionSource, indication = null) {
                            onSortChange(ProductSortState.HOT)
                        }
                        .testTag("%s_button_mixbar_hotsale".format("searchresult"))
                        .semantics(mergeDescendants = false) {
                            selected = sortState == ProductSortState.HOT
                        },
                    color = if (sortState == ProductSortState.HOT) AppColors.primary else AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    style = AppTextStyles.toTextStyle(AppTextStyles.regular),
                )
                // Unlike the other labels, this text is a hard-coded literal rather than a string
                // resource. It selects ProductSortState.NEW.
                Text(
                    text = "新上市",
                    modifier = Modifier
                        .clickable(interactionSource = EmptyInteractionSource, indication = null) {
                            onSortChange(ProductSortState.NEW)
                        }
                        .testTag("%s_button_mixbar_newListing".format("searchresult"))
                        .semantics(mergeDescendants = false) {
                            selected = sortState == ProductSortState.NEW
                        },
                    color = if (sortState == ProductSortState.NEW) AppColors.primary else AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    style = AppTextStyles.toTextStyle(AppTextStyles.regular),
                )
                // The click sits on the whole Row, so a tap on the price text or on either arrow
                // toggles the price sort.
                Row(
                    modifier = Modifier
                        .clickable(interactionSource = EmptyInteractionSource, indication = null) {
                            // PRC_AC moves to PRC_DC, and every other state moves to PRC_AC. For
                            // example, RNK goes to PRC_AC on the first tap, then PRC_DC, then
                            // PRC_AC again.
                            onSortChange(
                                if (sortState == ProductSortState.PRC_AC) ProductSortState.PRC_DC
                                else ProductSortState.PRC_AC
                            )
                        },
                    horizontalArrangement = Arrangement.spacedBy(4.scaleWidthFactor(scale)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.region_price),
                        modifier = Modifier
                            .testTag("%s_button_mixbar_price".format("searchresult"))
                            .semantics(mergeDescendants = false) {
                                // The price label counts as selected in either direction, so it
                                // stays highlighted while the arrows show which direction is
                                // active.
                                selected = sortState == ProductSortState.PRC_AC ||
                                    sortState == ProductSortState.PRC_DC
                            },
                        color = when (sortState) {
                            ProductSortState.PRC_AC, ProductSortState.PRC_DC -> AppColors.primary
                            else -> AppColors.secondaryText
                        },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                        style = AppTextStyles.toTextStyle(AppTextStyles.regular),
                    )
                    // Both arrows are centred in one Box and shifted 3 units up and 3 units down,
                    // which stacks them vertically. Only the arrow that matches PRC_AC or PRC_DC
                    // gets the active tint; under any other sort, both keep the default tint.
                    Box {
                        Icon(
                            IconResolver.resolve(R.drawable.ic_arrow_solid_up),
                            contentDescription = null,
                            modifier = Modifier
                                .offset(y = -3.scaleWidthFactor(scale))
                                .size(8.scaleWidthFactor(scale))
                                .align(Alignment.Center),
                            tint = if (sortState == ProductSortState.PRC_AC) AppColors.activeIcon() else AppColors.defaultIcon()
                        )
                        Icon(
                            IconResolver.resolve(R.drawable.ic_arrow_solid_down),
                            contentDescription = null,
                            modifier = Modifier
                                .offset(y = 3.scaleWidthFactor(scale))
                                .size(8.scaleWidthFactor(scale))
                                .align(Alignment.Center),
                            tint = if (sortState == ProductSortState.PRC_DC) AppColors.activeIcon() else AppColors.defaultIcon()
                        )
                    }
                }
            }
            // The trailing controls: the filter button, a divider and the layout toggle.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Remembered, so the filter button keeps the same interaction source across
                // recompositions.
                val filterInteractionSource = remember { emptyInteractionSource() }
                // Padding comes before clickable in the chain, so only the inner icon area takes
                // taps and the 12-unit horizontal padding does not.
                Row(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.scaleWidthFactor(scale),
                            vertical = 11.5f.scaleHeight(scale)
                        )
                        .clickable(
                            interactionSource = filterInteractionSource,
                            indication = null,
                            onClick = {
                                onFilterClick()
                            }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(4.scaleWidthFactor(scale)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows the active filter drawable while isFilterActive is true. The
                    // Unspecified tint keeps the drawable's own colours.
                    Icon(
                        IconResolver.resolve(if (isFilterActive) R.drawable.ic_filter_active else R.drawable.ic_filter),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.scaleWidthFactor(scale))
                            .testTag("%s_btn_advancedfilter".format("searchresult")),
                        tint = Color.Unspecified,
                    )
                }
                // The divider separates the filter button from the layout toggle.
                SortBarDivider(null)
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.scaleWidthFactor(scale),
                            vertical = 11.5f.scaleHeight(scale)
                        ).clickable(
                            interactionSource = emptyInteractionSource(),
                            indication = null,
                        ) {
                            onLayoutChange()
                        },
                ) {
                    // The icon shows the layout a tap switches to: the grid icon while in List and
                    // the list icon while in Grid. onLayoutChange takes no argument, so the caller
                    // decides the next layout.
                    Icon(
                        IconResolver.resolve(
                            when (layoutType) {
                                ProductLayoutType.List -> R.drawable.ic_grid_layout
                                // The clearAndSetSemantics below replaces the icon's semantics
                                // with the current layout's name (for example "List"), not the
                                // layout the tap leads to.
                                ProductLayoutType.Grid -> R.drawable.ic_list_layout
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.scaleWidthFactor(scale))
                            .align(Alignment.Center)
                            .clearAndSetSemantics { contentDescription = layoutType.name }
                            .testTag("%s_btn_displaystyle".format("searchresult")),
                        tint = AppColors.defaultIcon()
                    )
                }
            }
        }
        when {
            // The chip row appears only when there is at least one category or a non-null keyword.
            // The when has no other branch, so otherwise nothing is drawn below the bar.
            categories.isNotEmpty() || searchState.keyword != null -> {
                // horizontalScroll comes before fillMaxWidth in the chain, so chips wider than the
                // screen can be scrolled sideways.
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(
                            horizontal = 12.scaleWidthFactor(scale),
                            vertical = 8.scaleWidthFactor(scale)
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(scale)),
                ) {
                    // The keyword chip is shown only for a keyword search; category chips follow
                    // it in the same row.
                    if (searchState.keyword != null) {
                        // An empty query falls back to the search keyword, and a null keyword
                        // falls back to an empty string. For example, query "" with keyword
                        // "shoes" shows "shoes". The value is recomputed when query or keyword changes.
                        val value by remember(query, searchState.keyword) {
                            // derivedStateOf is keyed on query and keyword through remember, so a
                            // change in either one rebuilds the derived value.
                            derivedStateOf { query.ifEmpty { searchState.keyword.orEmpty() } }
                        }
                        // isChanged compares the shown text with originalKeyword. For example,
                        // with keyword and originalKeyword both "shoes", query "" shows "shoes"
                        // and is unchanged, while query "boots" shows "boots" and is changed.
                        SearchKeywordChip(
                            text = value,
                            isChanged = value != searchState.originalKeyword,
                            onClick = {
                                onQueryChange()
                            },
                        )
                    }

                    // For every category, all values across all attributes of every filter group
                    // are flattened into one list, rebuilt on each pass of the loop. For example,
                    // group values [a, b, c] against category values [b, c, d] give a count of 2.
                    // A value listed twice in the category is counted twice.
                    categories.forEachIndexed { index, category ->
                        val selectedValues = filterGroups
                            .map { group -> group.attributes.map { attribute -> attribute.values.map { it.value } }.flatten() }
                            .flatten()
                        // Number of this category's values that are among the selected filter values
                        val selectedCount = category.attributes
                            .map { attribute -> attribute.values.map { it.value } }
                            .flatten()
                            .count { it in selectedValues }
                        // The chip passes back the category, its position in categories and the
                        // filterPage unchanged, so the caller can open that category's filter.
                        FilterCategoryChip(
                            text = category.name,
                            count = selectedCount,
                            onClick = {
                                onCategoryClick(category, index, filterPage)
                            })
                    }
                }
            }
        }
    } else {
        // The short form: a title plus the layout toggle, with no sort labels, filter button or
        // chips. The Row is tagged "store_func_bar".
        Row(
            modifier = Modifier
                .padding(start = 16.scaleWidthFactor(scale), end = 4.scaleWidthFactor(scale))
                .fillMaxWidth()
                .testTag("store_func_bar"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The vertical padding here uses scaleWidthFactor, while the full bar uses scaleHeight
            // for its vertical padding.
            Row(
                modifier = Modifier
                    .padding(vertical = 10.scaleWidthFactor(scale)),
            ) {
                // The title is a hard-coded literal rather than a string resource.
                Text(
                    text = "精選商品",
                    modifier = Modifier.testTag("store_func_bar_title"),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = AppTextStyles.bold(AppTextStyles.title),
                )
            }
            // Nothing in this Row has a weight, and the arrangement is Start, so the divider and
            // toggle sit directly after the title rather than at the far end.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SortBarDivider(null)
                // Same behaviour as the layout toggle in the full bar, including the
                // "searchresult_btn_displaystyle" test tag, so tests find it by the same tag in
                // both forms.
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = 12.scaleWidthFactor(scale),
                            vertical = 11.5f.scaleHeight(scale)
                        )
                        .clickable(
                            interactionSource = emptyInteractionSource(),
                            indication = null,
                        ) {
                            onLayoutChange()
                        },
                ) {
                    Icon(
                        IconResolver.resolve(
                            when (layoutType) {
                                ProductLayoutType.List -> R.drawable.ic_grid_layout
                                ProductLayoutType.Grid -> R.drawable.ic_list_layout
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.scaleWidthFactor(scale))
                            .align(Alignment.Center)
                            .clearAndSetSemantics { contentDescription = layoutType.name }
                            .testTag("%s_btn_displaystyle".format("searchresult")),
                        tint = AppColors.defaultIcon()
                    )
                }
            }

        }
    }
}
