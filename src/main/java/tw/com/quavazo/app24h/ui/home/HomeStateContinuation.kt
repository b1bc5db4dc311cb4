/*
 * Holds the suspended state of HomeViewModel.loadHomeState. On resume it stores the result, sets
 * the sign bit of label and calls loadHomeState again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.home

import kotlin.coroutines.jvm.internal.ContinuationImpl

class HomeStateContinuation(private val home: HomeViewModel, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var state0: Any? = null
    var state1: Any? = null
    var longState0 = 0L
    var intState0 = 0
    var intState1 = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return home.loadHomeState(this)
    }
}
