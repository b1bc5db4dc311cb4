/*
 * Hides the bottom bar while the similar-products popup is open, and shows it again once the popup
 * closes.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun BottomBarVisibilityUpdater(
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
    showSimilarPopup: MutableState<Boolean>
) {
    // The effect is keyed on the popup flag, so it reruns on every toggle: true hides the bar and
    // false shows it.
    LaunchedEffect(key1 = showSimilarPopup.value) { showBottomBarVisibilityStatus(!showSimilarPopup.value) }
}
