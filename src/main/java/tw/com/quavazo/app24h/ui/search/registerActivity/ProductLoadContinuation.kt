/*
 * Holds the saved arguments and progress for resuming sendSelectItemEvent. invokeSuspend stores
 * the outcome and marks label, then calls back in with null arguments, so the saved fields carry
 * the real ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters the view model's sendSelectItemEvent state machine.
internal class ProductLoadContinuation(private val viewModel: SearchViewModel, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var savedFirstArg: Any? = null
    var savedSecondArg: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.value
		// Setting the sign bit marks this as a resumption rather than a fresh call.
		this.label = this.label or Integer.MIN_VALUE
		return viewModel.sendSelectItemEvent(null, null, this)
	}
}
