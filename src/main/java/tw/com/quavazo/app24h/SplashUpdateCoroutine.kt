/*
 * Asks the activity to check for an app update when the splash may be hidden and the stored
 * AppUpdateVo's type is not NONE. There are no suspension points, so invokeSuspend runs straight
 * through once and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tw.com.quavazo.app24h

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.AppUpdateType
import tw.com.quavazo.app24h.service.AppUpdateVo

internal class SplashUpdateCoroutine(
    private val activity: MainActivity,
    private val canHideSplash: State<Any?>,
    private val updateVo: State<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SplashUpdateCoroutine(activity, canHideSplash, updateVo, completion as Continuation<Any?>)

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SplashUpdateCoroutine).invokeSuspend(
            Result.success(Unit),
        )

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        // Because of &&, updateVo is read and cast only when canHideSplash is true. In that case
        // the two values must be a Boolean and a non-null AppUpdateVo, or the cast throws.
        if (canHideSplash.value as Boolean &&
            (updateVo.value as AppUpdateVo).type != AppUpdateType.NONE
        ) {
            activity.checkForAppUpdate(updateVo.value as AppUpdateVo)
        }
        return Unit
    }
}
