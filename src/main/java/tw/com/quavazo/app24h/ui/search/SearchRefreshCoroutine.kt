/*
 * Lets a suspend caller trigger the view model's home-data reload.
 */
package tw.com.quavazo.app24h.ui.search

class SearchRefreshCoroutine(private val viewModel: SearchStartViewModel) {
    suspend fun run() {
        viewModel.loadHomeData()
    }
}
