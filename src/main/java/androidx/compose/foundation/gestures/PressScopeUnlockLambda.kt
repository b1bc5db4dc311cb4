/*
 * Sets pressScope.c to true, then calls unlock on pressScope.e only when its isLocked reports
 * true.
 */
package androidx.compose.foundation.gestures

import kotlinx.coroutines.CoroutineScope

class PressScopeUnlockLambda(
    private val pressScope: j1_2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        pressScope.c = true
        if (pressScope.e.isLocked) {
            pressScope.e.unlock()
        }
    }

}
