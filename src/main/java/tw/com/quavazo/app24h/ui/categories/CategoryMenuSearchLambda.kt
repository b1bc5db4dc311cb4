/*
 * Logs an image-search click through the given SearchPhotoViewModel, with "category_menu" as the
 * source tag.
 */
package tw.com.quavazo.app24h.ui.categories

import tw.com.quavazo.app24h.ui.search.SearchPhotoViewModel

internal suspend fun CategoryMenuSearchLambda(searchPhotoViewModel: SearchPhotoViewModel) {
    searchPhotoViewModel.logImageSearchClick("category_menu")
}
