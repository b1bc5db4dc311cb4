package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.AppSession

/**
 * Callable only from a coroutine or another suspend function.
 */
private suspend fun serviceRefresh() {
    AppSession.runOnIo(0)
}
