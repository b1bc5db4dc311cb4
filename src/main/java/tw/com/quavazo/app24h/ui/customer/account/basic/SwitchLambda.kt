/*
 * Wraps many different screen actions in one zero-argument function object, so a composable can be
 * handed a single callable that carries its own captured values. Each instance stores an integer
 * kind and three untyped slots, first, second and state. On invoke, the slots are cast to the
 * types that kind expects and one of thirty branches runs: kinds 0 to 28, plus a fallback. The
 * secondary constructors only reorder their arguments into the private primary constructor. Most
 * branches return Unit, but some return a paging source or a Boolean for the caller to use.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.webkit.CookieManager

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.soywiz.klock.DateFormat
import com.soywiz.klock.parse

import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CancelRefundDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.navigation.ShippingPageDestination
import tw.com.quavazo.app24h.navigation.ThemeWindowDest
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.account.MediaStartListener
import tw.com.quavazo.app24h.ui.customer.coupon.CouponCalendarViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.CouponStatus
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import tw.com.quavazo.app24h.ui.customer.coupon.CouponViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.product.SearchKeywordLambda
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsFormFieldEnum
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsFormState
import tw.com.quavazo.app24h.ui.customer.cs.CustomerServiceViewModel
import tw.com.quavazo.app24h.ui.customer.cs.FormSubmitter
import tw.com.quavazo.app24h.ui.customer.lifepay.LifePayNavigateLambda
import tw.com.quavazo.app24h.ui.customer.lifepay.LifePayViewModel
import tw.com.quavazo.app24h.ui.customer.order.AtmIbonPayInfo
import tw.com.quavazo.app24h.ui.customer.order.OrderFetchType
import tw.com.quavazo.app24h.ui.customer.order.OrderInfoVo
import tw.com.quavazo.app24h.ui.customer.order.OrderPagingSource
import tw.com.quavazo.app24h.ui.customer.order.OrderViewModel
import tw.com.quavazo.app24h.ui.customer.order.SerialNoInfo
import tw.com.quavazo.app24h.ui.customer.order.ShipInfo
import tw.com.quavazo.app24h.ui.customer.order.WarehouseDetail
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundViewModel
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.RefundDetailRefresher
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.CommonAddressVo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShipFormVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewStateReset
import tw.com.quavazo.app24h.ui.customer.productreview.detail.EvaluateVo
import tw.com.quavazo.app24h.ui.history.EanProductPagingSource
import tw.com.quavazo.app24h.ui.history.HistoryPagerResetAction
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.home.HomeAnalytics
import tw.com.quavazo.app24h.ui.home.HomeBlockVo
import tw.com.quavazo.app24h.ui.home.HomeEventAttrEnum
import tw.com.quavazo.app24h.ui.home.HomeEventLocIdEnum
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.shared24h.client.CouponActService
import tw.com.quavazo.shared24h.client.CouponClient.CouponActGroup

import unnamed.ActGiftCheckableState
import app.ui.vo.PageProductVo

/**
 * A shared callback for several screens; [kind] selects which action runs on [invoke].
 */
class SwitchLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val state: Any?,
) : () -> Any {

    /**
     * Picks a branch purely from kind, and any value outside 0 to 28 falls through to the last
     * branch. No branch checks its slots first, so a slot whose type does not match its kind fails
     * with a ClassCastException at the cast. Branches that launch coroutines return as soon as the
     * launch is made, without waiting for the coroutine to finish.
     */
    override operator fun invoke(): Any = when (kind) {
        // Starts ApplePopupDismissAction in the given scope with the account view model and the UI
        // event state, then returns Unit right away.
        0 -> { (first as CoroutineScope).launch(block = ApplePopupDismissAction(second as CustomerAccountViewModel, state as MutableState<ComposeUiEvent>)); Unit }
        // Runs second when the third-party profile is bound and state otherwise, so exactly one of
        // the two callbacks fires on each tap.
        1 -> when { (first as ThirdPartyMemberProfile).isBinding -> (second as () -> Unit).invoke(); else -> (state as () -> Unit).invoke() }
        // Launches ProfileNavigationReplaceLambda with null as its first argument, the error state
        // and the navigation callback.
        2 -> { (first as CoroutineScope).launch(block = ProfileNavigationReplaceLambda(null, state as State<Throwable?>, second as (Any?) -> Unit)); Unit }
        // stop() and reset() return the player to the idle state, which setDataSource requires.
        // The request carries the web session cookie and app user agent. The host depends on the
        // stage environment, and num's value is appended as the last query value. Playback starts
        // from the prepared listener after prepareAsync. On any failure the player is reset,
        // ready for the next tap.
        3 -> { val player = first as MediaPlayer; val context = second as Context; val num = state as State<Long>; try { player.stop(); player.reset(); val headers = HashMap<String, String?>(); headers["Cookie"] = CookieManager.getInstance().getCookie(".store.example"); headers["User-Agent"] = AppScreen.userAgent; headers["Content-Type"] = "audio/mpeg"; val audioUrl = (if (AppState.isStageEnvironment()) "https://vip-stg.store.example/fsapi/member/v1/authcode/audio?type=coupon&" else "https://vip.store.example/fsapi/member/v1/authcode/audio?type=coupon&") + num.value; player.setDataSource(context, Uri.parse(audioUrl), headers); player.prepareAsync(); player.setOnPreparedListener(MediaStartListener(3)) } catch (e: Exception) { player.reset() }; Unit }
        // Nothing happens while no coupon is pending. The calendar id comes from the primary
        // calendar and falls back to 1 when the query returns no row or a null cursor. Dates use
        // "yyyy/MM/dd HH:mm:ss", and month0 is zero-based as Calendar.set expects. The new event's
        // id is the last path segment of the inserted URI; a 5-minute reminder is attached only
        // when the insert returns a URI. The pending coupon is cleared afterwards so one request
        // adds one event; a failed insert leaves it pending, unmarked and without the toast.
        4 -> { val coupon = state as MutableState<CouponVo?>; val viewModel = first as CouponCalendarViewModel; val context = second as Context; val couponVo = coupon.value; if (couponVo != null) { val queryCalendarParams = arrayOf("_id"); val calendarCursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, queryCalendarParams, "isPrimary = 1", null, null); val calendarId = calendarCursor?.use { cursor -> if (cursor.moveToFirst()) { cursor.getLong(0) } else { 1L } } ?: 1L; val format = DateFormat("yyyy/MM/dd HH:mm:ss"); val startDate = format.parse(couponVo.useStartDate); val endDate = format.parse(couponVo.expireDate); val calendar = Calendar.getInstance(); calendar.set(startDate.year.year, startDate.month0, startDate.dayOfMonth, startDate.hours, startDate.minutes); val startTimeMillis = calendar.timeInMillis; calendar.set(endDate.year.year, endDate.month0, endDate.dayOfMonth, endDate.hours, endDate.minutes); val endTimeMillis = calendar.timeInMillis; val values = ContentValues().apply { put("calendar_id", calendarId); put("title", couponVo.calendarTitle); put("description", CouponActService.buildActUrl(viewModel.couponClient, couponVo.actId)); put("dtstart", startTimeMillis); put("dtend", endTimeMillis); put("eventTimezone", TimeZone.getDefault().id); put("availability", 0) }; val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values); if (eventUri != null) { eventUri.lastPathSegment?.toLong()?.let { eventId -> val reminderValues = ContentValues(); reminderValues.put("event_id", eventId); reminderValues.put("minutes", 5); reminderValues.put("method", 1); context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues) }; coupon.value = null; couponVo.couponStatus.value = CouponStatus.ADDED_CALENDAR; ToastHelper.showToast(title = context.getString(R.string.coupon_add_calendar_success), type = ToastType.Success, duration = TimeoutDuration(1500L)) } }; Unit }
        // Navigates to the search result route filtered by the coupon's actId, and logs the
        // "coupon_info" button click only after the navigation call returns.
        5 -> { val onNavigate = first as (Any?) -> Unit; val couponVo = second as CouponVo; val viewModel = state as CouponViewModel; onNavigate.invoke(NavRoute.buildDestination(SearchResultDestination, mapOf("couponActId" to couponVo.actId))); viewModel.trackButtonClick("coupon_info", null, null); Unit }
        // When the filter is already "all" with the New group, setFilter is called again with
        // those values to reapply it. Otherwise only the two states are reset to those defaults
        // and setFilter is not called in this invocation. For example, tag "x" becomes "all" and
        // New without any call to setFilter.
        6 -> { val viewModel = first as CouponViewModel; val tagId = state as MutableState<String>; val actGroup = second as MutableState<CouponActGroup>; if (tagId.value == "all" && actGroup.value == CouponActGroup.New) { viewModel.setFilter(tagId.value, actGroup.value) } else { tagId.value = "all"; actGroup.value = CouponActGroup.New }; Unit }
        // Reads the keyword from the tag state at tap time, so later edits do not affect this
        // search, and runs SearchKeywordLambda on the IO dispatcher.
        7 -> { val coroutineScope = first as CoroutineScope; val viewModel = second as ProductSearchViewModel; val tagId = state as State<String>; val keyword = tagId.value; coroutineScope.launch(context = Dispatchers.IO, block = SearchKeywordLambda(viewModel, keyword)); Unit }
        // Validates all four fields, without stopping at the first failure, so every invalid field
        // shows its message at once. Error states are only ever set here, never cleared. The form
        // is submitted on the IO dispatcher only when all four validations return null.
        8 -> { val viewModel = first as CustomerServiceViewModel; val context = second as Context; val formState = (state as State<ContactUsFormState>).value; var validEmailResourceId = CustomerServiceViewModel.validateField(ContactUsFormFieldEnum.EMAIL, formState.email.value, formState.plainEmail.value); if (validEmailResourceId != null) { formState.emailError.value = context.getString(validEmailResourceId) }; var validPhoneResourceId = CustomerServiceViewModel.validateField(ContactUsFormFieldEnum.PHONE_NUMBER, formState.phoneNumber.value, formState.plainPhoneNumber.value); if (validPhoneResourceId != null) { formState.phoneNumberError.value = context.getString(validPhoneResourceId) }; var validProblemTypeResourceId = CustomerServiceViewModel.validateField(ContactUsFormFieldEnum.PROBLEM_TYPE, formState.problemType.value.itemId, null); if (validProblemTypeResourceId != null) { formState.problemTypeError.value = context.getString(validProblemTypeResourceId) }; var validProblemResourceId = CustomerServiceViewModel.validateField(ContactUsFormFieldEnum.PROBLEM, formState.problem.value, null); if (validProblemResourceId != null) { formState.problemError.value = context.getString(validProblemResourceId) }; if (validEmailResourceId == null && validPhoneResourceId == null && validProblemTypeResourceId == null && validProblemResourceId == null) { viewModel.viewModelScope.launch(Dispatchers.IO, block = FormSubmitter(viewModel, formState, context)) }; Unit }
        // Launches the picker with second as its input and then calls navigateToNext at once,
        // without waiting for the picker's result.
        9 -> { val imagePicker = first as ManagedActivityResultLauncher<Any?, *>; val navigateToNext = state as () -> Unit; imagePicker.launch(second); navigateToNext.invoke() }
        // Creates an empty JPEG in the external cache named from the current epoch milliseconds.
        // If externalCacheDir is null, File.createTempFile uses the default temp directory
        // instead. The authority passed to FileProvider must match a provider declared as
        // packageName plus ".provider". The URI is stored in cameraUri before launching, so the
        // result handler can read where the image was written.
        10 -> { val context = first as Context; val imagePicker = second as ManagedActivityResultLauncher<Any?, *>; val cameraUri = state as MutableState<Uri?>; val authority = context.packageName + ".provider"; val imageFile = File.createTempFile("IMG_${LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()}_", ".jpg", context.externalCacheDir); cameraUri.value = FileProvider.getUriForFile(context, authority, imageFile); imagePicker.launch(cameraUri.value) }
        // Launches LifePayNavigateLambda in the given scope with the view model and the navigation
        // callback.
        11 -> { val coroutineScope = first as CoroutineScope; val viewModel = second as LifePayViewModel; val onNavigate = state as (Any?) -> Unit; coroutineScope.launch(block = LifePayNavigateLambda(viewModel, onNavigate)); Unit }
        // Logs a customer center click with the user's xid and "cancel_request" before navigating
        // to the cancel or refund route for this order number.
        12 -> { val onNavigate = first as (Any?) -> Unit; val order = second as OrderInfoVo; val user = state as State<App24hUser>; val eventParams = Bundle(); eventParams.putString("user_id", user.value.xid); eventParams.putString("item_name", "cancel_request"); AnalyticsTracker.logEvent("customer_center_button_click", eventParams); onNavigate.invoke(NavRoute.buildDestination(CancelRefundDest, mapOf("orderNo" to order.orderNo))) }
        // Builds the shipping page route from the order number and the warehouse fields, including
        // its multi-box flag, and hands it to onNavigate.
        13 -> { val onNavigate = first as (Any?) -> Unit; val orderNo = second as String; val warehouse = state as WarehouseDetail; onNavigate.invoke(NavRoute.buildDestination(ShippingPageDestination, mapOf("orderNumber" to orderNo, "shipNumber" to warehouse.shippingTime.shipName, "warehouseId" to warehouse.warehouseId, "shipName" to warehouse.shipName, "shipUrl" to warehouse.shipUrl, "multiBox" to warehouse.isMultiBoxWarehouse))) }
        // Copies the serial number to the clipboard, then continues with navigateToNext.
        14 -> { val clipboard = first as ClipboardManager; val info = second as SerialNoInfo; val navigateToNext = state as () -> Unit; clipboard.setText(AnnotatedString(info.serialNo)); navigateToNext.invoke() }
        // Copies the payment account to the clipboard, then continues with navigateToNext.
        15 -> { val clipboard = first as ClipboardManager; val info = second as AtmIbonPayInfo; val navigateToNext = state as () -> Unit; clipboard.setText(AnnotatedString(info.account)); navigateToNext.invoke() }
        // Copies the shipment number and shows a success toast, with no navigation.
        16 -> { val clipboard = first as ClipboardManager; val info = second as ShipInfo; val context = state as Context; clipboard.setText(AnnotatedString(info.shipNo)); ToastHelper.showToast(title = context.getString(R.string.copy_text_success), type = ToastType.Success); Unit }
        // Builds a new OrderPagingSource on every call, which suits its use as a paging source
        // factory, because Paging needs a fresh source for each invalidation.
        17 -> { val orderNo = first as String; val viewModel = second as OrderViewModel; val type = state as OrderFetchType; OrderPagingSource(orderNo, viewModel.apiRequest, type) }
        // Null inputs count as empty collections. The result is true only when the selection is
        // not empty and its size equals the number of cancelable orders minus the gifts whose
        // amountCount is above 0. For example, 2 selected orders, 3 cancelable orders and gift
        // counts 1 and 0 give 3 − 1 = 2, so the result is true. An empty selection is always
        // false.
        18 -> { val selectedOrdNos = first as Set<*>? ?: emptySet<Any?>(); val cancelableOrdNos = second as Set<*>? ?: emptySet<Any?>(); val productGifts = state as Map<*, ActGiftCheckableState>? ?: emptyMap<Any?, ActGiftCheckableState>(); selectedOrdNos.isNotEmpty() && selectedOrdNos.size == (cancelableOrdNos.size - productGifts.values.count { it.amountCount > 0 }) }
        // Consumes the pending order number by setting it to null before launching the refresh, so
        // a repeated invoke does not refresh the same order twice. When it is already null,
        // nothing happens.
        19 -> { val orderNo = state as MutableState<String?>; val coroutineScope = first as CoroutineScope; val viewModel = second as CancelRefundViewModel; orderNo.value?.let { it -> orderNo.value = null; coroutineScope.launch(block = RefundDetailRefresher(viewModel, it)) }; Unit }
        // Clears six error messages first, but leaves email alone, whose error is set elsewhere.
        // Each check is skipped for an auto-filled field. A blank tel passes. A non-blank tel
        // fails when it does not match telRegex or when it matches the mobile pattern. Navigation
        // happens only when no check failed and no email error is shown for a field that is not
        // auto-filled. For example, a blank manual county blocks navigation even when every other
        // field is valid.
        20 -> { val formVo = first as ModifyShipFormVo; val context = second as Context; val navigate = state as () -> Unit; val emailFormField = formVo.email; val mobileRegex = ModifyShipFormVo.mobileRegex; formVo.county.errorMsg.value = ""; formVo.township.errorMsg.value = ""; formVo.address.errorMsg.value = ""; formVo.name.errorMsg.value = ""; formVo.mobile.errorMsg.value = ""; formVo.tel.errorMsg.value = ""; var isInvalid = false; if (!formVo.county.isAutoFilled.value && formVo.county.text.value.isBlank()) { formVo.county.errorMsg.value = context.getString(R.string.order_modify_shipping_county_error); isInvalid = true; }; if (!formVo.township.isAutoFilled.value && formVo.township.text.value.isBlank()) { formVo.township.errorMsg.value = context.getString(R.string.order_modify_shipping_township_error); isInvalid = true; }; if (!formVo.address.isAutoFilled.value && formVo.address.text.value.isBlank()) { formVo.address.errorMsg.value = context.getString(R.string.order_modify_shipping_address_error); isInvalid = true; }; if (!formVo.name.isAutoFilled.value && !ModifyShipFormVo.chineseNameRegex.matches(formVo.name.text.value)) { formVo.name.errorMsg.value = context.getString(R.string.order_modify_shipping_name_error); isInvalid = true; }; if (!formVo.mobile.isAutoFilled.value && !mobileRegex.matches(formVo.mobile.text.value)) { formVo.mobile.errorMsg.value = context.getString(R.string.order_modify_shipping_format_error); isInvalid = true; }; if (!formVo.tel.isAutoFilled.value && !formVo.tel.text.value.isBlank()) { val isTelFormatValid = ModifyShipFormVo.telRegex.matches(formVo.tel.text.value); val isMobileFormatValid = mobileRegex.matches(formVo.tel.text.value); if (!isTelFormatValid || isMobileFormatValid) { formVo.tel.errorMsg.value = context.getString(R.string.order_modify_shipping_format_error); isInvalid = true; } }; if (!(!emailFormField.isAutoFilled.value && emailFormField.errorMsg.value.isNotEmpty()) && !isInvalid) { navigate.invoke() }; Unit }
        // Calls onSelect with the first address whose id equals the selected id. If there is no
        // match, onSelect is not called.
        21 -> { val commonAddresses = first as List<CommonAddressVo>; val selectedId = state as MutableState<String?>; val onSelect = second as (Any?) -> Unit; commonAddresses.find { it.id == selectedId.value }?.let { onSelect.invoke(it) }; Unit }
        // When the evaluation is already in edit mode, this sets the screen's edit flag instead of
        // navigating.
        22 -> { val evaluateVo = first as EvaluateVo; val navigateToNext = second as () -> Unit; val isEdit = state as MutableState<Boolean>; if (evaluateVo.isEdit.value) { isEdit.value = true } else { navigateToNext.invoke() }; Unit }
        // Resets the history list: it hides all warehouses, bumps refreshKey so observers see a
        // new value, and cancels and clears productJob before replacing the paging flow with empty
        // data.
        23 -> { val viewModel = first as HistoryViewModel; val showAllWarehouse = state as MutableState<Boolean>; val refreshKey = second as MutableState<Int>; showAllWarehouse.value = false; refreshKey.value += 1; viewModel.productJob?.cancel(); viewModel.productJob = null; viewModel.mutablePagingFlow.value = flowOf(PagingData.empty()); Unit }
        // Launches HistoryPagerResetAction with the pager state and the navigation callback.
        24 -> { val coroutineScope = first as CoroutineScope; val pagerState = second as PagerState; val navigate = state as (Any?) -> Unit; coroutineScope.launch(block = HistoryPagerResetAction(pagerState, navigate)); Unit }
        // Returns a new EanProductPagingSource for today's product ids and the group, again as a
        // paging source factory.
        25 -> { val todayProductIds = first as List<String>; val viewModel = second as PageProductVo; val group = state as String; EanProductPagingSource(todayProductIds, viewModel, group) }
        // Returns whether the list of the current tab has scrolled so that its first visible index
        // is above 1. Here && binds tighter than ||. For example, on tab "Featured" with listState
        // at index 2 the result is true, whatever the state of flashListStat.
        26 -> { val listState = first as LazyListState; val flashListStat = second as LazyListState; val selectedTab = state as State<String>; selectedTab.value == "Featured" && listState.firstVisibleItemIndex > 1 || selectedTab.value != "Featured" && flashListStat.firstVisibleItemIndex > 1 }
        // Uses a double press to exit. The first press sets shouldExit and shows a warning toast
        // whose dismiss callback is a ProductReviewStateReset built with the flag. A press while
        // the flag is still true finishes the activity, or does nothing when the activity is null.
        27 -> { val context = first as Context; val activity = second as Activity?; val shouldExit = state as MutableState<Boolean>; if (!shouldExit.value) { shouldExit.value = true; ToastHelper.showToast(title = context.getString(R.string.app_exit), type = ToastType.Warning, onDismiss = ProductReviewStateReset(shouldExit, 23)) } else if (activity != null) { activity.finish() }; Unit }
        // Passes onNavigate both the theme window route, built from the theme and block ids and
        // the title, and the block object itself.
        28 -> { val onNavigate = first as (Any?, Any?) -> Unit; val themeWindow = second as ThemeWindowVo; val navigate = state as ThemeWindowBlockVo; onNavigate.invoke(NavRoute.buildDestination(ThemeWindowDest, mapOf("themeId" to themeWindow.themeId, "blockId" to navigate.blockId, "title" to navigate.title)), navigate) }
        else -> { val blockVo = first as HomeBlockVo; val user = second as App24hUser; val showButton = state as MutableState<Boolean>; showButton.value = true; HomeAnalytics.trackBlock(blockVo, null); HomeAnalytics.trackBlock(blockVo, null, 0); val eventParams = Bundle(); eventParams.putString(HomeEventAttrEnum.LOCATION_ID.attrName, HomeEventLocIdEnum.COV.ga); HomeAnalytics.logEvent("overscreen_button_click", eventParams, user); Unit }
    }

    /**
     * Takes a MutableState as its first parameter and stores it as state. Overload resolution
     * separates this constructor from the next two by where the MutableState parameter appears.
     */
    constructor(state: MutableState<*>, first: Any?, second: Any?, kind: Int) : this(kind, first, second, state)
    /**
     * Takes the MutableState as its second parameter and stores it as state.
     */
    constructor(first: Any?, state: MutableState<*>, second: Any?, kind: Int) : this(kind, first, second, state)
    /**
     * Stores the arguments in the same order they are given, with kind moved to the front for the
     * private constructor.
     */
    constructor(first: Any?, second: Any?, state: Any?, kind: Int) : this(kind, first, second, state)
    /**
     * Fixes kind at 29, which has no branch of its own, so invoke runs the last branch with the
     * block, the user and the button flag.
     */
    constructor(blockVo: HomeBlockVo, banner: PrestitialAdsBannerVo, user: App24hUser, showButton: MutableState<Boolean?>) : this(29, blockVo, user, showButton)
}
