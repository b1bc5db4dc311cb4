/*
 * Fetches related products for this view model's itemId, passed as a one-element list.
 */
package tw.com.quavazo.app24h.ui.common

suspend fun ProductViewModel.loadRelatedProducts() = memberApi.fetchRelatedProducts(listOf(itemId))
