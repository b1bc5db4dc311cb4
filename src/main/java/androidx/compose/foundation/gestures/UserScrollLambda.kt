/*
 * Each invocation passes the stored ScrollScope block to thisUserScroll.f at
 * MutatePriority.UserInput, suspending until that call returns.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope

class UserScrollLambda(
    private val thisUserScroll: P1_2,
    private val block: suspend ScrollScope.() -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        thisUserScroll.f(MutatePriority.UserInput, block)
    }
}
