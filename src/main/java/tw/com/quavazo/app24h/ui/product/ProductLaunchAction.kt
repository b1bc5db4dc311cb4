/*
 * Holds two click-style handlers, each of which launches a coroutine in the given scope. They
 * forward the view model, popup state, context, completion callback and a set of Compose state
 * holders to a coroutine block object. ProductLaunchAction starts AddToCartCoroutine3 and
 * ProductActionEffect starts ProductActionEffectCoroutine. Neither handler waits for the work, and
 * each invocation launches a new coroutine.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProductLaunchAction(
    private val scope: CoroutineScope,
    private val coroutineRouter: ProductViewModel,
    private val navigator: PopupState,
    private val context: Context,
    private val stateV: MutableState<Any?>,
    private val stateW: MutableState<Any?>,
    private val stateX: MutableState<Any?>,
    private val stateY: androidx.compose.runtime.MutableLongState,
    private val stateZ: MutableState<Any?>,
    private val stateF: MutableState<Any?>,
    private val stateH: MutableState<Any?>,
    private val stateL: MutableState<Any?>,
    private val stateM: androidx.compose.runtime.MutableIntState,
    private val stateO: MutableState<Any?>,
    private val onDone: (Any?) -> Unit,
    private val stateP: MutableState<Any?>,
    private val stateQ: MutableState<Any?>,
) : () -> Unit {

    override fun invoke() {
        // The block takes its arguments in a fixed order, beginning with null, that differs from
        // this constructor's order. The constructor parameters and this list must be kept in step
        // whenever either changes.
        scope.launch(block = AddToCartCoroutine3(null, context, stateM, stateY, stateV, stateW, stateX, stateZ, stateF, stateH, stateL, stateO, stateP, stateQ, onDone, scope, navigator, coroutineRouter))
    }
}

internal class ProductActionEffect(

    private val scope: CoroutineScope,
    private val coroutineRouter: ProductViewModel,
    private val navigator: PopupState,
    private val context: Context,
    private val onDone: (Any?) -> Unit,
    private val stateV: MutableState<Any?>,
    private val stateW: MutableState<Any?>,
    private val stateX: MutableState<Any?>,
    private val stateY: androidx.compose.runtime.MutableLongState,
    private val stateZ: MutableState<Any?>,
    private val stateF: MutableState<Any?>,
    private val stateH: MutableState<Any?>,
    private val stateL: MutableState<Any?>,
    private val stateM: androidx.compose.runtime.MutableIntState,
    private val stateO: MutableState<Any?>,
    private val stateP: MutableState<Any?>,
    private val stateQ: MutableState<Any?>,
) : () -> Unit {

    override fun invoke() {
        // Uses the same argument order as the launch above, even though onDone sits earlier in
        // this constructor.
        scope.launch(block = ProductActionEffectCoroutine(null, context, stateM, stateY, stateV, stateW, stateX, stateZ, stateF, stateH, stateL, stateO, stateP, stateQ, onDone, scope, navigator, coroutineRouter))
    }
}
