package tw.com.quavazo.app24h.ui.customer.scanner

class GuessLambda(private val viewModel: ScannerViewModel) {
    /**
     * Suspends until loadGuess finishes; the class holds only the view model.
     */
    suspend operator fun invoke() { viewModel.loadGuess() }
}
