/*
 * Holds parallel lists of titles and bodies and publishes them once, at construction, as a
 * read-only title-to-body map state.
 */
package app.screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SubDirectionViewModel(subDirectionTitle: List<String>, subDirectionBody: List<String>) : ViewModel() {
    val subDirectionTitles: List<String> = subDirectionTitle
    val subDirectionBodies: List<String> = subDirectionBody
    private val _directionMap = MutableStateFlow<Map<String, String>>(emptyMap())
    val directionMap: StateFlow<Map<String, String>> = _directionMap.asStateFlow()

    init {
        val range: MutableMap<String, String> = mutableMapOf()
        // Pairs entries by index. Duplicate titles keep the last body, so titles [A, B, A] with
        // bodies [1, 2, 3] give {A=3, B=2}. Extra bodies are ignored, and a body list shorter than
        // the title list throws IndexOutOfBoundsException.
        subDirectionTitles.forEachIndexed { index, item ->
            range[item] = subDirectionBodies[index]
        }
        _directionMap.value = range
    }
}
