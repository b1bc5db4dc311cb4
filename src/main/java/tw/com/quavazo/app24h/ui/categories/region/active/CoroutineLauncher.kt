/*
 * Launches one of two image-tracking coroutines for a region item, chosen by mode, and returns
 * without waiting for it. Being a Function0, it fits wherever a () -> Unit callback is expected.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CoroutineLauncher(
    private val scope: CoroutineScope,
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val context: Context,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        // mode picks which tracking coroutine is launched
        when (mode) {
            // Only 0 selects the big-image tracker; every other value, negatives included, falls
            // to the else branch.
            0 -> {
                scope.launch {
                   BigImageViewTracker(
                       activityViewModel = activityViewModel,
                       index = index,
                       context = context
                   )
                }
            }

            else -> {
                scope.launch {
                   ImageEventTracker(
                       activityViewModel = activityViewModel,
                       index = index,
                       context = context
                   )
                }
            }
        }
    }

}
