/*
 * Puts the stored API call into the view model's event channel. send may suspend until the channel
 * accepts it.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

internal class SendApiCallCoroutine(
    private val viewModel: ProductSearchViewModel,
    private val apiCall: suspend () -> Unit
) {
    suspend operator fun invoke() {
        this.viewModel.eventChannel.send(this.apiCall)
    }
}
