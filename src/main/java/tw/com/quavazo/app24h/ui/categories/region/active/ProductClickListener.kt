/*
 * Turns a tap on a product ID into analytics events and a navigation, and the action code decides
 * which pair of tracking calls runs and how the destination is found. The listener is itself a
 * (String) -> Unit, so it can be passed directly as a click callback. Tracking is launched in the
 * given scope and navigation never waits for it. For every code except 2, the destination is the
 * product route built here, with productId as its only parameter. Code 2 asks NavigationState for
 * the destination and needs a non-blank ID.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * index is the item's position and is reported with every event. context goes only to the
 * click-tracking calls, never to navigation.
 */
class ProductClickListener(
    private val scope: CoroutineScope,
    private val navigator: (NavigationVo) -> Unit,
    private val viewModel: RegionViewModel,
    private val index: Int,
    private val context: Context,
    private val action: Int
) : (String) -> Unit {
    // action picks which tracking runs before opening the clicked product
    override fun invoke(productId: String) {
        // Codes 0 and 3, and every unmatched value, run the product-list tracking pair. Codes 1
        // and 4 run the banner tracking pair. Only code 2 resolves its destination through a
        // request; for example, action 7 takes the else branch.
        when (action) {
            0 -> {
                // Both calls run in order in one coroutine, so select_item is tracked before the
                // product click, and the events complete only while scope stays active.
                scope.launch {
                    viewModel.trackActivityEvent(
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        eventValue = "select_item",
                        idPath = productId,
                        indexPath = index
                    )
                    viewModel.trackProductClick(
                        ctx = context,
                        action = "clickItem",
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        index = index,
                        id = productId
                    )
                }
                // This runs as soon as launch returns, so the screen can change before either
                // tracking call finishes.
                navigator.invoke(
                    NavRoute.toNavigationVo(
                        route = ProductRoute.productRoute,
                        params = mapOf("productId" to productId)
                    )
                )
            }

            1 -> {
                scope.launch {
                    // This is the reverse of case 0: the banner click is recorded first, then
                    // select_item.
                    viewModel.trackHomeBannerClickEvent(
                        context = context,
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        index = index,
                        id = productId
                    )
                    viewModel.trackActivityEvent(
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        eventValue = "select_item",
                        idPath = productId,
                        indexPath = index
                    )
                }
                navigator.invoke(
                    NavRoute.toNavigationVo(
                        route = ProductRoute.productRoute,
                        params = mapOf("productId" to productId)
                    )
                )
            }

            2 -> {
                // A blank ID such as "" or "   " returns here with no tracking and no navigation.
                // The other codes have no such check and navigate even with a blank ID.
                if (productId.isNotBlank().not()) return
                scope.launch {
                    viewModel.trackHomeBannerClickEvent(
                        context = context,
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        index = index,
                        id = productId
                    )
                    viewModel.trackActivityEvent(
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        eventValue = "select_item",
                        idPath = productId,
                        indexPath = index
                    )
                }
                // The request runs off the main thread in its own coroutine, while the tracking
                // coroutine may still be pending; the navigator is then called on the main thread.
                scope.launch(Dispatchers.Main) {
                    // If requestBlocking throws, this coroutine ends and the navigator is never
                    // called. Otherwise the returned NavigationVo is passed on unchanged.
                    val vo = withContext(Dispatchers.IO) { NavigationState.requestBlocking(productId) }
                    navigator.invoke(vo)
                }
            }

            3 -> {
                // These are the same steps as case 0: select_item, then the product click, then
                // the product route.
                scope.launch {
                    viewModel.trackActivityEvent(
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        eventValue = "select_item",
                        idPath = productId,
                        indexPath = index
                    )
                    viewModel.trackProductClick(
                        ctx = context,
                        action = "clickItem",
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        index = index,
                        id = productId
                    )
                }
                navigator.invoke(
                    NavRoute.toNavigationVo(
                        route = ProductRoute.productRoute,
                        params = mapOf("productId" to productId)
                    )
                )
            }

            4 -> {
                scope.launch {
                    // These are the same steps as case 1: the banner click, then select_item, then
                    // the locally built product route.
                    viewModel.trackHomeBannerClickEvent(
                        context = context,
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        index = index,
                        id = productId
                    )
                    viewModel.trackActivityEvent(
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        eventValue = "select_item",
                        idPath = productId,
                        indexPath = index
                    )
                }
                navigator.invoke(
                    NavRoute.toNavigationVo(
                        route = ProductRoute.productRoute,
                        params = mapOf("productId" to productId)
                    )
                )
            }

            else -> {
                // Any code outside 0 to 4, such as -1 or 7, gets exactly the case 0 behaviour.
                scope.launch {
                    viewModel.trackActivityEvent(
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        eventValue = "select_item",
                        idPath = productId,
                        indexPath = index
                    )
                    viewModel.trackProductClick(
                        ctx = context,
                        action = "clickItem",
                        event = ActivityEventEnum.AUTO_STORE_PRODUCT_LIST,
                        index = index,
                        id = productId
                    )
                }
                navigator.invoke(
                    NavRoute.toNavigationVo(
                        route = ProductRoute.productRoute,
                        params = mapOf("productId" to productId)
                    )
                )
            }
        }
    }
}
