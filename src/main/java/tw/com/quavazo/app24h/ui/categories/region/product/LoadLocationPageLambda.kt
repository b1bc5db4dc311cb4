package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.search.SearchPhotoViewModel

/**
 * Coroutine body that hands [locationPage] to [SearchPhotoViewModel.logImageSearchClick].
 *
 * @param searchPhotoViewModel view model that receives the call.
 * @param locationPage page identifier passed on to the view model.
 */
internal class LoadLocationPageLambda(
    private val searchPhotoViewModel: SearchPhotoViewModel,
    private val locationPage: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each run of this body makes exactly one call with the same locationPage. The scope
        // argument plays no part.
        searchPhotoViewModel.logImageSearchClick(locationPage = locationPage)
    }
}
