/*
 * Sends a viewItem tracking event for a featured-pick product card once the card's left edge moves
 * past a cutoff based on threshold and the card's width. invoke receives the card's
 * LayoutCoordinates and computes its width and left edge. On the first qualifying call for a
 * product id, it records that id in the caller-supplied sentKeys set. It then hands tracker a
 * payload built from the product, its one-based slot and the labels that
 * CategoryAttributeFilter.getPageLabels returns for pageType. Because sentKeys comes from outside,
 * an id stays suppressed until the owner of the set clears it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus

/**
 * 精選推薦商品卡片出現時送出 viewItem 事件（每 item 只送一次）
 */
class FeaturedPickClickAction(
    val threshold: Float,
    val sentKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    val product: ProductSearchVo,
    val index: Int,
    val tracker: (eventName: String, pageType: String, tracking: EventTracking) -> Unit,
    val pageType: PageType
):Function1<LayoutCoordinates, Unit> {
    /**
     * Only the horizontal axis is checked, so the card's vertical position never affects whether
     * the event fires.
     */
    override fun invoke(p1: LayoutCoordinates) {
        val bounds = p1.size
        val itemWidth = bounds.width.toFloat()
        val position = p1.d(Offset.Zero)
        // The card counts as shown when left < threshold - 0.4 * width. With threshold 1080 and
        // width 300 the cutoff is 960, so left 900 qualifies and 1000 does not. There is no lower
        // bound, so a negative left also qualifies.
        val left = position.x
        // 卡片水平位置進入可視範圍（露出寬度 40% 以上）時才送出
        if (left <  threshold-itemWidth*0.4f) {
            if (!sentKeys.contains(product.id)) {
                // The id is recorded before tracker runs, so a later call for the same product is
                // skipped even if this call's tracking fails.
                sentKeys.add(product.id)
                // The pair's first value becomes the Placement id, and the second is passed as
                // tracker's pageType argument.
                val (placementId, pageTypeValue) =
                    CategoryAttributeFilter.getPageLabels(pageType)

                // Price falls back to 0 when salePrice is not a plain integer, e.g. "99.5" or
                // "1,299". Slot id is index + 1, so index 0 becomes slot 1.
                tracker(
                    "viewItem",
                    pageTypeValue,
                    EventTracking(
                        placement = Placement(placementId),
                        prod = listOf(
                            Prod(
                                priceAmount = product.salePrice.toIntOrNull() ?: 0,
                                prodKey = product.id,
                                prodName = product.prodName,
                                salesStatus = when (product.salesStatus) {
                                    // Any status other than these four is reported as
                                    // NotAvailable.
                                    SalesStatus.ForSale -> "ForSale"
                                    SalesStatus.SoldOut -> "SoldOut"
                                    SalesStatus.OrderRefill -> "OrderRefill"
                                    SalesStatus.NotReady -> "NotReady"
                                    else -> "NotAvailable"
                                }
                            )
                        ),
                        slot = listOf(
                            Slot(
                                id = index + 1,
                                totalBlocks = 5,
                                type = "product",
                                recommend = null
                            )
                        ),
                        target = Target(type = "prod", promoId = product.id),
                        feature = Feature(
                            featureKey = "feature-app-curated",
                            blockId = "product-card"
                        )
                    )
                )
            }
        }
    }
}
