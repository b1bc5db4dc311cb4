/*
 * Logs a photo search click, tagged by which road sign tab is currently selected.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.search.SearchPhotoViewModel

suspend fun PhotoSearchLambda(
    searchPhotoViewModel: SearchPhotoViewModel,
    selectedRoadSign: MutableState<String>
) {
    // Only exactly "Featured" maps to "index"; every other selection maps to "sign".
    val sign = if (selectedRoadSign.value == "Featured") {
        "index"
    } else {
        "sign"
    }
    searchPhotoViewModel.logImageSearchClick(sign)
}
