/*
 * Suspend block that skips a target equal to the animatable's current value; otherwise it hands
 * the target and the spec state's current value to animatable.c, then reports animatable.d() to
 * the listener state's function, if one is set.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.k1_2
import kotlinx.coroutines.CoroutineScope

class g_2(
    private val newTarget: Any?,
    private val animatable: e_2,
    private val animSpec: k1_2,
    private val listener: k1_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (newTarget == (animatable.e as Y0_2).value) {
            return
        }
        animatable.c(newTarget, animSpec.value as m_2)
        (listener.value as ((Any?) -> Any?)?)?.invoke(animatable.d())
    }
}
