/*
 * Sends one placement id, paired with the view model's current page id, to the view model's
 * tracker.
 */
package tw.com.quavazo.app24h.ui.product

class TrackPlacementCoroutine(
    private val viewModel: ProductViewModel,
    private val placementId: String
) {
    suspend fun invokeSuspend() {
        viewModel.tracker.trackPlacement(
            pageId = viewModel.pageId,
            placementId = placementId
        )
    }
}
