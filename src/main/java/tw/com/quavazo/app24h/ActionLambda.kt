/*
 * Packs many small screen callbacks into one callable class. Each instance holds an integer
 * selector and five untyped slots. invoke switches on the selector, casts the slots back to the
 * types that branch needs, and runs it. Callers build an instance with one of the constructors and
 * pass it on as a no-argument callback, so nothing runs until invoke is called. Most branches
 * launch a coroutine block on a supplied CoroutineScope, change Compose state holders, or start
 * navigation or an Intent. Slot meaning differs for each selector, so every construction must
 * place values in exactly the slots its branch reads.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("UNCHECKED_CAST")

package tw.com.quavazo.app24h

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState as b_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.Clipboard as O0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController as W_2
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.NavItem
import tw.com.quavazo.app24h.navigation.bottomTabClick
import tw.com.quavazo.app24h.navigation.NoticeDest
import tw.com.quavazo.app24h.navigation.SearchPhotoUploaderDestination
import tw.com.quavazo.app24h.navigation.ServiceSyncLambda
import tw.com.quavazo.app24h.navigation.ShippingPageDestination
import tw.com.quavazo.app24h.navigation.TabClickLambda
import tw.com.quavazo.app24h.navigation.buildRoute
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityUiState
import tw.com.quavazo.app24h.ui.categories.region.active.RegionViewModel
import tw.com.quavazo.app24h.ui.categories.region.active.ShareRegionAction
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListEnum
import tw.com.quavazo.app24h.ui.categories.region.product.StoreRecommendVo
import tw.com.quavazo.app24h.ui.categories.region.product.getTrackingPair
import tw.com.quavazo.app24h.ui.customer.VersionCheckLambda
import tw.com.quavazo.app24h.ui.customer.account.basic.CancelSuccessNavigationLambda
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.ProfileNavigationLambda
import tw.com.quavazo.app24h.ui.customer.account.basic.UnbindThirdPartyLambda
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ResetVoucherPopupAction
import tw.com.quavazo.app24h.ui.customer.order.OrderViewModel
import tw.com.quavazo.app24h.ui.customer.order.RefreshOrderList
import tw.com.quavazo.app24h.ui.customer.order.WarehouseDetail
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundViewModel
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.RefreshTabCoroutine
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShipFormVo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShippingViewModel
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ShowSubmitDialog
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewDetailViewModel
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ReviewSubmitResultHandler
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.history.PagerResetLoader
import tw.com.quavazo.app24h.ui.home.BottomSheetHideLambda
import tw.com.quavazo.app24h.ui.notification.NotificationViewModel
import tw.com.quavazo.app24h.ui.notification.PullRefreshHandler
import tw.com.quavazo.app24h.ui.product.CouponItemVo
import tw.com.quavazo.app24h.ui.product.CouponVo
import tw.com.quavazo.app24h.ui.product.NeedToKnowClickLambda
import tw.com.quavazo.app24h.ui.product.ProductUiState
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.product.commentDetail.ProductCommentItemVo
import tw.com.quavazo.app24h.ui.product.commentDetail.SstClickEventVo
import tw.com.quavazo.app24h.ui.product.notFound.Product404SwitchLambda
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.LoadSearchResults
import tw.com.quavazo.app24h.ui.search.PickupType
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.StartPhotoSearch
import tw.com.quavazo.app24h.util.navigateToRoute

/**
 * Implements a zero-argument function returning Any?. Branch 0 returns a Boolean, and every other
 * branch returns Unit.
 */
class ActionLambda : () -> Any? {
    /**
     * Picks the invoke branch. Values 0 through 25 have their own branch, and any other value,
     * including negatives, falls through to the else branch.
     */
    @JvmField
    val selector: Int

    /**
     * The five slots are untyped on purpose, and each branch reinterprets them. A slot holding the
     * wrong runtime type throws ClassCastException at invoke, not at construction. Generic casts
     * such as MutableState<Boolean> are unchecked, which is why the file suppresses
     * UNCHECKED_CAST. A wrong element type therefore fails only later, when the value is read or
     * written.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(selector: Int, fifth: State<*>?, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        // In this form the selector comes first and fifth must be a State. That fits branches that
        // read fifth as State, such as 0, 4, 7, 10 and 24.
        this.selector = selector
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Same six values, but fifth is any type and the selector comes last. Use this form for
     * branches that read fifth as a Context, ViewModel, scope or lambda.
     */
    constructor(first: Any?, fifth: Any?, second: Any?, third: Any?, fourth: Any?, selector: Int) {
        this.selector = selector
        this.first = first
        this.fifth = fifth
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(
        first: CoroutineScope?,
        second: MutableState<*>?,
        fifth: MutableState<*>?,
        third: CancelRefundViewModel?,
        fourth: Context?,
    ) {
        // Fixed to branch 14, whose code reads these slots as scope, message state, refreshing
        // state, CancelRefundViewModel and Context.
        this.selector = 14
        this.first = first
        this.second = second
        this.fifth = fifth
        this.third = third
        this.fourth = fourth
    }

    constructor(
        first: ProductCommentItemVo?,
        second: ((Any?) -> Any?)?,
        third: ((Any?, Any?) -> Any?)?,
        fifth: State<*>?,
        fourth: MutableState<*>?,
    ) {
        // Fixed to branch 22. second may be null here, and that branch calls it only through a
        // safe call.
        this.selector = 22
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }

    /**
     * Each branch binds its slots to local names first, so a mismatched construction fails at the
     * first cast, before any side effect runs.
     */
    override fun invoke(): Any? = when (selector) {
        // Returns the combined condition rather than Unit. Example: hasToken true, display 1,
        // hasError true gives true. With display 0, the second clause must hold instead:
        // isDataLoaded true and activity.hasUserInfo false. hasError must be true in every case.
        0 -> {
            val activity = first as MainActivity
            val hasToken = fifth as State<*>
            val display = second as State<*>
            val isDataLoaded = third as State<*>
            val hasError = fourth as State<*>
            ((hasToken.value as Boolean && (display.value as Number).toInt() >= 1) ||
                (isDataLoaded.value as Boolean && !activity.hasUserInfo)) &&
                hasError.value as Boolean
        }
        1 -> {
            val coroutineScope = first as CoroutineScope
            val context = fifth as Context
            val log = second as EventLog?
            val message = third as String
            val clipboard = fourth as O0_2
            // Builds the text to copy. The timestamp comes first. A Screen line is added only when
            // the log's screenName is non-blank, and Type, Name and Args lines always follow. Null
            // log fields become empty strings, so a null log still yields the labels with empty
            // values.
            val formattedLog = buildString {
                append(log?.timestamp.orEmpty())
                if (!log?.screenName.isNullOrBlank()) {
                    append("\nScreen：")
                    append(log?.screenName.orEmpty())
                }
                append("\nType：")
                append(log?.eventType.orEmpty())
                append("\nName：")
                append(log?.eventName.orEmpty())
                append("\nArgs：")
                append(message)
            }

            // Copying runs in a coroutine on the given scope. The toast on the next line is shown
            // without waiting for that block to finish.
            coroutineScope.launch(block = CopyLogLambda(formattedLog, clipboard, null))
            Toast.makeText(context, "複製成功", Toast.LENGTH_SHORT).show()
            Unit
        }
        2 -> {
            val logs = first as SnapshotStateList<*>
            val logId = fifth as MutableLongState
            val isRecordingState = second as MutableState<Boolean>
            val recordingLogs = third as MutableState<TextFieldValue>
            val logCount = fourth as MutableIntState
            // Resets the whole log viewer. The shared cache is cleared first. The id state is then
            // set from the cache's counter as read after clearing, so it matches whatever value
            // clear leaves behind.
            val store = logCache
            store.clear()
            logId.longValue = (store.idCounter as AtomicLong).get()
            isRecordingState.value = false
            // A fresh TextFieldValue empties the recorded text and also resets its selection.
            recordingLogs.value = TextFieldValue()
            logs.clear()
            logCount.intValue = 0
            Unit
        }
        3 -> {
            val coroutineScope = first as CoroutineScope
            val context = fifth as Context
            val exposure = second as VideoItem?
            val message = third as String
            val clipboard = fourth as O0_2
            // Same shape as branch 1, but only the timestamp, an optional Screen line and the raw
            // message, with no Type/Name/Args labels.
            val formattedLog = buildString {
                append(exposure?.timestamp.orEmpty())
                if (!exposure?.screenName.isNullOrBlank()) {
                    append("\nScreen：")
                    append(exposure?.screenName.orEmpty())
                }
                append("\n")
                append(message)
            }

            coroutineScope.launch(block = CopyExposureLogLambda(formattedLog, clipboard, null))
            Toast.makeText(context, "複製成功", Toast.LENGTH_SHORT).show()
            Unit
        }
        4 -> {
            // The bottom bar's tab click, built from navigation/BottomTabClick.kt.
            bottomTabClick(first as W_2, second as CoroutineScope, third as NavItem, fourth as Context, fifth as State<*>)
            Unit
        }
        5 -> {
            val coroutineScope = first as CoroutineScope
            val context = fifth as Context
            val viewModel = second as RegionViewModel
            val regionCode = third as String
            val uiState = fourth as MutableState<ActivityUiState>
            // The ShareRegionAction block is launched and not awaited. The share sheet below is
            // built from the current uiState at this moment.
            coroutineScope.launch(block = ShareRegionAction(viewModel, regionCode, null))

            // The chooser title is the region name plus a fixed suffix. The shared text is a fixed
            // prefix ending in the region id.
            val shareTitle = uiState.value.region.name + " - Example Shop購物"
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://shop.example/region/" + uiState.value.region.id
                )
                putExtra(Intent.EXTRA_TITLE, shareTitle)
            }
            // createChooser makes the system always show the app picker, even if a default share
            // target exists.
            context.startActivity(Intent.createChooser(shareIntent, shareTitle))
            Unit
        }
        6 -> {
            val item = first as StoreRecommendVo
            val ctx = fifth as Context
            val logEvent = second as (Any?, Any?, Any?) -> Any?
            val clickToProduct = third as (Any?, Any?, Any?, Any?, Any?) -> Any?
            val (placementLabel, action) = getTrackingPair(fourth as PageType)
            // The tracking event is logged before navigation. Both calls run synchronously in this
            // order.
            logEvent.invoke(
                "clickButton", action,
                EventTracking(
                    placement = Placement(placementLabel),
                    target = Target(item.storeId),
                    feature = Feature(
                        "feature-app-curated",
                        "see-more",
                        ctx.getString(R.string.region_recommend_button)
                    )
                )
            )
            // Opens the store's product list. The first and last of the five arguments are passed
            // as null.
            clickToProduct.invoke(
                null, item.title, item.storeId, ProductListEnum.STORE_RCMD_AD, null
            )
            Unit
        }
        7 -> {
            val coroutineScope = first as CoroutineScope
            val latestVersion = fifth as State<String>
            val isInputError = second as MutableState<Boolean>
            val context = third as Context
            val errorMessage = fourth as MutableState<Any?>
            val trimmedVersion = latestVersion.value.trim()
            val versionRegex = Regex("\\d+\\.\\d+\\.\\d+")
            isInputError.value = !versionRegex.matches(trimmedVersion)
            if (!isInputError.value) {
                // The version check is launched on Dispatchers.IO, and only when the input is
                // valid. On invalid input the error flag is the only change.
                coroutineScope.launch(
                    Dispatchers.IO,
                    block = VersionCheckLambda(null, context, errorMessage, trimmedVersion),
                )
            }
            Unit
        }
        8 -> {
            val coroutineScope = first as CoroutineScope
            val viewModel = fifth as CustomerAccountViewModel
            val context = second as Context
            val isSuccessAction = third as MutableState<Any?>
            val isErrorAction = fourth as MutableState<Any?>
            // The unbind work and its success/error state updates all happen inside the launched
            // block. This branch only starts it.
            coroutineScope.launch(
                block = UnbindThirdPartyLambda(viewModel, context, isSuccessAction, isErrorAction, null),
            )
            Unit
        }
        9 -> {
            val coroutineScope = first as CoroutineScope
            val context = fifth as Context
            val onBackClick = second as (Any?) -> Any?
            val effectCancelMessage = third as MutableState<Any?>
            val errorMessage = fourth as MutableState<Any?>
            // The launched block gets the back callback and both message states, so the work after
            // a cancellation runs there rather than here.
            coroutineScope.launch(
                block = CancelSuccessNavigationLambda(
                    context,
                    onBackClick,
                    effectCancelMessage,
                    errorMessage,
                    null,
                ),
            )
            Unit
        }
        10 -> {
            val userId = first as String
            val scope = second as CoroutineScope
            val userIdError = third as MutableState<Boolean>
            val navigateToProfileEdit = fourth as (Any?) -> Any?
            val accountState = fifth as State<*>
            // isBlank treats whitespace-only ids as missing. In that case only the error flag
            // changes and no coroutine is launched.
            if (userId.isBlank()) {
                userIdError.value = true
            } else {
                scope.launch(
                    block = ProfileNavigationLambda(null, accountState, navigateToProfileEdit),
                )
            }
            Unit
        }
        11 -> {
            val scope = first as CoroutineScope
            val viewModel = fifth as ETicketHistoryViewModel
            val verificationCodeNumber = second as MutableState<Any?>
            val isChecked = third as MutableState<Any?>
            val showSheet = fourth as MutableState<Any?>
            // The three state holders are handed to the launched block, which owns their updates
            // from here on.
            scope.launch(
                block = ResetVoucherPopupAction(
                    viewModel,
                    verificationCodeNumber,
                    isChecked,
                    showSheet,
                    null,
                ),
            )
            Unit
        }
        12 -> {
            val coroutineScope = first as CoroutineScope
            val viewModel = fifth as OrderViewModel
            val showErrorSnackbar = second as MutableState<Any?>
            val showConfirmDialog = third as MutableState<Any?>
            val showSheet = fourth as MutableState<Any?>
            // The refresh and the three UI flags it may toggle are driven by the launched block.
            coroutineScope.launch(
                block = RefreshOrderList(
                    viewModel,
                    showErrorSnackbar,
                    showConfirmDialog,
                    showSheet,
                    null,
                ),
            )
            Unit
        }
        13 -> {
            val shouldOpenUrl = first as String
            val onNavigate = fifth as (Any?) -> Any?
            val orderNumber = second as String
            val resultStatusVo = third as WarehouseDetail
            val navigateToWebView = fourth as (Any?) -> Any?
            if (!shouldOpenUrl.isBlank()) {
                onNavigate.invoke(
                    ShippingPageDestination.buildRoute(
                        mapOf(
                            "orderNumber" to orderNumber,
                            "shipNumber" to resultStatusVo.shippingTime.shipNumber,
                            "warehouseId" to resultStatusVo.warehouseId,
                            "shipName" to resultStatusVo.shipName,
                            "shipUrl" to resultStatusVo.shipUrl,
                            "multiBox" to resultStatusVo.multiBox,
                        ),
                    ),
                )
            } else {
                navigateToWebView.invoke(resultStatusVo.webUrl)
            }
            Unit
        }
        14 -> {
            val coroutineScope = first as CoroutineScope
            val fetchMessage = second as MutableState<*>
            val isRefreshing = fifth as State<*>
            val viewModel = third as CancelRefundViewModel
            val context = fourth as Context
            // The slot order here matches the dedicated selector-14 constructor, which puts the
            // refreshing State in fifth.
            coroutineScope.launch(
                block = RefreshTabCoroutine(
                    fetchMessage,
                    isRefreshing,
                    viewModel,
                    context,
                    null,
                ),
            )
            Unit
        }
        15 -> {
            val coroutineScope = first as CoroutineScope
            val viewModel = fifth as ModifyShippingViewModel
            val modifyFormVo = second as ModifyShipFormVo
            val context = third as Context
            val showConfirmDialog = fourth as MutableState<Any?>
            coroutineScope.launch(
                block = ShowSubmitDialog(viewModel, modifyFormVo, context, showConfirmDialog, null),
            )
            Unit
        }
        16 -> {
            val coroutineScope = first as CoroutineScope
            val viewModel = fifth as ProductReviewDetailViewModel
            val context = second as Context
            val reviewItem = third as ProductReviewItemVo
            val onReviewSuccess = fourth as () -> Any?
            coroutineScope.launch(
                block = ReviewSubmitResultHandler(
                    viewModel,
                    context,
                    reviewItem,
                    onReviewSuccess,
                    null,
                ),
            )
            Unit
        }
        17 -> {
            val coroutineScope = first as CoroutineScope
            val isTabVisible = fifth as MutableState<Boolean>
            val scrollUpState = second as b_2
            val viewModel = third as HistoryViewModel
            val navigateToProductDetail = fourth as (Any?) -> Any?
            isTabVisible.value = false
            coroutineScope.launch(
                block = PagerResetLoader(scrollUpState, viewModel, navigateToProductDetail, null),
            )
            Unit
        }
        18 -> {
            val context = first as Context
            val coroutineScope = fifth as CoroutineScope
            val isHidden = second as MutableState<Boolean>
            val recommendAppSheetState = third as SheetState
            val isAppSheetVisible = fourth as MutableState<Boolean>
            // Opens the system app-details settings page for this package. Uri.fromParts with a
            // null fragment yields a package: URI holding just the package name.
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                },
            )
            // After leaving for settings, the branch clears the hidden flag, launches the
            // sheet-hide animation, and marks the sheet not visible. The animation runs in a
            // coroutine, while the visibility flag changes at once.
            isHidden.value = false
            coroutineScope.launch(block = BottomSheetHideLambda(recommendAppSheetState, null))
            isAppSheetVisible.value = false
            Unit
        }
        19 -> {
            val coroutineScope = first as CoroutineScope
            val viewModel = fifth as NotificationViewModel
            val scrollUpState = second as b_2
            val isRefreshing = third as MutableState<Any?>
            val isCompleted = fourth as MutableState<Any?>
            // The pull-to-refresh work, including scrolling the pager and updating both flags,
            // runs in the launched block.
            coroutineScope.launch(
                block = PullRefreshHandler(
                    viewModel,
                    scrollUpState,
                    isRefreshing,
                    isCompleted,
                    null,
                ),
            )
            Unit
        }
        20 -> {
            val couponItem = first as CouponItemVo
            val isReleaseMode = fifth as MutableState<Boolean>
            val currentCouponItemId = second as MutableState<String>
            val currentCouponDialogIsOpen = third as MutableState<Boolean>
            val selectedCoupon = fourth as MutableState<CouponVo>
            val canCheckable = couponItem.canCheckable
            val prodId = couponItem.prodId
            // The dialog opens only for checkable items that are either not released or seen while
            // release mode is off. Every other case toggles the selection in place.
            if (canCheckable && (!couponItem.isRelease || !isReleaseMode.value)) {
                currentCouponItemId.value = prodId
                currentCouponDialogIsOpen.value = true
            } else {
                // 更新 UsedCoupon 狀態，確保只有當前配對的 UsedCoupon 被勾選
                val updatedUsedCoupons = selectedCoupon.value.usedItem.toMutableMap()
                // 遍歷並更新 UsedCoupon 的狀態
                for ((key, value) in updatedUsedCoupons) {
                    // Example: usedItem {A selected, B selected} with prodId A gives A unselected
                    // and B unselected. With prodId C (absent), every entry ends up unselected.
                    if (key == prodId) {
                        // 切換當前配對的 UsedCoupon 的 isSelect
                        updatedUsedCoupons[key] = value.copy(isSelect = !value.isSelect)
                    } else {
                        // 將其他配對的 UsedCoupon 的 isSelect 設為 false
                        updatedUsedCoupons[key] = value.copy(isSelect = false)
                    }
                }

                // 更新 UiState
                selectedCoupon.value = selectedCoupon.value.copy(
                    usedItem = updatedUsedCoupons,
                )
                // Release mode is switched on after any toggle, so the next tap on a released item
                // takes this branch again.
                isReleaseMode.value = true
            }
            Unit
        }
        21 -> {
            val coroutineScope = first as CoroutineScope
            val onNavigate = fifth as (Any?) -> Any?
            val productId = second as String
            val viewModel = third as ProductViewModel
            val productMain = fourth as State<*>
            // The view-model block is launched and navigation follows at once, without waiting for
            // it.
            coroutineScope.launch(block = NeedToKnowClickLambda(viewModel, null))
            onNavigate.invoke(
                NoticeDest.buildRoute(
                    mapOf(
                        "productId" to productId,
                        "isSubscription" to (productMain.value as ProductUiState).productMain.isSubscription,
                    ),
                ),
            )
            Unit
        }
        22 -> {
            val item = first as ProductCommentItemVo
            val onSstClick = second as ((Any?) -> Any?)?
            val presenter = third as (Any?, Any?) -> Any?
            val isLoggedIn = fifth as State<Boolean>
            val isLoginDialogVisible = fourth as MutableState<Boolean>
            // Logged-out users only get the login dialog, and no like state changes.
            if (isLoggedIn.value) {
                val isLiked = item.isLiked as MutableState<Boolean>
                // The action and the value sent to presenter are both derived from the state
                // before the flip. Example: isLiked true gives action "unlike", presenter(id,
                // false), then isLiked becomes false. Flipping first would invert both.
                val action = if (isLiked.value) "unlike" else "like"
                onSstClick?.invoke(
                    SstClickEventVo(action, null, null),
                )
                presenter.invoke(
                    item.id,
                    !isLiked.value,
                )
                isLiked.value = !isLiked.value
            } else {
                isLoginDialogVisible.value = true
            }
            Unit
        }
        23 -> {
            val currentScreen = first as MutableList<Any?>
            val pickupItem = fifth as PickupType
            val onShowSnackbar = second as (Any?) -> Any?
            val analyticsLogger = third as (Any?) -> Any?
            val onTrackAnalytics = fourth as String
            // Toggles membership by equality. Removing deletes only the first matching entry.
            // Adding first calls the snackbar callback with the item, then appends it, then logs
            // the tracking string.
            if (currentScreen.contains(pickupItem)) {
                currentScreen.remove(pickupItem)
            } else {
                onShowSnackbar.invoke(pickupItem)
                currentScreen.add(pickupItem)
                analyticsLogger.invoke(onTrackAnalytics)
            }
            Unit
        }
        24 -> {
            val onCollapse = first as () -> Any?
            val onTrackAnalytics = second as String
            val categoryAllVo = third as CategoryAllVo
            val parent = fourth as SnapshotStateList<Any?>
            val userState = fifth as State<*>
            // The filter-close event is logged before collapsing. user_id is null when there is no
            // current user.
            AnalyticsTracker.logEvent(
                "click_searchresult_filter",
                Bundle().apply {
                    putString("user_id", (userState.value as App24hUser?)?.xid)
                    putString("location_page", "searchresult_filter")
                    putString("sign", onTrackAnalytics)
                    // Example: level 2 gives "level_2". quantity is the list size as text, so
                    // three selected entries give "3".
                    putString("location_node", "level_" + categoryAllVo.level)
                    // Joins the selected entries with ", ", each converted by
                    // Product404SwitchLambda with selector 17.
                    putString("name", parent.joinToString(", ", transform = Product404SwitchLambda(17)))
                    putString("quantity", parent.size.toString())
                    putString("item_name", "close")
                },
            )
            onCollapse.invoke()
            Unit
        }
        25 -> {
            val coroutineScope = first as CoroutineScope
            val context = fifth as Context
            val onNavigateToPhotoSearch = second as (Any?) -> Any?
            val cameraPermissionLauncher = third as ManagedActivityResultLauncher<String, *>
            val searchViewModel = fourth as SearchViewModel
            // Search results start loading before the permission check, so they load whichever way
            // the check goes.
            coroutineScope.launch(block = LoadSearchResults(searchViewModel, null))
            // With CAMERA already granted it navigates straight to the photo uploader. Otherwise
            // it only asks for the permission, and navigation is left to the launcher's result
            // callback.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                onNavigateToPhotoSearch.invoke(
                    SearchPhotoUploaderDestination.buildRoute(),
                )
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            Unit
        }
        else -> {
            // Catches every selector outside 0–25. Like 25, it starts a search coroutine and then
            // checks CAMERA. Here a granted permission sets a state flag instead of navigating.
            val coroutineScope = first as CoroutineScope
            val context = fifth as Context
            val cameraPermissionLauncher = second as ManagedActivityResultLauncher<String, *>
            val viewModel = third as SearchViewModel
            val onNavigateToCamera = fourth as MutableState<Boolean>
            coroutineScope.launch(block = StartPhotoSearch(viewModel, null))
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                onNavigateToCamera.value = true
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            Unit
        }
    }
}
