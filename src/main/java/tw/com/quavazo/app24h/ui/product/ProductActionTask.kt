/*
 * Packages one of three product-screen actions as a no-argument function. Each action changes a
 * Boolean state and launches a coroutine block built from the view model, so calling the object
 * runs the action picked at construction.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The public constructor that was used picks the mode, and the mode picks the action run by invoke().
class ProductActionTask private constructor(
    mode: Int,
    scope: CoroutineScope,
    flagState: MutableState<Boolean>,
    productViewModel: ProductViewModel
) : () -> Unit {
    val mode: Int
    val scope: CoroutineScope
    val flagState: MutableState<Boolean>
    val productViewModel: ProductViewModel

    /**
     * Parameter order alone selects the mode. (scope, flag, view model) gives 1, (scope, view
     * model, flag) gives 2, and (view model, scope, flag) gives 0.
     */
    constructor(
        scope: CoroutineScope,
        flagState: MutableState<Boolean>,
        productViewModel: ProductViewModel
    ) : this(1, scope, flagState, productViewModel)

    constructor(
        scope: CoroutineScope,
        productViewModel: ProductViewModel,
        flagState: MutableState<Boolean>
    ) : this(2, scope, flagState, productViewModel)

    constructor(
        productViewModel: ProductViewModel,
        scope: CoroutineScope,
        flagState: MutableState<Boolean>
    ) : this(0, scope, flagState, productViewModel)

    init {
        this.mode = mode
        this.scope = scope
        this.flagState = flagState
        this.productViewModel = productViewModel
    }

    override fun invoke() {
        when (mode) {
            // Mode 0 toggles the flag rather than clearing it. It then records the promo click and
            // loads the modal placement before launching.
            0 -> {
                val mutableState = flagState
                mutableState.value = !mutableState.value
                productViewModel.trackPromoClick("prod-app-payment-info")
                productViewModel.loadPlacement("prod-app-payment-info_modal")
                scope.launch(block = paymentInfoToggledAction(productViewModel))
            }

            1 -> {
                flagState.value = false
                scope.launch(block = afterFlagClearedAction(productViewModel))
            }

            else -> {
                // Unlike mode 1, this mode launches before clearing the flag. launch schedules the
                // block on the scope's dispatcher, so this order fixes when the flag changes
                // relative to the call, not necessarily relative to the block's body.
                scope.launch(block = beforeFlagClearedAction(productViewModel))
                flagState.value = false
            }
        }
    }
}
