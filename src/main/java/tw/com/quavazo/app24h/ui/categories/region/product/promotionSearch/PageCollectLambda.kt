/*
 * Suspending page callback that hands each requested page number to
 * PromotionSearchViewModel.loadPage with the view model bound at construction.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

class PageCollectLambda(private val viewModel: PromotionSearchViewModel) : suspend (Int) -> Unit {

    override suspend fun invoke(page: Int) {
        PromotionSearchViewModel.loadPage(viewModel, page)
    }
}
