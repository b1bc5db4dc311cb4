/*
 * Coroutine body that logs an image-search click with the "region" source through
 * SearchPhotoViewModel; the scope is ignored.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.search.SearchPhotoViewModel

class SearchPhotoLambda(val searchPhotoViewModel: SearchPhotoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        searchPhotoViewModel.logImageSearchClick("region")
    }
}
