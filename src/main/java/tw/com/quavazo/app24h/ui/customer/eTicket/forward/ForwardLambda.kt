/*
 * Packs many unrelated one-argument UI callbacks into one Function1 class. A constructor stores up
 * to three captured values and a case number. invoke casts those captures, and often the call
 * argument too, to the types the chosen case needs, then runs that case. The cases cover
 * verify-code submission, e-ticket sorting, review image upload, form field updates, subscription,
 * search, paging and road-sign grid building, animation and graphics-layer updates, product popups
 * and attributes, and WebView disposal. Every case returns Unit except the modifier case and the
 * WebView case.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import android.content.Context
import android.os.Bundle
import android.webkit.WebView

import androidx.compose.animation.core.AnimationScope as e_2
import androidx.compose.animation.l_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems


import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavRouteContent
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.common.ProductActionHandler
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ScrollToTopEffect
import tw.com.quavazo.app24h.ui.customer.eTicket.history.SetSortStateAction
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryViewModel
import tw.com.quavazo.app24h.ui.customer.order.OrderActionFunction
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewLambda
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewDetailViewModel
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewImageUpload
import tw.com.quavazo.app24h.ui.customer.scanner.ScannerSpanFunction
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeController
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeCoroutine
import tw.com.quavazo.app24h.ui.history.HistoryComposableSingletons
import tw.com.quavazo.app24h.ui.history.SimilarProductPopupActions
import tw.com.quavazo.app24h.ui.history.HistoryItemKeyFunction
import tw.com.quavazo.app24h.ui.home.auto.HomeAutoItem
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignGridItemLambda
import tw.com.quavazo.app24h.ui.product.PopupEnum
import tw.com.quavazo.app24h.ui.product.ProductUiState
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.product.setAnimatedOffset
import tw.com.quavazo.app24h.ui.product.setPopupVisible
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.SearchSuggestLambda
import tw.com.quavazo.app24h.ui.search.SearchViewModel2
import tw.com.quavazo.app24h.ui.search.SearchKeywordUpdate
import tw.com.quavazo.app24h.ui.search.SearchViewModel3
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.AddToCartLoginCheck
import tw.com.quavazo.app24h.ui.webview.WebViewState
import tw.com.quavazo.app24h.util.clickableItem

/**
 * caseIndex chooses the branch of invoke, and first, second and third must hold the types that
 * branch casts them to. Their meaning depends only on their position and the case.
 */
class ForwardLambda : Function1<Any?, Any?> {
    val caseIndex: Int
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(first: Any?, third: Any?, second: () -> Any?, caseIndex: Int) {
        // This overload takes its captures in the order first, third, second, and it needs a
        // no-argument function for second, as cases 0 and 16 expect.
        this.caseIndex = caseIndex
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * This is the general overload, which stores the captures in the order they are given.
     */
    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    // The second state is not kept.
    constructor(
        first: Ref.ObjectRef<*>,
        ignoredState: MutableFloatState,
        second: MutableFloatState,
        third: MutableFloatState
    ) {
        // The case is fixed to the graphics-layer branch, which reads first as a ref to a State
        // used for scale and second and third as the two translations.
        this.caseIndex = 11
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * For cases 6, 7, 9, 10 and 11, p1 is the receiver the case works on, not an event value.
     * Cases 5, 13, 20 and the WebView case ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        // An empty code does nothing. Otherwise the submission is launched in scope, and onSuccess
        // runs at once, without waiting for that coroutine.
        fun submitVerifyCode(scope: CoroutineScope, onSuccess: () -> Any?, platformController: androidx.compose.ui.platform.Clipboard, p1: Any?): Any? {
            val verifyCode = p1 as String
            if (verifyCode.isNotEmpty()) {
                scope.launch {
                    SubmitVerifyCode(verifyCode, platformController)
                }
                onSuccess()
            }
            return Unit
        }
        // The scroll to the top runs in the UI scope. Separately, any running load job is
        // cancelled before the sort change is launched in the view model's own scope, and a null
        // job is skipped. The two launches are not ordered against each other.
        fun changeSortStatus(
            scope: CoroutineScope,
            viewModel: ETicketHistoryViewModel,
            listState: LazyListState,
            p1: Any?
        ): Any? {
            val newStatus = p1 as Int
            scope.launch {
                ScrollToTopEffect(listState)
            }
            viewModel.loadJob?.cancel()
            viewModel.viewModelScope.launch {
                SetSortStateAction(newSortStatus = newStatus, viewModel = viewModel)
            }
            return Unit
        }
        // p1 must be a List, and its elements go to the upload coroutine without a type check.
        fun uploadImages(
            scope: CoroutineScope,
            viewModel: ProductReviewDetailViewModel,
            context: Context,
            p1: Any?
        ): Any? {
            val uris = p1 as List<*>
            scope.launch {
                ProductReviewImageUpload(context, uris, viewModel)
            }
            return Unit
        }
        // A missing or null stored entry counts as empty text, and onUpdate fires only when the
        // value differs. For example, stored "ab" with new "ab" does nothing, while new "abc"
        // calls onUpdate(key, "abc").
        fun updateField(
            fieldValues: Map<String, String?>,
            field: Pair<String, *>,
            onUpdate: (Any?, Any?) -> Any?,
            p1: Any?
        ): Any? {
            val newVal = p1 as String
            val oldVal = fieldValues[field.first] ?: ""
            if (newVal != oldVal) {
                onUpdate(field.first, newVal)
            }
            return Unit
        }
        // The subscription for tag p1 is launched in the given scope with onTopicSelected passed
        // through, and nothing here waits for it.
        fun subscribe(
            scope: CoroutineScope,
            controller: SubscribeController,
            onTopicSelected: (Any?) -> Any?,
            p1: Any?
        ): Any? {
            val tag = p1 as String
            scope.launch {
                SubscribeCoroutine(controller, tag, onTopicSelected)
            }
            return Unit
        }
        // Focus is cleared first. Then onSearch receives the field's plain text, with any span
        // styling dropped.
        fun keyboardSearch(
            focusManager: FocusManager,
            onSearch: (Any?) -> Any?,
            textFieldValue: TextFieldValue
        ): Any? {
            focusManager.clearFocus()
            onSearch(textFieldValue.annotatedString.text)
            return Unit
        }
        // This adds one grid item per paging slot, then at most one footer chosen by the append
        // load state. Loading gives the loading footer and Error gives the error footer.
        // NotLoading adds the end footer only once the end of pagination is reached, so with more
        // pages left no footer is added.
        fun historyGrid(
            pagingItems: LazyPagingItems<*>,
            popupActions: SimilarProductPopupActions,
            state: State<*>,
            gridScope: LazyGridScope
        ): Any? {
            val itemCount = pagingItems.itemCount
            val key = HistoryItemKeyFunction(pagingItems, 0)
            val content = NavRouteContent(pagingItems, popupActions, state, 5)
            gridScope.items(count = itemCount, key = key, itemContent = androidx.compose.runtime.internal.composableLambdaInstance(538511888, true, content))
            // The footer depends only on the append state, so refresh or prepend states never add
            // a footer here.
            val appendState = pagingItems.loadState.append
            when (appendState) {
                is LoadState.Loading -> gridScope.item(
                    span = ScannerSpanFunction(23),
                    content = HistoryComposableSingletons.loadingFooter
                )
                is LoadState.NotLoading -> if (appendState.endOfPaginationReached) {
                    gridScope.item(
                        span = ScannerSpanFunction(24),
                        content = HistoryComposableSingletons.endOfListFooter
                    )
                }
                is LoadState.Error -> gridScope.item(
                    span = ScannerSpanFunction(25),
                    content = HistoryComposableSingletons.errorFooter
                )
            }
            return Unit
        }
        // Returns the incoming modifier with a click handler that carries the item and
        // onItemClick.
        fun autoItemModifier(
            context: Context,
            onItemClick: (Any?) -> Any?,
            item: HomeAutoItem,
            modifier: Modifier
        ): Any? {
            return modifier.clickableItem(context, onClick = OrderActionFunction(20, onItemClick, item))
        }
        // An analytics event is logged before navigating. For example, signId "12" gives
        // location_id "sign_12_hitevent_productlist", and a null user puts a null user_id into the
        // bundle. p1 must be the URL string.
        fun clickMoreButton(onNavigate: (Any?) -> Any?, user: App24hUser?, signId: String, p1: Any?): Any? {
            val url = p1 as String
            val bundle = Bundle()
            bundle.putString("user_id", user?.userId)
            bundle.putString("location_page", "sign")
            bundle.putString("location_block", "hitevent")
            bundle.putString("location_id", "sign_" + signId + "_hitevent_productlist")
            AnalyticsTracker.logEvent("click_more_button", bundle)
            onNavigate(NavigationState.fromUrl(url))
            return Unit
        }
        // This adds one item per list entry. The key and content-type functions are built over the
        // same list, and the content draws each entry with state and onItemClick. The null
        // argument leaves the span at its default.
        fun roadSignGrid(
            items: List<*>,
            state: State<*>,
            onItemClick: (Any?) -> Any?,
            gridScope: LazyGridScope
        ): Any? {
            val reviewFunction = ProductReviewLambda(28)
            val size = items.size
            val key = ItemClickDispatcher(25, reviewFunction, items)
            val contentType = IndexedItemAction(18, items)
            val content = RoadSignGridItemLambda(items, state, onItemClick)
            gridScope.items(size, key, null, contentType, androidx.compose.runtime.internal.composableLambdaInstance(-1942245546, true, content))
            return Unit
        }
        // delta is the last recorded value minus the current animation.value, and it is forwarded
        // only when positive and when a listener exists. For example, last 100 and current 80 give
        // delta 20, while a rising value gives no callback.
        fun onAnimationFrame(
            lastValue: Ref.FloatRef,
            onDelta: ((Any?) -> Any?)?,
            offsetState: MutableFloatState,
            animation: e_2<*, *>
        ): Any? {
            val delta = lastValue.element - (animation.value as Number).toFloat()
            if (delta > 0.0f && onDelta != null) {
                onDelta(delta)
            }
            // The offset state and lastValue are updated from the same reading, so the next
            // frame's delta is measured from this frame.
            setAnimatedOffset(offsetState, (animation.d() as Number).toFloat())
            lastValue.element = (animation.d() as Number).toFloat()
            return Unit
        }
        // One State value sets both scale axes, keeping scaling uniform. The two float states set
        // the X and Y translation respectively.
        fun applyGraphicsLayer(
            valueRef: Ref.ObjectRef<*>,
            firstOffset: MutableFloatState,
            secondOffset: MutableFloatState,
            layerScope: androidx.compose.ui.graphics.GraphicsLayerScope
        ): Any? {
            layerScope.scaleX = (((valueRef.element as State<*>).value as Number).toFloat())
            layerScope.scaleY = (((valueRef.element as State<*>).value as Number).toFloat())
            layerScope.translationX = firstOffset.floatValue
            layerScope.translationY = secondOffset.floatValue
            return Unit
        }
        // A non-empty list goes to onLoaded, and the transition target is then set to false. An
        // empty list only calls onEmpty and leaves the transition untouched.
        fun onListLoaded(
            onLoaded: (Any?) -> Any?,
            onEmpty: () -> Any?,
            transitionState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
            p1: Any?
        ): Any? {
            val list = p1 as List<*>
            if (list.isNotEmpty()) {
                onLoaded(list)
                transitionState.targetState = false
            } else {
                onEmpty()
            }
            return Unit
        }
        // The copy text is read from the current UI state at click time, and the success toast
        // shows whatever text was copied.
        fun copyProduct(clipboardManager: ClipboardManager, context: Context, uiState: State<*>): Any? {
            clipboardManager.setText(AnnotatedString((uiState.value as ProductUiState).productInfo.copyText))
            val string1 = context.getString(R.string.product_copy_success)
            ToastHelper.showToast(string1, type = ToastType.Success)
            return Unit
        }
        // The image index and popup type are set before visibility is turned on.
        fun showImagePopup(
            imageIndex: MutableIntState,
            popupType: MutableState<PopupEnum>,
            popupVisible: MutableState<Boolean>,
            p1: Any?
        ): Any? {
            imageIndex.intValue = p1 as Int
            popupType.value = PopupEnum.IMAGE
            setPopupVisible(popupVisible, true)
            return Unit
        }
        // A negative index becomes 0, so -1 gives 0 and 3 stays 3. The current imageIndex is
        // passed alongside it. toggle flips on every call, so its value changes even when the same
        // index is selected twice.
        fun selectImage(
            viewModel: ProductViewModel,
            imageIndex: MutableIntState,
            toggle: MutableState<Boolean>,
            p1: Any?
        ): Any? {
            val index = p1 as Int
            viewModel.updateSelection(imageIndex.intValue, true, if (index >= 0) index else 0)
            toggle.value = !toggle.value
            return Unit
        }
        // p1 must be a ProductSearchVo. The add-to-cart login check is launched in scope, with
        // onDone passed through.
        fun onProductAction(
            scope: CoroutineScope,
            onDone: () -> Any?,
            handler: ProductActionHandler,
            p1: Any?
        ): Any? {
            val vo = p1 as ProductSearchVo
            scope.launch {
                AddToCartLoginCheck(handler, vo, onDone)
            }
            return Unit
        }
        // The selection is capped at 30. With 29 selected the attribute is added, making 30. With
        // 30 it is refused and a warning toast is shown. Duplicates are not checked.
        fun addAttribute(
            selected: SnapshotStateList<AttributeVo>,
            toastState: ToastState,
            context: Context,
            p1: Any?
        ): Any? {
            val attribute = p1 as AttributeVo
            if (selected.size < 30) {
                selected.add(attribute)
            } else {
                val string1 = context.getString(R.string.attribute_limit_alert)
                toastState.show(string1, type = ToastType.Warning)
            }
            return Unit
        }
        // A leading "h24/" is stripped for the sign parameter, so "h24/abc" becomes "abc" and
        // other paths stay unchanged. The keyword update then runs on the IO dispatcher, after the
        // event is logged.
        fun searchOthers(scope: CoroutineScope, signPath: String, viewModel: SearchViewModel, p1: Any?): Any? {
            val keyword = p1 as String
            val bundle = Bundle()
            bundle.putString("method", "tryothers")
            bundle.putString("search_term", keyword)
            bundle.putString("sign", signPath.removePrefix("h24/"))
            AnalyticsTracker.logEvent("search", bundle)
            scope.launch(Dispatchers.IO) {
                SearchKeywordUpdate(viewModel, keyword)
            }
            return Unit
        }
        // The mode switches to auto-complete only when not suppressed and the keyword has
        // non-whitespace text, so a blank keyword keeps the current mode. Suggestions are fetched
        // on IO unless the view model's lock is set, and this fetch runs even for blank keywords.
        fun onKeywordChange(
            viewModel: SearchViewModel2,
            suppressAutoComplete: MutableState<Boolean>,
            searchMode: MutableState<String>,
            p1: Any?
        ): Any? {
            val keyword = p1 as String
            if (!suppressAutoComplete.value && keyword.isNotBlank()) {
                searchMode.value = "AUTO_COMPLETE"
            }
            if (!viewModel.isSuggestLocked.value) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SearchSuggestLambda(viewModel, keyword)
                }
            }
            return Unit
        }
        // vo comes from the captures, not p1. The selection is cleared and the search started
        // before onSelect receives the suggestion.
        fun selectSuggestion(viewModel: SearchViewModel3, vo: ProductSearchVo, onSelect: (Any?) -> Any?): Any? {
            viewModel.selection.update(null)
            viewModel.search(vo.keyword)
            onSelect(vo)
            return Unit
        }
        // The result of this call is what invoke returns for the WebView case.
        fun webViewDisposable(state: WebViewState, view: WebView, loading: MutableState<*>): Any? {
            return l_2(state, view, loading, 4)
        }
        // Values 0 to 20 pick the named cases. Every other caseIndex, including negatives, falls
        // to the WebView case. A capture of the wrong type throws ClassCastException at the cast.
        return when (caseIndex) {
            0 -> submitVerifyCode(
                scope = first as CoroutineScope,
                onSuccess = second as () -> Any?,
                platformController = third as androidx.compose.ui.platform.Clipboard,
                p1 = p1
            )
            1 -> changeSortStatus(
                scope = first as CoroutineScope,
                viewModel = second as ETicketHistoryViewModel,
                listState = third as LazyListState,
                p1 = p1
            )
            2 -> uploadImages(
                scope = first as CoroutineScope,
                viewModel = second as ProductReviewDetailViewModel,
                context = third as Context,
                p1 = p1
            )
            3 -> updateField(
                fieldValues = first as Map<String, String?>,
                field = second as Pair<String, *>,
                onUpdate = third as (Any?, Any?) -> Any?,
                p1 = p1
            )
            4 -> subscribe(
                scope = first as CoroutineScope,
                controller = second as SubscribeController,
                onTopicSelected = third as (Any?) -> Any?,
                p1 = p1
            )
            5 -> keyboardSearch(
                focusManager = first as FocusManager,
                onSearch = second as (Any?) -> Any?,
                textFieldValue = third as TextFieldValue
            )
            6 -> historyGrid(
                pagingItems = first as LazyPagingItems<*>,
                popupActions = second as SimilarProductPopupActions,
                state = third as State<*>,
                gridScope = p1 as LazyGridScope
            )
            7 -> autoItemModifier(
                context = first as Context,
                onItemClick = second as (Any?) -> Any?,
                item = third as HomeAutoItem,
                modifier = p1 as Modifier
            )
            8 -> clickMoreButton(
                onNavigate = first as (Any?) -> Any?,
                user = second as App24hUser?,
                signId = third as String,
                p1 = p1
            )
            9 -> roadSignGrid(
                items = first as List<*>,
                state = second as State<*>,
                onItemClick = third as (Any?) -> Any?,
                gridScope = p1 as LazyGridScope
            )
            // second may be null, because the delta listener is optional for this case.
            10 -> onAnimationFrame(
                lastValue = first as Ref.FloatRef,
                onDelta = second as ((Any?) -> Any?)?,
                offsetState = third as MutableFloatState,
                animation = p1 as e_2<*, *>
            )
            11 -> applyGraphicsLayer(
                valueRef = first as Ref.ObjectRef<*>,
                firstOffset = second as MutableFloatState,
                secondOffset = third as MutableFloatState,
                layerScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
            )
            12 -> onListLoaded(
                onLoaded = first as (Any?) -> Any?,
                onEmpty = second as () -> Any?,
                transitionState = third as androidx.compose.animation.core.MutableTransitionState<Boolean>,
                p1 = p1
            )
            // third is cast to MutableState and passed where a plain State is read.
            13 -> copyProduct(
                clipboardManager = first as ClipboardManager,
                context = second as Context,
                uiState = third as MutableState<*>
            )
            14 -> showImagePopup(
                imageIndex = first as MutableIntState,
                popupType = second as MutableState<PopupEnum>,
                popupVisible = third as MutableState<Boolean>,
                p1 = p1
            )
            15 -> selectImage(
                viewModel = first as ProductViewModel,
                imageIndex = second as MutableIntState,
                toggle = third as MutableState<Boolean>,
                p1 = p1
            )
            16 -> onProductAction(
                scope = first as CoroutineScope,
                onDone = second as () -> Any?,
                handler = third as ProductActionHandler,
                p1 = p1
            )
            17 -> addAttribute(
                selected = first as SnapshotStateList<AttributeVo>,
                toastState = second as ToastState,
                context = third as Context,
                p1 = p1
            )
            18 -> searchOthers(
                scope = first as CoroutineScope,
                signPath = second as String,
                viewModel = third as SearchViewModel,
                p1 = p1
            )
            19 -> onKeywordChange(
                viewModel = first as SearchViewModel2,
                suppressAutoComplete = second as MutableState<Boolean>,
                searchMode = third as MutableState<String>,
                p1 = p1
            )
            20 -> selectSuggestion(
                viewModel = first as SearchViewModel3,
                vo = second as ProductSearchVo,
                onSelect = third as (Any?) -> Any?
            )
            else -> webViewDisposable(
                state = first as WebViewState,
                view = second as WebView,
                loading = third as MutableState<*>
            )
        }
    }
}
