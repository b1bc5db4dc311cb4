/*
 * A two-argument callback taking an int and a link string. For a non-blank link it launches a
 * tracking coroutine in scope and then sends a navigation request built from that link. Mode 0
 * tracks with BannerClickTracker, and every other mode uses SelectPromotionLogger. A blank or
 * whitespace-only link does nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.NavigationRequest
import tw.com.quavazo.app24h.service.buildNavigationRequest

// mode picks which tracking coroutine runs before the navigation request is sent.
class RegionFetchAction(private val scope: CoroutineScope, private val callback: (NavigationRequest) -> Unit, private val viewModel: RegionViewModel, private val regionIndex: Int, private val context: Context, private val mode: Int) : (Int, String) -> Unit {


    override fun invoke(intValue: Int, s: String) {
        when (mode) {
            0 -> if (!s.isBlank()) {
                scope.launch { BannerClickTracker(viewModel, regionIndex, intValue, context, s) }
                // Navigation runs right after the launch without waiting for tracking. intValue
                // reaches only the tracker.
                callback(buildNavigationRequest(s))
            } else Unit
            else -> if (!s.isBlank()) {
                scope.launch { SelectPromotionLogger(viewModel, regionIndex, intValue, context, s) }
                callback(buildNavigationRequest(s))
            } else Unit
        }
    }
}
