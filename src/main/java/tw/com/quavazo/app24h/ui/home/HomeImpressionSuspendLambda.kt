/*
 * Runs one call as a coroutine body over a CoroutineScope, handing a captured list of impression
 * strings to the view model's singleFetcher.submitAll. invoke starts a fresh copy made by create,
 * and invokeSuspend steps through label: state 0 calls submitAll, state 1 finishes after a resume,
 * and any other value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class HomeImpressionSuspendLambda(
    private val `this$0`: HomeViewModel,
    private val `$impressions`: List<String>,
    completion: Continuation<Any?>?
) :
    SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<*>, Any?> {
    private var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HomeImpressionSuspendLambda(`this$0`, `$impressions`, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as HomeImpressionSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val fetcher = `this$0`.singleFetcher
                val impressions = `$impressions`
                // label is set to 1 before the call, so a resume after submitAll suspends lands in
                // the branch that only rethrows a failure and returns Unit.
                this.label = 1
                if (fetcher.submitAll(impressions, this) === suspended) {
                    return suspended
                }
            }

            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
