/*
 * Bundles many unrelated callback bodies into one four-argument function object. A screen builds
 * RegionActiveLambda with a case number and up to four captured values. Each call to invoke casts
 * those slots and the call arguments to the types that case expects, then runs the case. Cases 0,
 * 1, 7 and the final branch start work in a coroutine scope the caller supplies, cases 2 to 6 emit
 * Compose content with the caller's composer and change flags, and case 8 records a search keyword
 * and navigates. Every call returns Unit, and a slot or argument of the wrong type for the chosen
 * case throws ClassCastException.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.navigation.buildDestination
import tw.com.quavazo.app24h.service.event.trackImpression
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.common.CommonTextField
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.TopBarStateSetter
import tw.com.quavazo.app24h.ui.customer.account.CustomerAccountComposeBlock
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketProductItem
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryItem
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.ui.customer.order.OrderCard
import tw.com.quavazo.app24h.ui.customer.order.OrderMainVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.SearchViewModel2
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.responsiveDp

/**
 * Four-argument callback shared by several screens.
 *
 * [caseIndex] selects the body of [invoke]; the slots hold the values it works on.
 * Cases 2 to 6 are composable content (AnimatedContent and lazy list items) and
 * receive the composer as third argument.
 */
class RegionActiveLambda(
    @JvmField val slotX: Any?,
    @JvmField val slotY: Any?,
    @JvmField val slotZ: Any?,
    @JvmField val slotW: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Takes the case number first and the callback as a one-argument function, then reorders them
     * into the primary constructor. When built this way, slotW always holds that function.
     */
    constructor(caseIndex: Int, slotW: (Any?) -> Any?, slotX: Any?, slotY: Any?, slotZ: Any?) :
        this(slotX, slotY, slotZ, slotW, caseIndex)

    /**
     * Fixes the case to 7 and puts the scope, view model and search-origin state into slotX, slotY
     * and slotZ, with navigate in slotW, matching the casts that case 7 performs.
     */
    constructor(
        scope: CoroutineScope,
        navigate: (Any?) -> Any?,
        searchViewModel: SearchViewModel,
        fromSearch: MutableState<String>,
    ) : this(scope, searchViewModel, fromSearch, navigate, 7)

    // ── Dispatch ──────────────────────────────────────────────────────────────
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Each branch reads its slots and arguments through unchecked casts at its start, so a
        // type mismatch for the current caseIndex throws before that branch has any side effect.
        // Any caseIndex other than 0 to 8 falls through to the else branch.
        when (caseIndex) {

            // ── category selected in the region page ─────────────────────────
            0 -> {
                val scope = slotX as CoroutineScope
                val regionViewModel = slotY as RegionViewModel
                val categoryName = slotZ as String
                val navigate = slotW as (Any?) -> Unit
                val id = p1 as String
                val name = p2 as String
                val type = p3 as CategoryType
                val path = p4 as String
                // The view model call runs in the caller's scope, so cancelling that scope cancels
                // it. invoke returns as soon as the coroutine is started, not when the work
                // finishes.
                scope.launch { regionViewModel.runSafely(id, name, path, type, categoryName, navigate) }
            }

            // ── add item from the bottom sheet, then close it ────────────────
            1 -> {
                val scope = slotX as CoroutineScope
                val sheetState = slotY as SheetState
                val productListViewModel = slotZ as ProductListViewModel
                val showSheet = slotW as MutableState<Boolean>
                val itemId = p1 as String
                p2 as String
                p3 as Int
                p4 as String
                // hide suspends until the sheet has finished closing, and only then is the item
                // added, so the cart update always follows the sheet dismissal.
                scope.launch {
                    sheetState.hide()
                    productListViewModel.addToPickCart(itemId)
                }.invokeOnCompletion {
                    // The completion handler also runs on cancellation or failure. The visibility
                    // flag is cleared only if the sheet actually ended hidden, so an interrupted
                    // hide that left it visible keeps it shown.
                    if (!sheetState.isVisible) showSheet.value = false
                }
            }

            // ── price range inputs of the advanced filter ────────────────────
            2 -> {
                // Case 2 is the body of an AnimatedContent block: p1 is its scope, p2 the target
                // state, p3 the composer and p4 the change flags.
                val minPrice = slotY as MutableState<String>
                val maxPrice = slotW as MutableState<String>
                // The boolean is the AnimatedContent target state. When it is false nothing is
                // emitted, so the price fields disappear with the animation.
                val content: @Composable AnimatedContentScope.(Boolean) -> Unit = { visible ->
                    if (visible) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A weight with fill set to false lets each field take up to its share
                            // of the space left beside the icon without being forced to stretch to
                            // it.
                            Box(Modifier.weight(1f, fill = false)) {
                                CommonTextField(
                                    value = minPrice.value,
                                    onValueChange = { minPrice.value = it },
                                    placeholder = "\u6700\u4f4e\u50f9",
                                    keyboardType = KeyboardType.Number,
                                    onFocusChanged = { focused ->
                                        // keep the minimum from exceeding the maximum
                                        val min = minPrice.value.toIntOrNull()
                                        val max = maxPrice.value.toIntOrNull()
                                        if (!focused && min != null && max != null && min > max) {
                                            // Example: with min "500" and max "300", leaving the
                                            // min field sets min to "300". If either text is empty
                                            // or not an integer, toIntOrNull yields null and
                                            // nothing changes.
                                            minPrice.value = maxPrice.value
                                        }
                                    },
                                    testTag = "popup_advancedfilter_price_min_input",
                                    clearButtonTestTag = "popup_advancedfilter_price_min_clear_btn",
                                )
                            }
                            Icon(painterResource(R.drawable.ic_minus), "", tint = AppColors.iconTint)
                            Box(Modifier.weight(1f, fill = false)) {
                                CommonTextField(
                                    value = maxPrice.value,
                                    onValueChange = { maxPrice.value = it },
                                    placeholder = "\u6700\u9ad8\u50f9",
                                    keyboardType = KeyboardType.Number,
                                    onFocusChanged = { focused ->
                                        // keep the maximum from falling below the minimum
                                        val min = minPrice.value.toIntOrNull()
                                        val max = maxPrice.value.toIntOrNull()
                                        if (!focused && min != null && max != null && max < min) {
                                            // Example: with min "500" and max "300", leaving the
                                            // max field sets max to "500". The check runs only
                                            // when focus is lost, so values are never rewritten
                                            // while the user is still typing.
                                            maxPrice.value = minPrice.value
                                        }
                                    },
                                    testTag = "popup_advancedfilter_price_max_input",
                                    clearButtonTestTag = "popup_advancedfilter_price_max_clear_btn",
                                )
                            }
                        }
                    }
                }
                (content as (AnimatedContentScope, Boolean, Composer, Int) -> Unit)(
                    p1 as AnimatedContentScope, p2 as Boolean, p3 as Composer, p4 as Int
                )
            }

            // ── stock status options of the advanced filter ──────────────────
            3 -> {
                // Case 3 is also AnimatedContent content with the same argument layout as case 2.
                // inStockOnly records which of the two radio rows is selected.
                val context = slotX as Context
                val inStockOnly = slotZ as MutableState<Boolean>
                val interactionSource = slotW as MutableInteractionSource
                val content: @Composable AnimatedContentScope.(Boolean) -> Unit = { visible ->
                    if (visible) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(start = 4.dp, bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // The whole 40 dp row is clickable and sets the same value as its
                            // radio button, so tapping the label text selects the option too.
                            Row(
                                modifier = Modifier.height(40.dp)
                                    .clickableWithContext(context, onClick = { inStockOnly.value = false }),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Both radio buttons share the interaction source from slotW, so
                                // press and focus interactions from either button are reported to
                                // that one source.
                                RadioButton(
                                    selected = !inStockOnly.value,
                                    onClick = { inStockOnly.value = false },
                                    modifier = Modifier.size(24.dp).testTag("popup_advancedfilter_stockstatus_all_sel"),
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = AppColors.selected,
                                        unselectedColor = AppColors.unselected,
                                    ),
                                    interactionSource = interactionSource,
                                )
                                // Bold marks the label of the selected option. Both rows read the
                                // same flag, so exactly one label is bold at any time.
                                Text(
                                    text = stringResource(R.string.filter_sale_only_false_label),
                                    fontWeight = if (!inStockOnly.value) FontWeight.Bold else FontWeight.Normal,
                                    lineHeight = 21.sp,
                                    style = AppTypography.derive(AppTypography.body),
                                )
                            }
                            Row(
                                modifier = Modifier.height(40.dp)
                                    .clickableWithContext(context, onClick = { inStockOnly.value = true }),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                RadioButton(
                                    selected = inStockOnly.value,
                                    onClick = { inStockOnly.value = true },
                                    modifier = Modifier.size(24.dp).testTag("popup_advancedfilter_stockstatus_instock_sel"),
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = AppColors.selected,
                                        unselectedColor = AppColors.unselected,
                                    ),
                                    interactionSource = interactionSource,
                                )
                                Text(
                                    text = stringResource(R.string.filter_sale_only_true_label),
                                    fontWeight = if (inStockOnly.value) FontWeight.Bold else FontWeight.Normal,
                                    lineHeight = 21.sp,
                                    style = AppTypography.label,
                                )
                            }
                        }
                    }
                }
                (content as (AnimatedContentScope, Boolean, Composer, Int) -> Unit)(
                    p1 as AnimatedContentScope, p2 as Boolean, p3 as Composer, p4 as Int
                )
            }

            // ── one row of two products in a lazy grid ───────────────────────
            4 -> {
                // Case 4 renders one lazy list item: p2 is the item index into rows, and each row
                // holds up to two products shown side by side.
                val rows = slotX as ArrayList<List<ProductSearchVo>>
                val impressedIds = slotY as Set<String>
                val onProductEvent = slotZ as (ProductSearchVo, Int) -> Unit
                val onItemClick = slotW as (Any?) -> Unit
                val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
                    val rowItems = rows[index]
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(responsiveDp(7, AppScreen.designWidth)),
                    ) {
                        // Always lays out two cells. When a row has only one product, the second
                        // cell becomes a spacer.
                        for (column in 0 until 2) {
                            val product = rowItems.getOrNull(column)
                            if (product == null) {
                                // keeps a lone product at half width
                                Spacer(Modifier.weight(1f))
                            } else {
                                // Flat position across the grid. For example, index 3 and column 1
                                // give position 7, and both the impression and the click report
                                // this same number.
                                val position = index * 2 + column
                                // An impression calls onProductEvent only for ids not in
                                // impressedIds. That set is the one captured when this object was
                                // built, so whether an id stops being reported depends on what the
                                // caller adds to it.
                                Box(
                                    Modifier.weight(1f).trackImpression(product.id, onImpression = {
                                        if (product.id !in impressedIds) onProductEvent(product, position)
                                    })
                                ) {
                                    // A click reports the product event first and then forwards
                                    // the click value to onItemClick, in that order.
                                    ETicketProductItem(product, onClick = {
                                        onProductEvent(product, position)
                                        onItemClick(it)
                                    })
                                }
                            }
                        }
                    }
                }
                (content as (LazyItemScope, Int, Composer, Int) -> Unit)(
                    p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int
                )
            }

            // ── e-ticket history item ────────────────────────────────────────
            5 -> {
                // Case 5 renders one paged e-ticket history item. The click callback comes from
                // slotW and the action callback from slotZ, the reverse of their slot order.
                val tickets = slotX as LazyPagingItems<ETicketItemVo>
                val sortState = slotY as ETicketHistorySortState
                val onTicketClick = slotW as (Any?) -> Unit
                val onTicketAction = slotZ as (Any?) -> Unit
                val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
                    val ticket = tickets[index]
                    if (ticket != null) {
                        ETicketHistoryItem(sortState, ticket, onTicketClick, onTicketAction)
                    }
                }
                (content as (LazyItemScope, Int, Composer, Int) -> Unit)(
                    p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int
                )
            }

            // ── order list item ──────────────────────────────────────────────
            6 -> {
                // Case 6 renders one paged order card, and a null placeholder likewise draws
                // nothing.
                val orders = slotX as LazyPagingItems<OrderMainVo>
                val accountBlock = slotY as CustomerAccountComposeBlock
                val topBarStateSetter = slotZ as TopBarStateSetter
                val onOrderClick = slotW as (Any?) -> Unit
                val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
                    val order = orders[index]
                    if (order != null) {
                        // Order actions go to the account block together with this order. The test
                        // tag comes from the list index, so index 4 gives order_card_4.
                        OrderCard(
                            order,
                            { accountBlock.onOrderAction(order, it) },
                            topBarStateSetter,
                            onOrderClick,
                            String.format("order_card_%d", index),
                        )
                    }
                }
                (content as (LazyItemScope, Int, Composer, Int) -> Unit)(
                    p1 as LazyItemScope, p2 as Int, p3 as Composer, p4 as Int
                )
            }

            // ── product selected from search results ─────────────────────────
            7 -> {
                // Case 7 receives the selected product, an optional adult flag, a string and an
                // int.
                val scope = slotX as CoroutineScope
                val navigate = slotW as (Any?) -> Unit
                val searchViewModel = slotY as SearchViewModel
                val fromSearch = slotZ as MutableState<String>
                val productVo = p1 as ProductSearchVo
                val isAdult = p2 as Boolean?
                p3 as String
                p4 as Int
                // Click tracking is launched and not awaited, so the navigation below happens
                // immediately and does not depend on tracking succeeding.
                scope.launch { searchViewModel.trackProductClick(productVo) }
                val params = mutableMapOf(
                    "productId" to productVo.id,
                    "fromSearch" to fromSearch.value,
                )
                // The isAdult parameter is sent only when the caller passes a non-null flag. A
                // value of true becomes the text "true", and null leaves the key out entirely.
                if (isAdult != null) {
                    params["isAdult"] = isAdult.toString()
                }
                navigate(buildDestination(ProductRoute, params))
            }

            // ── keyword searched: store it in the history and open results ──
            8 -> {
                // Case 8 receives the keyword, a flag that resets the road sign filter, a header
                // source label and an entry index given as text.
                val focusManager = slotX as FocusManager
                val searchViewModel = slotY as SearchViewModel2
                val navigate = slotW as (Any?) -> Unit
                val roadSignId = slotZ as MutableState<String>
                val keyword = p1 as String
                val resetRoadSign = p2 as Boolean
                val source = p3 as String
                val entryIndex = p4 as String
                // Focus is cleared first, so the search field stops editing before the screen
                // changes.
                focusManager.clearFocus()
                // When resetRoadSign is true the road sign goes back to "all". The current road
                // sign value, reset or not, is what the destination below carries.
                if (resetRoadSign) roadSignId.value = "all"
                val prefs = searchViewModel.prefs
                // History is stored as a JSON array of strings in shared preferences. A missing or
                // blank value starts an empty list, while malformed JSON makes decodeFromString
                // throw.
                val stored = prefs.getString("recentlySearchedKeyword", "") ?: ""
                val history: ArrayList<String> = if (stored.isNotBlank())
                    Json.decodeFromString<ArrayList<String>>(stored) else ArrayList()
                // Removing and then appending moves a repeated keyword to the end, so there are no
                // duplicates and the newest entry is last. Example: [a, b, c] with b searched
                // becomes [a, c, b].
                history.remove(keyword)
                history.add(keyword)
                // Caps the history at 10 by dropping the oldest entry at the front. Example: 10
                // stored keywords plus one new keyword gives 11, and removing index 0 brings it
                // back to 10.
                if (history.size > 10) history.removeAt(0)
                val editor = prefs.edit()
                editor.putString("recentlySearchedKeyword", Json.encodeToString(history))
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, without blocking this call.
                editor.apply()
                // Refreshes the observable recent-search list after the write, so screens showing
                // it update.
                searchViewModel.recentSearches.value = searchViewModel.loadRecentSearches()
                navigate(
                    buildDestination(
                        SearchResultDestination,
                        mapOf(
                            "keyword" to keyword,
                            "roadSignId" to roadSignId.value,
                            "header" to source,
                            "entryIndex" to entryIndex,
                        )
                    )
                )
            }

            // ── search suggestion selected ───────────────────────────────────
            else -> {
                // Handles every other caseIndex. slotZ and slotW carry the page and section names,
                // and the arguments carry the default keyword, the typed keyword, a target URL and
                // a module flag, all passed to onKeywordClick inside a new coroutine.
                val scope = slotX as CoroutineScope
                val searchViewModel = slotY as SearchViewModel2
                val pageContext = slotZ as String
                val sectionName = slotW as String
                val defaultKeyword = p1 as String
                val keyword = p2 as String
                val targetUrl = p3 as String
                val isModule = p4 as Boolean
                scope.launch {
                    searchViewModel.onKeywordClick(defaultKeyword, keyword, targetUrl, pageContext, sectionName, isModule)
                }
            }
        }
        // Every branch ends here, so callers always receive Unit whichever case ran, including the
        // composable ones.
        return Unit
    }
}
