/*
 * Applies a confirmed sort choice: if a reporter is given, it reports a "confirm" click event with
 * the chosen sort and only-pictures flag, passes both values to onSheetClick, then suspends while
 * the bottom sheet hides.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.material3.SheetState

private class ConfirmSortEffect(
    private val onSendClickSSTEvent: ((SstClickEventVo) -> Unit)?,
    private val sort: SortType,
    private val type: Boolean,
    private val onSheetClick: (SortType, Boolean) -> Unit,
    private val modalBottomSheetState: SheetState
) {
    suspend fun run() {
        onSendClickSSTEvent?.invoke(
            SstClickEventVo(
                featureId = "confirm",
                sortType = sort,
                onlyPic = type
            )
        )
        onSheetClick(sort, type)
        // Runs last, so the callback already has the choice before the hide suspends; run must be
        // called from a coroutine.
        modalBottomSheetState.hide()
    }
}
