/*
 * Wraps loadSpecialSale on the view model as a suspend call, passing the stored ts.
 */
package tw.com.quavazo.app24h.ui.customer.scanner
import tw.com.quavazo.app24h.ui.home.HomeViewModel

class SpecialSaleLambda(
    private val viewModel: HomeViewModel,
    private val ts: String
) {
    suspend operator fun invoke() {
        viewModel.loadSpecialSale(ts)
    }
}
