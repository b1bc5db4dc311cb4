/*
 * Bundles many small UI callbacks for notification, product, search and register-activity screens
 * into one zero-argument function object, and its opcode picks which callback runs. Each
 * constructor stores up to three captured values in first, second and third. invoke casts them
 * back to the types its branch expects, so each opcode must be paired with values of exactly those
 * types or a ClassCastException follows. Most branches update Compose state, call passed-in
 * callbacks, send tracking events or launch coroutines, and return Unit; opcodes 18 and 20 return
 * a Boolean. Any opcode without its own branch unregisters a network callback.
 */
package tw.com.quavazo.app24h.ui.notification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import androidx.activity.result.PickVisualMediaRequest

import io.ktor.http.encodeURLParameter

import kotlin.jvm.internal.Ref.BooleanRef

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.navigation.LogInDetailDest
import tw.com.quavazo.app24h.navigation.buildDestination
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.product.ClickButtonEventEnum
import tw.com.quavazo.app24h.ui.product.CouponVo
import tw.com.quavazo.app24h.ui.product.PopupState
import tw.com.quavazo.app24h.ui.product.PaymentPopupEnum
import tw.com.quavazo.app24h.ui.product.PopupEnum
import tw.com.quavazo.app24h.ui.product.ProductItem
import tw.com.quavazo.app24h.ui.product.ProductUiState
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType
import tw.com.quavazo.app24h.ui.product.PaymentListVo
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.search.ScrollToTopEffect
import tw.com.quavazo.app24h.ui.search.SearchRefreshEffect
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.FilterClickType
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.app24h.ui.search.ScrollToStartLambda
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo
import tw.com.quavazo.app24h.ui.search.LazyGridScrollLambda
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.trackFilterClick
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType as ProductSortType
import tw.com.quavazo.shared24h.util.AppLogger

// Zero-argument callback; opcode selects which action runs on the captured values.
class DispatchAction : () -> Any? {
    /**
     * Selects the branch in invoke: values 0 through 21 have their own branches, and every other
     * value falls to the else branch that unregisters a network callback.
     */
    val opcode: Int
    /**
     * The three captured values have no fixed type; each branch of invoke casts them differently,
     * so their meaning depends entirely on opcode.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    // The Boolean only distinguishes this overload.
    constructor(opcode: Int, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        // Stores the arguments in the same order they are passed, unlike the other two
        // constructors.
        this.opcode = opcode
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes the two-argument function first and stores it in third, so argument position does not
     * match field name.
     */
    constructor(third: (Any?, Any?) -> Any?, first: Any?, second: Any?, opcode: Int) {
        this.opcode = opcode
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The second and third arguments are swapped relative to the field names: the second parameter
     * lands in third and the third in second.
     */
    constructor(first: Any?, third: Any?, second: Any?, opcode: Int) {
        this.opcode = opcode
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(): Any? {
        // Unit is the return value of every branch except opcodes 18 and 20.
        val out = Unit
        val a = first
        val b = second
        val c = third
        when (opcode) {
            0 -> {
                // Opens a notification: log records go to the login detail screen, other
                // notifications with a URL go to the route for that URL, and the rest only show a
                // short toast with the title.
                val item = a as NotificationItem
                val onNavigate = c as (Any?, Any?) -> Any?
                val context = b as Context
                val type = item.type
                val title = item.title
                val url = item.url
                if (type == NotificationType.LogRecord) {
                    // The detail destination is built from title, content and the type name, and
                    // the raw URL is still passed as the second argument.
                    onNavigate.invoke(
                        LogInDetailDest.buildDestination(
                            mapOf(
                                "loginTitle" to title,
                                "loginContent" to item.content,
                                "noteType" to item.type.tyeName,
                            )
                        ),
                        url,
                    )
                } else if (url.isNotBlank()) {
                    // A URL made only of spaces counts as blank here and falls through to the
                    // toast.
                    onNavigate.invoke(NavigationState.routeForUrl(url), url)
                } else {
                    Toast.makeText(
                        context, "[通知] $title", Toast.LENGTH_SHORT
                    ).show()
                }
                return out
            }
            1 -> {
                // Dismisses first and then publishes the empty-message list into the shared state,
                // so observers see the new list after the dialog closes.
                val onDismissRequest = a as () -> Any?
                val emptyMessageList = c as List<*>
                val showEmptyMessage = b as MutableState<List<*>>
                onDismissRequest.invoke()
                showEmptyMessage.value = emptyMessageList
                return out
            }
            2 -> {
                // Same order as opcode 1: the dialog is dismissed before the picked coupon is
                // written to state.
                val onDismissRequest = a as () -> Any?
                val couponVo = c as CouponVo
                val currentPickedCoupon = b as MutableState<CouponVo?>
                onDismissRequest.invoke()
                currentPickedCoupon.value = couponVo
                return out
            }
            3 -> {
                // Closes the reminder popup: the caller's dismiss callback runs, then the shared
                // popup state is reset to NONE.
                val onDismiss = a as () -> Any?
                val popupState = c as PopupState
                val closeReminder = b as androidx.compose.animation.core.MutableTransitionState<Any?>
                onDismiss.invoke()
                popupState.currentPopup.value = PopupEnum.NONE
                closeReminder.b(false)
                return out
            }
            4 -> {
                // Chooses a payment popup from the payment list. A non-empty card list selects
                // NO_CARD, and an empty one selects CRD or BONUS when payType has one of those
                // exact codes. Any other payType leaves both the popup state and the transition
                // state untouched.
                val payList = a as PaymentListVo
                val onNavigateToLargeImage = c as androidx.compose.animation.core.MutableTransitionState<Any?>
                val nowPopup = b as MutableState<PaymentPopupEnum>
                val cardList = payList.cards
                val cardInfo = payList.payType
                if (cardList.isNotEmpty()) {
                    nowPopup.value = PaymentPopupEnum.NO_CARD
                    onNavigateToLargeImage.b(true)
                } else if (cardInfo == "CRD" || cardInfo == "BONUS") {
                    // Each of the two accepted codes maps to the enum constant of the same name.
                    nowPopup.value = if (cardInfo == "CRD") PaymentPopupEnum.CRD else PaymentPopupEnum.BONUS
                    onNavigateToLargeImage.b(true)
                }
                return out
            }
            5 -> {
                // Switches the popup to GIFT and hides the toast before touching the transition
                // state.
                val onDismiss = a as ToastState
                val onNavigateToLargeImage = c as androidx.compose.animation.core.MutableTransitionState<Any?>
                val nowPopupEnum = b as MutableState<PopupEnum>
                nowPopupEnum.value = PopupEnum.GIFT
                onDismiss.setShowing(false)
                onNavigateToLargeImage.b(true)
                return out
            }
            6 -> {
                // Finds the product's position by id and the position of its selected spec, then
                // hands both indexes to setProduct. Either index is -1 when nothing matches; for
                // example, products with ids [7, 9, 12] and product id 9 give index 1, and specs
                // with none selected give -1.
                val products = a as List<ProductItem>
                val productState = b as ProductItem
                val setProduct = c as (Int, Int) -> Any?
                val index = products.indexOfFirst { it.id == productState.id }
                val purchaseIndex =
                    productState.specs.indexOfFirst { it.isSelected }
                setProduct.invoke(
                    index, purchaseIndex
                )
                return out
            }
            7 -> {
                // The load runs inside a coroutine on the given scope, so it runs after this call
                // has already returned Unit.
                val scope = a as CoroutineScope
                val b_id = c as String
                val loadDataById = b as (Any?) -> Any?
                scope.launch {
                    loadDataById.invoke(b_id)
                }
                return out
            }
            8 -> {
                // Back-press handling: an open consent dialog is closed first. Only when it is not
                // showing is the back click tracked and the screen dismissed, so two presses are
                // needed while the dialog is open.
                val viewModel = a as ProductViewModel
                val onDismiss = c as () -> Any?
                val consentDialog = b as MutableState<Boolean>

                if (consentDialog.value) {
                    consentDialog.value = false
                } else {
                    viewModel.trackButtonEvent(
                        name = "header_button_click", clickBtn = ClickButtonEventEnum.BACK_PROD
                    )
                    onDismiss.invoke()
                }
                return out
            }
            9 -> {
                // Tracks the brand-name click, then navigates to search results filtered by the
                // current brand id passed under the brands key.
                val viewModel = a as ProductViewModel
                val onNavigateToSearch = c as (Any?) -> Any?
                val uiState = b as State<ProductUiState>
                viewModel.trackClick("prod-app-brand-name")
                onNavigateToSearch.invoke(
                    SearchResultDestination.buildDestination(
                        mapOf("brands" to uiState.value.brand.id),
                    )
                )
                return out
            }
            10 -> {
                // Closes the dropdown, then hides the popup, then runs the dismiss callback, so
                // state is already cleared when the callback runs.
                val popupState = a as PopupState
                val onDismissRequest = c as () -> Any?
                val dropOpen = b as MutableState<Boolean>
                dropOpen.value = false
                popupState.setVisible(false)
                onDismissRequest.invoke()
                return out
            }
            11 -> {
                // Reads both State values at call time, so the callback receives the current sort
                // type and direction rather than the ones present when this object was built.
                val setSortOrder = c as (SortType, Boolean) -> Any?
                val sortOrder = a as State<SortType>
                val isAscending = b as State<Boolean>
                val a = sortOrder.value
                val b = isAscending.value
                setSortOrder.invoke(
                    a,
                    b,
                )
                return out
            }
            12 -> {
                // Chooses which launcher to start for picking photos. On SDK versions above
                // TIRAMISU the permission checked is READ_MEDIA_VISUAL_USER_SELECTED, and
                // otherwise it is READ_EXTERNAL_STORAGE.
                val multiplePhotoPickerLauncherForAndroid13 = a as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
                val legacyStoragePermissionLauncher = c as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>
                val context = b as Context

                val permissions =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    } else {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    }
                // All requested permissions must be granted; with a single-element array this is
                // just that one permission.
                val hasPermission = permissions.all {
                    androidx.core.content.ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }
                if (!hasPermission) {
                    // Above TIRAMISU, the photo-picker launcher receives an image-only request
                    // whether or not the permission is granted. On older versions, a missing
                    // permission sends the permission array to the legacy launcher instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        multiplePhotoPickerLauncherForAndroid13.a(PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly))
                    } else {
                        legacyStoragePermissionLauncher.a(permissions)
                    }
                } else {
                    multiplePhotoPickerLauncherForAndroid13.a(PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
                return out
            }
            13 -> {
                // Builds and sends a clickButton tracking event for switching the result layout,
                // then runs the caller's callback.
                val filterPage = a as FilterPage
                val presentType = c as SearchResultPresentType
                val eventTracking = b as () -> Any?
                val (_, category1) = SstEventTracker.pageNames(filterPage)
                val category2 = SstEventTracker.placementName(filterPage)
                val placement = Placement(
                    category2
                )
                val featuremodel = FilterClickType.CARD_MODE.getFeatureModel()
                // The style string names the mode being shown: List maps to the vertical card
                // style and Grid to the horizontal one.
                val filterStyle = when (presentType) {
                    SearchResultPresentType.List -> "view-mode-card-vertical"
                    SearchResultPresentType.Grid -> "view-mode-card-horizontal"
                }
                val feature = Feature(
                    featuremodel, filterStyle
                )
                SstEventTracker.sendEvent(
                    category1,
                    "clickButton",
                    EventTracking(placement = placement, feature = feature),
                )
                eventTracking.invoke()
                return out
            }
            14 -> {
                // The filter click is tracked before the category is applied, and the selection is
                // reported as the Category attribute with the category's id.
                val categoryAll = a as CategoryAllVo
                val onSelect = b as FilterPage
                val onCategorySelected = c as (AttributeKey, Any?) -> Any?
                onSelect.trackFilterClick(
                    "category", FilterClickType.ADVANCED_FILTER, "category-option"
                )
                onCategorySelected.invoke(
                    AttributeKey.Category, categoryAll.id
                )
                return out
            }
            15 -> {
                // Runs SearchRefreshEffect with the list state on the IO dispatcher; the captured
                // view model is not used in this branch.
                val scope = a as CoroutineScope
                val viewModel = c as SearchViewModel
                val listState = b as MutableState<*>
                scope.launch(Dispatchers.IO) {
                    tw.com.quavazo.app24h.ui.search.SearchRefreshEffect(listState)
                }
                return out
            }
            16 -> {
                // Opcodes 16, 17 and 19 share one shape: the refresh callback runs synchronously,
                // and the scroll helper is then launched on the scope, so it runs after invoke
                // returns.
                val setRefreshing = a as () -> Any?
                val scope = c as CoroutineScope
                val lazyGridState = b as androidx.compose.foundation.lazy.grid.LazyGridState
                setRefreshing.invoke()
                scope.launch {
                    tw.com.quavazo.app24h.ui.search.LazyGridScrollLambda()
                }
                return out
            }
            17 -> {
                val setRefreshing = a as () -> Any?
                val scope = c as CoroutineScope
                val lazyListState = b as androidx.compose.foundation.lazy.LazyListState
                setRefreshing.invoke()
                scope.launch {
                    tw.com.quavazo.app24h.ui.search.ScrollToTopEffect()
                }
                return out
            }
            18 -> {
                // Returns a Boolean rather than Unit. It is true only when the viewport height is
                // still unknown, h() on the scroll state returns 0, and no load-more is in
                // progress.
                val scrollState = a as androidx.compose.foundation.ScrollState
                val viewportHeight = c as State<Int?>
                val isLoadingMore = b as State<Boolean>

                val result =
                    viewportHeight.value == null && scrollState.h() == 0 && !isLoadingMore.value
                return result
            }
            19 -> {
                val setRefreshing = a as () -> Any?
                val scope = c as CoroutineScope
                val scrollState = b as androidx.compose.foundation.ScrollState
                setRefreshing.invoke()
                scope.launch {
                    tw.com.quavazo.app24h.ui.search.ScrollToStartLambda()
                }
                return out
            }
            20 -> {
                // The isLoading callback must return a Boolean or the cast fails. The dialog is
                // shown only when it returns false, and the return value is the notify-phase flag
                // whatever happened to the dialog.
                val isLoading = a as () -> Any?
                val showLoadingDialog = c as MutableState<Boolean>
                val isNotifyPhase = b as State<Boolean>
                if (!(isLoading.invoke() as Boolean)) {
                    showLoadingDialog.value = true
                }
                return isNotifyPhase.value
            }
            21 -> {
                // Builds a share URL for the register activity from the view model's current
                // keyword, sort, price, scope, pickup, category, brand and attribute filters, then
                // opens the system share chooser.
                val viewModel = a as RegisterActivityViewModel
                val context = b as Context
                val registerInfoOrNull = c as State<RegisterActivityVo?>
                val refreshTrigger = viewModel.selectedFilters
                val currentFilter = viewModel.filter.value
                val orderState = viewModel.sortOrder.value
                // DEFAULT is the Mix order, and it adds no sort parameters to the URL.
                val orderValue = when (orderState) {
                    SearchOrderState.Mix -> ProductSortType.DEFAULT
                    SearchOrderState.PriceAsc -> ProductSortType.PRC_AC
                    SearchOrderState.PriceDesc -> ProductSortType.PRC_DC
                    SearchOrderState.NewArrival -> ProductSortType.NEW
                    SearchOrderState.Hot -> ProductSortType.HOT
                }
                val rawQuery = viewModel.keyword.value
                // A blank keyword becomes an empty string, so q is always present, possibly with
                // no value. encodeURLParameter(false) encodes spaces as %20 rather than plus
                // signs.
                val encodedQuery = if (rawQuery.isNotBlank()) {
                    rawQuery.encodeURLParameter(false)
                } else {
                    null
                } ?: ""
                // Prices are trimmed and parsed; " 100 " gives 100, while an empty or non-numeric
                // input gives null and its parameter is left out.
                val minPriceInput = currentFilter.minPrice.trim()
                val minPrice = minPriceInput.toIntOrNull()
                val maxPriceInput = currentFilter.maxPrice.trim()
                val maxPrice = maxPriceInput.toIntOrNull()
                val scopeValue = currentFilter.searchScope()
                val pickupMethods = currentFilter.pickupMethods()
                val pcate = viewModel.pCate.value.takeUnless { it.isBlank() }
                // Brands and attributes are collected from the selected filters by key, and an
                // empty result becomes null so the matching parameter is skipped.
                val brandList = refreshTrigger.value
                    .filter { it.key == AttributeKey.Brand }
                    .map { it.value }
                    .takeIf { it.isNotEmpty() }
                val attrsList = refreshTrigger.value
                    .filter { it.key == AttributeKey.Attribute }
                    .map { it.value }
                    .takeIf { it.isNotEmpty() }

                val actId = viewModel.actId
                // The activity id is appended directly to the base path, followed by the query
                // string built below.
                val urlBuilder = StringBuilder("https://shop.example/promotion/order-event/")
                try {
                    val params = ArrayList<String>()
                    urlBuilder.append(actId)
                    params.add("q=$encodedQuery")
                    if (orderValue != ProductSortType.DEFAULT) {
                        try {
                            // A sort value of the form x/y yields sortParm=x and sortOrder=y; a
                            // value with no slash yields only sortParm. Failures here are logged
                            // and the URL is still built without sort parameters.
                            val sortParts = orderValue.value.split("/")
                            val sortParm = sortParts.getOrNull(0)
                            if (sortParm != null) {
                                params.add("sortParm=$sortParm")
                            }
                            val sortOrder = sortParts.getOrNull(1)
                            if (sortOrder != null) {
                                params.add("sortOrder=$sortOrder")
                            }
                        } catch (e: Exception) {
                            AppLogger.logError(
                                "[ShareLib][CollectionPageClient]",
                                "buildOrderShareUrl sort error: " + e.message
                            )
                        }
                    }
                    // max is appended before min, so the parameter order in the URL is fixed by
                    // this sequence.
                    if (maxPrice != null) {
                        params.add("max=$maxPrice")
                    }
                    if (minPrice != null) {
                        params.add("min=$minPrice")
                    }
                    // ALL scope adds nothing, so only a narrower scope appears in the URL.
                    if (scopeValue != null && scopeValue != SearchScope.ALL) {
                        params.add("scope=" + scopeValue.value)
                    }
                    if (pickupMethods != null && pickupMethods.isNotEmpty()) {
                        for (method in pickupMethods) {
                            // Each pickup method contributes its own ready-made query fragment
                            // rather than a key=value pair built here.
                            params.add(method.url_param)
                        }
                    }
                    if (pcate != null && pcate.isNotBlank()) {
                        params.add("pCate=$pcate")
                    }
                    if (brandList != null && brandList.isNotEmpty()) {
                        params.add("brands=" + brandList.joinToString(","))
                    }
                    if (attrsList != null && attrsList.isNotEmpty()) {
                        params.add("attrs=" + attrsList.joinToString(","))
                    }
                    // Because q was added first, params is never empty at this point, so the query
                    // string is always appended once the try block gets this far.
                    if (params.isNotEmpty()) {
                        urlBuilder.append("?")
                        urlBuilder.append(params.joinToString("&"))
                    }
                } catch (e: Exception) {
                    // On an exception the URL keeps whatever had already been appended to the
                    // builder, and sharing still goes ahead.
                    AppLogger.logError("[ShareLib][CollectionPageClient]", throwable = e)
                }
                val shareUrl = urlBuilder.toString()
                // Android 分享文字內容
                val fallbackShareTitle = "限時登記活動！- Example Shop"
                // Uses the activity title followed by the fixed suffix when a title is loaded, and
                // otherwise the fallback title alone.
                val activityName = registerInfoOrNull.value?.title?.plus(" - 限時登記活動！- Example Shop")
                    ?: fallbackShareTitle

                // A plain-text SEND intent carries the URL as its text, and the title appears both
                // as extra and as chooser title.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                    putExtra(Intent.EXTRA_TITLE, activityName)
                }
                context.startActivity(Intent.createChooser(shareIntent, activityName))
                return out
            }
            else -> {
                // Unregisters the network callback only when the shared flag says it was
                // registered. An IllegalArgumentException, which ConnectivityManager throws for a
                // callback it does not hold, is caught so teardown continues. The flag itself is
                // not reset here.
                val isRegistered = a as BooleanRef
                val connectivityManager = c as ConnectivityManager
                val networkCallback =
                    b as ConnectivityManager.NetworkCallback
                if (isRegistered.element) {
                    try {
                        connectivityManager.unregisterNetworkCallback(networkCallback)
                    } catch (e: IllegalArgumentException) {
                        e.stackTraceToString()
                    }
                }
                return out
            }
        }
    }
}
