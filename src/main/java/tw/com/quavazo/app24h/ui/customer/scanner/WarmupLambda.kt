/*
 * Runs loadVideoShare as one of refreshHomeData's five concurrent loads.
 */
package tw.com.quavazo.app24h.ui.customer.scanner
import tw.com.quavazo.app24h.ui.home.HomeViewModel

internal suspend fun HomeViewModel.warmup() {
    loadVideoShare()
}
