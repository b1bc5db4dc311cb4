/*
 * Serves nine UI callbacks from one Function1: a tracked dismiss click, three search-selection
 * handlers, a mapping from response codes to an error message, a paged promotion grid builder, a
 * product WebView factory, a purchase confirmation and a click dispatcher for tagged text. Each
 * public constructor passes its arguments to the private one, which stores them in seven untyped
 * slots and fixes the kind. invoke then switches on the kind and casts each slot back to the type
 * that branch expects. Where a value lands depends on the constructor's argument order, so a
 * constructor and its invoke branch must be changed together.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionItemContent
import tw.com.quavazo.app24h.ui.customer.account.AccountLambdaHandler
import tw.com.quavazo.app24h.ui.customer.coupon.product.CouponProductSelectCoroutine
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketLambdaHandler
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeStatusEnum
import bidding.BiddingData
import tw.com.quavazo.app24h.ui.product.ProductDetailJsInterface
import tw.com.quavazo.app24h.ui.product.ProductJsInterface
import tw.com.quavazo.app24h.ui.product.ProductVo
import tw.com.quavazo.app24h.ui.product.ProductWebChromeClient
import tw.com.quavazo.app24h.ui.product.ProductWebViewClient
import tw.com.quavazo.app24h.ui.search.SearchSelectCoroutine
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterSelectCoroutine

// One callback class shared by several screens; `kind` selects which behaviour runs.
class CustomerLambdaHandler : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Most constructors fix this to 0, 2, 3, 4, 5 or 6. The view-model constructor passes its own
     * value: 1 selects the coupon product search, 7 the general search, and any other value the
     * register-activity search.
     */
    private val kind: Int
    /**
     * The slot names do not describe their contents, which vary by constructor. For example, in
     * kind 2 scopeField holds the vPrefix string, and in kind 4 it holds the WebViewClient.
     */
    private val scopeField: Any?
    private val primaryField: Any?
    private val flagState: Any?
    private val target: Any?
    private val context: Any?
    private val handler: Any?
    private val extraField: Any?

    private constructor(
        kind: Int,
        objScope: Any?,
        objFlagState: Any?,
        objTarget: Any?,
        objPrimary: Any?,
        objContext: Any?,
        objHandler: Any?,
        objExtra: Any?
    ) {
        // No types are checked here; a value stored in the wrong slot only fails later, as a
        // ClassCastException when invoke casts it.
        this.kind = kind
        this.scopeField = objScope
        this.flagState = objFlagState
        this.target = objTarget
        this.primaryField = objPrimary
        this.context = objContext
        this.handler = objHandler
        this.extraField = objExtra
    }

    /**
     * Tag-click dispatcher (kind 6). invoke is called with the clicked character offset.
     */
    constructor(
        annotatedText: androidx.compose.ui.text.AnnotatedString,
        onETicket: kotlin.jvm.functions.Function0<Any?>,
        onSubscription: kotlin.jvm.functions.Function0<Any?>,
        onPickMore: kotlin.jvm.functions.Function0<Any?>,
        onQuickSet: kotlin.jvm.functions.Function0<Any?>,
        onDirections: kotlin.jvm.functions.Function0<Any?>,
        onA71: kotlin.jvm.functions.Function0<Any?>
    ) : this(6, annotatedText, onSubscription, onPickMore, onETicket, onQuickSet, onDirections, onA71)

    /**
     * Promotion grid builder (kind 3). invoke is called with the LazyGridScope to fill.
     */
    constructor(
        scope: androidx.paging.compose.LazyPagingItems<Any>,
        target: SubscribeStatusEnum,
        context: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
        handler: kotlin.jvm.functions.Function1<Any?, Any?>,
        primary: kotlin.jvm.functions.Function0<Any?>,
        extra: kotlin.jvm.functions.Function1<Any?, Any?>,
        flagState: androidx.compose.runtime.MutableState<Any?>
    ) : this(3, scope, flagState, target, primary, context, handler, extra)

    /**
     * Dismiss-and-track click (kind 0). The argument passed to invoke is ignored.
     */
    constructor(
        onClick: kotlin.jvm.functions.Function0<Any?>,
        scope: CoroutineScope,
        visibleState: androidx.compose.runtime.MutableState<Any?>,
        submittedState: androidx.compose.runtime.MutableState<Any?>,
        context: Context,
        screenSource: ScreenSource,
        eventState: androidx.compose.runtime.MutableState<Any?>
    ) : this(0, scope, visibleState, submittedState, onClick, context, screenSource, eventState)

    /**
     * Purchase confirmation (kind 5). invoke is called with a Boolean, which becomes the first
     * argument of onConfirm.
     */
    constructor(
        onConfirm: kotlin.jvm.functions.Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
        productVo: ProductVo,
        biddingData: BiddingData,
        selectedIndex: androidx.compose.runtime.MutableIntState,
        firstOption: androidx.compose.runtime.MutableState<Any?>,
        secondOption: androidx.compose.runtime.MutableState<Any?>,
        quantity: androidx.compose.runtime.MutableIntState
    ) : this(5, productVo, firstOption, secondOption, onConfirm, biddingData, selectedIndex, quantity)

    /**
     * Response-code mapper (kind 2). The five strings are the messages that can be chosen, and
     * invoke is called with the code string.
     */
    constructor(
        first: String,
        vPrefix: String,
        desc: String,
        pin: String,
        localizedMessage: String,
        isError: androidx.compose.runtime.MutableState<Any?>,
        intentOption: androidx.compose.runtime.MutableState<Any?>
    ) : this(2, vPrefix, isError, intentOption, first, desc, pin, localizedMessage)

    /**
     * viewModel must match the kind: ProductSearchViewModel for 1, SearchViewModel for 7, and
     * RegisterActivityViewModel for anything else. Otherwise the cast in invoke fails.
     */
    constructor(
        scope: CoroutineScope,
        viewModel: androidx.lifecycle.ViewModel,
        isLoading: androidx.compose.runtime.MutableState<Any?>,
        itemsState: androidx.compose.runtime.MutableState<Any?>,
        queryState: androidx.compose.runtime.MutableState<Any?>,
        isItemsHasFocus: androidx.compose.runtime.MutableState<Any?>,
        dropdownListIsVisible: androidx.compose.runtime.MutableState<Any?>,
        kind: Int
    ) : this(kind, scope, isLoading, queryState, viewModel, isItemsHasFocus, dropdownListIsVisible, itemsState)

    /**
     * WebView factory (kind 4). invoke is called with the Context the views are created in.
     */
    constructor(
        webChromeClient: ProductWebChromeClient,
        webViewClient: ProductWebViewClient,
        onJsMessage: kotlin.jvm.functions.Function1<Any?, Any?>,
        shouldCloseActivity: androidx.compose.runtime.MutableState<Any?>,
        onJsAction: kotlin.jvm.functions.Function1<Any?, Any?>,
        density: androidx.compose.ui.unit.Density,
        jsState: androidx.compose.runtime.MutableState<Any?>
    ) : this(4, webViewClient, shouldCloseActivity, jsState, webChromeClient, onJsMessage, onJsAction, density)

    /**
     * Returns Unit for every kind except 4, which returns the FrameLayout it builds. p has a
     * different expected type in each branch and is cast without checks.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val onClick = primaryField as kotlin.jvm.functions.Function0<Unit>
                val scope = scopeField as CoroutineScope
                val visibleState = flagState as androidx.compose.runtime.MutableState<Any?>
                val submittedState = target as androidx.compose.runtime.MutableState<Any?>
                val viewContext = context as Context
                val screenSource = handler as ScreenSource
                val eventState = extraField as androidx.compose.runtime.State<Any?>
                // onClick runs first, then the visible flag is cleared and the submitted flag set.
                // Both state writes therefore happen before the tracking coroutine is launched.
                onClick.invoke()
                visibleState.value = false
                submittedState.value = true
                // The coroutine is launched in the caller's scope, so it is cancelled with that
                // scope and does not delay the click.
                scope.launch(block = TrackScreenSourceCoroutine(viewContext, screenSource, eventState))
            }
            1 -> {
                val scope = scopeField as CoroutineScope
                val viewModel = primaryField as ProductSearchViewModel
                val isLoading = flagState as androidx.compose.runtime.MutableState<Any?>
                val itemsState = extraField as androidx.compose.runtime.State<Any?>
                val queryState = target as androidx.compose.runtime.MutableState<Any?>
                val isItemsHasFocus = context as androidx.compose.runtime.MutableState<Any?>
                val dropdownListIsVisible = handler as androidx.compose.runtime.MutableState<Any?>
                // p is the selected entry, handed unchanged to the selection coroutine.
                val selectedItemName = p as List<*>
                // The selection work runs on Dispatchers.IO. The completion callback built from
                // isLoading runs when the job ends for any reason, including failure or
                // cancellation.
                scope.launch(
                    Dispatchers.IO,
                    block = CouponProductSelectCoroutine(viewModel, selectedItemName, isLoading, itemsState, queryState, isItemsHasFocus, dropdownListIsVisible)
                ).invokeOnCompletion(AccountLambdaHandler(isLoading, 26))
            }
            // Maps a response code to an error flag and the message to show in intentOption.
            2 -> {
                val first = primaryField as String
                val vPrefix = scopeField as String
                val desc = context as String
                val pin = handler as String
                val localizedMessage = extraField as String
                val isError = flagState as androidx.compose.runtime.MutableState<Any?>
                val intentOption = target as androidx.compose.runtime.MutableState<Any?>
                val code = p as String
                // The flag is set before matching, so every code other than "000" ends with
                // isError true. For example, "400-014" leaves isError true and shows desc, while
                // "000" clears the flag and leaves intentOption unchanged.
                isError.value = true
                when (code) {
                    "000" -> isError.value = false
                    "400-001" -> intentOption.value = first
                    "400-010" -> intentOption.value = vPrefix
                    "400-011" -> intentOption.value = first
                    "400-012" -> intentOption.value = first
                    "400-013" -> intentOption.value = first
                    "400-014" -> intentOption.value = desc
                    "400-018" -> intentOption.value = pin
                    "400-019" -> intentOption.value = localizedMessage
                    else -> {
                        // Any code not listed, including an empty one, shows localizedMessage.
                        isError.value = true
                        intentOption.value = localizedMessage
                    }
                }
                return Unit
            }
            3 -> {
                val promotionDataList = scopeField as androidx.paging.compose.LazyPagingItems<Any>
                val selectedTab = target as SubscribeStatusEnum
                val onItemEvent = context as kotlin.jvm.functions.Function2<Any?, Any?, Unit>
                val onItemSelected = handler as kotlin.jvm.functions.Function1<Any?, Unit>
                val onRefresh = primaryField as kotlin.jvm.functions.Function0<Unit>
                val onItemChanged = extraField as kotlin.jvm.functions.Function1<Any?, Unit>
                val isRefreshing = flagState as androidx.compose.runtime.MutableState<Any?>
                // Cells are added in this order: one per promotion, then at most one refresh
                // indicator, then at most one append indicator or empty-state cell, and finally
                // the footer.
                val lazyVerticalGrid = p as androidx.compose.foundation.lazy.grid.LazyGridScope
                // The item content is built once from the list, tab and callbacks and shared by
                // every cell.
                val itemContent = PromotionItemContent(promotionDataList, selectedTab, onItemEvent, onItemSelected, onRefresh, onItemChanged)
                // Adds itemCount cells, taking their keys and content types from the paging list.
                lazyVerticalGrid.items(
                    promotionDataList.itemCount,
                    promotionDataList.itemKey(),
                    contentType = promotionDataList.itemContentType(),
                    itemContent = androidx.compose.runtime.internal.composableLambdaInstance(-642909647, true, itemContent)
                )
                // The refresh state drives isRefreshing. Loading sets it true and adds a loading
                // cell, NotLoading clears it, and Error leaves it untouched and adds nothing.
                val refreshState = promotionDataList.loadState.refresh
                if (refreshState !is androidx.paging.LoadState.Error) {
                    if (refreshState is androidx.paging.LoadState.Loading) {
                        // The flag is written only when it is not already true.
                        if (!(isRefreshing.value as Boolean)) {
                            isRefreshing.value = true
                        }
                        lazyVerticalGrid.item(content = SubscribeComposables.refreshLoadingItem)
                    } else {
                        isRefreshing.value = false
                    }
                }
                // If append is Loading, a bottom indicator is added. If append is in Error,
                // nothing is added here.
                val appendState = promotionDataList.loadState.append
                if (appendState !is androidx.paging.LoadState.Error) {
                    if (appendState is androidx.paging.LoadState.Loading) {
                        lazyVerticalGrid.item(content = SubscribeComposables.appendLoadingItem)
                    } else if (promotionDataList.itemCount == 0 && !(isRefreshing.value as Boolean)) {
                        // Reached only when itemCount is 0, nothing is refreshing and append is
                        // neither loading nor in error. An example is a finished refresh that
                        // returned no rows.
                        val emptyContent = androidx.compose.foundation.text.N0_2(selectedTab, 13)
                        lazyVerticalGrid.item(content = androidx.compose.runtime.internal.composableLambdaInstance(-1201406203, true, emptyContent))
                    }
                }
                // The footer is added on every pass, after all other cells, whatever the load
                // states.
                lazyVerticalGrid.item(content = SubscribeComposables.footerItem)
            }
            4 -> {
                val webChromeClient = primaryField as ProductWebChromeClient
                val webViewClient = scopeField as ProductWebViewClient
                val onJsMessage = context as kotlin.jvm.functions.Function1<Any?, Unit>
                val shouldCloseActivity = flagState as androidx.compose.runtime.MutableState<Any?>
                val onJsAction = handler as kotlin.jvm.functions.Function1<Any?, Unit>
                val density = extraField as androidx.compose.ui.unit.Density
                val jsState = target as androidx.compose.runtime.MutableState<Any?>
                // p supplies the Context for both the container and the WebView.
                val viewContext = p as Context
                val rootLayout: ViewGroup = FrameLayout(viewContext)
                val webView = WebView(viewContext)
                // The tag lets View.findViewWithTag locate this view by that string.
                webView.setTag("productDetailWebView")
                webView.setWebChromeClient(webChromeClient)
                webView.setWebViewClient(webViewClient)
                // Two bridge objects are exposed under names that differ only in case, which
                // JavaScript treats as separate globals. Both are registered before the view is
                // returned, so pages loaded later can reach them.
                webView.addJavascriptInterface(ProductJsInterface(onJsMessage), "android")
                webView.addJavascriptInterface(ProductDetailJsInterface(shouldCloseActivity, onJsAction, density, jsState), "Android")
                // JavaScript must be enabled for the bridges to be callable. Wide viewport
                // together with overview mode fits the page width to the view.
                webView.getSettings().setJavaScriptEnabled(true)
                webView.getSettings().setLoadWithOverviewMode(true)
                webView.getSettings().setUseWideViewPort(true)
                webView.setHorizontalScrollBarEnabled(false)
                webView.setVerticalScrollBarEnabled(false)
                // Pinch zoom is allowed while the on-screen zoom buttons stay hidden.
                webView.getSettings().setBuiltInZoomControls(true)
                webView.getSettings().setDisplayZoomControls(false)
                webView.getSettings().setSupportZoom(true)
                webView.setOnTouchListener(b3.L_2(1))
                // The WebView is wrapped in a FrameLayout, and the container is returned rather
                // than the WebView.
                rootLayout.addView(webView)
                return rootLayout
            }
            5 -> {
                val onConfirm = primaryField as kotlin.jvm.functions.Function5<Any?, Any?, Any?, Any?, Any?, Unit>
                val productVo = scopeField as ProductVo
                val biddingData = context as BiddingData
                val selectedIndex = handler as androidx.compose.runtime.MutableIntState
                val firstOption = flagState as androidx.compose.runtime.MutableState<Any?>
                val secondOption = target as androidx.compose.runtime.MutableState<Any?>
                val quantity = extraField as androidx.compose.runtime.MutableIntState
                // The other four arguments of onConfirm are read from their states at the moment
                // of the call.
                val checked = p as Boolean
                // A price is looked up only for big-cart products, and selectedIndex must then be
                // a valid index into priceList. For example, index 2 sends the third price; other
                // products send null.
                onConfirm.invoke(
                    checked,
                    if (productVo.isBigCart) biddingData.priceList.get((selectedIndex as androidx.compose.runtime.MutableIntState).intValue) as Int? else null,
                    firstOption.value as String,
                    secondOption.value as String,
                    (quantity as androidx.compose.runtime.MutableIntState).intValue
                )
            }
            6 -> {
                val annotatedText = scopeField as androidx.compose.ui.text.AnnotatedString
                val onETicket = primaryField as kotlin.jvm.functions.Function0<Unit>
                val onSubscription = flagState as kotlin.jvm.functions.Function0<Unit>
                val onPickMore = target as kotlin.jvm.functions.Function0<Unit>
                val onQuickSet = context as kotlin.jvm.functions.Function0<Unit>
                val onDirections = handler as kotlin.jvm.functions.Function0<Unit>
                val onA71 = extraField as kotlin.jvm.functions.Function0<Unit>
                // p is the character offset that was clicked.
                val offset = p as Int
                // String annotations whose range covers the clicked offset
                val list = annotatedText.getStringAnnotations(offset, offset)
                // Only the first annotation covering the offset counts. With no annotation there,
                // or with an unlisted tag, the click does nothing. A click inside a span tagged
                // "pickMore" runs onPickMore alone.
                val clicked = list.firstOrNull()
                if (clicked != null) {
                    when (clicked.tag) {
                        "quickSet" -> onQuickSet.invoke()
                        "pickMore" -> onPickMore.invoke()
                        "a71" -> onA71.invoke()
                        "directions" -> onDirections.invoke()
                        "e-ticket" -> onETicket.invoke()
                        "subscription" -> onSubscription.invoke()
                        else -> {}
                    }
                }
                return Unit
            }
            7 -> {
                val scope = scopeField as CoroutineScope
                val viewModel = primaryField as SearchViewModel
                val isLoading = flagState as androidx.compose.runtime.MutableState<Any?>
                val itemsState = extraField as androidx.compose.runtime.State<Any?>
                val queryState = target as androidx.compose.runtime.MutableState<Any?>
                val isItemsHasFocus = context as androidx.compose.runtime.MutableState<Any?>
                val dropdownListIsVisible = handler as androidx.compose.runtime.MutableState<Any?>
                val selectedItemName = p as List<*>
                // Same flow as kind 1, but using SearchViewModel and SearchSelectCoroutine.
                scope.launch(
                    Dispatchers.IO,
                    block = SearchSelectCoroutine(viewModel, selectedItemName, isLoading, itemsState, queryState, isItemsHasFocus, dropdownListIsVisible)
                ).invokeOnCompletion(ETicketLambdaHandler(isLoading, 25))
            }
            else -> {
                // Every kind other than 0 to 7 lands here and expects a RegisterActivityViewModel.
                val scope = scopeField as CoroutineScope
                val viewModel = primaryField as RegisterActivityViewModel
                val isLoading = flagState as androidx.compose.runtime.MutableState<Any?>
                val itemsState = extraField as androidx.compose.runtime.State<Any?>
                val queryState = target as androidx.compose.runtime.MutableState<Any?>
                val isItemsHasFocus = context as androidx.compose.runtime.MutableState<Any?>
                val dropdownListIsVisible = handler as androidx.compose.runtime.MutableState<Any?>
                val selectedItemName = p as List<*>
                scope.launch(
                    Dispatchers.IO,
                    block = RegisterSelectCoroutine(viewModel, selectedItemName, isLoading, itemsState, queryState, isItemsHasFocus, dropdownListIsVisible)
                ).invokeOnCompletion(ETicketLambdaHandler(isLoading, 29))
            }
        }
        // Branches without their own return reach this line and yield Unit.
        return Unit
    }
}
