/*
 * Runs the e-ticket guide watched save inside the view model's runSafely block.
 */
package tw.com.quavazo.app24h.ui.customer

class GuideWatchLauncher(
    private val viewModel: CustomerHomeViewModel,
) {
    suspend fun launch() {
        viewModel.runSafely {
            ETicketGuideWatchedSaver(viewModel).save()
        }
    }
}
