/*
 * Suspending wrapper that simply invokes the supplied promotion event callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

private suspend fun PromotionEventEffect(onSendPromotionSStEvent: () -> Unit) =
    onSendPromotionSStEvent()
