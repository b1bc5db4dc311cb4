package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import vision.search.VisionSearchProdVo

// Image search: looks up products for the base64 image and emits the first paged result;
// without results a placeholder page is emitted and the searching flag is set.
class ImageSearchFlowLambda(private val viewModel: SearchPhotoViewModel, private val base64String: String) {
  suspend operator fun invoke(collector: FlowCollector<Any?>) {
                val searchSKUList = viewModel.apiClient.searchProducts(base64String, 0.3)

                // A null result and an empty result take the same placeholder path.
                if (searchSKUList.isNullOrEmpty()) {
                    // The single placeholder item keeps the paged list from being empty. first()
                    // takes only one PagingData and then stops collecting.
                    val emptyFlow = viewModel.createPagedFlow(listOf(VisionSearchProdVo("", "", 1.0)))
                                    .first()
                    collector.emit(emptyFlow)
                    // The flag is set only after the placeholder is emitted, but it is cleared
                    // before the search results are emitted.
                    viewModel.isSearchingLiveData.value = true
                } else {
                    viewModel.isSearchingLiveData.value = false
                    val pagingData = viewModel.createPagedFlow(searchSKUList)
                            .first()
                    collector.emit(pagingData)
                }
    }
}
