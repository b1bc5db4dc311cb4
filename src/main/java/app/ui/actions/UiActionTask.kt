/*
 * Packs fifteen UI click and event handlers into one zero-argument callback. caseId picks the
 * branch in invoke, and the six captured slots hold the states, scopes, view models and callbacks
 * that the branch casts back to its own types. Cases 0 to 13 are matched by number, and any other
 * caseId runs the final search-click branch. Every branch except case 0 ends by calling a captured
 * callback or launching a coroutine. The slot types are checked only when invoke runs, so a
 * wrongly filled slot fails at click time, not when the callback is built.
 */
package app.ui.actions

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher as l_2
import androidx.compose.runtime.MutableIntState as U0_2
import androidx.compose.runtime.MutableLongState as d0_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.State as k1_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue as z_2
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.saveable.SaveableStateRegistry.Entry as b_2
import compat.ContextPermissions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.InitialLogLoader
import tw.com.quavazo.app24h.navigation.RegionEnum
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.categories.region.active.PageType
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.product.LoadLocationPageLambda
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.customer.account.AccountViewModel3
import tw.com.quavazo.app24h.ui.customer.account.DeleteAddressEffect
import tw.com.quavazo.app24h.ui.customer.account.ReceiveAddrType
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.ProfileFormValidateCoroutine
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.ui.home.RoadSignRefreshAction
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel
import tw.com.quavazo.app24h.ui.product.ProductDetailUiState
import tw.com.quavazo.app24h.ui.product.notFound.Product404SwitchLambda
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.RefreshKeywordsCoroutine
import tw.com.quavazo.app24h.ui.search.SearchButtonClickTracker
import tw.com.quavazo.app24h.ui.search.SearchViewModel2
import tw.com.quavazo.app24h.ui.search.SearchViewModel3
import tw.com.quavazo.app24h.ui.search.trackFilterEvent
import tw.com.quavazo.app24h.ui.webview.WebViewController

/**
 * UiActionTask implements this function type itself, so an instance can be passed wherever a
 * no-argument callback is expected.
 */
private typealias ZeroArgAction = () -> Any?
private typealias ValueCallback2 = (Any?) -> Any?
private typealias ComposeBiAction = (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?

class UiActionTask : ZeroArgAction {
    // Selects the branch in invoke. The values 0 to 13 hit explicit cases, and every other value,
    // including negatives, runs the else branch.
    val caseId: Int
    // The slots are untyped, and their meaning changes with caseId. For example, captured0 is a
    // SaverScope in case 0, a CoroutineScope in case 1 and a WebViewController in case 2.
    val captured0: Any?
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?
    val captured4: Any?
    val captured5: Any?

    constructor(
        captured0: ZeroArgAction?,
        captured1: String?,
        captured2: CategoryAllVo?,
        captured3: SnapshotStateList<*>?,
        captured4: k1_2<Any?>?,
        captured5: FilterPage?
    ) {
        // The caseId is fixed to 12, the filter-close branch, and the parameter types match the
        // casts that branch makes.
        this.caseId = 12
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
        this.captured5 = captured5
    }

    // The parameters arrive in slot order 0, 2, 1, 3, 4, 5, so the third argument fills captured1.
    // Callers must order their values by the slots the chosen branch reads, not by the parameter
    // names' positions.
    constructor(
        captured0: Any?,
        captured2: androidx.lifecycle.ViewModel?,
        captured1: String?,
        captured3: Any?,
        captured4: Any?,
        captured5: e0_2<Any?>?,
        caseId: Int
    ) {
        this.caseId = caseId
        this.captured0 = captured0
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured4 = captured4
        this.captured5 = captured5
    }

    // The slots come in yet another order here: 0, 2, 3, 1, 4, 5. For case 2, the
    // WebViewController is argument one, onExit is argument two and the pending URL state is
    // argument four.
    constructor(
        captured0: Any?,
        captured2: Any?,
        captured3: Any?,
        captured1: Any?,
        captured4: Any?,
        captured5: Any?,
        caseId: Int
    ) {
        this.caseId = caseId
        this.captured0 = captured0
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured1 = captured1
        this.captured4 = captured4
        this.captured5 = captured5
    }

    // Runs the branch for caseId against the captured slots. The result is Unit on every path,
    // including the early return in case 8.
    override operator fun invoke(): Any? {
        val unit = Unit
        when (this.caseId) {
            0 -> {
                // Syncs the holder with the new values, and re-registers its saved-state entry
                // only when the map holder or the key has changed.
                val holder = this.captured0 as SaverScope
                val itemData = this.captured2 as AdditionalItemData?
                val mapHolder = this.captured3 as MapHolder?
                val key = this.captured1 as String?
                val inputs = this.captured5 as Array<Any?>?
                var mapHolderChanged = false
                var keyChanged = false
                // This is an identity check, so a different MapHolder instance counts as a change
                // even if its content is equal.
                if (holder.mapHolder !== mapHolder) {
                    holder.mapHolder = mapHolder
                    mapHolderChanged = true
                }

                // The key compares by equality, so null to null, or two equal strings, is no
                // change.
                if (holder.key != key) {
                    holder.key = key
                    keyChanged = true
                }

                // itemData, value and inputs are overwritten on every call and never trigger
                // re-registration on their own.
                holder.itemData = itemData
                holder.value = this.captured4
                holder.inputs = inputs
                val entry = holder.entry
                // An outdated entry is dropped and registered again
                if (entry != null && (mapHolderChanged || keyChanged)) {
                    (entry as b_2).unregister()
                    // The old entry is cleared before register runs. When no entry exists yet,
                    // nothing is re-registered here, even if the key changed.
                    holder.entry = null
                    holder.register()
                }
            }
            1 -> {
                val scope = this.captured0 as CoroutineScope
                val textState = this.captured2 as e0_2<Any?>
                val itemList = this.captured3 as SnapshotStateList<*>
                val resultState = this.captured1 as e0_2<Any?>
                val offsetState = this.captured4 as d0_2
                val indexState = this.captured5 as androidx.compose.runtime.MutableIntState
                // The text field is reset to an empty TextFieldValue synchronously, before
                // InitialLogLoader starts on the scope with the list and the result, offset and
                // index states.
                textState.value = z_2()
                scope.launch(block = InitialLogLoader(itemList, resultState, offsetState, indexState, null))
            }
            2 -> {
                val webController = this.captured0 as WebViewController
                val onExit = this.captured2 as ZeroArgAction
                val textState = this.captured3 as e0_2<Any?>
                val pendingUrlState = this.captured1 as k1_2<Any?>
                val webViewState = this.captured4 as e0_2<Any?>
                val exitTextState = this.captured5 as e0_2<Any?>
                // This text state is cleared on every back press, whichever path follows.
                textState.value = ""
                // When the controller has history, a pending URL takes precedence over plain back
                // navigation.
                if (webController.canGoBack()) {
                    // A null or blank pending URL falls through to navigateBack. A non-blank URL
                    // with no WebView in state does nothing more.
                    val pendingUrl = pendingUrlState.value as String?
                    if (pendingUrl != null && !pendingUrl.isBlank()) {
                        val webView = webViewState.value as WebView?
                        if (webView != null) {
                            // Quotes and backslashes are escaped so the URL stays inside the JS string literal
                            val escapedUrl = (pendingUrlState.value as String?)
                                ?.replace("\\", "\\\\")
                                ?.replace("'", "\\'")
                            // For the pending URL a'b, the script is javascript:location.href =
                            // 'a\'b', so the page navigates instead of stepping back.
                            webView.loadUrl(String.format("javascript:location.href = '%s'", escapedUrl))
                        }
                    } else {
                        webController.navigateBack()
                    }
                } else {
                    // With no history, the exit text is cleared before onExit runs.
                    exitTextState.value = ""
                    onExit.invoke()
                }
            }
            3 -> {
                val ticket = this.captured0 as ETicketVo?
                val pageType = this.captured2 as PageType
                val maxQuantityState = this.captured3 as androidx.compose.runtime.MutableIntState
                val selectedQuantityState = this.captured1 as androidx.compose.runtime.MutableIntState
                val onConfirm = this.captured4 as ComposeBiAction
                val stepState = this.captured5 as androidx.compose.runtime.MutableIntState
                // The click is tracked before any check, so it is recorded even when nothing gets
                // confirmed.
                RegionActiveItems.trackCategoryEvent(
                    pageType,
                    "clickButton",
                    EventTracking(placement = Placement("member-ticket-list-app-ticket-qty-selector-modal"))
                )
                val maxQuantity = maxQuantityState as U0_2
                // A maximum of 0 or less skips confirmation entirely. It also keeps coerceIn below
                // from throwing, which it would do when the maximum is under 1.
                if (maxQuantity.intValue > 0) {
                    // The selection is clamped to 1..max. With max 5, a selected 0 becomes 1 and a
                    // selected 9 becomes 5.
                    val quantity = (selectedQuantityState as U0_2).intValue.coerceIn(1, maxQuantity.intValue)
                    if (ticket != null) {
                        // Null transferId, cancelDate and usedDate are sent as empty strings, and
                        // expiryDate is passed as it is. The step moves to 2 only after onConfirm
                        // returns, and only for a non-null ticket.
                        onConfirm.invoke(
                            ticket.orderId,
                            ticket.id,
                            ticket.transferId ?: "",
                            ticket.cancelDate ?: "",
                            ticket.expiryDate,
                            ticket.usedDate ?: "",
                            quantity
                        )
                        (stepState as U0_2).intValue = 2
                    }
                }
            }
            4 -> {
                val scope = this.captured0 as CoroutineScope
                val context = this.captured2 as Context
                val permissionLauncher = this.captured3 as l_2<Any?, *>
                val uiState = this.captured1 as e0_2<Any?>
                val searchViewModel = this.captured4 as SearchViewModel3
                val scannerState = this.captured5 as e0_2<Any?>
                // A storeId of exactly 7 characters gives category. A storeId of at most 4
                // characters with category type ALL and a sort other than TOP gives region.
                // Anything else gives store, for example a 5-character id, or a 3-character id
                // sorted by TOP.
                val locationPage = if ((uiState.value as ProductUiState).storeId.length == 7) "category"
                else if ((uiState.value as ProductUiState).storeId.length <= 4
                    && (uiState.value as ProductUiState).categoryType == CategoryType.ALL
                    && (uiState.value as ProductUiState).sortType != ProductSortState.TOP) "region" else "store"
                // The location page is sent before the permission check, so it goes out whether
                // the scanner opens or not.
                scope.launch(block = LoadLocationPageLambda(searchViewModel, locationPage, null))
                // A result of 0 opens the scanner state at once. Any other result launches the
                // camera permission request instead, and the scanner flag stays as it was.
                if (ContextPermissions.checkPermission(context, "android.permission.CAMERA") == 0) {
                    scannerState.value = true
                } else {
                    permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            5 -> {
                val region = this.captured0 as RegionEnum?
                val context = this.captured2 as Context
                val onConfirm = this.captured3 as ZeroArgAction
                val agreedState = this.captured1 as k1_2<Any?>
                val inputState = this.captured4 as e0_2<Any?>
                val errorState = this.captured5 as e0_2<Any?>
                // In region N17 the agreement is saved only when agreedState holds true, and
                // onConfirm runs either way.
                if (region == RegionEnum.N17) {
                    if (agreedState.value as Boolean) {
                        SessionPrefsManager.saveAdultAgreement(context)
                    }

                    onConfirm.invoke()
                } else if ((inputState.value as String).length == 8) {
                    SessionPrefsManager.adultVerified = true
                    onConfirm.invoke()
                } else {
                    errorState.value = true
                }
            }
            6 -> {
                val scope = this.captured0 as CoroutineScope
                val viewModel = this.captured2 as AccountViewModel3
                val addressId = this.captured1 as String
                val addrType = this.captured3 as ReceiveAddrType
                val onDone = this.captured4 as () -> Unit
                val resultState = this.captured5 as e0_2<Any?>
                // This branch only hands its slots to DeleteAddressEffect on the captured scope
                // and does no work itself.
                scope.launch(block = DeleteAddressEffect(viewModel, addressId, addrType, onDone, resultState, null))
            }
            7 -> {
                val scope = this.captured0 as CoroutineScope
                val context = this.captured2 as Context
                val viewModel = this.captured3 as CustomerAccountViewModel
                val formState = this.captured1 as k1_2<Any?>
                val loadingState = this.captured4 as e0_2<Any?>
                val resultState = this.captured5 as e0_2<Any?>
                // All validation happens inside ProfileFormValidateCoroutine. The context, view
                // model and form state are passed through unchanged.
                scope.launch(block = ProfileFormValidateCoroutine(context, viewModel, formState, loadingState, resultState, null))
            }
            8 -> {
                val onCodeEntered = this.captured0 as ValueCallback2
                val loadingState = this.captured2 as e0_2<Any?>
                val errorMessageState = this.captured3 as e0_2<Any?>
                val errorState = this.captured1 as e0_2<Any?>
                val warningState = this.captured4 as e0_2<Any?>
                val codeState = this.captured5 as e0_2<Any?>
                // The four feedback states are reset before validation. A failed attempt then
                // shows only the error message and the error flag, with loading and warning off.
                loadingState.value = false
                errorMessageState.value = ""
                errorState.value = false
                warningState.value = false
                // The code must be exactly 6 characters, each accepted by Character.isDigit, which
                // also accepts non-ASCII Unicode digits. Both 12345a and 12345 reach the error
                // path.
                if ((codeState.value as String).length == 6) {
                    val code = codeState.value as String
                    var hasNonDigit = false

                    for (ch in code) {
                        if (!Character.isDigit(ch)) {
                            hasNonDigit = true
                            break
                        }
                    }

                    if (!hasNonDigit) {
                        // On success the code goes to onCodeEntered, and the method returns before
                        // the error lines below.
                        onCodeEntered.invoke(codeState.value as String)
                        return unit
                    }
                }

                // The same fixed message is shown for a wrong length and for a non-digit
                // character.
                errorMessageState.value = "驗證碼錯誤"
                errorState.value = true
            }
            9 -> {
                val onResend = this.captured0 as ZeroArgAction
                val onClick = this.captured2 as ZeroArgAction?
                val resendState = this.captured3 as e0_2<Any?>
                val sentState = this.captured1 as e0_2<Any?>
                val enabledState = this.captured4 as e0_2<Any?>
                val countdownState = this.captured5 as e0_2<Any?>
                // When a resend is allowed, the sent flag is set, the control is disabled and the
                // countdown is set to 30 before onResend runs. resendState is cleared last, so it
                // still reads true while onResend executes.
                if (resendState.value as Boolean) {
                    sentState.value = true
                    enabledState.value = false
                    countdownState.value = 30
                    onResend.invoke()
                    resendState.value = false
                } else {
                    val seconds = (countdownState.value as Number).toInt()
                    // Without a resend, a click acts only while the countdown is 1 to 29. A value
                    // of 30, as set just above, or 0 does nothing, and onClick may be null.
                    if (1 <= seconds && seconds < 30) {
                        enabledState.value = false
                        if (onClick != null) {
                            onClick.invoke()
                        }
                    }
                }
            }
            10 -> {
                val scope = this.captured0 as CoroutineScope
                val homeViewModel = this.captured2 as HomeViewModel
                val roadSignViewModel = this.captured3 as RoadSignViewModel
                val items = this.captured1 as List<*>
                val firstState = this.captured4 as e0_2<Any?>
                val secondState = this.captured5 as e0_2<Any?>
                scope.launch(block = RoadSignRefreshAction(homeViewModel, roadSignViewModel, items, firstState, secondState, null))
            }
            11 -> {
                val onDismiss = this.captured0 as ZeroArgAction
                val dialogState = this.captured2 as e0_2<Any?>
                val busyState = this.captured3 as e0_2<Any?>
                val productState = this.captured1 as e0_2<Any?>
                val checkedState = this.captured4 as e0_2<Any?>
                val confirmedState = this.captured5 as e0_2<Any?>
                // The dialog is always closed, whatever the outcome of the check below.
                dialogState.value = false
                // onDismiss runs only when not busy and either the product is VIP, or the item is
                // checked and confirmedState is exactly false. A null confirmation does not
                // dismiss.
                if (!(busyState.value as Boolean) && ((productState.value as ProductDetailUiState).isVip
                            || (checkedState.value as Boolean) && (confirmedState.value as Boolean?) == false)) {
                    onDismiss.invoke()
                }
            }
            12 -> {
                val onClose = this.captured0 as ZeroArgAction
                val sign = this.captured1 as String?
                val category = this.captured2 as CategoryAllVo
                val selectedItems = this.captured3 as SnapshotStateList<*>
                val userState = this.captured4 as k1_2<Any?>
                val page = this.captured5 as FilterPage?
                val bundle = Bundle()
                // When userState holds null, user_id is stored as a null string in the bundle.
                val user = userState.value as App24hUser?
                bundle.putString("user_id", user?.userId)
                bundle.putString("location_page", "searchresult_filter")
                bundle.putString("sign", sign)
                // For a category level of 2, location_node becomes level_2.
                bundle.putString("location_node", "level_" + category.level)
                // Selected items are joined with a comma and space through
                // Product404SwitchLambda(20), and quantity is their count. An empty selection logs
                // an empty name and 0.
                bundle.putString("name", selectedItems.joinToString(", ", transform = Product404SwitchLambda(20)))
                bundle.putString("quantity", selectedItems.size.toString())
                bundle.putString("item_name", "close")
                // The analytics event is sent first, then trackFilterEvent, then onClose, so both
                // events go out before the filter closes.
                AnalyticsTracker.logEvent("click_searchresult_filter", bundle)
                trackFilterEvent(page, itemName = "close")
                onClose.invoke()
            }
            13 -> {
                val requestCounter = this.captured0 as Ref.IntRef
                val viewModel = this.captured2 as SearchViewModel2
                val keyword = this.captured1 as String
                val pageId = this.captured3 as String
                val source = this.captured4 as String
                // The shared counter is pre-incremented, so each click passes a new id to
                // RefreshKeywordsCoroutine. The first click turns 0 into 1.
                val requestId = ++requestCounter.element
                // This runs on Dispatchers.IO in the view model's scope, so it is tied to the view
                // model's lifetime rather than to a captured scope.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = RefreshKeywordsCoroutine(viewModel, requestId, null))
                val tracking = EventTracking(
                    placement = Placement("header-app-search_suggest"),
                    feature = Feature("feature-app-search-suggest", "suggestion-refresh")
                )
                val pageType = SearchViewModel2.routeToPageType(source, pageId)
                // The page id is resolved from source and keyword only when the page type is
                // search. Otherwise pageId is sent as given.
                SstEventTracker.enqueuePageEvent(
                    if (pageType == "search") SearchViewModel2.resolveSourcePageId(source, keyword) else pageId,
                    pageType,
                    "clickButton",
                    tracking
                )
            }
            else -> {
                // Every caseId outside 0 to 13 lands here. The branch launches
                // SearchButtonClickTracker on the captured scope with the keyword, page id, source
                // and result state.
                val scope = this.captured0 as CoroutineScope
                val viewModel = this.captured2 as SearchViewModel2
                val keyword = this.captured1 as String
                val pageId = this.captured3 as String
                val source = this.captured4 as String
                val resultState = this.captured5 as e0_2<Any?>
                scope.launch(block = SearchButtonClickTracker(viewModel, keyword, pageId, source, resultState, null))
            }
        }

        // Every branch except the early return in case 8 reaches this line.
        return unit
    }
}
