/*
 * Acts as a no-argument click callback. It builds a NavigationVo for the product comment detail
 * route with productId, passes it to navigateToRoute, then launches a follow-up coroutine in
 * coroutineScope. mode picks the extra work: 0 first calls trackPromoClick("prod-app-review") and
 * then launches CommentClickLog, while any other value launches CommentDetailCoroutine.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductCommentDetailRoute
import tw.com.quavazo.app24h.service.NavigationVo

class ProductNavigationTask private constructor(
    // 0: logs the review click before navigating, 1: navigates only
    private val mode: Int,
    private val productViewModel: ProductViewModel,
    private val productId: String,
    private val navigateToRoute: (NavigationVo) -> Unit,
    private val coroutineScope: CoroutineScope
) :
    () -> Unit {

    /**
     * Parameter order alone separates the two public constructors. Putting navigateToRoute first
     * gives mode 1, which navigates and then runs CommentDetailCoroutine.
     */
    constructor(
        navigateToRoute: (NavigationVo) -> Unit,
        productId: String,
        coroutineScope: CoroutineScope,
        productViewModel: ProductViewModel
    ) : this(1, productViewModel, productId, navigateToRoute, coroutineScope)

    /**
     * Putting ProductViewModel first gives mode 0, the path that also tracks the promo click.
     */
    constructor(
        productViewModel: ProductViewModel,
        navigateToRoute: (NavigationVo) -> Unit,
        productId: String,
        coroutineScope: CoroutineScope
    ) : this(0, productViewModel, productId, navigateToRoute, coroutineScope)

    override fun invoke() {
        when (mode) {
            0 -> {
                productViewModel.trackPromoClick("prod-app-review")
                val navVo = NavRoute.buildNavigationVo(
                    ProductCommentDetailRoute.productCommentDetailRoute, mapOf("productId" to productId)
                )
                navigateToRoute.invoke(navVo)
                // The launch comes after navigateToRoute returns, so logging starts only once
                // navigation has been requested.
                coroutineScope.launch { CommentClickLog(productViewModel)() }
            }

            else -> {
                val navVo = NavRoute.buildNavigationVo(
                    ProductCommentDetailRoute.productCommentDetailRoute, mapOf("productId" to productId)
                )
                navigateToRoute.invoke(navVo)
                coroutineScope.launch { CommentDetailCoroutine(productViewModel)() }
            }
        }
    }
}
