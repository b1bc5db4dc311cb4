package tw.com.quavazo.app24h.ui.customer.scanner

class CreditCardLambda(private val viewModel: ScannerViewModel) {
    /**
     * Suspends until loadCreditCard finishes; the class holds only the view model.
     */
    suspend operator fun invoke() { viewModel.loadCreditCard() }
}
