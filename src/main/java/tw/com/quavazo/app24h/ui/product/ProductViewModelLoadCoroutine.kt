/*
 * Suspend extension that calls the view model's trackAddToCart with the argument 1.
 */
package tw.com.quavazo.app24h.ui.product

internal suspend fun ProductViewModel.invokeSuspendForLoad() {
    trackAddToCart(1)
}
