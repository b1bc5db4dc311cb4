/*
 * Flips the Boolean in remeasureRequesterState, false to true or back, then sets the constraint
 * set's e to true.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

class SaleRemeasureLambda(
    private val remeasureRequesterState: MutableState<Any?>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSet,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        invoke_2()
    }

    fun invoke_2() {
        // The cast throws if the state holds anything but a Boolean.
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.e = true
    }
}
