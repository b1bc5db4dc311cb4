/*
 * Runs the view model's search for page i.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

internal class SearchScopeSuspendLambda(private val viewModel: SearchViewModel)  {
    suspend operator fun invoke(i:Int) {
		viewModel.runSearch(i)
	}
}
