/*
 * Holds the resume point for ProductScreenFilterCollector.emit: the last result, a label, and
 * fields for values kept across a suspension. When resumed, it stores the result, sets the label's
 * top bit while keeping its lower bits, and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.categories.region.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProductScreenFilterEmitContinuation(
    private val downstream: ProductScreenFilterCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var i0: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return downstream.emit(null, this)
    }

}
