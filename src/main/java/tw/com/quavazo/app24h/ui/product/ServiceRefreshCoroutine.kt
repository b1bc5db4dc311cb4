/*
 * Suspends until AppSession.runOnIo finishes with argument 1.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.AppSession

internal suspend fun ServiceRefreshCoroutine() {
    AppSession.runOnIo(1)
}
