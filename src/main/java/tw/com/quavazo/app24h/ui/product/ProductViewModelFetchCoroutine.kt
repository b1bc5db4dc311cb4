/*
 * Suspend extension that returns the result of the view model's loadScreenData.
 */
package tw.com.quavazo.app24h.ui.product

internal suspend fun ProductViewModel.invokeSuspendForFetch() = loadScreenData()
