/*
 * Hides the given modal bottom sheet; run suspends while the sheet hides, so it must be called
 * from a coroutine.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.material3.SheetState

private class HideSheetEffect(
    private val modalBottomSheetState: SheetState
) {
    suspend fun run() {
        modalBottomSheetState.hide()
    }
}
