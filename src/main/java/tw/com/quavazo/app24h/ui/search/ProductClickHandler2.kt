/*
 * Turns one product into a single-argument callback whose action depends on mode: two modes start
 * a suspending job on the IO dispatcher, and any other mode builds a click-tracking event, passes
 * it to a tracking function, then opens the product. The private constructor stores every argument
 * as Any so that both public constructors can share the same fields. Each public constructor
 * decides what each field holds, and invoke casts the fields back according to mode. Callers of
 * the first constructor must pass 0 or 1, because any other value takes the tracking branch, and
 * the casts there expect the fields that the second constructor stores.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryAttributeFilter
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListEnum
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.SingleFetcher

/**
 * 依 mode 處理三種商品動作：0、1 在 IO 執行緒啟動工作，2 送出點擊追蹤後開啟商品。
 */
class ProductClickHandler2 private constructor(
    private val mode: Int,
    private val scope: Any,
    private val product: ProductSearchVo,
    private val index: Int,
    private val callback: Any,
    private val payload: Any,
) : (Any?) -> Unit {

    /**
     * Constructor for the background modes: scope holds the coroutine scope, callback holds the
     * cart-click function and payload holds the fetcher.
     */
    constructor(
        scope: CoroutineScope,
        product: ProductSearchVo,
        cartClick: (ProductSearchVo, Int) -> Unit,
        index: Int,
        rmnClient: SingleFetcher,
        mode: Int,
    ) : this(
        mode = mode,
        scope = scope,
        product = product,
        index = index,
        callback = cartClick,
        payload = rmnClient,
    )

    /**
     * Constructor for the tracking mode, fixed to mode 2. Here scope holds the tracking function,
     * callback holds the product-open function and payload holds the page type.
     */
    constructor(
        product: ProductSearchVo,
        index: Int,
        trackEvent: (String, String, EventTracking) -> Unit,
        onProductClick: (ProductSearchVo, String, String, ProductListEnum, Int) -> Unit,
        productPageType: PageType,
    ) : this(
        mode = 2,
        scope = trackEvent,
        product = product,
        index = index,
        callback = onProductClick,
        payload = productPageType,
    )

    /**
     * The casts depend on the field layout that each constructor sets up. Pairing a mode with the
     * wrong constructor can raise ClassCastException when the callback runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Modes 0 and 1 ignore the value argument; only the tracking branch reads it.
        when (mode) {
            0 -> {
                (scope as CoroutineScope).launch(Dispatchers.IO) {
                    ProductPrefetchStep(
                        product,
                        callback as (ProductSearchVo, Int) -> Unit,
                        index,
                        payload as SingleFetcher,
                    ).invoke()
                }
            }

            1 -> {
                (scope as CoroutineScope).launch(Dispatchers.IO) {
                    RmnFetchCoroutine(
                        product, callback as (ProductSearchVo, Int) -> Unit, index, payload as SingleFetcher
                    ).invoke()
                }
            }

            else -> {
                // value must be a ProductSearchVo. It supplies the name and id passed to the open
                // callback, while the event data comes from the stored product.
                val pv = value as ProductSearchVo
                // The page type supplies the placement feature for the event and the placement id
                // that becomes the tracking function's second argument.
                val (feature, placementFqid) = CategoryAttributeFilter.getPageLabels(payload as PageType)
                val saleStatus = when (product.salesStatus) {
                    SalesStatus.FOR_SALE -> "ForSale"
                    SalesStatus.SOLD_OUT -> "SoldOut"
                    SalesStatus.ORDER_REFILL -> "OrderRefill"
                    SalesStatus.NOT_READY -> "NotReady"
                    SalesStatus.NOT_AVAILABLE -> "NotAvailable"
                    // A missing status is reported the same way as NOT_AVAILABLE.
                    null -> "NotAvailable"
                }
                // A sale price that does not parse as an integer is sent as 0, so "12.5" becomes
                // 0. The slot position is one-based, so index 0 is reported as slot 1.
                val tracking = EventTracking(
                    prods = listOf(
                        Prod(
                            sp = product.salePrice.toIntOrNull() ?: 0,
                            id = product.id,
                            title = product.prodName,
                            saleStatus = saleStatus
                        )
                    ),
                    placement = Placement(feature),
                    target = Target(category = "prod", id = product.id),
                    slots = listOf(
                        Slot(index + 1, 5, "product", null)
                    ),
                    feature = Feature("feature-app-curated", "product-card"),
                )
                (scope as (String, String, EventTracking) -> Unit).invoke("clickItem", placementFqid, tracking)
                (callback as (ProductSearchVo, String, String, ProductListEnum, Int) -> Unit)
                    .invoke(pv, pv.prodName, pv.id, ProductListEnum.STORE_RCMD, index)
            }
        }
    }
}
