/*
 * Sends the given viewable impression strings to the marketing repository in one submitAll call.
 */
package tw.com.quavazo.app24h.ui.product

class ImpressionLogger(private val viewModel: ProductViewModel, private val viewableImpressions: List<String>) {
    suspend operator fun invoke() {
        viewModel.marketingRepository.submitAll(viewableImpressions)
    }
}
