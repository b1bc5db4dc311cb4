package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.search.SearchViewModel3

suspend fun PhotoSearchLambda(
    searchPhotoViewModel: SearchViewModel3,
    selectedRoadSign: MutableState<String>
) {
    // The featured tab is logged as "index"; every other road sign as "sign".
    val sign = if (selectedRoadSign.value == "Featured") {
        "index"
    } else {
        "sign"
    }
    searchPhotoViewModel.logImageSearchClick(sign)
}
