/*
 * Implements a suspending (Boolean) -> Any? function that hands back its argument and never
 * suspends. invoke builds a fresh instance through create, which stores the argument in flag, and
 * then runs invokeSuspend on it once. invokeSuspend rethrows a failed result and otherwise returns
 * the stored flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.home

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class HomeBooleanSuspendLambda(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion),
    Function2<Boolean, Continuation<*>, Any?> {
    private var flag: Boolean = false
    private var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = HomeBooleanSuspendLambda(2, completion as Continuation<Any?>)
        // The value is stored on the new instance, so each call reads its own argument.
        lambda.flag = value as Boolean
        return lambda
    }

    override fun invoke(p1: Boolean, p2: Continuation<*>): Any? {
        return (create(p1, p2) as HomeBooleanSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val value = this.flag
        if (this.label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        return value
    }
}
