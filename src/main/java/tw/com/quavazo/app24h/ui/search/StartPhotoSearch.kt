/*
 * Logs an image-search click with the status value searching.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun startPhotoSearch(searchPhotoViewModel: SearchPhotoViewModel) {
    searchPhotoViewModel.logImageSearchClick("searching")
}
