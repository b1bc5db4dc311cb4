@file:JvmName("SearchScreenKt")
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.HomeBottomNotice
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import sign.model.CategoryVo
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Sends a product list event (viewItem, clickItem, viewPlacement, clickButton ...) of this page
 * with the page type the page reports.
 */
fun CardPage.trackPageEvent(eventName: String, tracking: EventTracking) {
    val pageType = when (this) {
        CardPage.SEARCH_RESULT -> "search"
        CardPage.REGISTER_ACTIVITY -> "order_event"
        CardPage.PROMOTION -> "promotion"
        CardPage.COUPON, CardPage.COUPON_SEARCH_RESULT -> "shopping_marketing"
        CardPage.LIST -> "list"
        CardPage.STORE, CardPage.NEW, CardPage.PICK -> "store"
        CardPage.BESTSELLER -> "region"
        CardPage.CATEGORY -> "category"
    }
    SstEventTracker.enqueueTypedEvent(pageType, eventName, tracking)
}

/**
 * Sends the clickButton event of a filter bar control: the placement is the page's event name for
 * the control's kind, the feature the kind's module with the clicked option (id) and its value.
 */
fun trackFilterClick(
    page: FilterPage,
    value: String? = null,
    type: FilterClickType = FilterClickType.FILTER,
    id: String,
    slots: List<Slot>? = null,
) {
    val (filterEventName, pageType) = SstEventTracker.getFilterEventNames(page)
    val placementName = when (type) {
        FilterClickType.SORT -> SstEventTracker.getSortFilterEventName(page)
        FilterClickType.ADVANCED_FILTER -> SstEventTracker.getAdvancedFilterEventName(page)
        FilterClickType.CARD_MODE -> SstEventTracker.getViewModeEventName(page)
        FilterClickType.FILTER -> filterEventName
    }
    SstEventTracker.enqueueTypedEvent(
        pageType,
        "clickButton",
        EventTracking(
            placement = Placement(placementName),
            slots = slots,
            feature = Feature(type.featureModel, id, value ?: ""),
        )
    )
}

/** [trackFilterClick] of a filter control with the given value (Java callers pass the defaults mask). */
fun searchTagBarWithDefaults(page: FilterPage, value: String?, id: String, mask: Int) {
    trackFilterClick(page, value, FilterClickType.FILTER, id)
}

/** [trackFilterClick] of a plain filter control (e.g. a clear button) with no value. */
fun trackFilterEvent(page: FilterPage, id: String) {
    trackFilterClick(page, id = id)
}

/** The end-of-list notice, shown once a list has loaded its last page ([isVisible]). */
@Composable
fun LoadingOverlay(isVisible: Boolean) {
    if (isVisible) {
        HomeBottomNotice()
    }
}

/**
 * The refresh button of the daily keywords: scrolls the keyword list ([scrollState]) back to its
 * top and calls [onClick] to load new keywords.
 */
@Composable
fun DailyRefreshButton(onClick: () -> Unit, scrollState: ScrollState) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .clickable {
                scope.launch { scrollState.animateScrollTo(0) }
                onClick()
            }
            .padding(horizontal = scaleWidthFactor(8, screenWidth), vertical = scaleWidthFactor(4, screenWidth))
            .testTag("search_daily_refresh_btn"),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = null,
            modifier = Modifier.size(scaleWidthFactor(14, screenWidth)),
            tint = AppColors.secondaryText,
        )
        Text(
            text = stringResource(R.string.history_data_not_found_retry),
            style = AppTextStyles.caption,
            color = AppColors.secondaryText,
        )
    }
}

/**
 * One keyword chip made of the texts of [items] (each given by [label]) followed by [trailing];
 * [modifier] carries the chip's click and impression tracking.
 */
@Composable
fun <T> showKeywordChips(items: List<T>, label: (T) -> String, modifier: Modifier, trailing: @Composable () -> Unit) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(scaleWidthFactor(40, screenWidth)))
            .background(AppColors.recentKeywordBackground)
            .padding(horizontal = scaleWidthFactor(12, screenWidth), vertical = scaleWidthFactor(8, screenWidth)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items.forEach { item ->
            Text(text = label(item), style = AppTextStyles.toTextStyle(AppTextStyles.body))
        }
        trailing()
    }
}

/**
 * One search suggestion of the auto-complete list (the fields of an [AutoCompleteVo]): a brand
 * shows its image and title and opens its [link] through [onBrandClick]; a keyword shows
 * [boldTitle] in bold followed by [normalTitle] and searches it through [onKeywordClick]. A blank
 * link or title falls back to the typed [query] (see [AutoCompleteClickAction]).
 */
@Composable
fun autoCompleteItem(
    imageUrl: String?,
    title: String?,
    link: String?,
    boldTitle: String?,
    normalTitle: String,
    resultType: AutoCompleteResultTypeEnum,
    onBrandClick: (String) -> Unit,
    onKeywordClick: (String) -> Unit,
    testTag: String?,
    query: String?,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val onClick = if (resultType == AutoCompleteResultTypeEnum.BRAND) {
        AutoCompleteClickAction(onBrandClick, link ?: "", resultType, query)
    } else {
        AutoCompleteClickAction(onKeywordClick, title ?: (boldTitle.orEmpty() + normalTitle), resultType, query)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick.invoke() }
            .padding(horizontal = scaleWidthFactor(16, screenWidth), vertical = scaleWidthFactor(12, screenWidth))
            .testTag(testTag.orEmpty()),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (resultType == AutoCompleteResultTypeEnum.BRAND) {
            if (!imageUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(scaleWidthFactor(24, screenWidth)),
                    contentScale = ContentScale.Fit,
                )
            }
            Text(
                text = title ?: normalTitle,
                style = AppTextStyles.toTextStyle(AppTextStyles.body),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(boldTitle ?: "") }
                    append(normalTitle)
                },
                style = AppTextStyles.toTextStyle(AppTextStyles.body),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The auto-complete list under the search field, shown while [visible]: every suggestion of
 * [results] (the search's filter map, whose "BRAND" and "KEYWORD" entries hold the suggestions) as
 * an [autoCompleteItem], tagged "[testTag]_<type>_<index>".
 */
@Composable
fun autoCompleteResults(
    visible: Boolean,
    results: Map<String, List<*>>,
    onBrandClick: (String) -> Unit,
    onKeywordClick: (String) -> Unit,
    testTag: String,
    query: String,
) {
    if (!visible) return
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.white)) {
        listOf("BRAND", "KEYWORD").forEach { type ->
            results[type].orEmpty().filterIsInstance<AutoCompleteVo>().forEachIndexed { index, item ->
                autoCompleteItem(
                    item.imageUrl,
                    item.title,
                    item.link,
                    item.boldTitle,
                    item.normalTitle,
                    item.resultType,
                    onBrandClick,
                    onKeywordClick,
                    "${testTag}_${type.lowercase()}_$index",
                    query,
                )
            }
        }
    }
}

/**
 * The recently searched keywords: the edit controls (a delete icon that turns on [deletable] mode
 * through [onEditModeChange]; in that mode "clear" ([onClearAll]) and "cancel") above the keyword
 * chips, each drawn by [itemContent] with its index, keyword, the mode and [onDelete].
 */
@Composable
fun showSearchHistory(
    keywords: List<String>,
    deletable: Boolean,
    onEditModeChange: (Boolean) -> Unit,
    onClearAll: () -> Unit,
    onDelete: (String) -> Unit,
    itemContent: @Composable (Int, String, Boolean, (String) -> Unit) -> Unit,
) {
    if (keywords.isEmpty()) return
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(16, screenWidth), vertical = scaleWidthFactor(8, screenWidth)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (deletable) {
                TextButton(onClick = onClearAll, modifier = Modifier.testTag("search_recent_clear_btn")) {
                    Text(stringResource(R.string.btn_clear), style = AppTextStyles.caption, color = AppColors.secondaryText)
                }
                TextButton(onClick = { onEditModeChange(false) }, modifier = Modifier.testTag("search_recent_cancel_btn")) {
                    Text(stringResource(R.string.search_btn_cancel), style = AppTextStyles.caption, color = AppColors.secondaryText)
                }
            } else {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                    modifier = Modifier
                        .size(scaleWidthFactor(16, screenWidth))
                        .clickable { onEditModeChange(true) }
                        .testTag("search_recent_edit_btn"),
                    tint = AppColors.secondaryText,
                )
            }
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
        ) {
            keywords.forEachIndexed { index, keyword ->
                itemContent(index, keyword, deletable, onDelete)
            }
        }
    }
}

/**
 * The recommended products of a search result: the title with a "more" button ([onMoreClick]) and
 * [items] two to a row, each drawn by [itemContent] with its index, the item and the screen width.
 */
@Composable
fun <T> RecommendSection(
    items: List<T>,
    onMoreClick: () -> Unit,
    itemContent: @Composable RowScope.(Int, T, Int) -> Unit,
) {
    if (items.isEmpty()) return
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(12, screenWidth), vertical = scaleWidthFactor(16, screenWidth))
            .testTag("search_recommend_section"),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.search_result_recommend_products),
                style = AppTextStyles.title,
                color = AppColors.textPrimary,
            )
            TextButton(onClick = onMoreClick, modifier = Modifier.testTag("search_recommend_more_btn")) {
                Text(stringResource(R.string.region_recommend_button), style = AppTextStyles.caption, color = AppColors.secondaryText)
            }
        }
        items.chunked(2).forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(7, screenWidth)),
            ) {
                rowItems.forEachIndexed { column, item ->
                    itemContent(rowIndex * 2 + column, item, screenWidth)
                }
            }
        }
    }
}

/**
 * The search bar row on a [backgroundColor]: a back button ([onBack]), the field showing [keyword]
 * (or [placeholder] while it is empty) that opens the search page on a tap ([onClick]), and a
 * cancel button ([onCancel]). [testTag] tags the field.
 */
@JvmName("SearchRow")
@Composable
fun SearchRow(
    backgroundColor: Color,
    keyword: String,
    onBack: () -> Unit,
    onClick: () -> Unit,
    onCancel: () -> Unit,
    placeholder: String,
    testTag: String = "search_row_field",
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = scaleWidthFactor(12, screenWidth), vertical = scaleWidthFactor(8, screenWidth)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier
                .size(scaleWidthFactor(24, screenWidth))
                .clickable(onClick = onBack)
                .testTag("search_row_back_btn"),
            tint = AppColors.textPrimary,
        )
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(scaleWidthFactor(4, screenWidth)))
                .background(AppColors.fieldBackground)
                .clickable(onClick = onClick)
                .padding(horizontal = scaleWidthFactor(8, screenWidth), vertical = scaleWidthFactor(6, screenWidth))
                .testTag(testTag),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.size(scaleWidthFactor(16, screenWidth)),
                tint = AppColors.secondaryText,
            )
            Text(
                text = keyword.ifEmpty { placeholder },
                style = AppTextStyles.toTextStyle(AppTextStyles.body),
                color = if (keyword.isEmpty()) AppColors.secondaryText else AppColors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        TextButton(onClick = onCancel, modifier = Modifier.testTag("search_row_cancel_btn")) {
            Text(stringResource(R.string.search_btn_cancel), style = AppTextStyles.body, color = AppColors.textPrimary)
        }
    }
}

/**
 * One hot keyword of a ranking: its rank ([index] + 1, in the brand colour for the first three),
 * the [keyword] and its [description] on at most [maxLines] lines, then [trailing] (e.g. a badge).
 */
@Composable
fun HotKeywordItem(
    keyword: String,
    description: String,
    index: Int,
    screenWidth: Int,
    maxLines: Int,
    trailing: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = scaleWidthFactor(8, screenWidth))
            .testTag("search_hot_kw_%d".format(index)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = (index + 1).toString(),
            style = AppTextStyles.title,
            color = if (index < 3) AppColors.primary else AppColors.secondaryText,
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = keyword,
                style = AppTextStyles.toTextStyle(AppTextStyles.body),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    style = AppTextStyles.caption,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        trailing()
    }
}

/** The label of a sort order, as the result page labels its sorts (the newest sort has no string resource). */
@Composable
private fun SearchOrderState.label(): String = when (this) {
    SearchOrderState.Mix -> stringResource(R.string.sort_default)
    SearchOrderState.Hot -> stringResource(R.string.hot)
    SearchOrderState.NewArrival -> "最新"
    SearchOrderState.PriceAsc -> stringResource(R.string.price) + " ↑"
    SearchOrderState.PriceDesc -> stringResource(R.string.price) + " ↓"
}

/**
 * The filter bar of a product list, the fields of [FilterAttributeBarParams]: the sorts (the
 * [orderState] one selected; Mix, Hot and NewArrival through [SortOptionClickAction], the price
 * sort turning between ascending and descending), the layout switch to the other [presentType]
 * ([onPresentTypeClick]) and the filter button ([onFilterClick], marked while [isFilterApplied]).
 * While [isFilterBarVisible], a row of chips follows: the category filter [category] (its sheet
 * through [onCategoryClick]) and each attribute of [resultAttribute], marked when
 * [allSelectedAttributeList] holds it; an attribute opens its sheet through [onAttributeClick]
 * with its key, index and [testTagScreen], and [onAttrPosition] gets the index. The sort
 * clicks are tracked for [filterPage].
 */
@Composable
fun SearchFilterBar(
    modifier: Modifier = Modifier,
    orderState: SearchOrderState,
    presentType: SearchResultPresentType,
    isFilterApplied: Boolean,
    resultAttribute: Map<String, ArrayList<HashSet<String>>>,
    allSelectedAttributeList: ArrayList<String>,
    category: CategoryVo?,
    isFilterBarVisible: Boolean,
    filterPage: FilterPage,
    onOrderChange: (SearchOrderState) -> Unit,
    onPresentTypeClick: () -> Unit,
    onFilterClick: () -> Unit,
    onAttributeClick: (String, Int, String) -> Unit,
    onCategoryClick: (String, String?) -> Unit,
    onAttrPosition: (Int) -> Unit = {},
    testTagScreen: String = "searchresult",
) {
    FilterBarContent(
        modifier, orderState, presentType, isFilterApplied, isFilterBarVisible, resultAttribute,
        allSelectedAttributeList, category?.id, category?.name, filterPage, onOrderChange,
        onPresentTypeClick, onFilterClick, onAttributeClick, onCategoryClick, onAttrPosition, testTagScreen,
    )
}

/** [SearchFilterBar] whose category filter is a [CategoryAllVo] of the search's category tree. */
@Composable
fun SearchFilterBar(
    orderState: SearchOrderState,
    presentType: SearchResultPresentType,
    isFilterApplied: Boolean,
    isFilterBarVisible: Boolean,
    resultAttribute: Map<String, ArrayList<HashSet<String>>>,
    allSelectedAttributeList: ArrayList<String>,
    category: CategoryAllVo?,
    onOrderChange: (SearchOrderState) -> Unit,
    onPresentTypeClick: () -> Unit,
    onFilterClick: () -> Unit,
    onAttributeClick: (String, Int, String) -> Unit,
    onCategoryClick: (String, String?) -> Unit,
    onAttrPosition: (Int) -> Unit,
    testTagScreen: String,
    filterPage: FilterPage,
) {
    FilterBarContent(
        Modifier, orderState, presentType, isFilterApplied, isFilterBarVisible, resultAttribute,
        allSelectedAttributeList, category?.categoryId, category?.categoryName, filterPage, onOrderChange,
        onPresentTypeClick, onFilterClick, onAttributeClick, onCategoryClick, onAttrPosition, testTagScreen,
    )
}

@Composable
private fun FilterBarContent(
    modifier: Modifier,
    orderState: SearchOrderState,
    presentType: SearchResultPresentType,
    isFilterApplied: Boolean,
    isFilterBarVisible: Boolean,
    resultAttribute: Map<String, ArrayList<HashSet<String>>>,
    allSelectedAttributeList: ArrayList<String>,
    categoryId: String?,
    categoryName: String?,
    filterPage: FilterPage,
    onOrderChange: (SearchOrderState) -> Unit,
    onPresentTypeClick: () -> Unit,
    onFilterClick: () -> Unit,
    onAttributeClick: (String, Int, String) -> Unit,
    onCategoryClick: (String, String?) -> Unit,
    onAttrPosition: (Int) -> Unit,
    testTagScreen: String,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Column(modifier = modifier.fillMaxWidth().background(AppColors.white)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = scaleWidthFactor(12, screenWidth)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f).horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
            ) {
                listOf(SearchOrderState.Mix, SearchOrderState.Hot, SearchOrderState.NewArrival).forEachIndexed { kind, order ->
                    FilterChip(
                        selected = orderState == order,
                        onClick = { SortOptionClickAction(onOrderChange, filterPage, kind).invoke() },
                        label = { Text(order.label()) },
                        modifier = Modifier.testTag("${testTagScreen}_sort_${order.name}"),
                    )
                }
                val priceOrder = if (orderState == SearchOrderState.PriceAsc) SearchOrderState.PriceAsc else SearchOrderState.PriceDesc
                FilterChip(
                    selected = orderState == SearchOrderState.PriceAsc || orderState == SearchOrderState.PriceDesc,
                    onClick = { onOrderChange(if (orderState == SearchOrderState.PriceAsc) SearchOrderState.PriceDesc else SearchOrderState.PriceAsc) },
                    label = { Text(priceOrder.label()) },
                    modifier = Modifier.testTag("${testTagScreen}_sort_price"),
                )
            }
            Icon(
                imageVector = if (presentType == SearchResultPresentType.Grid) Icons.AutoMirrored.Filled.ViewList else Icons.Filled.GridView,
                contentDescription = null,
                modifier = Modifier
                    .size(scaleWidthFactor(24, screenWidth))
                    .clickable(onClick = onPresentTypeClick)
                    .testTag("${testTagScreen}_present_type_btn"),
                tint = AppColors.textPrimary,
            )
            Icon(
                imageVector = Icons.Filled.FilterList,
                contentDescription = null,
                modifier = Modifier
                    .size(scaleWidthFactor(24, screenWidth))
                    .clickable(onClick = onFilterClick)
                    .testTag("${testTagScreen}_filter_btn"),
                tint = if (isFilterApplied) AppColors.primary else AppColors.textPrimary,
            )
        }
        if (isFilterBarVisible) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = scaleWidthFactor(12, screenWidth)),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
            ) {
                if (categoryId != null) {
                    FilterChip(
                        selected = true,
                        onClick = { onCategoryClick(categoryId, null) },
                        label = { Text(categoryName.orEmpty()) },
                        modifier = Modifier.testTag("${testTagScreen}_category_chip"),
                    )
                }
                resultAttribute.keys.forEachIndexed { index, key ->
                    FilterChip(
                        selected = key in allSelectedAttributeList,
                        onClick = {
                            onAttrPosition(index)
                            onAttributeClick(key, index, testTagScreen)
                        },
                        label = { Text(key) },
                        modifier = Modifier.testTag("${testTagScreen}_attribute_$index"),
                    )
                }
            }
        }
    }
}

/**
 * The action buttons of a product card (the order ProductCardContent3 hands them over): add to
 * cart ([onCartClick], shown with [showCartButton], greyed unless [isCartActive]), the tracking
 * heart ([onTraceClick], shown with [showTraceButton], filled while [isTraceActive]) and "more"
 * ([onMoreClick], shown with [showMoreButton]); [showBorder] outlines them and [isCompact] draws
 * them smaller. [testTag] prefixes their tags.
 */
@Composable
fun ProductActionButtons(
    modifier: Modifier,
    isTraceActive: Boolean,
    onCartClick: () -> Unit,
    onTraceClick: () -> Unit,
    onMoreClick: () -> Unit,
    showMoreButton: Boolean,
    showTraceButton: Boolean,
    showCartButton: Boolean,
    showBorder: Boolean,
    isCartActive: Boolean,
    isCompact: Boolean,
    testTag: String,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val iconSize = scaleWidthFactor(if (isCompact) 16 else 20, screenWidth)
    val buttonModifier = Modifier
        .let { if (showBorder) it.border(1.dp, AppColors.border, RoundedCornerShape(scaleWidthFactor(4, screenWidth))) else it }
        .padding(scaleWidthFactor(4, screenWidth))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showTraceButton) {
            Icon(
                imageVector = if (isTraceActive) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onTraceClick).then(buttonModifier).size(iconSize).testTag("${testTag}_trace_btn"),
                tint = if (isTraceActive) AppColors.primary else AppColors.secondaryText,
            )
        }
        if (showCartButton) {
            Icon(
                imageVector = Icons.Filled.ShoppingCart,
                contentDescription = stringResource(R.string.add_to_cart),
                modifier = Modifier.clickable(enabled = isCartActive, onClick = onCartClick).then(buttonModifier).size(iconSize).testTag("${testTag}_cart_btn"),
                tint = if (isCartActive) AppColors.primary else AppColors.secondaryText,
            )
        }
        if (showMoreButton) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onMoreClick).then(buttonModifier).size(iconSize).testTag("${testTag}_more_btn"),
                tint = AppColors.secondaryText,
            )
        }
    }
}

/**
 * One product of a list: its rank ([rank], when given), picture, name and price
 * ([SearchResultRow]; an adult product's picture stays hidden unless [isAdultVerified]). A tap
 * opens it through [onItemClick] with the product, whether it is an adult product and its prodBu.
 * With [showActions] the [ProductActionButtons] follow: tracking ([onTraceClick] with its id, the
 * state it turns to and its prodBu; only while the product's trace button is active), cart
 * ([onCartClick] with its id) and more ([onMoreClick]).
 * [onShown] and [onVisible] run once the card is shown (impressions), [onTagClick] gets a tapped
 * delivery tag and [footer] is drawn under the card. [testTag] tags the card. The card does not
 * read [source] or [eventSource] (the shop filter and page of the callers' events).
 */
@Composable
fun SearchProductItem(
    modifier: Modifier = Modifier,
    rank: Int? = null,
    product: ProductSearchVo,
    onTraceClick: (String, Boolean, String) -> Unit,
    source: PChomeSource? = null,
    onMoreClick: () -> Unit,
    onCartClick: (String) -> Unit,
    eventSource: ScreenSource? = null,
    onItemClick: (ProductSearchVo, Boolean, String) -> Unit,
    isAdultVerified: Boolean = false,
    onShown: (() -> Unit)? = null,
    onTagClick: ((String) -> Unit)? = null,
    onVisible: (ProductSearchVo) -> Unit,
    showActions: Boolean,
    isCompact: Boolean = false,
    footer: (@Composable () -> Unit)? = null,
    testTag: String,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    LaunchedEffect(product.id) {
        onShown?.invoke()
        onVisible(product)
    }
    val shown = remember(product, isAdultVerified) {
        if (product.isAdultProduct == true && !isAdultVerified) product.copy(prodImg = "") else product
    }
    Column(modifier = modifier.testTag(testTag)) {
        Box {
            SearchResultRow(shown) { onItemClick(product, product.isAdultProduct == true, product.prodBu) }
            if (rank != null) {
                Text(
                    text = rank.toString(),
                    modifier = Modifier
                        .background(if (rank <= 3) AppColors.primary else AppColors.secondaryText)
                        .padding(horizontal = scaleWidthFactor(6, screenWidth))
                        .testTag("${testTag}_rank"),
                    style = AppTextStyles.caption,
                    color = AppColors.white,
                )
            }
        }
        if (product.deliverTags.isNotEmpty() && onTagClick != null) {
            Row(
                modifier = Modifier.padding(horizontal = scaleWidthFactor(12, screenWidth)),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
            ) {
                product.deliverTags.forEach { tag ->
                    Text(tag, modifier = Modifier.clickable { onTagClick(tag) }, style = AppTextStyles.caption, color = AppColors.highlight)
                }
            }
        }
        if (showActions) {
            ProductActionButtons(
                Modifier.align(Alignment.End).padding(horizontal = scaleWidthFactor(12, screenWidth)),
                product.trackedState.value,
                { onCartClick(product.id) },
                { if (product.isTraceButtonActive) onTraceClick(product.id, !product.trackedState.value, product.prodBu) },
                onMoreClick,
                true,
                product.isTraceButtonVisible,
                true,
                false,
                product.isCartActive,
                isCompact,
                testTag,
            )
        }
        footer?.invoke()
    }
}

/**
 * [SearchProductItem] as a grid card with its action buttons. [onShown] reports the card's view
 * unless [isViewReported] (already reported, or the list does not track views).
 */
@Composable
fun ProductItemContent(
    rank: Int?,
    product: ProductSearchVo,
    onItemClick: (String, Boolean, String) -> Unit,
    source: PChomeSource,
    isAdultVerified: Boolean,
    onMoreClick: () -> Unit,
    onCartClick: (String) -> Unit,
    onTraceClick: (ProductSearchVo, Boolean, String) -> Unit,
    eventSource: ScreenSource,
    isViewReported: Boolean,
    onShown: () -> Unit,
    onTagClick: (String) -> Unit,
    onVisible: (ProductSearchVo) -> Unit,
    testTag: String,
) {
    SearchProductItem(
        rank = rank,
        product = product,
        onItemClick = { item, isAdult, prodBu -> onItemClick(item.id, isAdult, prodBu) },
        source = source,
        onMoreClick = onMoreClick,
        onCartClick = onCartClick,
        eventSource = eventSource,
        onTraceClick = { _, tracked, prodBu -> onTraceClick(product, tracked, prodBu) },
        isAdultVerified = isAdultVerified,
        onShown = if (isViewReported) null else onShown,
        onTagClick = onTagClick,
        onVisible = onVisible,
        showActions = true,
        testTag = testTag,
    )
}

/**
 * The search field of the search page: the road sign menu ([onRoadSignMenuClick]), the input
 * ([textFieldValue], edits through [onValueChange], its text to [onAutoComplete] when it gains
 * focus; a tap on it runs [onInputClick]) showing [placeholder] while empty, a clear button ([onClear]) while it has
 * text, the photo search ([onPhotoClick]), [trailing] and, with [showCancelButton], "cancel"
 * ([onCancelClick]). The keyboard's search runs [SearchKeyboardActions] with [onSearch], which
 * searches [placeholder] when the input and [composingText] are blank; [selectedRoadSignId] is
 * the page path its event reports.
 */
@Composable
fun SearchTextField(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onCancelClick: () -> Unit,
    onSearch: (String, Boolean, Boolean) -> Unit,
    onClear: () -> Unit,
    onAutoComplete: (String) -> Unit,
    onInputClick: () -> Unit,
    onRoadSignMenuClick: () -> Unit,
    placeholder: String,
    selectedRoadSignId: String,
    focusRequester: FocusRequester,
    composingText: String = "",
    showCancelButton: Boolean = true,
    trailing: @Composable () -> Unit,
    onPhotoClick: () -> Unit,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val focusManager = LocalFocusManager.current
    val currentOnInputClick = rememberUpdatedState(onInputClick)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(12, screenWidth), vertical = scaleWidthFactor(8, screenWidth)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(scaleWidthFactor(4, screenWidth)))
                .background(AppColors.fieldBackground)
                .padding(horizontal = scaleWidthFactor(8, screenWidth), vertical = scaleWidthFactor(6, screenWidth)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier
                    .size(scaleWidthFactor(20, screenWidth))
                    .clickable(onClick = onRoadSignMenuClick)
                    .testTag("topbar_search_road_sign"),
                tint = AppColors.secondaryText,
            )
            BasicTextField(
                value = textFieldValue,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .onFocusChanged { if (it.isFocused) onAutoComplete(textFieldValue.text) }
                    .pointerInput(Unit) { awaitEachGesture { with(InputClickDetector(currentOnInputClick)) { detectInputClick() } } }
                    .testTag("topbar_search_input_kw"),
                textStyle = AppTextStyles.toTextStyle(AppTextStyles.body),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = SearchKeyboardActions(textFieldValue, composingText, placeholder, focusManager, onSearch, selectedRoadSignId),
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (textFieldValue.text.isEmpty()) {
                        Text(placeholder, style = AppTextStyles.body, color = AppColors.secondaryText, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    innerTextField()
                },
            )
            if (textFieldValue.text.isNotEmpty()) {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null,
                    modifier = Modifier.size(scaleWidthFactor(16, screenWidth)).clickable(onClick = onClear).testTag("topbar_search_clear_btn"),
                    tint = AppColors.secondaryText,
                )
            }
            Icon(
                imageVector = Icons.Filled.CameraAlt,
                contentDescription = null,
                modifier = Modifier.size(scaleWidthFactor(20, screenWidth)).clickable(onClick = onPhotoClick).testTag("topbar_search_photo_btn"),
                tint = AppColors.secondaryText,
            )
        }
        trailing()
        if (showCancelButton) {
            TextButton(onClick = onCancelClick, modifier = Modifier.testTag("topbar_search_cancel_btn")) {
                Text(stringResource(R.string.search_btn_cancel), style = AppTextStyles.body, color = AppColors.textPrimary)
            }
        }
    }
}

/**
 * A category sheet of a product list, shown while [visible]: [title] with a close button
 * ([onDismiss]); the path from [rootCategory] to [selectedCategory] (each picked again as a
 * "breadcrumb"); and [categories], the [selectedCategory] one in [highlightColor]. Picking one runs
 * [onCategoryClick] with its id, name, level and kind (as [FilterSelectionHandler] reads them).
 * [keyword] heads the path when no category is picked. [testTag] prefixes the tags; [filterPage],
 * the list's page, is left to the callbacks' tracking.
 */
@JvmName("FilterSheet")
@Composable
fun FilterSheet(
    visible: Boolean,
    title: String,
    onDismiss: () -> Unit,
    highlightColor: Color,
    rootCategory: CategoryAllVo?,
    selectedCategory: CategoryAllVo?,
    keyword: String,
    categories: List<CategoryAllVo>,
    onCategoryClick: (String, String, Int, String) -> Unit,
    testTag: String,
    filterPage: FilterPage,
) {
    if (!visible) return
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white)
            .padding(scaleWidthFactor(16, screenWidth))
            .testTag("${testTag}_category_sheet"),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
    ) {
        SheetTitle(title, onDismiss, "${testTag}_category_close_btn", screenWidth)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidth)),
        ) {
            val path = listOfNotNull(rootCategory, selectedCategory?.takeIf { it.categoryId != rootCategory?.categoryId })
            if (path.isEmpty()) {
                Text(keyword, style = AppTextStyles.body, color = AppColors.textPrimary)
            }
            path.forEachIndexed { index, category ->
                if (index > 0) Text(">", style = AppTextStyles.body, color = AppColors.secondaryText)
                Text(
                    text = category.categoryName,
                    modifier = Modifier
                        .clickable { onCategoryClick(category.categoryId, category.categoryName, category.level, "breadcrumb") }
                        .testTag("${testTag}_breadcrumb_$index"),
                    style = AppTextStyles.body,
                    color = AppColors.textPrimary,
                )
            }
        }
        categories.forEachIndexed { index, category ->
            Text(
                text = category.categoryName,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCategoryClick(category.categoryId, category.categoryName, category.level, "pcategory") }
                    .padding(vertical = scaleWidthFactor(8, screenWidth))
                    .testTag("${testTag}_category_$index"),
                style = AppTextStyles.body,
                color = if (category.categoryId == selectedCategory?.categoryId) highlightColor else AppColors.textPrimary,
            )
        }
    }
}

/** The title row of a filter sheet: [title] and a close button ([onDismiss]) tagged [closeTag]. */
@Composable
private fun SheetTitle(title: String, onDismiss: () -> Unit, closeTag: String, screenWidth: Int) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.weight(1f), style = AppTextStyles.title, color = AppColors.textPrimary)
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.size(scaleWidthFactor(24, screenWidth)).clickable(onClick = onDismiss).testTag(closeTag),
            tint = AppColors.textPrimary,
        )
    }
}

/**
 * The attribute sheet of a product list, shown while [visible]: [title] with a close button
 * ([onDismiss]); a tab for each of [attributes] (the [currentIndex] one in [highlightColor]; a tap
 * goes to [onIndexChange]); the options of the current attribute (its sub-attributes), those in
 * [selectedAttributes] marked, a tap running [onAttributeClick] with the option and whether it is
 * now selected; then "clear" ([onClear]) and "confirm" ([onConfirm] with the selection).
 * [testTag] prefixes the tags; [filterPage], the list's page, is left to the callbacks' tracking.
 */
@JvmName("FilterPage")
@Composable
fun FilterPage(
    currentIndex: Int,
    visible: Boolean,
    title: String,
    onDismiss: () -> Unit,
    highlightColor: Color,
    attributes: List<AttributesVo>,
    selectedAttributes: List<AttributesVo>,
    onAttributeClick: (AttributesVo, Boolean) -> Unit,
    onConfirm: (List<AttributesVo>) -> Unit,
    onClear: () -> Unit,
    onIndexChange: (Int) -> Unit,
    testTag: String = "searchresult",
    filterPage: FilterPage,
) {
    if (!visible) return
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white)
            .padding(scaleWidthFactor(16, screenWidth))
            .testTag("${testTag}_attribute_sheet"),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
    ) {
        SheetTitle(title, onDismiss, "${testTag}_attribute_close_btn", screenWidth)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidth)),
        ) {
            attributes.forEachIndexed { index, attribute ->
                Text(
                    text = attribute.attrName,
                    modifier = Modifier.clickable { onIndexChange(index) }.testTag("${testTag}_attribute_tab_$index"),
                    style = AppTextStyles.body,
                    color = if (index == currentIndex) highlightColor else AppColors.textPrimary,
                )
            }
        }
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
        ) {
            attributes.getOrNull(currentIndex)?.subAttributes.orEmpty().forEachIndexed { index, option ->
                val selected = option in selectedAttributes
                FilterChip(
                    selected = selected,
                    onClick = { onAttributeClick(option, !selected) },
                    label = { Text(option.attrName) },
                    modifier = Modifier.testTag("${testTag}_attribute_option_$index"),
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth))) {
            TextButton(
                onClick = onClear,
                modifier = Modifier.testTag("${testTag}_attribute_clear_btn"),
            ) {
                Text(stringResource(R.string.search_result_filter_clear))
            }
            TextButton(
                onClick = { onConfirm(selectedAttributes) },
                modifier = Modifier.testTag("${testTag}_attribute_confirm_btn"),
            ) {
                Text(stringResource(R.string.search_result_filter_confirm))
            }
        }
    }
}
