/*
 * Suspends in AppSession.runOnIo, passing the argument 1.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.AppSession

suspend fun serviceCall() {
    AppSession.runOnIo(1)
}
