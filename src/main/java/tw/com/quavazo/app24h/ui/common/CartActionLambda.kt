/*
 * Bundles four small callbacks into one callable, with `kind` picking the behaviour and the casts
 * of `state` and of the argument. Each kind expects a specific argument type and state type. A
 * mismatch fails with a `ClassCastException` at call time.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.customer.coupon.CouponDisposableEffect

class CartActionLambda(val onAction: () -> Unit, val state: MutableState<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 0 and 1 treat the argument as a pointer `Offset` and call `onAction` only when
            // it lies outside the `Rect` held in `state`. For example, a tap at (500, 500) against
            // a rect of (0, 0, 100, 100) fires.
            0 -> {
                val offset = p1 as androidx.compose.ui.geometry.Offset
                val result = (state.value as androidx.compose.ui.geometry.Rect).contains(offset)
                if (result.not()) onAction()
                Unit
            }
            1 -> {
                val offset = p1 as androidx.compose.ui.geometry.Offset
                val result = (state.value as androidx.compose.ui.geometry.Rect).contains(offset)
                if (result.not()) onAction()
                Unit
            }
            // Clears the text state before running `onAction`, and returns whatever `onAction`
            // returns.
            2 -> {
                val text = p1 as String
                (state as MutableState<String>).value = ""
                onAction()
            }
            else -> {
                val disposable = p1 as DisposableEffectScope
                // The flag makes `onAction` run at most once per true value. Resetting it to false
                // stops later calls from firing again until the flag is set back to true.
                if ((state as MutableState<Boolean>).value) {
                    onAction()
                    state.value = false
                }
                CouponDisposableEffect(state, 3)
            }
        }
}
