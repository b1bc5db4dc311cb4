/*
 * Suspend function value that ignores its CoroutineScope and only calls AppSession.runOnIo with 0.
 */
package tw.com.quavazo.app24h.navigation

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.AppSession

class ServiceSyncLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppSession.runOnIo(0)
    }
}
