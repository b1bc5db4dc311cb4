/*
 * Asks the AccountViewModel to load its initial data, but only while the shared
 * MutableState<Boolean> is still true, and clears that flag first. It never suspends, so each run
 * finishes inside invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class InitialLoadLambda2(
    private val accountViewModel: AccountViewModel,
    private val initialDelegate: MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InitialLoadLambda2(accountViewModel, initialDelegate, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Each invoke runs a fresh copy made by create; the result is dropped and Unit returned.
        val lambda = create(p1, p2) as InitialLoadLambda2
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only label 0 is valid; any other value means resume reached an instance that invoke did
        // not start.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        // Loads only on the first run
        if (initialDelegate.value) {
            // The flag is cleared before loading, so a second run during the load sees false and
            // does nothing.
            initialDelegate.value = false
            accountViewModel.loadInitialData()
        }
        return Unit
    }

}
