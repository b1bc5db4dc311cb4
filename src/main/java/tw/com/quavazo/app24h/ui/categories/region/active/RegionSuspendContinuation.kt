/*
 * Continuation that holds suspension state for the owner's handlePair. On resume it stores the
 * result, flags label, and calls handlePair again with null and itself, so resumed data reaches
 * the owner only through this object's fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.categories.region.active

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RegionSuspendContinuation(
    owner: BooleanPairCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label: Int = 0
    var savedValue: Any? = null
    var savedFlag: Boolean = false
    private val owner = owner
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call as a resumption for the owner's state machine
        label = label or Int.MIN_VALUE
        return owner.handlePair(null, this)
    }
}
