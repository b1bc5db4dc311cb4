/*
 * Coroutine body that asks the view model's repository to update the like state of one comment for
 * the view model's product, passing isLike through. The label field drives a two-step state
 * machine: step 0 starts the call, and step 1 resumes after it.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

class CommentLikeLambda(
    private val viewModel: CommentDetailViewModel,
    private val commentId: String,
    private val isLike: Boolean,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {
    private var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> =
        CommentLikeLambda(viewModel, commentId, isLike, continuation as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (create(scope, continuation) as CommentLikeLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(with: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                with.getOrThrow()
                label = 1
                // label is set to 1 before calling, so a resume after COROUTINE_SUSPENDED lands in
                // the next branch.
                if (viewModel.repository.updateCommentLike(viewModel.productId, commentId, this, isLike) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            // getOrThrow rethrows any failure of the repository call here.
            1 -> with.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
