/*
 * Renders one of several navigation destinations or list rows, or handles a product tap, as chosen
 * by kind. Each composable kind casts the untyped constructor fields and invoke arguments to the
 * types it needs. Where the destination has route arguments, it reads them from the
 * NavBackStackEntry passed as p2. It then caches callback objects in the composer's remembered
 * slots and calls the screen or row composable with that composer. Kind 6 does no composition: it
 * logs an analytics event and then navigates. Callers must pair each kind with fields and
 * arguments of matching types, because a mismatch fails with a ClassCastException at the cast.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.navigation

import androidx.compose.runtime.collectAsState
import android.os.Bundle
import androidx.compose.foundation.text.N0_2
import androidx.compose.foundation.text.x_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.w0_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_internal_vkp.G7_2
import screen.ScreenState
import strings.composeString
import tw.com.quavazo.app24h.NavigationActions
import tw.com.quavazo.app24h.ProductItemAction
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.MemberInfo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.ProductEvent
import tw.com.quavazo.app24h.ui.categories.CategoriesScreen
import tw.com.quavazo.app24h.ui.categories.CategoriesViewModel
import tw.com.quavazo.app24h.ui.categories.region.active.ProductSelectionLambda
import tw.com.quavazo.app24h.ui.common.OrderFilterChip
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.account.AccountActions
import tw.com.quavazo.app24h.ui.customer.coupon.product.SearchPageCouponUi
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketListItem
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketType
import tw.com.quavazo.app24h.ui.customer.order.OrderFilterActions
import tw.com.quavazo.app24h.ui.customer.order.ShromFlex
import tw.com.quavazo.app24h.ui.history.HistoryItemActions
import tw.com.quavazo.app24h.ui.history.SimilarProductPopupActions
import tw.com.quavazo.app24h.ui.home.HomeScreen
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.ui.search.SearchPage
import tw.com.quavazo.app24h.ui.search.SearchUiState
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.SimilarProductsPopup

/**
 * The three untyped fields change meaning with kind: for kinds 3 and 4 navController holds a click
 * lambda, for kind 6 it holds the analytics page name, and for kind 5 it holds the popup actions.
 * Kind selects the branch in invoke, with every value other than 0 to 6 taking the last branch.
 */
class NavRouteContent(
    val state: Any?,
    val navController: Any?,
    val callback: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Builds the home destination: homeViewModel goes into state, screenState into callback, and
     * kind is fixed to 1.
     */
    constructor(
        navController: NavHostController,
        homeViewModel: HomeViewModel,
        screenState: ScreenState,
    ) : this(homeViewModel, navController, screenState, 1)

    /**
     * Only p2, p3 and p4 carry data for the composable kinds: the back stack entry or list index,
     * the Composer, and the changed flags. Kind 6 reads p1, p2 and p4 instead, and every kind
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?, p2: Any?, p3: Any?, p4: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val categoriesViewModel = state as CategoriesViewModel
                val navController = this.navController as NavHostController
                val keywordState = callback as x_2
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer

                // The route must carry an "id" argument, or the !! throws before anything is
                // composed.
                val roadSignId = backStackEntry.arguments?.getString("id")!!

                // Each remember block reads the next remembered slot and builds a new callback
                // only when its key changed or the slot is still empty. Slots are matched by
                // position, so these blocks must run in the same order on every recomposition.
                val entryClickChanged = composer.changedInstance(navController)
                var onEntryClick = composer.rememberedValue()
                if (entryClickChanged || onEntryClick == Composer.Empty) {
                    onEntryClick = NavEntryCallback(navController, 9)
                    composer.updateRememberedValue(onEntryClick)
                }
                // This callback is keyed with changed, an equality check, on keywordState, unlike
                // the three navController callbacks, which use changedInstance.
                val keywordChanged = composer.changed(keywordState)
                var onKeywordChange = composer.rememberedValue()
                if (keywordChanged || onKeywordChange == Composer.Empty) {
                    onKeywordChange = w0_2(keywordState, 28)
                    composer.updateRememberedValue(onKeywordChange)
                }
                val navigateChanged = composer.changedInstance(navController)
                var onNavigate = composer.rememberedValue()
                if (navigateChanged || onNavigate == Composer.Empty) {
                    onNavigate = NavEntryCallback(navController, 7)
                    composer.updateRememberedValue(onNavigate)
                }
                val backChanged = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                if (backChanged || onBack == Composer.Empty) {
                    onBack = NavigationActions(navController, 8)
                    composer.updateRememberedValue(onBack)
                }

                CategoriesScreen(
                    roadSignId,
                    categoriesViewModel,
                    onEntryClick as (Any?) -> Unit,
                    onKeywordChange as (Any?) -> Unit,
                    onNavigate as (Any?) -> Unit,
                    onBack as () -> Unit,
                    composer,
                    0,
                )
            }
            1 -> {
                val navController = this.navController as NavHostController
                val homeViewModel = state as HomeViewModel
                val screenState = callback as ScreenState
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer

                // roadSignId is required and throws when missing, while ts falls back to an empty
                // string when absent.
                val roadSignId = backStackEntry.arguments?.getString("roadSignId")!!
                val ts = backStackEntry.arguments?.getString("ts").orEmpty()

                // Only one callback is remembered here, so it takes the first slot of this
                // lambda's group.
                val navigateChanged = composer.changedInstance(navController)
                var onNavigate = composer.rememberedValue()
                if (navigateChanged || onNavigate == Composer.Empty) {
                    onNavigate = NavRouteCallback(navController, 18)
                    composer.updateRememberedValue(onNavigate)
                }

                HomeScreen(
                    onNavigate as (Any?) -> Unit,
                    homeViewModel,
                    roadSignId, ts, screenState,
                    composer,
                    0,
                )
            }
            2 -> {
                val keywordState = state as x_2
                val navController = this.navController as NavHostController
                val refreshAction = callback as () -> Unit
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer

                // Every string argument falls back to an empty string when absent, and "sale"
                // falls back to false.
                val searchKeyword = backStackEntry.arguments?.getString("keyword").orEmpty()
                val searchRoadSignId = backStackEntry.arguments?.getString("roadSignId").orEmpty()
                val searchSort = backStackEntry.arguments?.getString("sort").orEmpty()
                val searchPresentType =
                    backStackEntry.arguments?.getString("presentType").orEmpty()
                val searchBrands = backStackEntry.arguments?.getString("brands").orEmpty()
                val searchAttributes = backStackEntry.arguments?.getString("attributes").orEmpty()
                val searchSale = backStackEntry.arguments?.getBoolean("sale") ?: false
                val searchScope = backStackEntry.arguments?.getString("scope").orEmpty()
                val searchPriceMin = backStackEntry.arguments?.getString("min").orEmpty()
                val searchPriceMax = backStackEntry.arguments?.getString("max").orEmpty()
                val searchPickup = backStackEntry.arguments?.getString("pickup").orEmpty()

                // The blank check avoids split's result for an empty string, which is a
                // one-element list holding "". For example, "a,b" gives [a, b], and "" gives an
                // empty list.
                val brandsList =
                    if (searchBrands.isNotBlank()) searchBrands.split(",") else emptyList()
                val attributesList =
                    if (searchAttributes.isNotBlank()) searchAttributes.split(",") else emptyList()

                val categoryFilterId =
                    backStackEntry.arguments?.getString("categoryFilterId").orEmpty()

                // The search view model is scoped to the search route's back stack entry
                val entryChanged = composer.changed(backStackEntry)
                // getBackStackEntry returns the topmost entry for the search route and throws if
                // none is on the back stack. The lookup reruns only when a different
                // backStackEntry arrives.
                var searchEntry = composer.rememberedValue()
                if (entryChanged || searchEntry == Composer.Empty) {
                    searchEntry = navController.getBackStackEntry(Screen.SEARCH.route)
                    composer.updateRememberedValue(searchEntry)
                }
                val parentEntry = searchEntry as NavBackStackEntry?
                val extras = if (parentEntry != null) {
                    parentEntry.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // Because the owner is the search route's entry, every composition that resolves
                // to the same entry gets the same SearchViewModel instance from its store.
                val searchViewModel =
                    ViewModelProvider.create(parentEntry!!, extras = extras)[SearchViewModel::class]
                // The flow is collected as State, and each branch reads uiState.value, so a new UI
                // state recomposes the chosen search screen.
                val uiState = searchViewModel.uiState.collectAsState()

                val couponActId = backStackEntry.arguments?.getString("couponActId").orEmpty()
                val isShowPopup = backStackEntry.arguments?.getBoolean("isShowPopup") ?: false
                val regionActId = backStackEntry.arguments?.getString("regionActId").orEmpty()
                val registerActId = backStackEntry.arguments?.getString("registerActId").orEmpty()
                val isOnlyBook = backStackEntry.arguments?.getBoolean("isOnlyBook") ?: false
                val isFullCategory = backStackEntry.arguments?.getBoolean("isFullCategory") ?: false
                val timestamp = backStackEntry.arguments?.getString("timestamp").orEmpty()
                val header = backStackEntry.arguments?.getString("header").orEmpty()
                val entryIndex = backStackEntry.arguments?.getString("entryIndex").orEmpty()

                val routeSummary =
                    "$searchKeyword / $searchRoadSignId / $searchSort / $searchPresentType / $categoryFilterId"

                // The effect object is rebuilt when keywordState changes.
                val keywordChanged = composer.changed(keywordState)
                var keywordEffect = composer.rememberedValue()
                if (keywordChanged || keywordEffect == Composer.Empty) {
                    keywordEffect = KeywordEffect(keywordState, null)
                    composer.updateRememberedValue(keywordEffect)
                }
                // The key is Unit, so the effect starts once when this destination enters
                // composition. A rebuilt keywordEffect does not restart it.
                androidx.compose.runtime.LaunchedEffect(Unit, keywordEffect as Function2<Any?, Any?, Any?>)

                // The branches are tried in a fixed order: coupon, then region, then registration,
                // then the plain search page. For example, with couponActId "c1" and regionActId
                // "r1" both set, only the coupon UI is shown.
                if (couponActId.isNotBlank()) {
                    // Each branch opens its own replace group with a distinct key. Switching
                    // branches therefore replaces the group's slots instead of reading another
                    // branch's remembered callbacks.
                    composer.startReplaceGroup(-1286845532)
                    val searchUiState = uiState.value as SearchUiState
                    val backChanged = composer.changedInstance(navController)
                    var onBack = composer.rememberedValue()
                    if (backChanged || onBack == Composer.Empty) {
                        onBack = NavBackAction(navController, 9)
                        composer.updateRememberedValue(onBack)
                    }
                    val navigateChanged = composer.changedInstance(navController)
                    var onNavigate = composer.rememberedValue()
                    if (navigateChanged || onNavigate == Composer.Empty) {
                        onNavigate = NavRouteCallback(navController, 25)
                        composer.updateRememberedValue(onNavigate)
                    }
                    // The coupon variant is the only one that receives isShowPopup, along with
                    // couponActId and the route timestamp.
                    SearchPageCouponUi(
                        searchKeyword,
                        brandsList,
                        attributesList,
                        searchSort,
                        searchSale,
                        searchScope,
                        searchPriceMin,
                        searchPriceMax,
                        searchPickup,
                        searchViewModel,
                        searchUiState,
                        categoryFilterId,
                        onBack as () -> Unit,
                        onNavigate as (Any?) -> Unit,
                        refreshAction,
                        couponActId,
                        isShowPopup,
                        timestamp,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                } else if (regionActId.isNotBlank()) {
                    // The region variant passes regionActId, plus a null in the position after
                    // onNavigate.
                    composer.startReplaceGroup(-1285750705)
                    val searchUiState = uiState.value as SearchUiState
                    val backChanged = composer.changedInstance(navController)
                    var onBack = composer.rememberedValue()
                    if (backChanged || onBack == Composer.Empty) {
                        onBack = NavBackAction(navController, 11)
                        composer.updateRememberedValue(onBack)
                    }
                    val navigateChanged = composer.changedInstance(navController)
                    var onNavigate = composer.rememberedValue()
                    if (navigateChanged || onNavigate == Composer.Empty) {
                        onNavigate = NavRouteCallback(navController, 26)
                        composer.updateRememberedValue(onNavigate)
                    }
                    G7_2.a(
                        searchKeyword, brandsList, attributesList, searchSort, searchSale, searchScope, searchPriceMin, searchPriceMax, searchPickup,
                        searchViewModel,
                        searchUiState,
                        categoryFilterId,
                        regionActId,
                        onBack as () -> Unit,
                        onNavigate as (Any?) -> Unit,
                        null,
                        refreshAction,
                        timestamp,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                } else if (registerActId.isNotBlank()) {
                    composer.startReplaceGroup(-1284688676)
                    val searchUiState = uiState.value as SearchUiState
                    val backChanged = composer.changedInstance(navController)
                    var onBack = composer.rememberedValue()
                    if (backChanged || onBack == Composer.Empty) {
                        onBack = NavBackAction(navController, 12)
                        composer.updateRememberedValue(onBack)
                    }
                    val navigateChanged = composer.changedInstance(navController)
                    var onNavigate = composer.rememberedValue()
                    if (navigateChanged || onNavigate == Composer.Empty) {
                        onNavigate = NavRouteCallback(navController, 27)
                        composer.updateRememberedValue(onNavigate)
                    }
                    // Of the four variants, only the registration branch also remembers a keyword
                    // callback keyed on keywordState, which is passed after registerActId.
                    val keywordCallbackChanged = composer.changed(keywordState)
                    var onKeywordChange = composer.rememberedValue()
                    if (keywordCallbackChanged || onKeywordChange == Composer.Empty) {
                        onKeywordChange = KeywordCallback(keywordState, 3)
                        composer.updateRememberedValue(onKeywordChange)
                    }
                    com.google.android.gms.internal.mlkit_vision_object_detection_bundled.S_2.a(
                        searchKeyword,
                        brandsList,
                        attributesList,
                        searchSort,
                        searchSale,
                        searchScope,
                        searchPriceMin,
                        searchPriceMax,
                        searchPickup,
                        searchViewModel,
                        searchUiState,
                        categoryFilterId,
                        onBack as () -> Unit,
                        onNavigate as (Any?) -> Unit,
                        registerActId,
                        onKeywordChange as (Any?) -> Unit,
                        timestamp,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                } else {
                    // The plain search page is the only variant given searchRoadSignId, a
                    // four-argument product-click callback, isOnlyBook, isFullCategory, header and
                    // entryIndex.
                    composer.startReplaceGroup(-1283417397)
                    val searchUiState = uiState.value as SearchUiState
                    val backChanged = composer.changedInstance(navController)
                    var onBack = composer.rememberedValue()
                    if (backChanged || onBack == Composer.Empty) {
                        onBack = NavBackAction(navController, 13)
                        composer.updateRememberedValue(onBack)
                    }
                    val navigateChanged = composer.changedInstance(navController)
                    var onNavigate = composer.rememberedValue()
                    if (navigateChanged || onNavigate == Composer.Empty) {
                        onNavigate = NavRouteCallback(navController, 28)
                        composer.updateRememberedValue(onNavigate)
                    }
                    val productClickChanged = composer.changedInstance(navController)
                    var onProductClick = composer.rememberedValue()
                    if (productClickChanged || onProductClick == Composer.Empty) {
                        onProductClick = NavProductCallback(navController, 29)
                        composer.updateRememberedValue(onProductClick)
                    }
                    SearchPage(
                        searchKeyword,
                        brandsList,
                        attributesList,
                        searchRoadSignId,
                        searchSort,
                        searchSale,
                        searchScope,
                        searchPriceMin,
                        searchPriceMax,
                        searchPickup,
                        searchUiState,
                        categoryFilterId,
                        searchViewModel,
                        onBack as () -> Unit,
                        onNavigate as (Any?) -> Unit,
                        onProductClick as (Any?, Any?, Any?, Any?) -> Unit,
                        refreshAction,
                        timestamp,
                        isOnlyBook,
                        isFullCategory,
                        header,
                        entryIndex,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }
            }
            3 -> {
                // Renders one row of an e-ticket paging list. p2 is the row index, and
                // navController and callback hold the row click and pickup-menu lambdas.
                val pagingItems = state as LazyPagingItems<ETicketItemVo>
                val onETicketClick = navController as (Any?) -> Unit
                val onETicketPickupMenuClick = callback as (Any?, Any?) -> Unit
                val index = p2 as Int
                val composer = p3 as Composer
                var changedFlags = p4 as Int

                // When the caller has not set the index bits (0x30), this asks the composer and
                // ORs in 32 if the index changed or 16 if it did not. For example, flags 0 with a
                // changed index become 32.
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if (composer.changed(index)) 32 else 16
                }
                // With flags 32, 32 and 0x91 is 0, which is not 144, so the body runs. Otherwise
                // the composer decides whether the group can be skipped.
                if (composer.shouldExecute((changedFlags and 0x91) != 144, changedFlags and 1)) {
                    // Indexing LazyPagingItems also tells paging which position was accessed. The
                    // result is null while that item is not loaded.
                    val item = pagingItems[index]
                    // A null item still opens a replace group so the start and end calls stay
                    // paired, but it renders nothing.
                    if (item == null) {
                        composer.startReplaceGroup(-1969499127)
                    } else {
                        composer.startReplaceGroup(-1969499126)
                        // Position of this pickup ticket among the pickup tickets listed before it
                        val pickupIndex = if (item.type == ETicketType.PICKUP) {
                            // Counts PICKUP entries among the first index entries of the
                            // snapshot's items list. For example, with types [PICKUP, OTHER,
                            // PICKUP] and index 2, one earlier pickup gives pickupIndex 1. A
                            // non-pickup row gets -1.
                            pagingItems.itemSnapshotList.items.take(index)
                                .count { it.type == ETicketType.PICKUP }
                        } else {
                            -1
                        }
                        // The menu lambda captures the item and pickupIndex, so it is rebuilt when
                        // either of them or the menu handler changes.
                        val menuChanged = composer.changed(onETicketPickupMenuClick) or
                            composer.changed(pickupIndex) or
                            composer.changed(item)
                        var onMenuClick = composer.rememberedValue()
                        if (menuChanged || onMenuClick == Composer.Empty) {
                            onMenuClick = { onETicketPickupMenuClick(item, pickupIndex) }
                            composer.updateRememberedValue(onMenuClick)
                        }
                        ETicketListItem(
                            item,
                            onETicketClick,
                            onMenuClick as () -> Unit,
                            composer,
                            0,
                        )
                    }
                    // Closes whichever of the two replace groups was opened above.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Builds the order-list header with a filter chip. p2 is not read, and the
                // selected-filter count arrives as a State.
                val onShipmentStateInquiryClick = state as () -> Unit
                val onFilterChange = navController as (Any?) -> Unit
                val selectedFilterCount = callback as State<*>
                val composer = p3 as Composer
                val changedFlags = p4 as Int

                // If p4 and 0x81 equals 128, the first argument is false, and the composer may
                // skip this body.
                if (composer.shouldExecute((changedFlags and 0x81) != 128, changedFlags and 1)) {
                    val title = composeString(composer, R.string.order_shipping_title)
                    // The State's value is read as a Number and narrowed to Int, so any numeric
                    // type stored there works.
                    val filterCount = (selectedFilterCount.value as Number).toInt()
                    // Both chip callbacks are keyed only on onFilterChange. They are rebuilt
                    // together whenever that lambda instance changes.
                    val selectChanged = composer.changed(onFilterChange)
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect == Composer.Empty) {
                        onSelect = OrderFilterActions(1, onFilterChange)
                        composer.updateRememberedValue(onSelect)
                    }
                    val applyChanged = composer.changed(onFilterChange)
                    var onApply = composer.rememberedValue()
                    if (applyChanged || onApply == Composer.Empty) {
                        onApply = androidx.compose.foundation.lazy.grid.h_2(6, onFilterChange)
                        composer.updateRememberedValue(onApply)
                    }

                    OrderFilterChip(
                        null,
                        title,
                        false,
                        onShipmentStateInquiryClick,
                        filterCount,
                        onSelect as (Any?) -> Unit,
                        onApply as (Any?, Any?) -> Unit,
                        composer,
                        0,
                        3973,
                    )

                    ShromFlex(0, 1, 0L, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Renders one browse-history row from a paging list. p2 is the index,
                // navController holds the popup actions, and callback holds the delete-dialog
                // state.
                val pagingItems = state as LazyPagingItems<ProductSearchVo>
                val onBrowseHistoryDelete = navController as SimilarProductPopupActions
                val showDeleteSingleItemDialog = callback as State<*>
                val index = p2 as Int
                val composer = p3 as Composer
                var changedFlags = p4 as Int

                // This uses the same index flag step as the e-ticket row: 32 when the index
                // changed, 16 when it did not.
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((changedFlags and 0x91) != 144, changedFlags and 1)) {
                    val itemVo = pagingItems[index]
                    // A null item renders nothing and opens no replace group here, unlike the
                    // e-ticket row.
                    if (itemVo != null) {
                        // Created on first composition and rebuilt whenever a different itemVo
                        // arrives at this slot.
                        val itemSelectionChanged = composer.changed(itemVo)
                        var isSelected = composer.rememberedValue()
                        if (itemSelectionChanged || isSelected == Composer.Empty) {
                            isSelected = derivedStateOf(
                                ProductSelectionLambda(itemVo, showDeleteSingleItemDialog, 4)
                            )
                            composer.updateRememberedValue(isSelected)
                        }
                        // Each time the body runs, the derived selection value is copied into the
                        // item's own selectionState.
                        itemVo.selectionState.value = (isSelected as State<*>).value as Boolean
                        val popupState = onBrowseHistoryDelete.popupState
                        val event = ProductEvent(itemVo.categoryId)
                        // This is true only when the index bits hold 32, meaning the index
                        // changed. For example, flags 32 give 32 and 0x70 = 32, so it is true,
                        // while flags 16 give false.
                        val indexChanged = (changedFlags and 0x70) == 32

                        // The popup, click and delete callbacks capture index and itemVo, so each
                        // is rebuilt when the actions, the index or the item changes. onAction
                        // below depends on the actions alone.
                        val showPopupChanged = composer.changed(onBrowseHistoryDelete) or
                            indexChanged or composer.changed(itemVo)
                        var onShowPopup = composer.rememberedValue()
                        if (showPopupChanged || onShowPopup == Composer.Empty) {
                            onShowPopup = ProductItemAction(onBrowseHistoryDelete, index, itemVo, 11)
                            composer.updateRememberedValue(onShowPopup)
                        }
                        val itemClickChanged = composer.changed(onBrowseHistoryDelete) or
                            indexChanged or composer.changed(itemVo)
                        var onItemClick = composer.rememberedValue()
                        if (itemClickChanged || onItemClick == Composer.Empty) {
                            onItemClick = HistoryItemActions(onBrowseHistoryDelete, index, itemVo, 0)
                            composer.updateRememberedValue(onItemClick)
                        }
                        val actionChanged = composer.changed(onBrowseHistoryDelete)
                        var onAction = composer.rememberedValue()
                        if (actionChanged || onAction == Composer.Empty) {
                            onAction = N0_2(onBrowseHistoryDelete, 14)
                            composer.updateRememberedValue(onAction)
                        }
                        val deleteChanged = composer.changed(onBrowseHistoryDelete) or
                            indexChanged or composer.changed(itemVo)
                        var onDelete = composer.rememberedValue()
                        if (deleteChanged || onDelete == Composer.Empty) {
                            onDelete = HistoryItemActions(onBrowseHistoryDelete, index, itemVo, 1)
                            composer.updateRememberedValue(onDelete)
                        }

                        SimilarProductsPopup(
                            null,
                            null,
                            itemVo,
                            onShowPopup as (Any?, Any?, Any?) -> Unit,
                            null,
                            popupState,
                            onItemClick as (Any?) -> Unit,
                            event,
                            onAction as (Any?, Any?, Any?) -> Unit,
                            false,
                            null,
                            null,
                            onDelete as (Any?) -> Unit,
                            true,
                            false,
                            null,
                            null,
                            composer,
                            0,
                            3072,
                            118291,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                // Handles a tap on a product in a list: p1 is the product, p2 an optional adult
                // flag, and p4 the zero-based index. p3 is not read.
                val onNavigationById = state as (String) -> Unit
                val analyticsPageName = navController as String
                val memberInfo = callback as MemberInfo?
                val item = p1 as ProductSearchVo
                val isAdult = p2 as Boolean?

                val index = p4 as Int

                // productId is always sent. isAdult is added only when p2 is non-null, so true
                // becomes "true" and null leaves the key out.
                val queryParam = mutableMapOf(
                    "productId" to item.productId,
                )
                if (isAdult != null) {
                    queryParam["isAdult"] = isAdult.toString()
                }

                val productQuery = Bundle().apply {
                    // The analytics index is one-based: list index 0 is logged as 1.
                    putInt("index", index + 1)
                    putString("item_id", item.productId)
                    putString("item_name", item.name)
                    putString("price", item.price)
                    // This joins page name, category id and category name with underscores. For
                    // example, "home", "12" and "Snacks" give "home_12_Snacks".
                    putString(
                        "item_category",
                        "${analyticsPageName}_${item.categoryId}_${item.categoryName}"
                    )
                    putInt("quantity", 1)

                    // This gives "sign_home_12_Snacks_product_list" for the same example, and
                    // item_list_name below repeats the same string.
                    putString(
                        "item_list_id",
                        listOf(
                            "sign",
                            analyticsPageName,
                            item.categoryId,
                            item.categoryName,
                            "product_list",
                        ).joinToString("_")
                    )
                    putString(
                        "item_list_name",
                        listOf(
                            "sign",
                            analyticsPageName,
                            item.categoryId,
                            item.categoryName,
                            "product_list",
                        ).joinToString("_")
                    )
                    // The location id leaves out the category. For page "home" it is
                    // "sign_home_realbestseller_productlist".
                    putString(
                        "location_id",
                        listOf(
                            "sign",
                            analyticsPageName,
                            "realbestseller",
                            "productlist",
                        ).joinToString("_")
                    )
                }
                val arrayListOf = arrayListOf(productQuery)

                // The event is logged before navigation, and user_id is stored as null when no
                // member info is present.
                AnalyticsTracker.logEvent(
                    "select_item",
                    Bundle().apply {
                        putString("user_id", memberInfo?.userId)
                        putString("location_page", "sign")
                        putParcelableArrayList(
                            "items",
                            arrayListOf
                        )
                    },
                )
                // The built product route string is passed to the navigation lambda, and kind 6
                // returns without composing anything.
                onNavigationById(
                    RouteBuilder.build(DetailScreen.PRODUCT, queryParam, null, null, false, 30)
                )
            }
            else -> {
                // Wraps an animated page: the remembered callback is built from the transition
                // state, then passed with the page index and callback to the wrapped five-argument
                // content.
                val baseContent = state as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                val pageCallback = navController as (Any?, Any?) -> Any?
                val animationState = callback as androidx.compose.animation.core.MutableTransitionState<*>

                val params = p2 as Int
                val composer = p3 as Composer
                val stackEntry = p4 as Int

                // The callback is keyed by the identity of animationState, so a new state object
                // produces a new callback.
                val actionChanged = composer.changedInstance(animationState)
                var onAction = composer.rememberedValue()
                if (actionChanged || onAction == Composer.Empty) {
                    onAction = AccountActions(animationState, 14)
                    composer.updateRememberedValue(onAction)
                }
                // Shifts the incoming flags right by three bits and keeps the bits masked by 14.
                // For example, 48 becomes 6, and 6 and 14 is 6.
                baseContent.invoke(
                    params,
                    pageCallback,
                    onAction as () -> Unit,
                    composer,
                    (stackEntry shr 3).and(14)
                )
            }
        }
        // Every branch, including kind 6, ends here with Unit.
        return Unit
    }
}
