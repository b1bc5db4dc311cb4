package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import tw.com.quavazo.app24h.ui.categories.region.States

suspend fun expandAndShowBottomBar(anchoredDraggableState: AnchoredDraggableState<States>, makeBottomBarAppear: () -> Unit) {
    // Move the sheet to the expanded anchor before showing the bottom bar
    anchoredDraggableState.animateTo(States.EXPANDED)
    // This runs only after the sheet call returns, so the bar appears once the move has finished.
    makeBottomBarAppear()
}
