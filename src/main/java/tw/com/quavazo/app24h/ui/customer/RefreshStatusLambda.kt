/*
 * Runs FetchStatusLambda inside the view model's runSafely; the scope argument is unused.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.CoroutineScope

class RefreshStatusLambda(
    private val viewModel: CustomerHomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        viewModel.runSafely(FetchStatusLambda(viewModel))
    }
}
