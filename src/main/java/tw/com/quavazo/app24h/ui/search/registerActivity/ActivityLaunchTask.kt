/*
 * Zero-argument callback that starts one coroutine per call in the given scope. Kind 0 and kind 1
 * run on the scope's own dispatcher, and any other kind runs ProductViewModelRefresher on
 * Dispatchers.IO.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityLaunchTask(
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> scope.launch {
                BrandFilterUpdateCoroutine(viewModel)
            }

            1 -> scope.launch {
                ViewModelLaunchCoroutine(viewModel)
            }

            else -> scope.launch(Dispatchers.IO) {
                ProductViewModelRefresher(viewModel)
            }
        }
    }
}
