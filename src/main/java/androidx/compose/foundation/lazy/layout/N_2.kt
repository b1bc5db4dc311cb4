/*
 * Packs up to four captured values and an integer kind into one object that acts as a two-argument
 * function, and on each call picks one of thirty bodies by kind. The constructors differ only in
 * parameter order, and two of them fix kind themselves (19 and 6); each stores its values in the
 * slots that the matching branch later casts back. Sixteen branches pass the captured values, plus
 * the composer taken from the first call argument, on to a composable with fixed changed flags.
 * The other branches react to UI events by logging analytics, writing MutableState values or
 * launching coroutines, and kinds 8 and 19 emit UI directly through the Composer. Callers must
 * pair each kind with the argument types its branch casts to, or the call throws.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.lazy.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.MutableIntState as U0_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.State as k1_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.platform.ClipboardManager as P0_2

import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_internal_vkp.E7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.R7_2
import tw.com.quavazo.app24h.ui.customer.AnnounceBanner
import com.google.android.gms.internal.mlkit_vision_internal_vkp.c8_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.d8_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.f8_2
import tw.com.quavazo.app24h.ui.collection.SpecialSaleGridItem

import java.util.concurrent.ConcurrentHashMap

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import theme.AppColors
import theme.AppTextStyles as AppTypography

import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.navigation.BasicSettingItem
import tw.com.quavazo.app24h.navigation.BottomNavigation4Drawer
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavVo
import tw.com.quavazo.app24h.service.NavVoFactory
import tw.com.quavazo.app24h.service.ServiceModel
import tw.com.quavazo.app24h.service.UserInfo
import tw.com.quavazo.app24h.service.showToast
import tw.com.quavazo.app24h.service.slotListOf
import tw.com.quavazo.app24h.service.event.AnalyticsLogger
import tw.com.quavazo.app24h.service.event.EventParams
import tw.com.quavazo.app24h.service.event.EventTrackerLog
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.ui.categories.region.active.ActiveRegionModel
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryData
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryMain
import tw.com.quavazo.app24h.ui.categories.region.product.PromotionHeadITab
import tw.com.quavazo.app24h.ui.categories.region.product.RegionProductData
import tw.com.quavazo.app24h.ui.categories.region.product.RegionProductTabs
import tw.com.quavazo.app24h.ui.categories.region.product.StoreInfo
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchState
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.DefaultInteraction
import tw.com.quavazo.app24h.ui.common.FilterSearch
import tw.com.quavazo.app24h.ui.common.ToastDuration
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.common.TopBarMenuItem
import tw.com.quavazo.app24h.ui.customer.account.PersonalData
import tw.com.quavazo.app24h.ui.customer.account.PersonalDialog
import tw.com.quavazo.app24h.ui.customer.account.PersonalDialogInfo
import tw.com.quavazo.app24h.ui.customer.account.PersonalInfo
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicSettingUiState
import tw.com.quavazo.app24h.ui.customer.account.basic.BasicSettingViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.SettingItem
import tw.com.quavazo.app24h.ui.customer.account.basic.ShowAppFirebaseId
import tw.com.quavazo.app24h.ui.customer.coupon.CouponCallback
import tw.com.quavazo.app24h.ui.customer.coupon.CouponResult
import tw.com.quavazo.app24h.ui.customer.coupon.CouponViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.GetCoupon
import tw.com.quavazo.app24h.ui.customer.coupon.RefreshCoupons
import tw.com.quavazo.app24h.ui.customer.coupon.product.CouponProductViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.product.FetchProductList
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketListViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.GetETicketList
import tw.com.quavazo.app24h.ui.customer.eTicket.ResetScroll
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ClickActions
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardTicketState
import tw.com.quavazo.app24h.ui.customer.order.OrderReturnItem
import tw.com.quavazo.app24h.ui.customer.order.ReturnDescData
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.home.ADBannerCompose
import tw.com.quavazo.app24h.ui.home.HomeBannerState
import tw.com.quavazo.app24h.ui.home.HomeFloatingBtn
import tw.com.quavazo.app24h.ui.home.ProductVo
import tw.com.quavazo.app24h.ui.home.auto.AutoPopupData
import tw.com.quavazo.app24h.ui.home.floatingbtn.FloatingBtnState
import tw.com.quavazo.app24h.ui.home.roadsign.RoadsignVo
import tw.com.quavazo.app24h.ui.home.roadsign.productItemBundle
import tw.com.quavazo.app24h.ui.product.PopupEnum
import tw.com.quavazo.app24h.ui.product.ProductDetailState
import tw.com.quavazo.app24h.ui.product.ProductSpecData
import tw.com.quavazo.app24h.ui.product.RelatedProductItem
import tw.com.quavazo.app24h.ui.product.RelatedProductShown
import tw.com.quavazo.app24h.ui.product.updatePopupVisible
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.search.FilterVo
import tw.com.quavazo.app24h.ui.search.SortOption
import tw.com.quavazo.app24h.util.sizeDp

import unnamed.BundleUtil

/**
 * Two-argument callback shared by several screens; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class N_2 : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 through 28 each have their own body, and any other
     * value, including a negative one, runs the final branch that reports related-product
     * impressions.
     */
    @JvmField
    val kind: Int

    /**
     * The four captured slots have no fixed type. Each branch casts them back to what was stored
     * for that kind, so the same slot holds a lambda in one kind and a view model or state in
     * another.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    val fourthArg: Any?

    constructor(unusedIndex: Int, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        // Stores the four values in the order given, with kind supplied by the caller.
        this.kind = kind
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Fixes kind to 19, the hand-built popup layout. onDismiss goes to firstArg and contentPadding
     * to secondArg because branch 19 reads them from those slots.
     */
    constructor(
        contentPadding: androidx.compose.foundation.layout.PaddingValues,
        title: String,
        onDismiss: () -> Unit,
        content: androidx.compose.runtime.internal.ComposableLambda
    ) {
        kind = 19
        secondArg = contentPadding
        thirdArg = title
        firstArg = onDismiss
        fourthArg = content
    }

    /**
     * The value for secondArg comes first in the parameter list. Overload resolution tells this
     * constructor apart from the one below by which position carries a function type: the third
     * here, the first there.
     */
    constructor(second: Any?, first: Any?, third: Function<*>, fourth: Any?, unusedIndex: Int, kind: Int) {
        this.kind = kind
        secondArg = second
        firstArg = first
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Stores the same way as the constructor above, but the zero-argument lambda lands in
     * firstArg. This matches branches 1, 16, 18, 21, 22 and 25, which cast firstArg to () -> Unit.
     */
    constructor(second: Any?, third: Any?, first: () -> Unit, fourth: Any?, unusedIndex: Int, kind: Int) {
        this.kind = kind
        secondArg = second
        thirdArg = third
        firstArg = first
        fourthArg = fourth
    }

    /**
     * Plain positional form: each value lands in the slot of the same name.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Fixes kind to 6. The PromotionSearchState argument selects this overload, and only the four
     * states are kept, so branch 6 sees just those.
     */
    constructor(
        searchState: PromotionSearchState,
        first: e0_2<*>,
        second: e0_2<*>,
        third: e0_2<*>,
        fourth: e0_2<*>
    ) {
        kind = 6
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * For composable kinds, first is the Composer and second its changed-flags Int; for event
     * kinds, they are event values such as an index and an item. The result is Unit, except that
     * kind 13 returns the CouponResult and kind 17 returns true.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // The sentinel a remembered slot holds before its first write. Kinds 8 and 19 compare
        // against it by identity to decide whether to create and store a value.
        val empty = androidx.compose.runtime.Composer.Empty
        // The Modifier companion, the empty start of every modifier chain built in kinds 8 and 19.
        val modifier = androidx.compose.ui.Modifier
        // Only kind 15 writes this. An index outside 0 to 3 leaves it at its initial value when it
        // is passed to Feature.
        var filterType = ""
        return when (kind) {
            0 -> {
                // Forwarding branches like this one ignore the incoming changed flags and pass a
                // fixed odd value. Bit 0 is the bit that kinds 8 and 19 pass to shouldExecute as
                // the force argument, so the callee is asked to run its body.
                l_2.a(
                    firstArg as () -> Unit,
                    secondArg as androidx.compose.ui.Modifier,
                    thirdArg as a0,
                    fourthArg as P_2,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            1 -> {
                // The NavHostController is read from secondArg, the one-argument callback from
                // thirdArg and the zero-argument lambda from firstArg. The order differs from the
                // slot names, so constructor calls for kind 1 must match it.
                BottomNavigation4Drawer(
                    secondArg as androidx.navigation.NavHostController,
                    thirdArg as (Any?) -> Unit,
                    firstArg as () -> Unit,
                    fourthArg as N0.j_2,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(433)
                )
                Unit
            }
            2 -> {
                // Handles a redeem tap on a ticket. first is the zero-based position and second
                // the ticket, which is logged at slot position index + 1, so the ticket at index 0
                // is slot 1.
                val model = firstArg as ActiveRegionModel
                val selectedTicket = secondArg as e0_2<Any?>
                val clearedState = thirdArg as e0_2<Any?>
                val showDialog = fourthArg as e0_2<Any?>
                val index = first as Int
                val vo = second as ETicketVo
                val placement = Placement("region-app-ticket")
                val list = slotListOf(index + 1, 1, "button", "\u514c\u63db")
                EventTrackerLog.logEvent(
                    "region", "clickButton",
                    EventTracking(null, null, placement, null, list, null, null, null, null, null, null, null, 2096991)
                )
                // The ticket is stored and the earlier result cleared before redeem runs, so
                // anything reading these states afterwards sees the new ticket and no stale
                // result. The dialog flag is raised only after redeem returns.
                selectedTicket.value = vo
                clearedState.value = null
                // A null name, image URL or end date reaches redeem as an empty string; id, code,
                // type and start date pass through unchanged.
                model.redeem(
                    vo.id,
                    vo.code,
                    vo.name ?: "",
                    vo.imageUrl ?: "",
                    vo.type,
                    vo.startDate,
                    vo.endDate ?: ""
                )
                showDialog.value = true
                Unit
            }
            3 -> {
                // The Modifier is read from secondArg and the CategoryData from firstArg, in the
                // opposite order to the slot names.
                E7_2.a(
                    secondArg as androidx.compose.ui.Modifier,
                    firstArg as CategoryData,
                    thirdArg as (Any?, Any?, Any?, Any?) -> Unit,
                    fourthArg as String,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            4 -> {
                // Data, name and both callbacks are read in slot order here, unlike the
                // neighbouring forwarders.
                CategoryMain(
                    firstArg as RegionProductData,
                    secondArg as String,
                    thirdArg as (Any?, Any?, Any?) -> Unit,
                    fourthArg as (Any?) -> Unit,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            5 -> {
                // The page type and tabs come from the first two slots, followed by a
                // five-argument and a three-argument callback.
                PromotionHeadITab(
                    firstArg as PageType,
                    secondArg as RegionProductTabs,
                    thirdArg as (Any?, Any?, Any?, Any?, Any?) -> Unit,
                    fourthArg as (Any?, Any?, Any?) -> Unit,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            6 -> {
                // Logs a filter tap on the promotion search page. The user and store values use
                // non-null casts, so both states must already hold a value, or the cast throws.
                val userState = firstArg as k1_2<*>
                val attributeKeyState = secondArg as e0_2<*>
                val nodeNameState = thirdArg as e0_2<*>
                val storeState = fourthArg as e0_2<*>
                val cateName = first as String
                val userId = (userState.value as UserInfo).userId
                // Only AttributeKey.Brand maps to "brand". Every other key, including a null key,
                // is logged as "attr".
                val block = if (attributeKeyState.value as AttributeKey? == AttributeKey.Brand) "brand" else "attr"
                val nodeName = nodeNameState.value as String
                val storeId = (storeState.value as StoreInfo).storeId
                // The bundle starts with user_id and page_domain. Each putString below adds a
                // distinct key, so none overwrites another.
                val bundle = BundleUtil.stringBundle("user_id", userId, "page_domain", "shop.example")
                bundle.putString("location_page", "promotion")
                bundle.putString("store", storeId)
                bundle.putString("location_block", block)
                // For example, a node name of shoes is logged as location_node pcategory_shoes.
                bundle.putString("location_node", "pcategory_" + nodeName)
                bundle.putString("name", cateName)
                AnalyticsLogger.logEvent("click_searchresult_filter", bundle)
                Unit
            }
            7 -> {
                // The callback is in firstArg and the three EventParams fill the other slots in
                // order.
                FilterSearch(
                    firstArg as (Any?, Any?) -> Unit,
                    secondArg as EventParams,
                    thirdArg as EventParams,
                    fourthArg as EventParams,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            8 -> {
                // Draws a two-item menu: copy link, a divider, then open in browser. Each item's
                // click lambda lives in its own remembered slot, and those slots are read in call
                // order, so the two remember blocks must stay in this order.
                val clipboard = firstArg as P0_2
                val url = secondArg as String
                val context = thirdArg as Context
                val onDismiss = fourthArg as (Any?) -> Unit
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                // When the two low bits of changed equal 2, no parameter changed, so shouldExecute
                // may let the composer skip. For example, changed 2 or 6 can skip if bit 0 is
                // clear, while changed 1 or 3 always runs the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The copy lambda is rebuilt only when clipboard, url or onDismiss changed or
                    // the slot is still empty. onDismiss is part of this check, so a new onDismiss
                    // with the same clipboard and url rebuilds the stored lambda.
                    val copyChanged = composer.changedInstance(clipboard) or composer.changed(url) or
                        composer.changedInstance(onDismiss)
                    // rememberedValue returns the next slot in sequence, so this read and the one
                    // for the browser action must happen in the same order on every pass.
                    var copyAction = composer.rememberedValue()
                    if (copyChanged || copyAction === empty) {
                        // The stored object is cast to () -> Unit when passed to TopBarMenuItem,
                        // so whatever is built here must be a zero-argument function.
                        copyAction = androidx.compose.foundation.gestures.K_2(clipboard, url, onDismiss, 21)
                        composer.updateRememberedValue(copyAction)
                    }
                    TopBarMenuItem(
                        R.drawable.ic_copy, 0L, R.string.top_bar_menu_item_copy_link,
                        copyAction as () -> Unit, 1, "topbar_style2menu_item_copy_btn", null, composer, 221184, 66
                    )
                    // A full-width divider between the copy and browser items, drawn only when the
                    // body executes.
                    androidx.compose.material3.Divider(
                        modifier.fillMaxWidth(1.0f), 2,
                        AppColors.menuDivider, composer, 438, 0
                    )
                    // Same caching rule as the copy action, keyed on url, context and onDismiss.
                    val browserChanged = composer.changed(url) or composer.changedInstance(context) or
                        composer.changedInstance(onDismiss)
                    var browserAction = composer.rememberedValue()
                    if (browserChanged || browserAction === empty) {
                        // Built from url, context and onDismiss. The clipboard is not among its
                        // inputs, so a change of clipboard alone leaves this lambda in place.
                        browserAction = androidx.compose.foundation.gestures.K_2(url, context, onDismiss, 22)
                        composer.updateRememberedValue(browserAction)
                    }
                    TopBarMenuItem(
                        R.drawable.ic_action_open, 0L, R.string.top_bar_menu_item_open_browser,
                        browserAction as () -> Unit, 2, "topbar_style2menu_item_browser_btn", null, composer, 221184, 66
                    )
                } else {
                    // Skipping keeps both remembered lambdas and both menu items exactly as the
                    // previous composition left them.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // The Modifier is read from secondArg and the PersonalInfo from firstArg, swapped
                // relative to the parameter order of PersonalData.
                PersonalData(
                    secondArg as androidx.compose.ui.Modifier,
                    firstArg as PersonalInfo,
                    thirdArg as (Any?) -> Unit,
                    fourthArg as (Any?) -> Unit,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            10 -> {
                // Same swapped slot layout as kind 9, with PersonalDialogInfo in firstArg.
                PersonalDialog(
                    secondArg as androidx.compose.ui.Modifier,
                    firstArg as PersonalDialogInfo,
                    thirdArg as (Any?) -> Unit,
                    fourthArg as (Any?) -> Unit,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            11 -> {
                // The state and item come from the first two slots and the callback and text from
                // the last two.
                SettingItem(
                    firstArg as BasicSettingUiState,
                    secondArg as BasicSettingItem,
                    thirdArg as (Any?) -> Unit,
                    fourthArg as String,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            12 -> {
                // Reacts to a Firebase id. A null id does nothing; otherwise a coroutine is
                // started in the given scope with the view model, id, context and dialog state.
                val scope = firstArg as CoroutineScope
                val viewModel = secondArg as BasicSettingViewModel
                val context = thirdArg as Context
                val showDialog = fourthArg as e0_2<Any?>
                val firebaseId = first as String?
                if (firebaseId != null) {
                    scope.launch(block = ShowAppFirebaseId(viewModel, firebaseId, context, showDialog, null))
                }
                Unit
            }
            13 -> {
                // Claims a coupon code. runBlocking holds the calling thread until GetCoupon
                // finishes, which is what lets invoke return the result directly.
                val viewModel = firstArg as CouponViewModel
                val context = secondArg as Context
                val showDialog = thirdArg as e0_2<Any?>
                val onDone = fourthArg as (Any?) -> Unit
                val code = first as String
                val auth = second as String
                val result = runBlocking(block = GetCoupon(viewModel, code, auth, null)) as CouponResult
                // On success, the dialog closes and a success toast lasting 1500 ms is shown, with
                // onDone wrapped in CouponCallback. On failure, the dialog stays open and a
                // refresh is launched on the view model's coroutine scope.
                if (result.success) {
                    showDialog.value = false
                    val message = context.getString(R.string.coupon_get_success)
                    showToast(
                        message, null, ToastType.Success, ToastDuration(1500L), null,
                        CouponCallback(0, onDone), 18
                    )
                } else {
                    viewModel.coroutineScope.launch(block = RefreshCoupons(viewModel, null))
                }
                // Returning the CouponResult lets the caller check success as well.
                result
            }
            14 -> {
                // Applies a filter to the coupon product list. A fetch starts only when fetchJob
                // is null or no longer active, so a tap during a running fetch starts nothing new,
                // but the dialog still closes.
                val viewModel = firstArg as CouponProductViewModel
                val userState = secondArg as k1_2<*>
                val sortState = thirdArg as e0_2<*>
                val showDialog = fourthArg as e0_2<Any?>
                val items = first as List<*>
                val filterVo = second as FilterVo
                // Both casts are non-null, so the user and sort states must hold values before
                // this runs.
                val userId = (userState.value as UserInfo).userId
                val sortId = (sortState.value as SortOption).id
                val job = viewModel.fetchJob
                if (job == null || !job.isActive) {
                    // The new job is stored back in fetchJob so the next call can see whether it
                    // is still running. It runs on Dispatchers.IO inside viewModelScope, so it
                    // ends with the view model.
                    viewModel.fetchJob = viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = FetchProductList(viewModel, items, filterVo, userId, sortId, null)
                    )
                }
                showDialog.value = false
                Unit
            }
            15 -> {
                // Switches the ticket list filter tab. The tab is logged at slot index + 1 with
                // its name, and the index maps to a filter type: 0 all, 1 pickup, 2
                // product-coupon, 3 gift-coupon.
                val viewModel = firstArg as ETicketListViewModel
                val scope = secondArg as CoroutineScope
                val listState = thirdArg as androidx.compose.foundation.lazy.LazyListState
                val scrollState = fourthArg as androidx.compose.foundation.gestures.B_2
                val index = first as Int
                val name = second as String
                val placement = Placement("member-ticket-list-app-filter")
                val list = listOf(Slot(index + 1, 1, "button", name))
                when (index) {
                    0 -> filterType = "all"
                    1 -> filterType = "pickup"
                    2 -> filterType = "product-coupon"
                    3 -> filterType = "gift-coupon"
                }
                val feature = Feature("feature-app-ticket-filter", filterType, null, 4)
                val tracking = EventTracking(
                    null, null, placement, null, list, null, null, feature,
                    null, null, null, null, 2095967
                )
                EventTrackerLog.logPageEvent("member_tickets", "ecvip", "clickButton", tracking)
                // The scroll reset runs in the composition's scope, separately from the load job,
                // so cancelling a load does not stop it.
                scope.launch(block = ResetScroll(listState, scrollState, null))
                // Unlike kind 14, an earlier load is cancelled rather than kept, so only the
                // newest tab's load is left uncancelled. For example, tapping tab 1 and then tab 3
                // quickly cancels the tab 1 load.
                val loadJob = viewModel.loadJob
                if (loadJob != null) {
                    loadJob.cancel()
                }
                viewModel.loadJob = viewModel.viewModelScope.launch(block = GetETicketList(viewModel, index, null))
                Unit
            }
            16 -> {
                // The ForwardTicketState is read from secondArg and the zero-argument lambda from
                // firstArg, so constructor calls for kind 16 must place them that way.
                R7_2.f(
                    secondArg as ForwardTicketState,
                    thirdArg as (Any?) -> Unit,
                    firstArg as () -> Unit,
                    fourthArg as (Any?) -> Unit,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            17 -> {
                // Routes a navigation request. Popup web view and browser targets only set their
                // URL state, login only raises the login flag, and every other destination goes to
                // onNavigate with the whole NavVo.
                val onNavigate = firstArg as (Any?) -> Unit
                val popupWebViewUrl = secondArg as e0_2<Any?>
                val browserUrl = thirdArg as e0_2<Any?>
                val showLogin = fourthArg as e0_2<Any?>
                val navVo = first as NavVo
                val url = navVo.url
                when (navVo.dest) {
                    NavDestEnum.POPUP_WEB_VIEW -> popupWebViewUrl.value = url
                    NavDestEnum.BROWSER -> browserUrl.value = url
                    NavDestEnum.LOGIN -> showLogin.value = true
                    else -> onNavigate(navVo)
                }
                // Returns true for each destination, including those handled by setting local
                // state.
                true
            }
            18 -> {
                // The ServiceModel is read from secondArg, the banner tap callback from thirdArg
                // and the zero-argument lambda from firstArg.
                AnnounceBanner(
                    secondArg as ServiceModel,
                    thirdArg as (Any?) -> Unit,
                    firstArg as () -> Unit,
                    fourthArg as androidx.compose.runtime.internal.ComposableLambda,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(3073)
                )
                Unit
            }
            19 -> {
                // Emits a popup frame by hand. An outer column holds a fixed-height title row with
                // the title text and a close icon, then a divider, then a padded scrolling column
                // that hosts content. Each layout node follows the same sequence:
                // startReusableNode, create or reuse, measure policy, composition locals, key hash
                // and modifier, closed later by endNode.
                val contentPadding = secondArg as androidx.compose.foundation.layout.PaddingValues
                val title = thirdArg as String
                val onDismiss = firstArg as () -> Unit
                val content = fourthArg as androidx.compose.runtime.internal.ComposableLambda
                val composer = first as androidx.compose.runtime.Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Remembered before any node starts, so the body's scroll position survives
                    // recomposition as long as this call keeps its position in the composition.
                    val scrollState = androidx.compose.foundation.rememberScrollState()
                    // outer column
                    val columnMeasure = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.Top,
                        androidx.compose.ui.Alignment.CenterHorizontally, composer, 48
                    )
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // When inserting, a new node is created from the factory. Otherwise the node
                    // already at this position is reused, and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnMeasure, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is written to the node only when inserting or when it differs from
                    // the stored one. The comparison reads a remembered slot, so the read must
                    // stay in this place in the sequence.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash); composer.apply(columnHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    // title row
                    val headerModifier = modifier.fillMaxWidth(1.0f).height(
                            sizeDp(56, AppScreen.designWidth)
                        ).background(
                        androidx.compose.ui.graphics.Color.White, androidx.compose.ui.graphics.RectangleShape
                    )
                    val verticalPadding = sizeDp(8, AppScreen.designWidth)
                    val paddedHeader = headerModifier.padding(
                        horizontal = sizeDp(16, AppScreen.designWidth), vertical = verticalPadding)
                    // SpaceBetween places the title at the start and the close icon at the end,
                    // because the row has exactly those two children.
                    val rowMeasure = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                        androidx.compose.ui.Alignment.CenterVertically, composer, 54
                    )
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(paddedHeader)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasure, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash); composer.apply(rowHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                    // The interaction source is remembered with no key, so the first value stays
                    // in this slot for as long as the slot exists.
                    var rememberedInteraction = composer.rememberedValue()
                    if (rememberedInteraction === empty) {
                        rememberedInteraction = DefaultInteraction.source
                        composer.updateRememberedValue(rememberedInteraction)
                    }
                    val interactionSource = rememberedInteraction as androidx.compose.foundation.interaction.MutableInteractionSource
                    val titleStyle = AppTypography.heading.medium
                    // The explicit 24.sp size and bold weight are passed next to titleStyle, and
                    // explicit Text parameters take precedence over the same values in the style.
                    val titleSize = 24.sp
                    val titleWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    androidx.compose.material3.Text(
                        title, modifier.testTag("popup_view_title"), 0L, 0L, null, titleWeight, null, 0L, null, null,
                        titleSize, 2, false, 1, 0, null, titleStyle, composer, 196656, 3126, 54236
                    )
                    val closeSize = modifier.size(
                        sizeDp(24, AppScreen.designWidth)
                    )
                    // The close lambda is rebuilt whenever onDismiss changes, so a new dismiss
                    // callback takes effect on the next composition.
                    val dismissChanged = composer.changed(onDismiss)
                    var closeAction = composer.rememberedValue()
                    if (dismissChanged || closeAction === empty) {
                        closeAction = ClickActions(8, onDismiss)
                        composer.updateRememberedValue(closeAction)
                    }
                    // With indication set to null, tapping the close icon draws no press effect,
                    // though the shared interaction source is still passed.
                    val closeModifier = closeSize.clickable(interactionSource = interactionSource, indication = null,
                            onClick = closeAction as () -> Unit).testTag("app_close_button"
                    )
                    androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_close, composer, 6), null, closeModifier, 0L, composer, 48, 8)
                    // Closes the title row, so the divider that follows becomes the outer column's
                    // second child rather than part of the row.
                    composer.endNode()
                    androidx.compose.material3.HorizontalDivider(
                        modifier.fillMaxWidth(1.0f),
                        sizeDp(1, AppScreen.designWidth), AppColors.titleDivider, composer, 390, 0
                    )
                    // scrollable body
                    val bodyModifier = modifier.padding(contentPadding).verticalScroll(state = scrollState)
                    // Children of the body are spaced 24 design units apart and aligned to the
                    // start.
                    val bodyMeasure = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(sizeDp(24, AppScreen.designWidth)),
                        androidx.compose.ui.Alignment.Start, composer, 0
                    )
                    val bodyHash = composer.compositeKeyHashCode.hashCode()
                    val bodyLocalMap = composer.currentCompositionLocalMap
                    val bodyNodeModifier = composer.materialize(bodyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(bodyMeasure, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(bodyLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != bodyHash) {
                        composer.updateRememberedValue(bodyHash); composer.apply(bodyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(bodyNodeModifier, setModifier)
                    // content runs inside the body node, so everything it emits becomes a child of
                    // the scrolling column. It receives changed flags of 0.
                    content.invoke(composer, 0)
                    // The first endNode closes the body column and the second closes the outer
                    // column, matching the two open startReusableNode calls in reverse order.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Skipping keeps the nodes from the last pass, along with the remembered
                    // scroll state, interaction source and close lambda.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                // The title text, item, callback and label are read in slot order here.
                ReturnDescData(
                    firstArg as String,
                    secondArg as OrderReturnItem,
                    thirdArg as (Any?) -> Unit,
                    fourthArg as String,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(3073)
                )
                Unit
            }
            21 -> {
                // The nullable Int is read from secondArg and the review item from thirdArg,
                // followed by two zero-argument lambdas.
                c8_2.a(
                    secondArg as Int?,
                    thirdArg as ProductReviewItemVo,
                    firstArg as () -> Unit,
                    fourthArg as () -> Unit,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(385)
                )
                Unit
            }
            22 -> {
                // The list is read from secondArg and the zero-argument lambda from firstArg,
                // followed by two one-argument callbacks.
                d8_2.b(
                    secondArg as List<*>,
                    firstArg as () -> Unit,
                    thirdArg as (Any?) -> Unit,
                    fourthArg as (Any?) -> Unit,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(3121)
                )
                Unit
            }
            23 -> {
                // Three strings fill the first three slots and a composable lambda fills the
                // fourth.
                f8_2.e(
                    firstArg as String,
                    secondArg as String,
                    thirdArg as String,
                    fourthArg as androidx.compose.runtime.internal.ComposableLambda,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(3463)
                )
                Unit
            }
            24 -> {
                // Handles a banner tap. The banner and its index go to ADBannerCompose and
                // HomeFloatingBtn, and then the app navigates to the banner URL. The user value
                // may be null here, unlike in kinds 6 and 14.
                val homeState = firstArg as HomeBannerState
                val floatingBtnState = secondArg as FloatingBtnState
                val onNavigate = thirdArg as (Any?) -> Unit
                val userState = fourthArg as k1_2<*>
                val bannerVo = first as BannerVo
                val index = second as Int
                ADBannerCompose(homeState, bannerVo, index, 4)
                HomeFloatingBtn(floatingBtnState, userState.value as UserInfo?, bannerVo, index)
                onNavigate(NavVoFactory.fromUrl(bannerVo.url, null, 6))
                Unit
            }
            25 -> {
                // The Modifier is read from secondArg, the AutoPopupData from thirdArg and the
                // zero-argument lambda from firstArg.
                SpecialSaleGridItem(
                    secondArg as androidx.compose.ui.Modifier,
                    thirdArg as AutoPopupData,
                    firstArg as () -> Unit,
                    fourthArg as String,
                    first as n_2,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                Unit
            }
            26 -> {
                // Logs a select_item analytics event for a product in a road sign list, then
                // navigates to the product URL.
                val bundles = arrayOfNulls<Bundle>(1)
                val roadsign = firstArg as RoadsignVo
                val onNavigate = secondArg as (Any?) -> Unit
                val locationPage = thirdArg as String
                val user = fourthArg as UserInfo?
                val productVo = first as ProductVo
                val index = second as Int
                val bundle = productItemBundle(productVo, index, roadsign.name, "hitevent_productlist")
                bundles[0] = bundle
                // The bundle is already in the array, which holds the same reference, so keys
                // added here still reach the logged items list.
                bundle.putString("location_page", locationPage)
                bundle.putString("item_brand", "")
                val items = arrayListOf(*bundles)
                val eventBundle = Bundle()
                // A null user stores a null user_id value rather than omitting the key.
                eventBundle.putString("user_id", user?.userId)
                eventBundle.putParcelableArrayList("items", items)
                AnalyticsLogger.logEvent("select_item", eventBundle)
                onNavigate(NavVoFactory.fromUrl(productVo.url, null, 6))
                Unit
            }
            27 -> {
                // Handles a spec option pick. The selection becomes Pair(index, text), the reset
                // state becomes Pair(-1, ""), and the option list becomes the entries stored under
                // text in itemsByName, or an empty list when text has no entry.
                val specData = firstArg as ProductSpecData
                val selectedState = secondArg as e0_2<Any?>
                val resetState = thirdArg as e0_2<Any?>
                val optionsState = fourthArg as e0_2<Any?>
                val index = first as Int
                val text = second as String
                selectedState.value = Pair(index, text)
                resetState.value = Pair(-1, "")
                val list = specData.itemsByName[text] as List<*>?
                optionsState.value = list ?: emptyList<Any?>()
                Unit
            }
            28 -> {
                // Opens the image popup. Pictures, popup kind and page are written first and
                // visibility last, so once the popup shows it reads the new pictures and page.
                val picsState = firstArg as e0_2<Any?>
                val popupState = secondArg as e0_2<Any?>
                val pageState = thirdArg as androidx.compose.runtime.MutableIntState
                val showPopup = fourthArg as e0_2<Boolean>
                val pics = first as List<*>
                val page = second as Int
                picsState.value = pics
                popupState.value = PopupEnum.IMAGE
                (pageState as U0_2).intValue = page
                updatePopupVisible(showPopup, true)
                Unit
            }
            else -> {
                // Reports a related product as shown. shownIds is a concurrent key set that lasts
                // across calls and is keyed by product id.
                val shownIds = firstArg as ConcurrentHashMap.KeySetView<Any?, Any?>
                val scope = secondArg as CoroutineScope
                val source = thirdArg as String
                val detailState = fourthArg as ProductDetailState
                val item = first as RelatedProductItem
                val index = second as Int
                val id = item.id
                // each related product is reported only once
                if (!shownIds.contains(id)) {
                    String.format("https://shop.example/prod/%s", id)
                    // The event is launched in the given scope with the item, its index, the
                    // source string and the detail state. The id is added to shownIds after the
                    // launch.
                    scope.launch(block = RelatedProductShown(item, index, source, detailState, null))
                    shownIds.add(id)
                }
                Unit
            }
        }
    }
}
