/*
 * Runs SplashImageUpdater(activity).update() on Dispatchers.IO as a suspend state machine and logs
 * any Exception instead of letting it escape. The label field records progress: it is 0 on the
 * first call and 1 when invokeSuspend is resumed with the update's outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tw.com.quavazo.app24h

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.SplashImageUpdater

internal class IconLoaderLaunchCoroutine(
    private val activity: MainActivity,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        IconLoaderLaunchCoroutine(activity, completion as Continuation<Any?>)

    /**
     * Each invocation builds a fresh copy via create, so its label starts at 0 whatever earlier
     * runs did; the scope argument is ignored.
     */
    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as IconLoaderLaunchCoroutine).invokeSuspend(
            Result.success(Unit),
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            // On the first entry the result is the Result.success(Unit) passed by invoke, so this
            // throws only when started with a failure.
            result.getOrThrow()
        }
        try {
            if (label == 0) {
                label = 1
                // Starts the suspending call with this coroutine as its continuation
                if (suspend {
                        withContext(
                            Dispatchers.IO,
                            { SplashImageUpdater(activity).update() },
                        )
                    }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                // When resumed at label 1, a failure from update() is rethrown here and reaches
                // the catch below.
                result.getOrThrow()
            }
        } catch (e: Exception) {
            Log.e("IconLoaderLaunchCoroutine", "背景更新啟動圖失敗: ".plus(e.stackTraceToString()))
        }
        return Unit
    }
}
