/*
 * Acts either as a lazy-list filler or as a one-time size check, chosen by kind. Kinds 0 and 1
 * cast their argument to LazyListScope and register one LazyItemContent3 row per entry. Kind 0
 * reads an ErrorLogger's items, and kind 1 uses the source list itself. Kind 2 is set only by the
 * first constructor; it reads layout coordinates and stores in offsetState whether the measured
 * extent plus minValue reaches maxValue. Which constructor ran decides what visibleState and
 * offsetState hold.
 */
package app.home.campaign

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.V_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.runtime.internal.composableLambdaInstance

class ProductRowAction : (Any) -> Any {
    val kind: Int
    val minValue: Float
    val maxValue: Float
    /**
     * For kinds 0 and 1 this holds the onSelect callback and visibleState holds the source. For
     * kind 2 both hold MutableState<Boolean> flags.
     */
    val offsetState: Any?
    val visibleState: Any?

    constructor(minValue: Float, maxValue: Float, visibleState: MutableState<Boolean>, offsetState: MutableState<Boolean>) {
        this.kind = 2
        this.minValue = minValue
        this.maxValue = maxValue
        this.offsetState = offsetState
        this.visibleState = visibleState
    }

    /**
     * invoke reads these fields as source and callback only when kind is 0 or 1.
     */
    constructor(source: Any?, minValue: Float, maxValue: Float, onSelect: Function2<*, *, *>, kind: Int) {
        this.kind = kind
        this.minValue = minValue
        this.maxValue = maxValue
        this.offsetState = onSelect
        this.visibleState = source
    }

    override fun invoke(p1: Any): Any {
        when (this.kind) {
            0 -> {
                val vo = this.visibleState as ErrorLogger
                val contentFn = this.offsetState as Function2<*, *, *>
                val receiver = p1 as LazyListScope
                val list = vo.items
                val keyLambda = b_2(17, 0.toByte())
                val count = list.size
                val keyFn = V_2(6, keyLambda, list)
                val itemFn = ListItemGetter(1, list)
                // The final argument repeats this branch's kind, 0, and the kind 1 branch passes
                // 1.
                val composer = LazyItemContent3(list, this.minValue, this.maxValue, contentFn, 0)
                receiver.items(count, keyFn, itemFn, composableLambdaInstance(2039820996, true, composer))
            }
            1 -> {
                val list = this.visibleState as List<Any?>
                val contentFn = this.offsetState as Function2<*, *, *>
                val receiver = p1 as LazyListScope
                val keyLambda = b_2(23, 0.toByte())
                val count = list.size
                val keyFn = V_2(11, keyLambda, list)
                val itemFn = ListItemGetter(6, list)
                val composer = LazyItemContent3(list, this.minValue, this.maxValue, contentFn, 1)
                receiver.items(count, keyFn, itemFn, composableLambdaInstance(2039820996, true, composer))
            }
            else -> {
                val visibleState = this.visibleState as MutableState<Boolean>
                val offsetState = this.offsetState as MutableState<Boolean>
                val coords = p1 as LayoutCoordinates
                // The low 32 bits of the packed size hold the height.
                val width = (coords.s() and 4294967295L).toInt().toFloat()
                // A zero extent is skipped, so a layout with no size yet cannot decide the flag.
                // Setting visibleState to true then makes every later call do nothing. Example:
                // extent 300, minValue 50 and maxValue 320 give 350 >= 320, so offsetState becomes
                // true.
                if (width != 0f && !visibleState.value) {
                    offsetState.value = width + this.minValue >= this.maxValue
                    visibleState.value = true
                }
            }
        }
        return Unit
    }
}
