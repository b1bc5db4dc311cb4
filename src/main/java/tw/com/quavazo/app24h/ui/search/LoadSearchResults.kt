/*
 * Only logs an image search click tagged "searchresult" through the photo view model.
 */
package tw.com.quavazo.app24h.ui.search

/**
 * LoadSearchResults - 載入圖片搜尋結果
 */
class LoadSearchResults(
    private val searchPhotoViewModel: SearchPhotoViewModel
) {
    suspend operator fun invoke() {
        searchPhotoViewModel.logImageSearchClick("searchresult")
    }
}
