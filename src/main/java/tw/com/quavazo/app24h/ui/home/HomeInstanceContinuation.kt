/*
 * Stores the locals and state label of a suspended HomeViewModel.fetchInstanceData call. On
 * resume, invokeSuspend saves the result, sets the top bit of label, and calls fetchInstanceData
 * again with this object so the saved state goes back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.home

import kotlin.coroutines.jvm.internal.ContinuationImpl

class HomeInstanceContinuation(
    private val `this$0`: HomeViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var `I$0`: Int = 0
    @JvmField var `J$0`: Long = 0L
    @JvmField var `I$1`: Int = 0
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return `this$0`.fetchInstanceData(this)
    }
}
