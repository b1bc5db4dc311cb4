/*
 * Builds callbacks for Compose screens as classes that implement function types, so that each one
 * carries its own captured state. CustomerAccountComposeBlock fills a lazy list with two sections,
 * each made of a header followed by rows from a list held in a MutableState. OrderItemClickAction,
 * NotificationTabEffect, SearchFilterRowContent and SectionRequestAction each take an untyped
 * argument, cast it to the type they expect, and then act on it. They share state only through the
 * MutableState objects, view models and scopes passed to their constructors. In each class, a
 * wrong argument type fails at the cast before any other work is done.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.FilterChipContent
import tw.com.quavazo.app24h.navigation.NavigationActions
import tw.com.quavazo.app24h.navigation.Routes
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.order.OrderMain
import tw.com.quavazo.app24h.ui.customer.order.OrderSource
import tw.com.quavazo.app24h.ui.customer.order.OrderTabEnum
import tw.com.quavazo.app24h.ui.customer.order.OrderViewModel
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.AttributeFilterItems
import tw.com.quavazo.app24h.ui.customer.order.searchOrders
import tw.com.quavazo.app24h.ui.notification.FilterValueKey
import tw.com.quavazo.app24h.ui.notification.ListItemKey
import tw.com.quavazo.app24h.ui.notification.NotificationLoadTask
import tw.com.quavazo.app24h.ui.notification.NotificationTabEffectResult
import tw.com.quavazo.app24h.ui.notification.NotificationTabEventValue
import tw.com.quavazo.app24h.ui.notification.NotificationViewModel
import tw.com.quavazo.app24h.ui.product.ProductItemTypeResolver
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.search.BrandFilterItems
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchCondition
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.SectionLoadTask

/**
 * Lays out a sticky header, a header item, the rows from valueState, a hint card, a second header
 * item, and the rows from textState, in that order. Each header gets the same state pair as the
 * rows below it, so the header and its rows read the same flag.
 */
class CustomerAccountComposeBlock(
    private val actionRow2: () -> Unit,
    private val flagState: MutableState<*>,
    private val valueState: MutableState<*>,
    private val scope: CoroutineScope,
    private val extra: AccountViewModel3,
    private val callback: (Any?) -> Unit,
    private val selectedState: MutableState<*>,
    private val textState: MutableState<*>
) : (Any?) -> Unit {
    override fun invoke(`$receiver`: Any?) {
        // The cast throws ClassCastException when invoke is called with anything other than a
        // LazyListScope.
        `$receiver` as LazyListScope
        `$receiver`.stickyHeader(
            content = androidx.compose.runtime.internal.composableLambdaInstance(-998468062, true, I0.c_2(actionRow2, 4))
        )
        `$receiver`.item(
            content = androidx.compose.runtime.internal.composableLambdaInstance(-371552234, true, ReviewSerializer(flagState, valueState, 0))
        )
        // The row count is fixed by this read. For example, a list of 3 entries yields 3 rows, and
        // a null or non-list value throws at the cast.
        val items = valueState.value as List<*>
        // The arguments follow the LazyListScope.items order: count, key function, content-type
        // function, then row content. Compose requires keys to be unique across the whole list,
        // including both sections.
        `$receiver`.items(
            items.size,
            ItemClickDispatcher(5, ProductCouponState(4), items),
            i8.d_2(29, items),
            androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, LazyItemContent(items, flagState, scope, extra, callback, 0))
        )
        `$receiver`.item(
            content = AccountComposables.CardHintStyle
        )
        `$receiver`.item(
            content = androidx.compose.runtime.internal.composableLambdaInstance(545173326, true, ReviewSerializer(selectedState, textState, 1))
        )
        // This section follows the same count rule as the first one, reading textState when invoke
        // runs.
        val items2 = textState.value as List<*>
        `$receiver`.items(
            items2.size,
            ItemClickDispatcher(6, ProductCouponState(5), items2),
            FeaturedPickSearchAction(0, items2),
            androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, LazyItemContent(items2, selectedState, scope, extra, callback, 1))
        )
        return
    }
}

class OrderItemClickAction(
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val navigate: (Any?) -> Unit,
    private val selectedTab: MutableState<OrderTabEnum>,
    private val isSearching: MutableState<Boolean>,
    private val appliedKeyword: MutableState<String>,
    private val keywordInput: MutableState<String>,
    private val orderViewModel: OrderViewModel,
    private val showFunnowDialog: MutableState<Boolean>
) : (Any?) -> Unit {
    /**
     * On the ORDER tab while a search is active, a click only commits the typed keyword.
     * Otherwise, the clicked order's source decides what happens.
     */
    override fun invoke(orderMain: Any?) {
        orderMain as OrderMain
        val tab = selectedTab.value
        val orderTab = OrderTabEnum.ORDER
        if (tab == orderTab && isSearching.value) {
            // Focus is cleared even when the keyword is unchanged, so the keyboard closes without
            // a new search.
            focusManager.clearFocus()
            // Search again only when the keyword differs from the last one applied
            if (appliedKeyword.value != keywordInput.value) {
                appliedKeyword.value = keywordInput.value
                searchOrders(orderViewModel, keywordInput, orderTab)
            }
        } else {
            when (orderMain.source) {
                // Funnow orders open a dialog in place of a detail screen. Pchome and
                // Uniprosperity orders navigate to ORDER_DETAIL with their order number as an
                // argument.
                OrderSource.Funnow -> showFunnowDialog.value = true
                OrderSource.Pchome, OrderSource.Uniprosperity -> navigate(
                    NavigationActions.create(
                        Routes.ORDER_DETAIL,
                        "orderNumber" to orderMain.orderNumber,
                        null,
                        null,
                        false,
                        30
                    )
                )
            }
        }
    }
}

class NotificationTabEffect(
    private val scope: CoroutineScope,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val viewModel: NotificationViewModel,
    private val listState: MutableState<*>,
    private val refreshState: MutableState<*>,
    private val statusState: MutableState<*>,
    private val job: CompletableJob,
    private val tabState: androidx.compose.runtime.MutableIntState
) : (Any?) -> Any? {
    /**
     * Acts as a DisposableEffect body. Each time the effect enters, it starts a load and logs one
     * page view for the current pager page.
     */
    override fun invoke(`$receiver`: Any?): Any? {
        `$receiver` as DisposableEffectScope
        // The load is launched first and runs concurrently with the logging below.
        scope.launch(block = NotificationLoadTask(viewModel, listState, refreshState, statusState, null))
        val page = pagerState.currentPage
        // The tab is matched by index, so page 1 picks the entry whose index is 1. If no entry
        // matches, the lookup returns null and no event is logged.
        val tab = NotificationTabEventValue.entries.firstOrNull { it.index == page }
        if (tab != null) {
            SstEventTracker.logEvent(
                "pageView",
                mapOf(
                    "pageType" to tab.sst,
                    "pageId" to "",
                    "pageName" to ""
                )
            )
        }
        // The returned object is the effect's dispose handle. It carries the scope, job, view
        // model, pager, refresh state and tab state to use on disposal.
        return NotificationTabEffectResult(scope, job, viewModel, pagerState, refreshState, tabState)
    }
}

class SearchFilterRowContent(
    private val condition: SearchCondition,
    private val filters: Map<AttributeKey, *>,
    private val page: FilterPage,
    private val onKeywordClick: (Any?, Any?) -> Unit,
    private val source: String,
    private val selected: ArrayList<*>,
    private val context: Context,
    private val onFilterClick: (Any?, Any?, Any?) -> Unit
) : (Any?) -> Unit {
    /**
     * Fills a filter list with up to three parts in order: a keyword chip, brand values and
     * attribute values. Any part whose data is missing is left out.
     */
    override fun invoke(`$receiver`: Any?) {
        `$receiver` as LazyListScope
        // The chip appears only for a non-blank keyword, and the keyword itself serves as the item
        // key.
        if (condition.keyword.isNotBlank()) {
            val key = condition.keyword
            `$receiver`.item(
                key = key,
                content = androidx.compose.runtime.internal.composableLambdaInstance(-1899254664, true, FilterChipContent(page, onKeywordClick, condition, source, 12))
            )
        }
        // A missing map entry or an empty list skips the brand section. A value that is not a List
        // throws at the cast.
        val brands = filters[AttributeKey.Brand] as List<*>?
        if (brands != null && brands.isNotEmpty()) {
            val keySelector = FilterValueKey(25)
            `$receiver`.items(
                brands.size,
                ListItemKey(16, keySelector, brands),
                ProductItemTypeResolver(6, brands),
                androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, BrandFilterItems(brands, selected, context, page, onFilterClick, source))
            )
        }
        // Attributes follow the same rule as brands. The whole filters map is also passed to their
        // rows.
        val attributes = filters[AttributeKey.Attribute] as List<*>?
        if (attributes != null && attributes.isNotEmpty()) {
            val keySelector = FilterValueKey(26)
            `$receiver`.items(
                attributes.size,
                ListItemKey(17, keySelector, attributes),
                ProductItemTypeResolver(7, attributes),
                androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, AttributeFilterItems(attributes, selected, context, page, onFilterClick, filters, source))
            )
        }
    }
}

class SectionRequestAction(
    private val scope: CoroutineScope,
    private val isRequested: MutableState<Boolean>,
    private val viewModel: SearchViewModel,
    private val keyword: String,
    private val sortBy: String,
    private val filterQuery: String,
    private val resultState: MutableState<*>,
    private val loadingState: MutableState<*>
) : (Any?) -> Unit {
    /**
     * Starts one load for the given section name, guarded by isRequested.
     */
    override fun invoke(section: Any?) {
        section as String
        // Each section is requested only once
        if (!isRequested.value) {
            // The flag is set before launching, so a second call made while the first load runs
            // does not start another. Nothing in this class resets the flag.
            isRequested.value = true
            scope.launch(
                block = SectionLoadTask(viewModel, section, keyword, sortBy, filterQuery, resultState, loadingState, null)
            )
        }
    }
}
