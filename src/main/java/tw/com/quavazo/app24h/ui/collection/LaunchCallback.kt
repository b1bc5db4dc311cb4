/*
 * Wraps a scroll-to-top action as a no-argument callback that launches a new coroutine on the
 * given scope each time it is invoked.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.product.ScrollToStartTask

class LaunchCallback : () -> Unit {
    private val mode: Int
    private var scope: CoroutineScope
    private var scrollState: ScrollState

    constructor(scope: CoroutineScope, scrollState: ScrollState, mode: Int) {
        this.mode = mode
        this.scope = scope
        this.scrollState = scrollState
    }

    override fun invoke(){
        // Mode 0 runs ScrollStateToTopEffect; any other mode value runs ScrollToStartTask.
        when(mode){
            0 -> {
                scope.launch {
                    ScrollStateToTopEffect(scrollState)
                }
            }
            else -> {
                scope.launch {
                    ScrollToStartTask(scrollState)
                }
            }
        }
    }
}
