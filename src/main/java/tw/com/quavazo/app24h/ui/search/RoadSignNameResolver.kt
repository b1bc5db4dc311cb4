/*
 * Sets the shown road-sign name: the given string for the "all" id, otherwise the name that
 * findRoadSign returns.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState

suspend fun RoadSignNameResolver(
    stringResource: String,
    searchViewModel: SearchStartViewModel,
    selectedRoadSignId: MutableState<String>,
    selectedRoadSignName: MutableState<String>
) {
    selectedRoadSignName.value =
        if (selectedRoadSignId.value == "all") {
            stringResource
        } else {
            // An id that findRoadSign cannot resolve yields an empty name rather than null.
            searchViewModel.findRoadSign(selectedRoadSignId.value) ?: ""
        }
}
