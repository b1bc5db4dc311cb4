package tw.com.quavazo.app24h.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the home screen's floating cover button shows expanded. It starts expanded; closing the
 * cover shrinks it to the small button for the rest of the process.
 */
object FloatingStateService {
    private val expanded = MutableStateFlow(true)

    fun isExpanded(): StateFlow<Boolean> = expanded.asStateFlow()

    fun setExpanded(value: Boolean) {
        expanded.value = value
    }
}
