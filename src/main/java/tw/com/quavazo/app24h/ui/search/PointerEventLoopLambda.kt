package tw.com.quavazo.app24h.ui.search

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Continuously awaits pointer events on the main pass and discards them.
 *
 * The receiver is the AwaitPointerEventScope the events are awaited in.
 */
private class PointerEventLoopLambda {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // Never exits on its own; only cancelling the coroutine ends it. Each Main-pass event is
        // awaited and dropped.
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
