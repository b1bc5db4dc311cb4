/*
 * Runs AppSession.runOnIo with argument 0 inside the caller's coroutine scope.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.AppSession

val ServiceStartLambda :suspend CoroutineScope.()->Unit= {
    AppSession.runOnIo(0)
}
