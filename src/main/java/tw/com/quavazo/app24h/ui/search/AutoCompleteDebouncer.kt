/*
 * Pushes the current field text into the shared state flow, then forwards its values to
 * onAutoComplete only once they stop changing for 300 ms.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce

class AutoCompleteDebouncer(
    private val autoCompleteState: MutableStateFlow<String>,
    private val textFieldValue: TextFieldValue,
    private val onAutoComplete: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        autoCompleteState.value = textFieldValue.text
        // A StateFlow never completes, so this collect suspends until the calling coroutine is
        // cancelled; setting "ab" then "abc" within 300 ms delivers only "abc".
        autoCompleteState.debounce(300L).collect { onAutoComplete(it) }
    }
}
