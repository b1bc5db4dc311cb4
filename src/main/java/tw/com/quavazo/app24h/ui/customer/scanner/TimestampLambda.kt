package tw.com.quavazo.app24h.ui.customer.scanner

class TimestampLambda(
    private val viewModel: ScannerViewModel,
    private val ts: String
) {
    /**
     * Suspends until loadAutoTheme finishes, passing ts through unchanged.
     */
    suspend operator fun invoke() {
        viewModel.loadAutoTheme(ts)
    }
}
