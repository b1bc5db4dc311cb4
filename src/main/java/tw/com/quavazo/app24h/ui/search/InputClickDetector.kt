/*
 * Reports a completed tap on an input area by calling the newest callback held in a State.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

class InputClickDetector(private val currentOnInputClicked: State<() -> Unit>) {

    // Watches the Initial pass so the click is seen before children consume it.
    suspend fun AwaitPointerEventScope.detectInputClick() {
        // requireUnconsumed is false, so a press already consumed elsewhere still starts
        // detection.
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val up = waitForUpOrCancellation(pass = PointerEventPass.Initial)
        // A null result means the gesture was cancelled, so no click is reported.
        if (up != null) {
            currentOnInputClicked.value.invoke()
        }
    }
}
