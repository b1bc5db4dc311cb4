/*
 * Suspending action that calls AppSession.runOnIo with 0.
 */
package tw.com.quavazo.app24h.ui.cart

import tw.com.quavazo.app24h.service.AppSession

class DelayedAction {
    suspend operator fun invoke() {
        AppSession.runOnIo(0)
    }
}
