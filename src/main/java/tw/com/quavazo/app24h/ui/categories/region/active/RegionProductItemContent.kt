/*
 * Renders one region's product list as a callable composable. invoke picks an event category from
 * variant and builds a region key from the region's style and schedule ids. It then wraps the view
 * model, coroutine scope, slot index and context into four callbacks for
 * RegionActiveItems.regionList. Both branches differ only in category and in the integer each
 * callback gets.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** [RegionProductItemContent] — content of a region's product-list grid item. It builds the region key,
 *  remembers the interaction callbacks on the values they capture and renders the product list.
 *  [variant] 0 shows a custom product list, any other value an auto-store product list. */
internal class RegionProductItemContent(private val regionState: BannerHolder, private val navigator: ProductListVo, private val items: SnapshotStateList<*>, private val coroutineScope: CoroutineScope, private val activityViewModel: RegionViewModel, private val index: Int, private val context: Context, private val onItemClick: (String) -> Unit, private val variant: Int) { @Composable
    /**
     * On each recomposition, remember returns the cached callback until one of its listed keys
     * changes, then builds a new one.
     */
    operator fun invoke() {

        when (variant) {
            0 -> {    // CUSTOM
                val eventEnum = ActivityEventEnum.CUSTOM_PRODUCT_LIST
                // The unchecked cast throws ClassCastException for any other BannerHolder; styleId
                // 3 and scheduleId 7 give "region_3_7".
                val regionKey = String.format("region_%s_%s", (regionState as RegionVoImpl).styleId, regionState.scheduleId)
                // Callbacks are remembered on the values they capture.
                val onLaunch: () -> Unit = remember(coroutineScope, activityViewModel, index) { LaunchDispatcher(coroutineScope, activityViewModel, index, 5) }
                // onItemClick here and on the next line is still the constructor's String
                // callback, because the local of that name is declared only afterwards.
                val onProductClick = remember(coroutineScope, activityViewModel, index, context, onItemClick) { ProductClickListener(coroutineScope, onItemClick, activityViewModel, index, context, 5) }
                val onProductLoad = remember(coroutineScope, navigator, activityViewModel, index, onItemClick) { ProductLoadHandler(coroutineScope, onItemClick, navigator, activityViewModel, index, 1) }
                // This local shadows the constructor's onItemClick for the rest of the branch, so
                // regionList receives the ItemClickDispatcher.
                val onItemClick = remember(activityViewModel, context, index) { ItemClickDispatcher(activityViewModel, context, index, 5) }
                RegionActiveItems.regionList(productItem = navigator, eventEnum = eventEnum, imageItems = items, regionKey = regionKey, onLaunch = onLaunch, onProductClick = onProductClick, onProductLoad = onProductLoad, onItemClick = onItemClick)
            }
            else -> {   // AUTO_STORE
                val eventEnum = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST
                // Same cast and key format as the custom branch, so both list kinds of one region
                // and schedule get the same key.
                val regionKey = String.format("region_%s_%s", (regionState as RegionVoImpl).styleId, regionState.scheduleId)
                // Callbacks are remembered on the values they capture.
                val onLaunch: () -> Unit = remember(coroutineScope, activityViewModel, index) { LaunchDispatcher(coroutineScope, activityViewModel, index, 2) }
                // The integers passed here (2, 3, 0, 2) differ from the custom branch (5, 5, 1,
                // 5).
                val onProductClick = remember(coroutineScope, activityViewModel, index, context, onItemClick) { ProductClickListener(coroutineScope, onItemClick, activityViewModel, index, context, 3) }
                val onProductLoad = remember(coroutineScope, navigator, activityViewModel, index, onItemClick) { ProductLoadHandler(coroutineScope, onItemClick, navigator, activityViewModel, index, 0) }
                val onItemClick = remember(activityViewModel, context, index) { ItemClickDispatcher(activityViewModel, context, index, 2) }
                RegionActiveItems.regionList(productItem = navigator, eventEnum = eventEnum, imageItems = items, regionKey = regionKey, onLaunch = onLaunch, onProductClick = onProductClick, onProductLoad = onProductLoad, onItemClick = onItemClick)
            }
        }
    } }
