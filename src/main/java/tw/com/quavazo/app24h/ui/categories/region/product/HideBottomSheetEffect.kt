/*
 * Wraps SheetState.hide as a suspend extension on CoroutineScope, so the calling coroutine waits
 * until the sheet has finished hiding.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the bottom sheet.
 */
internal class HideBottomSheetEffect(
    private val modalBottomSheetState: SheetState
) {
    suspend operator fun CoroutineScope.invoke() {
        modalBottomSheetState.hide()
    }
}
