/*
 * Suspend lambda that w0_2 passes to LaunchedEffect. Each run ignores its scope argument and
 * suspends in coroutineScope until the block built by l_2 around the stored m_2 completes.
 */
package androidx.compose.foundation.text

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class v0_2(
    private val cursorAnimation: androidx.compose.foundation.text.input.internal.m_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runs the cursor animation in a child scope
        coroutineScope(
            androidx.compose.foundation.text.input.internal.l_2(cursorAnimation, null)
                as suspend CoroutineScope.() -> Any?
        )
    }
}
