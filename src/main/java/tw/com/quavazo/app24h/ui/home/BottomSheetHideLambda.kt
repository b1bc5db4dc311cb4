/*
 * Suspends until the given bottom sheet finishes its hide animation.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.material3.SheetState

suspend fun bottomSheetHideLambda(sheetState: SheetState) {
    sheetState.hide()
}
