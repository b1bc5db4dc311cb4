/*
 * Does nothing on the first run, then loads content through runSafely on every later run; the flag
 * is set true after either case.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState

internal class InitActivityLoader(
    private val activityViewModel: RegionViewModel,
    private val isInit: MutableState<Boolean>
) {
    suspend fun run() {
        if (isInit.value) {
            activityViewModel.runSafely {
                loadContent()
            }
        }
        isInit.value = true
    }
}
