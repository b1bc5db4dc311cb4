/*
 * Puts env into AppState.searchTextFieldState as text with the cursor at the start; a null env
 * clears the field to an empty string.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class SetEnvironmentAction(private val env: String?) {
    suspend operator fun CoroutineScope.invoke() {
        AppState.searchTextFieldState.value =
            TextFieldValue(
                text = env ?: "",
                selection = TextRange(0),
            )
    }
}
