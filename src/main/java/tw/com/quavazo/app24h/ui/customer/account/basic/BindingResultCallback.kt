/*
 * Turns a LiveData value into Compose state. The first true result sets the completion flag and
 * reads the matching key from the previous back stack entry's saved state.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class BindingResultCallback(
    private val navController: NavController,
    private val isBindingCompleted: MutableState<Boolean>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The unchecked cast throws for a non-null value that is not a Boolean. A null value, like
        // false, does nothing.
        val result = value as Boolean?
        when (mode) {
            // Mode 0 reads the mobile key and any other mode reads the email key. Neither branch
            // ever resets the flag to false.
            0 -> if (result == true) {
                isBindingCompleted.value = true
                val prevEntry = navController.previousBackStackEntry
                val savedStateHandle = prevEntry?.savedStateHandle
                // Reads the stored binding result; the value itself is not used.
                savedStateHandle?.get<Boolean>("mobileBindingResult")
            }
            else -> if (result == true) {
                isBindingCompleted.value = true
                val prevEntry = navController.previousBackStackEntry
                val savedStateHandle = prevEntry?.savedStateHandle
                savedStateHandle?.get<Boolean>("emailBindingResult")
            }
        }
    }
}
