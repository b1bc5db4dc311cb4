/*
 * Wraps one of three cart actions as a no-argument callback, picked by the constructor that built
 * it. Cases 0 and 2 launch a coroutine in the given scope, running CartCheckCoroutine or
 * AddToCartActionLambda with the captured states. Case 1 checks right away whether main specs,
 * add-on specs and gifts have been chosen. The constructors fill the same untyped fields with
 * different kinds of values, and invoke casts them back according to __caseIndex, so a field's
 * type depends on which constructor ran. In case 1 the first missing choice opens its picker and
 * one warning toast is shown; with nothing missing, onAllChosen receives true.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.product.AddToCartActionLambda
import tw.com.quavazo.app24h.ui.product.PopupEnum
import tw.com.quavazo.app24h.ui.product.ProductDetailState
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.product.SpecVo
private typealias e0_2 = androidx.compose.runtime.MutableState<Any?>

/**
 * 購物車檢查
 *
 * 檢查購物車項目並執行相應操作
 */
class CartCheckLambda : () -> Unit {
    // Set to 0, 1 or 2 by the constructors; invoke treats any value other than 0 and 1 like case
    // 2.
    val __caseIndex: Int
    // CoroutineScope in cases 0 and 2; in case 1, the main spec list, whose items are read as
    // SpecVo.
    val __scopeOrSpecs: Any
    // CartActionModel in case 0, ProductViewModel in case 2, the add-on spec list in case 1.
    val __modelOrAddOns: Any
    // Extra state in cases 0 and 2; the gift list in case 1.
    val __stateOrGifts: Any
    // In case 1 it is called with the add-on spec list and its result is cast to a List; cases 0
    // and 2 only pass it on.
    val __callback: (Any?) -> Any?
    val __stateOrTransition: Any
    // Result callback in case 0, ProductDetailState in case 2, onAllChosen in case 1.
    val __callbackOrProduct: Any
    // Case 1 casts the three chosen flags to Boolean, so each must hold a Boolean when it runs; a
    // null value makes the cast throw.
    val __mainSpecChosen: e0_2
    val __addOnSpecChosen: e0_2
    val __giftChosen: e0_2
    val __showSpecSelector: e0_2
    val __pendingSpecs: e0_2
    val __popup: e0_2
    // Three-argument handler in case 0, ToastHostState in case 1, MutableLongState in case 2.
    val __toastOrHandler: Any
    // Resolves the warning string in case 1 and is passed on in cases 0 and 2.
    val __context: Context

    // Case 1：檢查規格與贈品是否已選
    constructor(
        __mainSpecs: List<*>,
        __addOnSpecs: List<*>,
        __gifts: List<*>,
        __callback: (Any?) -> Any?,
        __transition: androidx.compose.animation.core.MutableTransitionState<Any?>,
        __onAllChosen: (Any?) -> Any?,
        __mainSpecChosen: e0_2,
        __addOnSpecChosen: e0_2,
        __giftChosen: e0_2,
        __showSpecSelector: e0_2,
        __pendingSpecs: e0_2,
        __popup: e0_2,
        __toastState: ToastHostState,
        __context: Context,
    ) {
        this.__caseIndex = 1
        this.__scopeOrSpecs = __mainSpecs
        this.__modelOrAddOns = __addOnSpecs
        this.__stateOrGifts = __gifts
        this.__callback = __callback
        this.__stateOrTransition = __transition
        this.__callbackOrProduct = __onAllChosen
        this.__mainSpecChosen = __mainSpecChosen
        this.__addOnSpecChosen = __addOnSpecChosen
        this.__giftChosen = __giftChosen
        this.__showSpecSelector = __showSpecSelector
        this.__pendingSpecs = __pendingSpecs
        this.__popup = __popup
        this.__toastOrHandler = __toastState
        this.__context = __context
    }

    // Case 0：啟動 CartCheckCoroutine
    constructor(
        __coroutineScope: CoroutineScope,
        __cartModel: CartActionModel,
        __mainSpecChosen: e0_2,
        __addOnSpecChosen: e0_2,
        __giftChosen: e0_2,
        __intState: androidx.compose.runtime.MutableIntState,
        __context: Context,
        __callback: (Any?) -> Any?,
        __onResult: (Any?) -> Any?,
        __showSpecSelector: e0_2,
        __handler: (Any?, Any?, Any?) -> Any?,
        __pendingSpecs: e0_2,
        __popup: e0_2,
        __extraState: e0_2,
    ) {
        this.__caseIndex = 0
        this.__scopeOrSpecs = __coroutineScope
        this.__modelOrAddOns = __cartModel
        this.__mainSpecChosen = __mainSpecChosen
        this.__addOnSpecChosen = __addOnSpecChosen
        this.__giftChosen = __giftChosen
        this.__stateOrTransition = __intState
        this.__context = __context
        this.__callback = __callback
        this.__callbackOrProduct = __onResult
        this.__showSpecSelector = __showSpecSelector
        this.__toastOrHandler = __handler
        this.__pendingSpecs = __pendingSpecs
        this.__popup = __popup
        this.__stateOrGifts = __extraState
    }

    // Case 2：啟動 AddToCartActionLambda
    constructor(
        __coroutineScope: CoroutineScope,
        __viewModel: ProductViewModel,
        __product: ProductDetailState,
        __mainSpecChosen: e0_2,
        __addOnSpecChosen: e0_2,
        __giftChosen: e0_2,
        __intState: androidx.compose.runtime.MutableIntState,
        __context: Context,
        __callback: (Any?) -> Any?,
        __showSpecSelector: e0_2,
        __pendingSpecs: e0_2,
        __longState: androidx.compose.runtime.MutableLongState,
        __popup: e0_2,
        __extraState: e0_2,
    ) {
        this.__caseIndex = 2
        this.__scopeOrSpecs = __coroutineScope
        this.__modelOrAddOns = __viewModel
        this.__callbackOrProduct = __product
        this.__mainSpecChosen = __mainSpecChosen
        this.__addOnSpecChosen = __addOnSpecChosen
        this.__giftChosen = __giftChosen
        this.__stateOrTransition = __intState
        this.__context = __context
        this.__callback = __callback
        this.__showSpecSelector = __showSpecSelector
        this.__pendingSpecs = __pendingSpecs
        this.__toastOrHandler = __longState
        this.__popup = __popup
        this.__stateOrGifts = __extraState
    }

    override fun invoke() {
        when (__caseIndex) {
            0 -> {
                val scope = __scopeOrSpecs as CoroutineScope
                // The same scope both launches CartCheckCoroutine and is passed into it.
                scope.launch(
                    block = CartCheckCoroutine(
                        __modelOrAddOns as CartActionModel, __mainSpecChosen, __addOnSpecChosen, __giftChosen,
                        __stateOrTransition as androidx.compose.runtime.MutableIntState, __context, __callback, scope,
                        __callbackOrProduct as (Any?) -> Any?, __showSpecSelector,
                        __toastOrHandler as (Any?, Any?, Any?) -> Any?, __pendingSpecs, __popup,
                        __stateOrGifts as e0_2, null
                    )
                )
            }
            1 -> {
                val mainSpecs = __scopeOrSpecs as List<*>
                val addOnSpecs = __modelOrAddOns as List<*>
                val gifts = __stateOrGifts as List<*>
                val transition = __stateOrTransition as androidx.compose.animation.core.MutableTransitionState<Any?>
                val onAllChosen = __callbackOrProduct as (Any?) -> Any?
                val toastState = __toastOrHandler as ToastHostState
                // A category counts as missing only when its list is non-empty and its flag is
                // false; for example, an empty gift list with __giftChosen false gives giftMissing
                // false.
                val mainSpecMissing = mainSpecs.isNotEmpty() && !(__mainSpecChosen.value as Boolean)
                val addOnSpecMissing = addOnSpecs.isNotEmpty() && !(__addOnSpecChosen.value as Boolean)
                val giftMissing = gifts.isNotEmpty() && !(__giftChosen.value as Boolean)
                if (!mainSpecMissing && !addOnSpecMissing && !giftMissing) {
                    // With nothing missing, no picker opens and no toast is shown.
                    onAllChosen(true)
                } else {
                    // 主商品規格都未選時開啟規格選擇，否則依序處理加購規格與贈品
                    if (mainSpecs.isNotEmpty() && mainSpecs.none { (it as SpecVo).isSelected }) {
                        // This test differs from mainSpecMissing: it opens the selector only when
                        // no spec has isSelected. If the flag is false but one spec is selected,
                        // control moves on to the add-on and gift branches, yet the toast below
                        // still warns to choose a spec.
                        __showSpecSelector.value = true
                    } else if (addOnSpecs.isNotEmpty() && !(__addOnSpecChosen.value as Boolean)) {
                        // The returned list is stored only when non-empty, so an empty result
                        // leaves __pendingSpecs as it was.
                        val pending = __callback(addOnSpecs) as List<*>
                        if (pending.isNotEmpty()) {
                            __pendingSpecs.value = pending
                        }
                    } else if (giftMissing) {
                        // Reached only when neither branch above was taken, so at most one picker
                        // opens per call.
                        __popup.value = PopupEnum.GIFT
                        transition.b(true)
                    }
                    // Follows the same priority as the pickers: main spec, then add-on spec (same
                    // string), then gift; only one toast is shown even when several choices are
                    // missing.
                    val messageRes: Int? = when {
                        mainSpecMissing -> R.string.cart_warning_choose_spec
                        addOnSpecMissing -> R.string.cart_warning_choose_spec
                        giftMissing -> R.string.cart_warning_choose_gift
                        else -> null
                    }
                    if (messageRes != null) {
                        val message = __context.getString(messageRes)
                        toastState.showToast(message = message, type = ToastType.Warning)
                    }
                }
            }
            else -> {
                // Covers case 2 and any other index; the scope that launches AddToCartActionLambda
                // is also passed into it.
                val scope = __scopeOrSpecs as CoroutineScope
                scope.launch(
                    block = AddToCartActionLambda(
                        __modelOrAddOns as ProductViewModel, __callbackOrProduct as ProductDetailState,
                        __mainSpecChosen, __addOnSpecChosen, __giftChosen, __stateOrTransition as androidx.compose.runtime.MutableIntState,
                        __context, scope, __callback, __showSpecSelector, __pendingSpecs,
                        __toastOrHandler as androidx.compose.runtime.MutableLongState, __popup, __stateOrGifts as androidx.compose.runtime.MutableState<Any?>, null
                    )
                )
            }
        }
    }
}
