/*
 * Resume state for refreshAttributes. invokeSuspend stores the outcome in result and sets the sign
 * bit of label so the call is seen as resumed. It then re-enters refreshAttributes with itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters the view model's refreshAttributes state machine.
internal class ViewModelResumeContinuation(private val viewModel: SearchViewModel, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.value
		this.label = this.label or Integer.MIN_VALUE
		return viewModel.refreshAttributes(this)
	}
}
