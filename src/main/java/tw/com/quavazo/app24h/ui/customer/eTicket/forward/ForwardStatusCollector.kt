/*
 * Watches the forward state and reacts to two specific error codes by raising the matching dialog
 * and resetting the view model's state to Idle. All other states are ignored. Resetting to Idle
 * lets the same error start the effect again if it happens later.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun ForwardStatusCollector(
    forwardViewModel: ForwardViewModel,
    forwardStatus: State<ForwardState>,
    isPopupInsufficientDialog: MutableState<Boolean>,
    latestQtyChange: MutableIntState,
    isPopupForwardCountChangeDialog: MutableState<Boolean>
){
    // The effect is keyed on the state value, so it restarts each time a different state is
    // emitted.
    LaunchedEffect(forwardStatus.value) {
        when (val currentState = forwardStatus.value) {
            is ErrorState -> {

                if (currentState.code == "400-009") {

                    isPopupInsufficientDialog.value = true

                    forwardViewModel.uiState.value = ForwardState.Idle
                } else if (currentState.code == "400-015") {
                    // Takes the first extra-data entry whose key matches qty, ignoring case. A
                    // missing map, a missing key or a non-integer text gives 0: "3" becomes 3, and
                    // 3.0 becomes "3.0", which gives 0.
                    val availableQty = currentState.extraData
                        ?.entries
                        ?.firstOrNull { it.key.equals("qty", ignoreCase = true) }
                        ?.value?.toString()?.toIntOrNull() ?: 0

                    latestQtyChange.intValue = availableQty
                    isPopupForwardCountChangeDialog.value = true

                    forwardViewModel.uiState.value = ForwardState.Idle
                }
            }
            else -> { }
        }
    }
}
