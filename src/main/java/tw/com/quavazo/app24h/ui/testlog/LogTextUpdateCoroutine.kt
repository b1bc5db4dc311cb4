/*
 * Formats log text on Dispatchers.Default by running DecodeTextCoroutine, then writes the result
 * into a Compose state so readers recompose with it.
 */
package tw.com.quavazo.app24h.ui.testlog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class LogTextUpdateCoroutine(
    private val rawText: String,
    private val decodeUrlEncodedText: Boolean,
    private val formattedDelegate: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        val state = formattedDelegate
        // Formatting runs off the main thread
        val formatted = if (rawText.length <= 0) {
            ""
        } else {
            withContext(Dispatchers.Default, DecodeTextCoroutine(rawText, decodeUrlEncodedText))
        }
        // Empty input stores an empty string without switching dispatchers; withContext resumes on
        // the caller's context before this assignment.
        state.value = formatted
    }
}
