package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

// Sends apiCall to the view model's API call channel.
class ApiCallSender(
    private val viewModel: PromotionSearchViewModel,
    private val apiCall: suspend () -> Unit
) {
    /**
     * apiCall is only queued here, not run. send suspends while the channel has no room.
     */
    suspend fun send() {
        viewModel.apiCallChannel.send(apiCall)
    }
}
