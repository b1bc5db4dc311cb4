/*
 * Once canHideSplash holds true, dismisses any stale splash dialog on the main thread and turns on
 * edge-to-edge with a transparent dark system bar style. It then waits for
 * IconLoaderLaunchCoroutine to finish on Dispatchers.IO. If the value is false, the coroutine does
 * nothing and returns Unit. label is 0 before the icon step starts and 1 when the coroutine is
 * resumed after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tw.com.quavazo.app24h

import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.toArgb
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SplashDismissCoroutine(
    private val activity: MainActivity?,
    private val thisActivity: MainActivity,
    private val canHideSplash: State<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = SplashDismissCoroutine(activity, thisActivity, canHideSplash, completion as Continuation<Any?>)

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SplashDismissCoroutine).invokeSuspend(
            Result.success(Unit),
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // This path runs when the coroutine is resumed after the icon loader step: a failure from
        // that step is rethrown here, and nothing in this class catches it.
        if (label != 0) {
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        if (canHideSplash.value as Boolean) {
            val currentDialog = SplashScreenHelper.splashDialog
            if (activity != null &&
                SplashScreenHelper.splashActivityRef != null
            ) {
                // The launch uses a new standalone scope, so dismissStaleDialog is neither awaited
                // nor cancelled with this coroutine. It runs only when activity and the stored
                // splash activity reference are both non-null.
                CoroutineScope(Dispatchers.Main).launch(
                    block = { dismissStaleDialog() },
                )
            }

            val bgColor = androidx.compose.ui.graphics.Color.Transparent.toArgb()
            thisActivity.enableEdgeToEdge(
                androidx.activity.SystemBarStyle.dark(bgColor),
            )

            val io = Dispatchers.IO
            // The instance is built with a null completion. withContext calls its invoke, which
            // creates a fresh copy bound to the real continuation, so this instance only serves to
            // produce that copy.
            val iconLoader = IconLoaderLaunchCoroutine(thisActivity, null)
            label = 1
            // Starts the suspending call with this coroutine as its continuation
            if (suspend {
                    withContext(io, iconLoader as suspend CoroutineScope.() -> Any?)
                }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
            ) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
