/*
 * Wraps the view model's guess load as a suspend call.
 */
package tw.com.quavazo.app24h.ui.customer.scanner
import tw.com.quavazo.app24h.ui.home.HomeViewModel

class GuessLambda(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() { viewModel.loadGuess() }
}
