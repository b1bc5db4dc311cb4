/*
 * Coroutine body that reports one review as viewed, guarded twice: the captured sessionId must
 * still equal the view model's count value, and addSelected must return true for the key built
 * from sessionId and reviewId. Only then is an event enqueued for the view model's product, with a
 * fixed placement and feature and one slot.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail


import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker

// Sends the viewBanner event for a review while its session is still the current one.
class ReviewBannerViewLambda(private val sessionId: Long, private val viewModel: CommentDetailViewModel, private val reviewId: String, private val depth: Int, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), (CoroutineScope, Continuation<Unit>) -> Any? {
    var `L$0`: Any? = null
    private var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> = ReviewBannerViewLambda(sessionId, viewModel, reviewId, depth, continuation as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = (create(scope, continuation) as ReviewBannerViewLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        val selected: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                // count is read as a Number and widened to Long; a mismatch, say sessionId 3
                // against count 4, ends the coroutine with nothing tracked.
                if (sessionId != (viewModel.count.value as Number).toLong()) return Unit
                // For sessionId 3 and reviewId r9 the key is 3_r9.
                val str = "${sessionId}_$reviewId"
                `L$0` = null
                label = 1
                selected = CommentDetailViewModel.addSelected(viewModel, str, this)
                if (selected === coroutine_suspended) return coroutine_suspended
            }
            // Reached when addSelected suspended; getOrThrow yields its Boolean or rethrows its
            // failure.
            1 -> {
                val reviewKey = `L$0` as String?
                selected = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (selected as Boolean) {
            EventTracking().let {
                it.placement = Placement("prod-app-review")
                it.feature = Feature("feature-app-prod-review", "review-item")
                // Slot position is depth plus one, so depth 0 gives position 1.
                it.slots = listOf(Slot(depth + 1, 5, "item", null))
                SstEventTracker.enqueuePageEvent(viewModel.productId, "prod", "viewBanner", it)
            }
            return Unit
        }
        return Unit
    }
}
