/*
 * Runs a LoadCustomersTask for the view model through runSafely.
 */
package tw.com.quavazo.app24h.ui.customer

class LoadCustomersCoroutine(private val viewModel: CustomerHomeViewModel) {
    suspend operator fun invoke() {
        viewModel.runSafely(LoadCustomersTask(viewModel))
    }
}
