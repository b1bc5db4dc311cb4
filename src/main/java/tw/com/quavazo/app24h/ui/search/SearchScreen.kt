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
