/*
 * Jumps the scroll position to zero without animation, once for each scroll state passed in.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ScrollStateToTopEffect(scrollState: ScrollState) {
    LaunchedEffect(scrollState) {
        scrollState.scrollTo(0)
    }
}
