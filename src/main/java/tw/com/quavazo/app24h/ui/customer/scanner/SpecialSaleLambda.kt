package tw.com.quavazo.app24h.ui.customer.scanner

class SpecialSaleLambda(
    private val viewModel: ScannerViewModel,
    private val ts: String
) {
    /**
     * Suspends until loadSpecialSale finishes, passing ts through unchanged.
     */
    suspend operator fun invoke() {
        viewModel.loadSpecialSale(ts)
    }
}
