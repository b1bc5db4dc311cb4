/*
 * Suspend block that returns the event repository's status fetch, reached through the view model,
 * untyped.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope

class ProductStatusLoader(
    private val viewModel: ProductViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.eventRepository.fetchStatus()
}
