/*
 * If refresh is enabled, waits for the view model's refresh tick and then refreshes the blocks.
 */
package tw.com.quavazo.app24h.ui.home

suspend fun collectBooleanFlow(viewModel: HomeViewModel, flag: Boolean) {
    if (viewModel.getRefreshEnabled()) {

        viewModel.waitForRefreshTick()
        viewModel.refreshBlocks()
    }
}
