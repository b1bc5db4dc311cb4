/*
 * Click handlers written as function objects, each capturing what it needs so a composable can
 * accept it as a plain () -> Unit. Two of them launch coroutine work in a scope the caller
 * supplies. The other three write straight into Compose state holders owned by the caller, and the
 * two selection actions then report the choice through a callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.product.LocationVo

/**
 * Starts the bestsellers "more" tracking in the background and opens the region destination at
 * once. target fills both the Id and the region parameters, and isTop30 is always true.
 */
class RegionActionRunnable(
    private val scope: CoroutineScope,
    private val navigator: (NavigationVo) -> Unit,
    private val target: String,
    private val viewModel: RegionViewModel,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            viewModel.bestsellersMoreClickAction(index)
        }
        navigator.invoke(
            NavRoute.toNavigationVo(
                route = RegionDestination,
                params = mapOf(
                    "Id" to target,
                    "isTop30" to true,
                    "region" to target
                )
            )
        )
    }
}

class PagerTabClickAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
    private val onTabSelected: (FixedTabItem) -> Unit,
    private val tab: FixedTabItem,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // onTabSelected runs only after animateScrollToPage returns, so the tab is reported
            // once the scroll ends. If the scope is cancelled mid-animation, the tab is not
            // reported.
            pagerState.animateScrollToPage(index)
            onTabSelected(tab)
        }
    }
}

class ReviewImageClickAction(
    private val review: ProductReviewItemVo,
    private val index: Int,
    private val images: MutableState<List<String>>,
    private val selectedIndex: MutableIntState,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The whole image list is replaced with this review's images, and index is stored as
        // given, with no range check against that list.
        images.value = review.images
        selectedIndex.intValue = index
        showDialog.value = true
    }
}

class OptionSelectAction(
    private val index: Int,
    private val onSelect: (Int, String) -> Unit,
    private val option: String,
    private val selectedIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The selection is stored and the menu closed before onSelect runs, so the callback
        // already sees the new selectedIndex.
        selectedIndex.intValue = index
        expanded.value = false
        onSelect(index, option)
    }
}

class LocationSelectAction(
    private val index: Int,
    private val onSelect: (Int, String) -> Unit,
    private val location: LocationVo,
    private val selectedIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        selectedIndex.intValue = index
        expanded.value = false
        // This follows the same order as OptionSelectAction, but only the location's name is
        // passed on, not the whole LocationVo.
        onSelect(index, location.name)
    }
}
