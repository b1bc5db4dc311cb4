/*
 * The action value picks which sheet effect is launched in the given scope, and a reset handler is
 * attached to that job.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.material3.SheetState as v3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.product.commentDetail.HideSheetEffect

/**
 * One of the bottom-sheet lambdas: launches a sheet effect and runs a completion
 * handler once it finishes.
 */
private class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: v3,
    private val isSheetVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // All three branches pass the same sheet state and visibility flag to
            // ResetVisibilityOnDismiss, with a different mode value each: 3, 0 or 5.
            0 -> {
                // invokeOnCompletion runs the reset after the job ends, whether it completed,
                // failed or was cancelled, so it still runs if the hide is interrupted.
                scope.launch { with(HideBottomSheetEffect(sheetState)) { invoke() } }
                    .invokeOnCompletion(ResetVisibilityOnDismiss(sheetState, isSheetVisible, 3))
            }

            1 -> {
                scope.launch(block = DismissBottomSheetEffect(sheetState, null))
                    .invokeOnCompletion(ResetVisibilityOnDismiss(sheetState, isSheetVisible, 0))
            }

            else -> {
                scope.launch(block = HideSheetEffect(sheetState, null))
                    .invokeOnCompletion(ResetVisibilityOnDismiss(sheetState, isSheetVisible, 5))
            }
        }
    }
}
