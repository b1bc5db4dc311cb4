package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.search.SearchViewModel3

/**
 * Coroutine body that hands [locationPage] to [SearchViewModel3.logImageSearchClick].
 *
 * @param searchPhotoViewModel view model that receives the call.
 * @param locationPage page identifier passed on to the view model.
 */
internal class LoadLocationPageLambda(
    private val searchPhotoViewModel: SearchViewModel3,
    private val locationPage: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each run of this body makes exactly one call with the same locationPage. The scope
        // argument plays no part.
        searchPhotoViewModel.logImageSearchClick(locationPage = locationPage)
    }
}
