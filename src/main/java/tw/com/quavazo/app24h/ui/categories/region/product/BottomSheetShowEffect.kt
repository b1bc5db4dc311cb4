/*
 * Wraps a Material3 SheetState so callers can suspend while showing it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.SheetState

class BottomSheetShowEffect(
    private val modalBottomSheetState: SheetState
) {
    suspend fun showSheet() = modalBottomSheetState.show()
}
