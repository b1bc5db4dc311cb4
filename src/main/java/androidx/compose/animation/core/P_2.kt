/*
 * Bundles many small Compose callbacks into one function object. Each constructor call stores four
 * captured values and a case number, and invoke() casts those values back to the types that case
 * expects before running it. The cases cover unrelated screens, from animation retargeting and
 * clipboard copies to analytics, environment switching, calendar insertion and navigation. Several
 * cases only launch a coroutine block in the captured scope and flip a state flag, so their real
 * work runs later inside that block. Instances share no state with each other, and each call reads
 * its captured states as they stand at invoke time.
 */
package androidx.compose.animation.core

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import androidx.activity.compose.l_2
import androidx.compose.runtime.MutableIntState as U0_2
import androidx.compose.runtime.MutableIntState as c0_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.State as k1_2
import androidx.compose.ui.platform.O0_2
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.soywiz.klock.parse
import tw.com.quavazo.shared24h.util.AppLogger
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lambdas.IndexedLambda
import theme.DefaultBackground
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.ApplyEnvironmentTask
import tw.com.quavazo.app24h.service.EnvironmentSetupTask
import tw.com.quavazo.app24h.service.EnvironmentType
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.StageSetupTask
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.Content
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.CategoriesUiState
import tw.com.quavazo.app24h.ui.categories.CategoriesViewModel
import tw.com.quavazo.app24h.ui.categories.region.States
import tw.com.quavazo.app24h.ui.categories.region.active.CopyTextToClipboard
import tw.com.quavazo.app24h.ui.categories.region.active.CopyVoucherNumberAction
import tw.com.quavazo.app24h.ui.categories.region.active.LabelItemVo
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListEnum
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.categories.region.product.ScrollToTopOnLayoutChange
import tw.com.quavazo.app24h.ui.categories.region.product.StoreRecommendVo
import tw.com.quavazo.app24h.ui.categories.region.product.TrackFilterClickLambda
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel
import tw.com.quavazo.app24h.ui.categories.region.product.trackingPageInfo
import tw.com.quavazo.app24h.ui.common.AddToCartSuspend
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.common.showToast
import tw.com.quavazo.app24h.ui.customer.CustomerHomeViewModel
import tw.com.quavazo.app24h.ui.customer.RefreshCustomerData
import tw.com.quavazo.app24h.ui.customer.account.PointsPlatform
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.FetchVerifyCodeErrorTask
import tw.com.quavazo.app24h.ui.customer.account.basic.LoginMobileNavigator
import tw.com.quavazo.app24h.ui.customer.account.basic.NavigateWithProfileEffect
import tw.com.quavazo.app24h.ui.customer.coupon.CouponStatus
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo as CouponVoItem
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.product.RefreshCouponProductsLambda
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsFormFieldEnum
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsFormState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.ExpandListStateEffect
import tw.com.quavazo.app24h.ui.customer.order.OrderTabEnum
import tw.com.quavazo.app24h.ui.customer.order.OrderViewModel
import tw.com.quavazo.app24h.ui.customer.order.OrderViewModel2
import tw.com.quavazo.app24h.ui.customer.order.RefreshOrderCoroutine
import tw.com.quavazo.app24h.ui.customer.order.fetchOrdersForTab
import bidding.BiddingData
import tw.com.quavazo.app24h.ui.product.ButtonVo
import tw.com.quavazo.app24h.ui.product.CouponVo
import tw.com.quavazo.app24h.ui.product.O2ODataVo
import tw.com.quavazo.app24h.ui.product.ProductVo
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.shared24h.client.CouponActService
import tw.com.quavazo.shared24h.network.api.ApiHelpers

/**
 * Click handlers and state updates of several screens; [caseIndex] selects which one runs
 * with the four captured values.
 */
@Suppress("UNCHECKED_CAST")
class P_2(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val caseIndex: Int
) : () -> Any {

    /**
     * Builds case 0 and reorders its arguments. targetValue goes into the second slot and
     * animation into the third, which is the slot order case 0 casts them back from.
     */
    constructor(
        initialValue: Number,
        animation: K_2,
        targetValue: Number,
        animationSpec: J_2
    ) : this(initialValue, targetValue, animation, animationSpec, 0)

    /**
     * Builds case 8. The view model argument is not stored. Only the four states are kept, in the
     * order session, attribute name, attribute type and product state, and case 8 reads them back
     * in that order.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        viewModel: PromotionSearchViewModel,
        sessionState: e0_2<*>,
        attrNameState: e0_2<*>,
        attrTypeState: e0_2<*>,
        productState: e0_2<*>
    ) : this(sessionState, attrNameState, attrTypeState, productState, 8)

    /**
     * Each branch casts the four captures to the types it needs, so an instance built with values
     * of other types throws ClassCastException when invoked. Every path returns Unit except case
     * 26, which returns the sheet state it builds.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val initialValue = firstCapture as Number
                val animation = thirdCapture as K_2
                val targetValue = secondCapture as Number
                val animationSpec = fourthCapture as J_2
                // The animation is rebuilt only when the initial or target value differs from the
                // stored pair, so invoking again with the same pair does nothing. Both stored
                // values are replaced before the flags are set, so the next invocation compares
                // against the new pair.
                if (initialValue != animation.a || targetValue != animation.b) {
                    animation.a = initialValue
                    animation.b = targetValue
                    // m0_2 receives the captured spec, the animation's c field and the new initial
                    // and target values, and its result replaces f.
                    animation.f = m0_2(animationSpec, animation.c, initialValue, targetValue, null)
                    animation.x.b.value = true
                    animation.p = false
                    animation.v = true
                }
            }
            1 -> {
                val viewModel = firstCapture as CategoriesViewModel
                val onExpandChange = secondCapture as (Boolean) -> Unit
                val onBack = thirdCapture as () -> Unit
                // The back action first closes an expanded panel. Only a press while the panel is
                // already collapsed reaches onBack, so leaving from the expanded state takes two
                // presses.
                if (((fourthCapture as k1_2<*>).value as CategoriesUiState).isExpanded) {
                    val uiState = viewModel.uiState
                    // copy keeps every other field of the UI state and writes one new state
                    // object, so observers of uiState see a single change.
                    uiState.value = uiState.value.copy(isExpanded = false)
                    // onExpandChange is passed false, matching the collapsed panel.
                    onExpandChange(false)
                } else {
                    onBack()
                }
            }
            2 -> {
                val onConfirm = firstCapture as (Int, String) -> Unit
                val showDialog = secondCapture as e0_2<Boolean>
                val selectedIndex = thirdCapture as c0_2
                val inputText = fourthCapture as k1_2<*>
                // The dialog is hidden before the callback runs. onConfirm then gets the index
                // state's current j() value and the current input text.
                showDialog.value = false
                onConfirm((selectedIndex as U0_2).j(), inputText.value as String)
            }
            3 -> {
                val text = firstCapture as String
                val scope = secondCapture as CoroutineScope
                val onCopied = thirdCapture as () -> Unit
                val clipboard = fourthCapture as O0_2
                // An empty string skips both the copy and onCopied. onCopied runs as soon as
                // launch returns, which can be before the launched copy block has finished.
                if (text.length > 0) {
                    scope.launch(block = CopyTextToClipboard(text, clipboard, null))
                    onCopied()
                }
            }
            4 -> {
                val item = firstCapture as LabelItemVo
                val scope = secondCapture as CoroutineScope
                val onCopied = thirdCapture as () -> Unit
                val clipboard = fourthCapture as O0_2
                val code = item.code
                // Items without a code are ignored entirely. The smart-cast, non-null code is
                // passed to the block alongside the item.
                if (code != null) {
                    scope.launch(block = CopyVoucherNumberAction(item, code, clipboard, null))
                    onCopied()
                }
            }
            5 -> {
                val scope = firstCapture as CoroutineScope
                val viewModel = secondCapture as ProductListViewModel
                val trackingContent = thirdCapture as e0_2<*>
                val showFab = fourthCapture as e0_2<Boolean>
                // Filter-click tracking runs in the launched block. The FAB flag is set at once,
                // without waiting for that block.
                scope.launch(block = TrackFilterClickLambda(viewModel, trackingContent, null))
                showFab.value = true
            }
            6 -> {
                val scope = firstCapture as CoroutineScope
                val listState = secondCapture as androidx.compose.foundation.lazy.B_2
                val gridState = thirdCapture as androidx.compose.foundation.lazy.grid.B_2
                val layoutState = fourthCapture as e0_2<*>
                // This branch only launches the block, passing the list state, the grid state and
                // the layout state. Nothing else changes here.
                scope.launch(block = ScrollToTopOnLayoutChange(listState, gridState, layoutState, null))
            }
            7 -> {
                val item = firstCapture as StoreRecommendVo
                val logEvent = secondCapture as (String, String, EventTracking) -> Unit
                val openStore = thirdCapture as (Any?, Any?, Any?, ProductListEnum, Any?) -> Unit
                // trackingPageInfo maps the page type to a pair. Its first part becomes the event
                // placement, and its second is the page name given to logEvent.
                val (placement, page) = trackingPageInfo(fourthCapture as PageType)
                // The click is logged before openStore runs. The event therefore carries the store
                // link as its target and the store id as its content.
                logEvent(
                    "clickBanner",
                    page,
                    EventTracking(
                        placement = Placement(placement),
                        target = Target(item.link),
                        feature = Feature("feature-app-curated"),
                        content = Content(item.id)
                    )
                )
                // openStore receives null in its first and last slots, then the store id, the link
                // and the STORE_RCMD_AD source.
                openStore(null, item.id, item.link, ProductListEnum.STORE_RCMD_AD, null)
            }
            8 -> {
                // Each value is read from its state at invoke time, so the event reflects the
                // session, filter and store current at the moment of the click.
                val userId = ((firstCapture as k1_2<*>).value as AppSession).userId
                val attrName = (secondCapture as k1_2<*>).value as String
                val attrType = (thirdCapture as k1_2<*>).value as AttributeKey
                val storeId = ((fourthCapture as k1_2<*>).value as ProductUiState).storeId
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                bundle.putString("page_domain", "shop.example")
                bundle.putString("location_page", "promotion")
                bundle.putString("store", storeId)
                val key = AttributeKey.Brand
                // A brand filter logs brand as both block and node. Any other attribute logs attr
                // as the block and attr_ plus the name as the node, so a name Color gives
                // attr_Color.
                bundle.putString("location_block", if (attrType == key) "brand" else "attr")
                bundle.putString("location_node", if (attrType != key) "attr_" + attrName else "brand")
                bundle.putString("name", attrName)
                AnalyticsTracker.logEvent("click_searchresult_filter", bundle)
            }
            9 -> {
                val viewModel = firstCapture as ProductViewModel
                val context = secondCapture as Context
                val addedToTracking = thirdCapture as e0_2<Boolean>
                val toastState = fourthCapture as (String, String?, ToastType) -> Unit
                // Resets the product page unless its state is kept
                if (!viewModel.keepState.value) {
                    // Each field is set back to an empty default. The product stack is cleared in
                    // place rather than replaced.
                    viewModel.productStack.clear()
                    viewModel.product.value = ProductVo()
                    // One emptyList value is reused for every list field reset below.
                    val list = emptyList<Nothing>()
                    viewModel.relatedProducts.value = list
                    viewModel.gifts.value = list
                    viewModel.promotions.value = list
                    viewModel.bidding.value = BiddingData()
                    viewModel.coupon.value = CouponVo()
                    viewModel.buttonState.value = ButtonVo()
                    viewModel.recommendations = list
                    viewModel.o2oData.value = O2ODataVo()
                    viewModel.backgroundColor.value = DefaultBackground
                    viewModel.isFavorite.value = false
                    viewModel.selectedSpecId = ""
                    viewModel.isAddedToCart.value = false
                    // The tracking-list toast shows once per flag. The flag is cleared right after
                    // the toast, so the next reset does not repeat it unless something sets the
                    // flag again.
                    if (addedToTracking.value) {
                        val title = context.getString(R.string.tracking_list_added)
                        showToast(
                            toastState,
                            title,
                            context.getString(R.string.tracking_list_added_sub),
                            ToastType.Success
                        )
                        addedToTracking.value = false
                    }
                }
            }
            10 -> {
                val viewModel = firstCapture as ProductViewModel
                val scope = secondCapture as CoroutineScope
                val isAdding = thirdCapture as e0_2<Boolean>
                val showLogin = fourthCapture as e0_2<Boolean>
                // For a logged-in user, isAdding is set before launching, and the spec sheet is
                // hidden right after launch without waiting for the add to finish. A guest gets
                // the login prompt instead, and nothing is launched.
                if (viewModel.isLoggedIn()) {
                    isAdding.value = true
                    scope.launch(block = AddToCartSuspend(viewModel, null))
                    viewModel.setSpecSheetVisible(false)
                } else {
                    showLogin.value = true
                }
            }
            11 -> {
                val message = firstCapture as String?
                val link = secondCapture as String
                val context = thirdCapture as Context
                val onShared = fourthCapture as (() -> Unit)?
                val shareText = if (message != null && !message.isBlank()) {
                    ApiHelpers.concat(message, "\n\n", link)
                } else {
                    link
                }
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", shareText)
                // The send intent is wrapped in a chooser, so the user picks the target app.
                // onShared runs right after startActivity returns, whether or not anything was
                // actually sent.
                context.startActivity(Intent.createChooser(intent, null))
                onShared?.invoke()
            }
            12 -> {
                val scope = firstCapture as CoroutineScope
                val context = secondCapture as Context
                val viewModel = thirdCapture as CustomerHomeViewModel
                val isRefreshing = fourthCapture as e0_2<*>
                scope.launch(block = RefreshCustomerData(context, viewModel, isRefreshing, null))
            }
            13 -> {
                val type = firstCapture as EnvironmentType
                val context = secondCapture as Context
                val onChanged = thirdCapture as () -> Unit
                // Nothing happens when the chosen type equals the captured selection state.
                // Tapping the active option therefore reruns no setup and does not call onChanged.
                if ((fourthCapture as k1_2<*>).value != type) {
                    val stage = EnvironmentType.STAGE
                    // Traced per type: STAGE starts StageSetupTask and then EnvironmentSetupTask,
                    // PRODUCTION starts only EnvironmentSetupTask, and CUSTOM or any other type
                    // starts neither. Each task runs in its own new IO scope.
                    if (type == stage) {
                        CoroutineScope(Dispatchers.IO).launch(block = StageSetupTask(2, null))
                    }
                    if (type == stage || type == EnvironmentType.PRODUCTION) {
                        CoroutineScope(Dispatchers.IO).launch(block = EnvironmentSetupTask(2, null))
                    }
                    val environment = AppState.environment
                    // The global environment is checked separately from the captured state.
                    // ApplyEnvironmentTask runs only when AppState.environment actually changes,
                    // and never for CUSTOM, which calls openCustomEnvironment instead.
                    if (environment.value != type) {
                        environment.value = type
                        if (type != EnvironmentType.CUSTOM) {
                            AppState.scope.launch(block = ApplyEnvironmentTask(null, context, type))
                        }
                    }
                    if (type == EnvironmentType.CUSTOM) {
                        AppState.openCustomEnvironment(context)
                    }
                    onChanged()
                }
            }
            14 -> {
                val context = firstCapture as Context
                val onCleared = secondCapture as (String) -> Unit
                val clearHistory = thirdCapture as e0_2<Boolean>
                val clearCache = fourthCapture as e0_2<Boolean>
                // History clearing takes priority. When both flags are set, only history is
                // cleared on this call and the cache flag stays set. In either branch onCleared
                // receives a fixed label for what was cleared.
                if (clearHistory.value) {
                    SessionPrefsManager.clearHistory(context, true)
                    clearHistory.value = false
                    onCleared("\u700f\u89bd\u7d00\u9304")
                } else if (clearCache.value) {
                    // Only these five keys are removed, and all other preferences are kept. A
                    // failure is logged under the SessionPrefsManager name, and the flag reset and
                    // onCleared call below still run.
                    try {
                        val preferences = PreferenceManager.getDefaultSharedPreferences(context)!!
                        val editor = preferences.edit()
                        editor.remove("is_agree_adult")
                        editor.remove("agree_adult_time")
                        editor.remove("announcementReadState")
                        editor.remove("isCustomerETicketGuideWatched")
                        editor.remove("isHomeGuideWatched")
                        editor.apply()
                    } catch (e: Exception) {
                        AppLogger.logError(SessionPrefsManager::class.java.simpleName, null, e)
                    }
                    clearCache.value = false
                    onCleared("\u5feb\u53d6")
                }
            }
            15 -> {
                val selectedIndex = firstCapture as c0_2
                val inputText = secondCapture as k1_2<*>
                val showEmptyError = thirdCapture as e0_2<Boolean>
                val confirm = fourthCapture as e0_2<Boolean>
                // When j() returns 3, the free-text input must be non-blank before confirming, and
                // a blank one sets the empty-input error instead. Any other value confirms
                // directly without looking at the text.
                if ((selectedIndex as U0_2).j() == 3) {
                    if ((inputText.value as String).isBlank()) {
                        showEmptyError.value = true
                    } else {
                        confirm.value = true
                    }
                } else {
                    confirm.value = true
                }
            }
            16 -> {
                val onPointsPlatformStart = firstCapture as (PointsPlatform, String) -> Unit
                val showDialog = secondCapture as e0_2<Boolean>
                val selectedPointsPlatform = thirdCapture as k1_2<*>
                val pointsMemberNo = fourthCapture as k1_2<*>
                // The dialog closes first. The callback then gets the platform and member number
                // as they currently stand in their states.
                showDialog.value = false
                onPointsPlatformStart(
                    selectedPointsPlatform.value as PointsPlatform,
                    pointsMemberNo.value as String
                )
            }
            17 -> {
                val scope = firstCapture as CoroutineScope
                val viewModel = secondCapture as CustomerAccountViewModel
                val context = thirdCapture as Context
                val showErrorDialog = fourthCapture as e0_2<*>
                scope.launch(block = FetchVerifyCodeErrorTask(viewModel, context, showErrorDialog, null))
            }
            18 -> {
                val token = firstCapture as String
                val scope = secondCapture as CoroutineScope
                val isLoginExpiredDialog = thirdCapture as e0_2<Boolean>
                val navigateTo = fourthCapture as (Any?) -> Unit
                // A blank or whitespace-only token opens the login-expired dialog. Otherwise
                // LoginMobileNavigator receives the token and the navigate callback.
                if (token.isBlank()) {
                    isLoginExpiredDialog.value = true
                } else {
                    scope.launch(block = LoginMobileNavigator(null, navigateTo, token))
                }
            }
            19 -> {
                val scope = firstCapture as CoroutineScope
                val isLoading = secondCapture as e0_2<Boolean>
                val navigateTo = thirdCapture as (Any?) -> Unit
                val isLoginExpiredDialog = fourthCapture as e0_2<*>
                // isLoading is cleared before the navigation block is launched, so it is already
                // false while that block runs.
                isLoading.value = false
                scope.launch(block = NavigateWithProfileEffect(null, isLoginExpiredDialog, navigateTo))
            }
            20 -> {
                val context = firstCapture as Context
                val onCancelled = secondCapture as () -> Unit
                val contentMessage = thirdCapture as k1_2<*>
                val isDialogVisible = fourthCapture as e0_2<Boolean>
                // Both branches hide the dialog. onCancelled runs only when the shown message
                // equals the cancel-success string, so closing any other message does not trigger
                // it. A null message never matches.
                if (contentMessage.value as String? ==
                    context.getString(R.string.contact_email_cancel_success_title)
                ) {
                    isDialogVisible.value = false
                    onCancelled()
                } else {
                    isDialogVisible.value = false
                }
            }
            21 -> {
                val scope = firstCapture as CoroutineScope
                val viewModel = secondCapture as ProductSearchViewModel
                val context = thirdCapture as Context
                val isRefreshing = fourthCapture as e0_2<*>
                // Unlike the other launches here, this block is started on Dispatchers.IO instead
                // of the scope's own dispatcher.
                scope.launch(
                    Dispatchers.IO,
                    block = RefreshCouponProductsLambda(viewModel, context, isRefreshing, null)
                )
            }
            22 -> {
                val selectedCoupon = firstCapture as e0_2<CouponVoItem?>
                val viewModel = secondCapture as ProductSearchViewModel
                val context = thirdCapture as Context
                val isLoading = fourthCapture as e0_2<Boolean>
                // With no selected coupon, nothing is inserted and only isLoading is cleared at
                // the end.
                val coupon = selectedCoupon.value
                if (coupon != null) {
                    val statusState = coupon.status
                    val status = CouponStatus.ADDED_CALENDAR
                    // A coupon already marked as added skips the calendar insert. Its selection is
                    // still cleared and the success toast still shows; a failed insert shows neither.
                    if (statusState.value != status) {
                        val projection = arrayOf("_id")
                        // Only the _id column of calendars marked primary is requested. use closes
                        // the cursor even if reading it throws.
                        val cursor = context.contentResolver
                            .query(CalendarContract.Calendars.CONTENT_URI, projection, "isPrimary = 1", null, null)
                        // Falls back to calendar 1 when no primary calendar is found
                        val calendarId = cursor?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: 1L
                        // Both times are parsed with the pattern yyyy/MM/dd HH:mm:ss, so startTime
                        // and endTime must follow it. Only year through minute are then copied
                        // into a device-time Calendar.
                        val format = com.soywiz.klock.b_2.a("yyyy/MM/dd HH:mm:ss")
                        val start = format.parse(coupon.startTime)
                        val end = format.parse(coupon.endTime)
                        val calendar = Calendar.getInstance()
                        // month0 is zero-based, matching the month numbering java.util.Calendar
                        // expects. One Calendar is reused: the end fields overwrite the start
                        // fields only after startMillis is read, so the order of these lines
                        // matters.
                        calendar.set(start.year.year, start.month0, start.dayOfMonth, start.hours, start.minutes)
                        val startMillis = calendar.timeInMillis
                        calendar.set(end.year.year, end.month0, end.dayOfMonth, end.hours, end.minutes)
                        val endMillis = calendar.timeInMillis
                        val values = ContentValues()
                        values.put("calendar_id", calendarId)
                        values.put("title", coupon.title)
                        values.put(
                            "description",
                            CouponActService.buildDescription(viewModel.couponPageUrl, coupon.couponId)
                        )
                        values.put("dtstart", startMillis)
                        values.put("dtend", endMillis)
                        // The event time zone is the device default, the same zone the Calendar
                        // used to turn the fields into milliseconds.
                        values.put("eventTimezone", TimeZone.getDefault().id)
                        values.put("availability", 0)
                        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                        // A null insert result means no event row was created. Loading stops and
                        // invoke returns here, so the selection stays set and the coupon status
                        // stays unchanged.
                        if (uri != null) {
                            val lastPathSegment = uri.lastPathSegment
                            if (lastPathSegment != null) {
                                // The new event's id is taken from the last path segment of the
                                // returned row URI, and the reminder row is tied to it with 5
                                // minutes. A URI without a last segment skips the reminder but is
                                // still treated as success.
                                val eventId = lastPathSegment.toLong()
                                val reminder = ContentValues()
                                reminder.put("event_id", eventId)
                                reminder.put("minutes", 5)
                                reminder.put("method", 1)
                                context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
                            }
                        } else {
                            isLoading.value = false
                            return Unit
                        }
                    }
                    // Clearing the selection and then setting the status to ADDED_CALENDAR means a
                    // later attempt on the same coupon takes the skip path.
                    selectedCoupon.value = null
                    statusState.value = status
                    val message = context.getString(R.string.coupon_add_calendar_success)
                    ToastHelper.showToast(message, type = ToastType.Success)
                }
                isLoading.value = false
            }
            23 -> {
                val form = firstCapture as ContactUsFormState
                val validate = secondCapture as (ContactUsFormFieldEnum, Any?, Any?) -> String?
                val onSubmit = thirdCapture as () -> Unit
                val hasError = fourthCapture as k1_2<*>
                // All four fields are validated before hasError is read, so each field shows its
                // own error at once instead of stopping at the first. Each error state receives
                // the validator's String or null.
                form.emailError.value =
                    validate(ContactUsFormFieldEnum.EMAIL, form.email.value, form.emailFormat.value)
                form.phoneError.value =
                    validate(ContactUsFormFieldEnum.PHONE_NUMBER, form.phone.value, form.phoneFormat.value)
                // The problem type is validated by its dropdown item's text, with no format
                // argument.
                form.problemTypeError.value = validate(
                    ContactUsFormFieldEnum.PROBLEM_TYPE,
                    (form.problemType.value as FormDropdownMenuItemVo).text,
                    null
                )
                form.problemError.value = validate(ContactUsFormFieldEnum.PROBLEM, form.problem.value, null)
                // onSubmit runs only when hasError reads false at this point.
                if (!(hasError.value as Boolean)) {
                    onSubmit()
                }
            }
            24 -> {
                val context = firstCapture as Context
                val onGranted = secondCapture as () -> Unit
                val permissionLauncher = thirdCapture as l_2<String, *>
                val onDismiss = fourthCapture as () -> Unit
                // A result of 0 from checkSelfPermission leads to onGranted. Any other result asks
                // the launcher for the camera permission. onDismiss runs after either branch.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    onGranted()
                } else {
                    permissionLauncher.a("android.permission.CAMERA")
                }
                onDismiss()
            }
            25 -> {
                val viewModel = firstCapture as ETicketViewModel
                val scope = secondCapture as CoroutineScope
                val listState = thirdCapture as androidx.compose.foundation.lazy.B_2
                val sheetState = fourthCapture as androidx.compose.foundation.gestures.B_2
                // The expand effect is launched, then the expanded flag is set and a refresh is
                // requested, all without waiting for that effect.
                scope.launch(block = ExpandListStateEffect(listState, sheetState, null))
                viewModel.isExpanded.value = true
                viewModel.refresh()
            }
            26 -> {
                val onStateChange = firstCapture as (Any?) -> Any?
                val onSettled = secondCapture as () -> Any?
                val decaySpec = thirdCapture as d0_2
                val snapSpec = fourthCapture as x_2
                val states = States.EXPANDED
                // Builds a new sheet state that starts at EXPANDED and assigns the two callbacks
                // and two specs to its fields. The built object is returned instead of Unit.
                val sheetState = androidx.compose.foundation.gestures.B_2(IndexedLambda(29), states)
                sheetState.b = onStateChange
                sheetState.c = onSettled
                sheetState.d = decaySpec
                sheetState.e = snapSpec
                return sheetState
            }
            27 -> {
                val focusManager = firstCapture as androidx.compose.ui.focus.g_2
                val query = secondCapture as e0_2<String>
                val input = thirdCapture as e0_2<String>
                val viewModel = fourthCapture as OrderViewModel
                // g_2.a is called on the focus manager first. The query and input are then both
                // emptied before fetchOrdersForTab, so the ORDER tab is fetched with an empty
                // query.
                androidx.compose.ui.focus.g_2.a(focusManager)
                query.value = ""
                input.value = ""
                fetchOrdersForTab(viewModel, query, OrderTabEnum.ORDER)
            }
            28 -> {
                val scope = firstCapture as CoroutineScope
                val viewModel = secondCapture as OrderViewModel2
                val path = thirdCapture as String
                val isRefreshing = fourthCapture as e0_2<*>
                // This branch only launches the refresh block with the view model, the path and
                // the refreshing state. Nothing is changed here directly.
                scope.launch(block = RefreshOrderCoroutine(viewModel, path, isRefreshing, null))
            }
            else -> {
                val route = firstCapture as String
                val onSameRoute = secondCapture as () -> Unit
                val onNavigateToCustomerOrderDetail = thirdCapture as (Any?) -> Unit
                (fourthCapture as e0_2<Any?>).value = null
                val destination = NavRoute.customerOrder
                // When the current route already equals the customer order route, onSameRoute runs
                // instead of navigating. Otherwise a copy of that destination is passed to the
                // navigate callback.
                if (route == destination.route) {
                    onSameRoute()
                } else {
                    onNavigateToCustomerOrderDetail(destination.copy())
                }
            }
        }
        return Unit
    }
}
