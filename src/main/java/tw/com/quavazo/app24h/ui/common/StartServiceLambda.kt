/*
 * Suspending CoroutineScope extension that only calls AppSession.runOnIo(1).
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.AppSession

suspend fun CoroutineScope.startServiceLambda() {
    AppSession.runOnIo(1)
}
