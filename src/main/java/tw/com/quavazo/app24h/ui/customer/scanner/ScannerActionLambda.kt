/*
 * Packs many small callbacks into one function object. Each constructor stores up to four captured
 * values in first, second, third and fourth and fixes a selector. invoke then casts those fields
 * back to the types its branch expects and acts on the single argument. The branches cover
 * scanned-text navigation, analytics before navigation, graphics-layer transforms, taps on
 * annotated text, coroutines launched on a passed scope, comment media state, a filter selection
 * limit, filter-clear tracking and sort-order updates. The selector and the field layout must
 * agree, because a field of the wrong type makes the branch's cast throw.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketValueSetter
import tw.com.quavazo.app24h.ui.home.roadsign.BrandActivityVo
import tw.com.quavazo.app24h.ui.product.AddToBiddingLambda
import tw.com.quavazo.app24h.ui.product.LinkNavigationLambda
import tw.com.quavazo.app24h.ui.product.ProductVo
import tw.com.quavazo.app24h.ui.product.commentDetail.ProductCommentItemVo
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.FilterOptionTracker
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchNavigationCoroutine
import tw.com.quavazo.app24h.ui.search.SearchOrderApplyCoroutine
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.OrderStateUpdateCoroutine
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.WebViewCallback

/**
 * The result is always Unit, so callers use it only for its side effects. Any selector without a
 * branch of its own, 13 or any other value, runs the else branch.
 */
class ScannerActionLambda : (Any?) -> Any {
    // Chooses which of the shared lambda bodies runs in invoke.
    val selector: Int
    /**
     * The type held by each of these fields depends on the selector. Each constructor places its
     * arguments into them in its own order, so the same field means different things in different
     * branches.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(first: MutableState<*>, text: androidx.compose.ui.text.AnnotatedString, action: () -> Any?, second: MutableState<*>) {
        // Selector 4 is fixed to match the text-tap branch, which reads first as the layout state,
        // second as the Boolean toggle, third as the text and fourth as the link callback.
        selector = 4
        this.first = first
        third = text
        fourth = action
        this.second = second
    }

    /**
     * The caller passes the selector. In branch 0, all four fields are read as MutableState,
     * including third, which arrives here untyped.
     */
    constructor(third: Any?, fourth: MutableState<*>, first: MutableState<*>, second: MutableState<*>, selector: Int) {
        this.selector = selector
        this.third = third
        this.fourth = fourth
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, selector: Int) {
        this.selector = selector
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Selector 2 is fixed. first takes the long ref, second the ref holding the scale State, and
     * third and fourth the two translation states read by the graphics-layer branch.
     */
    constructor(first: Ref.LongRef, second: Ref.ObjectRef<*>, extra: androidx.compose.runtime.MutableFloatState, third: androidx.compose.runtime.MutableFloatState, fourth: androidx.compose.runtime.MutableFloatState) {
        selector = 2
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The scope always goes into second, because the launching branches read it from there.
     */
    constructor(scope: CoroutineScope, first: MutableState<*>, third: State<*>, fourth: androidx.lifecycle.ViewModel, selector: Int) {
        this.selector = selector
        second = scope
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * Same placement of the scope in second, for branches whose third and fourth hold a context,
     * callback or view model.
     */
    constructor(scope: CoroutineScope, third: Any?, fourth: Any?, first: MutableState<*>, selector: Int) {
        this.selector = selector
        second = scope
        this.third = third
        this.fourth = fourth
        this.first = first
    }

    override fun invoke(value: Any?): Any {
        when (selector) {
            0 -> {
                val mapState = first as MutableState<Any?>
                val destinationState = second as MutableState<Any?>
                val resultState = third as MutableState<Any?>
                val permissionState = fourth as MutableState<Any?>
                val it = value as String
                // Blank or empty text changes no state. For other text, the request result's map
                // (an empty map when it is null), its destination and the whole result are
                // published, and the permission state is set to WAIT.
                if (it.isNotBlank()) {
                    val result = NavigationState.requestBlocking(it, null, 6)
                    mapState.value = result.valueMap ?: emptyMap<Any, Any>()
                    destinationState.value = result.navDest
                    resultState.value = result
                    permissionState.value = CameraPermissionState.WAIT
                }
                return Unit
            }
            1 -> {
                val onNavigate = first as (Any?) -> Any?
                val user = second as App24hUser?
                val signId = third as String
                val brandActivity = fourth as BrandActivityVo
                val it = value as String
                // location_id embeds the sign id, so a signId of 12 gives
                // sign_12_brandevent_productlist. A null user puts a null user_id in the bundle.
                val bundle = Bundle().apply {
                    putString("user_id", user?.xid)
                    putString("location_page", "sign")
                    putString("location_block", "Brandevent")
                    putString("location_id", "sign_${signId}_brandevent_productlist")
                    putString("promotion_id", brandActivity.title)
                }
                AnalyticsTracker.logEvent("click_more_button", bundle)
                // The event is logged before the blocking request, and the navigation callback
                // receives the request's result.
                onNavigate.invoke(NavigationState.requestBlocking(it, null, 6))
            }
            2 -> {
                val longRef = first as Ref.LongRef
                val stateRef = second as Ref.ObjectRef<*>
                val firstState = third as androidx.compose.runtime.MutableFloatState
                val secondState = fourth as androidx.compose.runtime.MutableFloatState
                val graphicsLayer = value as androidx.compose.ui.graphics.GraphicsLayerScope
                longRef.element = graphicsLayer.P
                // The element must be a State holding a Number, so a Double of 1.5 becomes 1.5f.
                // The same value goes to both X and Y, which keeps the aspect ratio.
                graphicsLayer.scaleX = (((stateRef.element as State<*>).value as Number).toFloat())
                graphicsLayer.scaleY = (((stateRef.element as State<*>).value as Number).toFloat())
                // The two float states supply the translation on each layer update.
                graphicsLayer.translationX = (firstState as androidx.compose.runtime.MutableFloatState).floatValue
                graphicsLayer.translationY = (secondState as androidx.compose.runtime.MutableFloatState).floatValue
            }
            3 -> {
                val layoutState = first as State<*>
                val text = second as androidx.compose.ui.text.AnnotatedString
                val onClick = third as (Any?) -> Any?
                val product = fourth as ProductVo
                val position = value as androidx.compose.ui.geometry.Offset
                // Nothing happens until a layout is stored in the state, so taps before the first
                // layout are ignored. After that, onClick fires with the product id only when a
                // "title" lookup at the computed offset returns a non-empty list.
                val layout = layoutState.value as androidx.compose.ui.text.TextLayoutResult?
                if (layout != null) {
                    val offset = layout.b.g(position.a)
                    if (text.b(offset, "title", offset).firstOrNull() != null) {
                        onClick.invoke(product.id)
                    }
                }
                return Unit
            }
            4 -> {
                val layoutState = first as State<*>
                val text = third as androidx.compose.ui.text.AnnotatedString
                val onLinkClick = fourth as () -> Any?
                val toggleState = second as MutableState<Any?>
                val position = value as androidx.compose.ui.geometry.Offset
                val layout = layoutState.value as androidx.compose.ui.text.TextLayoutResult?
                if (layout != null) {
                    // The URL check and the title check are independent, so an offset matching
                    // both tags runs the link callback and also flips the toggle.
                    val offset = layout.b.g(position.a)
                    if (text.b(offset, "URL", offset).firstOrNull() != null) {
                        onLinkClick.invoke()
                    }
                    if (text.b(offset, "title", offset).firstOrNull() != null) {
                        // The toggle must hold a Boolean; a null value makes this cast throw.
                        toggleState.value = !(toggleState.value as Boolean)
                    }
                }
                return Unit
            }
            5 -> {
                val scope = second as CoroutineScope
                val viewModel = third as ProductViewModel
                val onResult = fourth as (Any?, Any?) -> Any?
                val state = first as MutableState<Any?>
                val productVo = value as ProductSearchVo
                // invoke returns at once and does not wait for the launched work. The block
                // receives the view model, the product, the result callback and the state.
                scope.launch(block = AddToBiddingLambda(viewModel, productVo, onResult, state, null))
            }
            6 -> {
                val scope = second as CoroutineScope
                val onNavigate = third as (Any?) -> Any?
                val source = fourth as String
                val state = first as MutableState<Any?>
                val it = value as String
                // The link, navigation callback, source and state go to the launched block, which
                // runs on the passed scope.
                scope.launch(block = LinkNavigationLambda(it, onNavigate, source, state, null))
            }
            7 -> {
                val comment = third as ProductCommentItemVo
                val indexState = fourth as androidx.compose.runtime.MutableIntState
                val itemsState = first as MutableState<Any?>
                val visibleState = second as MutableState<Any?>
                val it = value as Int
                (indexState as androidx.compose.runtime.MutableIntState).intValue = it
                itemsState.value = comment.mediaItems
                visibleState.value = true
            }
            8 -> {
                val scope = second as CoroutineScope
                val context = third as Context
                val readState = fourth as State<*>
                val state = first as MutableState<Any?>
                val navigation = value as NavigationVo
                // Launches on the passed scope with the context, the writable state and the
                // read-only state.
                scope.launch(block = SearchNavigationCoroutine(null, context, state, readState))
            }
            9 -> {
                val selected = first as SnapshotStateList<Any?>
                val toastState = second as ToastState
                val context = third as Context
                val filterPage = fourth as FilterPage
                val it = value as AttributeVo
                // At most 30 selections are allowed. With 29 selected, the option is tracked and
                // added as the 30th. With 30, a warning toast from the string resource is shown
                // and nothing is added. Duplicates are not checked here.
                if (selected.size < 30) {
                    FilterOptionTracker.track(filterPage, it.id, "brand-option", 8)
                    selected.add(it)
                } else {
                    val message = context.getString(R.string.attribute_limit_alert)
                    ToastState.showToast(toastState, message, null, ToastType.Warning, null, null, 58)
                }
                return Unit
            }
            10 -> {
                val viewModel = third as SearchViewModel
                val userState = fourth as State<*>
                val keyState = first as State<*>
                val nameState = second as State<*>
                val list = value as List<*>
                // Any value other than an App24hUser, including null, gives a null userId.
                val userId = (userState.value as? App24hUser)?.xid
                // With the key Brand, both analytics keys are "brand". Otherwise a name of color
                // gives attr_color and attr, and a null name gives attr_null, because string
                // concatenation writes null as text.
                val attributeKey: AttributeKey? = keyState.value as AttributeKey?
                val analyticKey4Attributes =
                    if (attributeKey == AttributeKey.Brand) "brand" else "attr_" + (nameState.value as String?)
                val analyticKey4Brand = if (keyState.value as AttributeKey? == AttributeKey.Brand) "brand" else "attr"
                viewModel.trackFilterEvent(userId, analyticKey4Attributes, analyticKey4Brand, "app_filter_clear", list)
            }
            11 -> {
                val scope = second as CoroutineScope
                val enabledState = first as MutableState<Any?>
                val loadingState = third as State<*>
                val viewModel = fourth as SearchViewModel
                val it = value as SearchOrderState
                // Both gates must pass: the enabled flag must be true and the search result must
                // not be loading. Otherwise the order change is dropped. The coroutine and its
                // completion handler each receive enabledState.
                if (enabledState.value as Boolean) {
                    if (!(loadingState.value as SearchResultParam).isLoading) {
                        scope.launch(block = SearchOrderApplyCoroutine(viewModel, it, enabledState, null))
                            .invokeOnCompletion(ETicketValueSetter(enabledState, 26))
                    }
                }
                return Unit
            }
            12 -> {
                // Uses the same key derivation as branch 10, but sends the event to the
                // register-activity view model instead of the search one.
                val viewModel = third as RegisterActivityViewModel
                val userState = fourth as State<*>
                val keyState = first as State<*>
                val nameState = second as State<*>
                val list = value as List<*>
                val userId = (userState.value as? App24hUser)?.xid
                val attributeKey: AttributeKey? = keyState.value as AttributeKey?
                val analyticKey4Attributes =
                    if (attributeKey == AttributeKey.Brand) "brand" else "attr_" + (nameState.value as String?)
                val analyticKey4Brand = if (keyState.value as AttributeKey? == AttributeKey.Brand) "brand" else "attr"
                viewModel.trackFilterEvent(userId, analyticKey4Attributes, analyticKey4Brand, "app_filter_clear", list)
            }
            else -> {
                // Mirrors branch 11 for the register-activity view model, with its own coroutine
                // and completion handler behind the same two gates.
                val scope = second as CoroutineScope
                val enabledState = first as MutableState<Any?>
                val loadingState = third as State<*>
                val viewModel = fourth as RegisterActivityViewModel
                val it = value as SearchOrderState
                if (enabledState.value as Boolean) {
                    if (!(loadingState.value as SearchResultParam).isLoading) {
                        scope.launch(block = OrderStateUpdateCoroutine(viewModel, it, enabledState, null))
                            .invokeOnCompletion(WebViewCallback(enabledState, 0))
                    }
                }
                return Unit
            }
        }
        // Branches that have no return of their own end here.
        return Unit
    }
}
