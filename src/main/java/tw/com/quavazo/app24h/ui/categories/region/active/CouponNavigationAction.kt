/*
 * A no-argument callable that launches the banner-click coroutine in scope and then sends a coupon
 * navigation request for the region.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.navigation.toNavigationRequest
import tw.com.quavazo.app24h.service.NavigationRequest

class CouponNavigationAction(private val scope: CoroutineScope, private val callback: (NavigationRequest) -> Unit, private val regionId: String, private val viewModel: RegionViewModel, private val regionIndex: Int, private val context: Context) : () -> Unit {
    override fun invoke() {
        scope.launch { BannerClickCoroutine(viewModel = viewModel, regionIndex = regionIndex, context = context) }
        // The request is sent without waiting for the launched coroutine. regionId goes under both
        // the Id and region keys.
        callback(RegionDestination.toNavigationRequest(mapOf("Id" to regionId, "type" to "coupon", "region" to regionId)))
    }
}
