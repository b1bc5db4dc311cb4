/*
 * Lets code inside HistoryViewModel fetch one product by id through its productServiceClient,
 * returning whatever that client returns.
 */
package tw.com.quavazo.app24h.ui.history

internal suspend fun HistoryViewModel.fetchProductCoroutine(productId: String) = productServiceClient.fetchProduct(productId)
