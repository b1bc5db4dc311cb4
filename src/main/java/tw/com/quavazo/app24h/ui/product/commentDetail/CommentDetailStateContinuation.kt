/*
 * Saves the locals and step of a suspended clearSelected call on the view model; on resume it
 * stores the outcome, tags label and restarts clearSelected through its function reference with
 * itself as continuation.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Continuation for CommentDetailViewModel.clearSelected; the sign bit of label marks a resumed call.
class CommentDetailStateContinuation(private val viewModel: CommentDetailViewModel, continuation: ContinuationImpl) :
    ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var `I$0`: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(with: Result<Any?>): Any? {
        this.result = with
        this.label = this.label or Integer.MIN_VALUE
        return viewModel::clearSelected.startCoroutineUninterceptedOrReturn(this)
    }
}
