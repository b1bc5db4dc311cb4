/*
 * Suspending action that submits its click impression strings through the view model's marketing
 * repository.
 */
package tw.com.quavazo.app24h.ui.product

class LogClickImpressionsAction(
    private val viewModel: ProductViewModel,
    private val clickImpressions: List<String>
) {
    suspend operator fun invoke() {
        viewModel.marketingRepository.submitAll(clickImpressions)
    }
}
