/*
 * Handles a "more" click on a region product list: it launches a click-tracking coroutine and then
 * navigates to the given url through the callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.NavigateState
import tw.com.quavazo.app24h.service.NavigationState

class ProductLoadHandler(
    private val scope: CoroutineScope,
    private val callback: (NavigationState) -> Unit,
    private val bannerRepository: ProductListVo,
    private val activityViewModel: RegionViewModel,
    private val index: Int,
    private val mode:Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Mode 0 uses ClickMoreButtonTracking and any other value uses ClickMoreButtonLogger; both
        // branches navigate the same way.
        when(mode) {
            0->{
                scope.launch {
                    ClickMoreButtonTracking(
                        bannerRepository = bannerRepository,
                        activityViewModel = activityViewModel,
                        index = index
                    )
                }

                // The callback runs right after the launch without waiting, so tracking does not
                // delay navigation.
                callback(NavigateState(url = value))
            }
            else->{
                scope.launch {
                    ClickMoreButtonLogger(
                        bannerRepository = bannerRepository,
                        activityViewModel = activityViewModel,
                        index = index
                    )
                }


                callback(NavigateState(url = value))
            }
        }

    }
}
