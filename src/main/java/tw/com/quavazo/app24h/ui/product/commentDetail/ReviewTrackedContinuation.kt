/*
 * Keeps the locals and step of a suspended addSelected call; when resumed it stores the outcome,
 * tags label and calls addSelected again with itself as continuation and null in place of the key.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for CommentDetailViewModel.addSelected; the sign bit of label marks a resumed call.
class ReviewTrackedContinuation(private val viewModel: CommentDetailViewModel, continuation: ContinuationImpl) :
    ContinuationImpl(continuation) {
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `I$0`: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(with: Result<Any?>): Any? {
        this.result = with
        this.label = this.label or Integer.MIN_VALUE
        return CommentDetailViewModel.addSelected(viewModel, null, this)
    }
}
