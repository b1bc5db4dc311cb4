/*
 * Suspends while LifePayViewModel.loadUrl fetches a URL, then passes
 * NavigationState.requestBlocking of that URL to onNavigateTo.
 */
package tw.com.quavazo.app24h.ui.customer.lifepay

import tw.com.quavazo.app24h.service.NavigationState

class LifePayNavigateLambda(
    private val lifePayViewModel: LifePayViewModel,
    private val onNavigateTo: (tw.com.quavazo.app24h.service.NavigationVo) -> Unit
) {
    suspend operator fun invoke() {
        val url = lifePayViewModel.loadUrl()
        onNavigateTo(NavigationState.requestBlocking(url))
    }
}
