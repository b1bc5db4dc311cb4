/*
 * A suspend block that only waits 100 milliseconds and ignores its scope.
 */
package tw.com.quavazo.app24h.service.paymethod

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
    }
}
