/*
 * Bundles many small UI event handlers into one function object: each instance keeps an integer
 * selector and two captured values, and each call casts those values to whatever its branch
 * expects and runs that branch. Most branches pass a value on to a navigation or selection
 * callback, sometimes after building a route from a parameter map or logging an analytics event.
 * Others change Compose state, write preferences, launch coroutines or open the system share
 * sheet. Branches 8, 9 and 14 return a computed value, and every other branch returns Unit. If the
 * captured values do not match the id, a cast can fail when the branch runs.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController as B1_2
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.AddressDetailRoute
import tw.com.quavazo.app24h.navigation.DetailDestination
import tw.com.quavazo.app24h.navigation.EmailContactDestination
import tw.com.quavazo.app24h.navigation.MyCouponDest
import tw.com.quavazo.app24h.navigation.buildRoute
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.CustomerTracking
import tw.com.quavazo.app24h.ui.customer.account.CvsAddressVo
import tw.com.quavazo.app24h.ui.customer.account.MemberBrandProfileVo
import tw.com.quavazo.app24h.ui.customer.account.NormalAddress
import tw.com.quavazo.app24h.ui.customer.account.ReceiveAddrType
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.ui.customer.account.basic.HideAlertLambda
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberProfileVo
import tw.com.quavazo.app24h.ui.customer.account.basic.NavigateToStartTask
import tw.com.quavazo.app24h.ui.customer.coupon.BooleanFlagLoader
import tw.com.quavazo.app24h.ui.customer.coupon.CouponStatus
import tw.com.quavazo.app24h.ui.customer.coupon.CouponViewModel2
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import tw.com.quavazo.app24h.ui.customer.coupon.FilterItemVo
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsOrderVo
import tw.com.quavazo.app24h.ui.customer.cs.FAQVo
import tw.com.quavazo.app24h.ui.customer.cs.ServiceCategory
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.TransferClaimInfo
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo
import tw.com.quavazo.app24h.ui.customer.order.RegisterActivity
import tw.com.quavazo.app24h.ui.customer.order.navigateToWebPage
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient

/**
 * Several zero-argument callbacks in one class; [id] selects which one runs
 * with the captured [first] and [second] values.
 */
class RegionUiState(
    val id: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    /**
     * Swaps its arguments into the primary order, so RegionUiState(x, cb, 5) is the same as
     * RegionUiState(5, cb, x): the callback always goes into first.
     */
    constructor(second: Any?, callback: (Any?) -> Any?, id: Int) : this(id, callback, second)

    /**
     * Each call re-reads the captured values, so branches that hold State or MutableState see the
     * current value, not the value at construction.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Whatever the callback returns is dropped, and the call falls through to return
                // Unit.
                val callback = first as (Any?) -> Any?
                val info = second as VideoPromotionVo
                callback.invoke(info.link)
            }

            1 -> {
                val callback = first as (Any?) -> Any?
                val info = second as VideoVo
                callback.invoke(info.id)
            }

            2 -> {
                val block = first as () -> Any?
                val user = second as App24hUser?
                AnalyticsTracker.logEvent2("tutorial_complete", Bundle().apply {
                    putString("user_id", user?.xid)
                    putString("item_name", "search_attr")
                })
                block()
            }

            3 -> {
                // The single-slot array keeps the last accepted click time between calls, so the
                // same array must be reused for every click. Its starting value of 0 lets the
                // first click through.
                val lastClickTimeRef = first as LongArray
                val block = second as () -> Any?
                val now = SystemClock.uptimeMillis()
                // Ignore clicks that follow the previous one within 500 ms
                if (now - lastClickTimeRef[0] > 500) {
                    lastClickTimeRef[0] = now
                    block()
                }
            }

            4 -> {
                val alternative = first as androidx.compose.ui.text.input.VisualTransformation
                val transformationState = second as MutableState<Any?>
                // The check compares against None only, so any other current value, including one
                // other than alternative, is replaced by None.
                val none = androidx.compose.ui.text.input.VisualTransformation.None
                // Toggle between the default transformation and the alternative one
                transformationState.value =
                    if (transformationState.value != none) none else alternative
            }

            5 -> {
                val callback = first as (Any?) -> Any?
                val tab = second as TabItemVo
                callback(tab)
            }

            6 -> {
                val user = first as State<App24hUser>
                val clipboard = second as androidx.compose.ui.platform.ClipboardManager
                // With a null xid nothing is copied and no toast appears. The toast shows only
                // after the text is set.
                user.value.xid?.let { xid ->
                    clipboard.setText(androidx.compose.ui.text.AnnotatedString(xid))
                    ToastHelper.showToast(
                        title = "已複製成功",
                        type = ToastType.Success
                    )
                }
            }

            7 -> {
                val pressed = first as (Any?) -> Any?
                val info = second as MemberLoginInfoVo
                // The map keys name the route arguments for the email contact screen, so changing
                // a key changes what that screen receives.
                val params = mapOf(
                    "contactEmail" to info.emailContact,
                    "subActivityNewLetter" to info.isSubActivityNew,
                    "subPersonalNewsLetter" to info.isSubPersonalNews,
                    "loginmobile" to info.mobile
                )
                pressed(
                    EmailContactDestination.buildRoute(params)
                )
            }

            8 -> {
                val countyList = first as MutableState<List<CountyVo>>
                val memberBrandProfileVo = second as MemberBrandProfileVo
                // Returns the first county whose name equals the profile's selected county. It
                // returns null when the list is empty or nothing matches, and with duplicate names
                // the earliest one wins.
                return countyList.value.firstOrNull { it.countyName == memberBrandProfileVo.county.value }
            }

            9 -> {
                val memberBrandProfileVo = first as MemberBrandProfileVo
                val context = second as Context
                // A blank year or month becomes null, which falls back to 31 days. A non-blank
                // value that is not a number throws NumberFormatException from toInt.
                val year = (memberBrandProfileVo.birthYear.value as String)
                    .takeIf { it.isNotBlank() }?.toInt()
                val month = (memberBrandProfileVo.birthMonth.value as String)
                    .takeIf { it.isNotBlank() }?.toInt()
                // Example: year 2024, month 2 gives 29 days, and 2023, 2 gives 28. A month outside
                // 1..12 makes YearMonth.of throw.
                val daysInMonth = if (year != null && month != null) {
                    YearMonth.of(year, month).lengthOfMonth()
                } else 31

                return (1..daysInMonth).map { day ->
                    val value = String.format("%02d", day)
                    val label = "$day${context.getString(R.string.label_day)}"
                    FormDropdownMenuItemVo(value, label)
                }
            }

            10 -> {
                val pressed = first as (Any?) -> Any?
                val cvsAddress = second as CvsAddressVo
                // Marks the route as a convenience-store address through the Cvs type value and
                // also carries the store chain's enum name.
                val params = mapOf(
                    "addressId" to cvsAddress.id,
                    "name" to cvsAddress.name,
                    "storeName" to cvsAddress.storeName,
                    "address" to cvsAddress.address,
                    "mobile" to cvsAddress.mobile,
                    "default" to cvsAddress.isDefault,
                    "addressType" to ReceiveAddrType.Cvs.typeValue,
                    "cvsType" to cvsAddress.cvsType.name,
                )
                pressed(
                    AddressDetailRoute.buildRoute(params)
                )
            }

            11 -> {
                val pressed = first as (Any?) -> Any?
                val normalAddress = second as NormalAddress
                // Same route as branch 10 but typed Normal, with no store name or chain fields.
                val params = mapOf(
                    "addressId" to normalAddress.id,
                    "name" to normalAddress.name,
                    "address" to normalAddress.address,
                    "mobile" to normalAddress.mobile,
                    "default" to normalAddress.isDefault,
                    "addressType" to ReceiveAddrType.Normal.typeValue
                )
                pressed(
                    AddressDetailRoute.buildRoute(params)
                )
            }

            12 -> {
                // The order of first and second here is the reverse of branch 13.
                // NavigateToStartTask runs inside the launched coroutine, and invoke returns
                // without waiting for it.
                val coroutineScope = second as CoroutineScope
                val onNavigate = first as (Any?) -> Any?
                coroutineScope.launch {
                    NavigateToStartTask(onNavigate)
                }
            }

            13 -> {
                // HideAlertLambda gets the alert's state holder and runs in a new coroutine on the
                // captured scope.
                val coroutineScope = first as CoroutineScope
                val bankAlertStatus = second as MutableState<Boolean>
                coroutineScope.launch {
                    HideAlertLambda(bankAlertStatus)
                }
            }

            14 -> {
                val context = first as Context
                // Same day list as branch 9, but the profile is read through a State each time the
                // handler runs.
                val memberProfileVo = (second as State<MemberProfileVo>).value
                val year = (memberProfileVo.birthYear.value as String)
                    .takeIf { it.isNotBlank() }?.toInt()
                val month = (memberProfileVo.birthMonth.value as String)
                    .takeIf { it.isNotBlank() }?.toInt()
                val daysInMonth = if (year != null && month != null) {
                    YearMonth.of(year, month).lengthOfMonth()
                } else 31

                // Here the label is built from the padded value, so day 5 is shown as "05" plus
                // the suffix.
                return (1..daysInMonth).map { day ->
                    val value = day.toString().padStart(2, '0')
                    val label = "$value${context.getString(R.string.label_day)}"
                    FormDropdownMenuItemVo(value, label)
                }
            }

            15 -> {
                val state = first as MutableState<Long>
                val handler = second as androidx.compose.runtime.MutableIntState
                // Records the wall-clock time of this call and bumps the counter, so two calls in
                // the same millisecond still produce a change.
                state.value = System.currentTimeMillis()
                handler.intValue = handler.intValue + 1
            }

            16 -> {
                val viewModel = first as CouponViewModel2
                val claimDialogState = second as MutableState<Boolean>
                // The dialog flag is set right after the loader coroutine is launched, without
                // waiting for it to finish.
                viewModel.launchCoupon("coupon_input")
                viewModel.scope.launch {
                    BooleanFlagLoader(viewModel)
                }
                claimDialogState.value = true
            }

            17 -> {
                val onNavigate = first as (Any?) -> Any?
                val viewModel = second as CouponViewModel2
                // The coupon action is started before navigating to the my-coupon route.
                viewModel.launchCoupon("coupon_claim")
                onNavigate(MyCouponDest.buildRoute())

            }

            18 -> {
                val callback = first as (Any?) -> Any?
                val pagingItems = second as androidx.paging.compose.LazyPagingItems<CouponVo>
                callback(
                    pagingItems.itemSnapshotList.items.filterNotNull().filter {
                        it.couponStatus.value == CouponStatus.UNCOLLECTED
                    }
                )
            }

            19 -> {
                val callback = first as (Any?) -> Any?
                val filterVo = second as FilterItemVo
                callback(filterVo)
            }

            20 -> {
                val movieProductSearchViewModel = first as ProductSearchViewModel
                val resultStyleState = second as MutableState<SearchResultPresentType>

                // Flips between list and grid. Both enum values are covered, so the when needs no
                // else.
                val updatedResult = when (resultStyleState.value) {
                    SearchResultPresentType.List -> SearchResultPresentType.Grid
                    SearchResultPresentType.Grid -> SearchResultPresentType.List
                }
                // The new style is saved under searchResultType by its enum name before the
                // in-memory state changes. apply() writes in the background.
                val editor = movieProductSearchViewModel.prefs.edit()
                editor.putString(
                    "searchResultType",
                    updatedResult.name
                )
                editor.apply()
                movieProductSearchViewModel.resultPresentType.value = updatedResult
            }

            21 -> {
                val vm = first as ProductSearchViewModel
                val context = second as Context
                val cachedEntity = vm.attributeFlow.value
                val filters = vm.searchFilterState.value as SearchFilter

                // Maps the screen's sort choice to the search client's sort type, one for one
                // across all five states.
                val sortType = when (vm.searchOrderState.value) {
                    SearchOrderState.Mix -> ProductSearchServiceClient.SortType.RNK
                    SearchOrderState.Hot -> ProductSearchServiceClient.SortType.DEFAULT
                    SearchOrderState.PriceAsc -> ProductSearchServiceClient.SortType.PRC_AC
                    SearchOrderState.PriceDesc -> ProductSearchServiceClient.SortType.PRC_DC
                    SearchOrderState.NewArrival -> ProductSearchServiceClient.SortType.NEW
                }

                // Optional search parts become null when empty: a blank keyword becomes "" and is
                // only passed through d_2.f when non-blank.
                val message: String = vm.couponApiClient.buildShareText(
                    couponActivityId = vm.channelId,
                    keyword = (vm.keywordFlow.value as String)
                        .takeIf { it.isNotBlank() }
                        ?.let { io.ktor.http.d_2.f(it, false) } ?: "",
                    sortType = sortType,
                    priceMin = filters.searchMinPrice.trim().toIntOrNull(),
                    priceMax = filters.searchMaxPrice.trim().toIntOrNull(),
                    selectedZoneNos = filters.toSearchScope(),
                    orderFlows = filters.toPickupMethods(),
                    excludeWord = (vm.excludeKeyword.value as String).takeIf { it.isNotBlank() },
                    brandIds = cachedEntity
                        .filter { it.attributeKey == AttributeKey.Brand }
                        .map { it.attrId }
                        .takeIf { it.isNotEmpty() },
                    specIds = cachedEntity
                        .filter { it.attributeKey == AttributeKey.Attribute }
                        .map { it.attrId }
                        .takeIf { it.isNotEmpty() })
                val shareTitle = "折價券活動 - Example Shop"
                // Wraps a plain-text ACTION_SEND intent in a chooser, with the same string used as
                // the share title and the chooser title.
                context.startActivity(
                    Intent.createChooser(
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, message)
                            putExtra(Intent.EXTRA_TITLE, shareTitle)
                        },
                        shareTitle
                    )
                )
            }

            22 -> {
                val onNavigate = first as (Any?) -> Any?
                val contactInfo = second as ContactUsOrderVo
                // The contact order object is passed on unchanged.
                onNavigate.invoke(contactInfo)
            }

            23 -> {
                val onNavigate = first as (Any?) -> Any?
                val category = second as ServiceCategory
                onNavigate(category.c().invoke())
            }

            24 -> {
                val onNavigate = first as (Any?) -> Any?
                val faqVo = second as FAQVo
                // Only the FAQ's title and content go into the detail route.
                val params = mapOf(
                    "title" to faqVo.title,
                    "content" to faqVo.content
                )
                onNavigate(
                    DetailDestination.buildRoute(params)
                )
            }

            25 -> {
                val uri = first as Uri
                val photoUri = second as MutableState<Uri?>
                // Stores the chosen image URI in state so the composable holding it recomposes.
                photoUri.value = uri
            }

            26 -> {
                val localSoftwareKeyboardController =
                    first as B1_2?
                val focusManager = second as androidx.compose.ui.focus.FocusManager
                // The keyboard controller may be null; focus is cleared in either case.
                if (localSoftwareKeyboardController != null) {
                    localSoftwareKeyboardController.hide()
                }
                focusManager.clearFocus()
            }

            27 -> {
                val onNavigate = first as (Any?) -> Any?
                val bindResult = second as TransferClaimInfo?
                if (bindResult != null) {
                    val str = bindResult.verifyCode
                    if (str != null) {
                        onNavigate(str)
                    }
                }
            }

            28-> {
                val pressed = first as (Any?) -> Any?
                val announcement = second as AnnouncementVo
                // The announcement tap is tracked before the callback runs, with a fixed page type
                // in the target.
                CustomerTracking.trackServiceEvent(
                    "member-app-announcement",
                    "feature-app-announcement",
                    target = Target(
                        pageType = "undefined"
                    )
                )
                pressed(announcement)
            }

            else ->{
                // Catches every id outside 0–28, including negative ones, so an unexpected id is
                // handled as the register-page branch.
                val pressed = first as (Any?) -> Any?
                val navigateGuide = second as RegisterActivity
                // The result of navigateToWebPage is what the callback receives.
                pressed(
                    navigateToWebPage(navigateGuide.url, false)
                )
            }
        }
        // Reached by every branch that does not return earlier, so those handlers yield Unit.
        return Unit
    }
}
