/*
 * Sends a viewItem tracking event the first time a product card is reported, in one of three
 * variants chosen by mode. invoke takes the card's zero-based position and its product, and checks
 * the caller-owned sentKeys set. For a new id, it builds a product target, a placement, a
 * product-list feature, a slot and a Prod entry, records the id, then tracks the event. The
 * variants differ in their guards, in how the Prod entry is built and in which tracking function
 * they call. A product id already in sentKeys is skipped by every mode.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.service.createSlots
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.search.CardPage

/**
 * 產品瀏覽埋點
 */
class ProductViewEventSender(
    val sentKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    val placementId: String,
    val cardPage: CardPage,
    val mode: Int
) : Function2<Int, ProductSearchVo, Unit> {
    /**
     * p1 is the card's zero-based position. p1 + 1 is passed as createSlots' first argument, so
     * the card at p1 = 2 is reported with 3.
     */
    override fun invoke(p1: Int, product: ProductSearchVo) {
        when (mode) {
            // Mode 0 needs an unsent id and a non-blank placementId, and sends on every page,
            // COUPON and NEW included.
            0 -> {
                if (
                    !sentKeys.contains(product.id) &&
                    placementId.isNotBlank()
                ) {
                    val target = Target(type = "prod", promoId = product.id)
                    val placement = Placement(id = placementId)
                    val feature = Feature(featureKey = "feature-app-product-list", blockId = "product-card")
                    val slot = createSlots(p1 + 1, 5, "product", null)
                    // The key passed here drops a trailing "-000", so "12345-000" is sent as
                    // "12345" while "12345-001" is unchanged. sentKeys and the target's promoId
                    // still use the full id.
                    val prod = Prod(
                        product.salePrice.toIntOrNull() ?: 0,
                        null,
                        null,
                        null,
                        product.id.removeSuffix("-000"),
                        product.prodName,
                        when (product.salesStatus) {
                            // Statuses other than these four are reported as NotAvailable, as in
                            // the other modes.
                            SalesStatus.ForSale -> "ForSale"
                            SalesStatus.SoldOut -> "SoldOut"
                            SalesStatus.OrderRefill -> "OrderRefill"
                            SalesStatus.NotReady -> "NotReady"
                            else -> "NotAvailable"
                        }
                    )
                    // The id is marked before tracking, so a repeat call for it is skipped even if
                    // tracking throws.
                    sentKeys.add(product.id)
                    CategoryAttributeFilter.trackCardPage(
                        page = cardPage,
                        eventName = "viewItem",
                        tracking = EventTracking(
                            prod = listOf(prod),
                            placement = placement,
                            target = target,
                            slot = slot,
                            feature = feature
                        )
                    )
                }
            }

            // Mode 1 is mode 0 plus the page exclusion. An id skipped on COUPON or NEW pages is
            // not added to sentKeys and is checked again on the next call.
            1 ->{
                // 排除 COUPON、NEW 頁面
                if (
                    !sentKeys.contains(product.id) &&
                    placementId.isNotBlank() &&
                    cardPage != CardPage.COUPON &&
                    cardPage != CardPage.NEW
                ) {
                    val target = Target(type = "prod", promoId = product.id)
                    val placement = Placement(id = placementId)
                    val feature = Feature(featureKey = "feature-app-product-list", blockId = "product-card")
                    val slot = createSlots(p1 + 1, 5, "product", null)
                    val prod = Prod(
                        product.salePrice.toIntOrNull() ?: 0,
                        null,
                        null,
                        null,
                        product.id.removeSuffix("-000"),
                        product.prodName,
                        when (product.salesStatus) {
                            SalesStatus.ForSale -> "ForSale"
                            SalesStatus.SoldOut -> "SoldOut"
                            SalesStatus.OrderRefill -> "OrderRefill"
                            SalesStatus.NotReady -> "NotReady"
                            else -> "NotAvailable"
                        }
                    )
                    sentKeys.add(product.id)
                    CategoryAttributeFilter.trackCardPage(
                        page = cardPage,
                        eventName = "viewItem",
                        tracking = EventTracking(
                            prod = listOf(prod),
                            placement = placement,
                            target = target,
                            slot = slot,
                            feature = feature
                        )
                    )
                }
            }

            else -> {
                // Any other mode only checks sentKeys, so it also sends when placementId is blank
                // and on COUPON and NEW pages.
                if (
                    !sentKeys.contains(product.id)
                ) {
                    val target = Target(type = "prod", promoId = product.id)
                    val placement = Placement(id = placementId)
                    val feature = Feature(featureKey = "feature-app-product-list", blockId = "product-card")
                    val slot = createSlots(p1 + 1, 5, "product", null)
                    // Unlike modes 0 and 1, prodKey keeps the full id, including any "-000"
                    // suffix, and the fields are passed by name.
                    val prod = Prod(
                        priceAmount = product.salePrice.toIntOrNull() ?: 0,
                        prodKey = product.id,
                        prodName = product.prodName,
                        salesStatus = when (product.salesStatus) {
                            SalesStatus.ForSale -> "ForSale"
                            SalesStatus.SoldOut -> "SoldOut"
                            SalesStatus.OrderRefill -> "OrderRefill"
                            SalesStatus.NotReady -> "NotReady"
                            else -> "NotAvailable"
                        }
                    )
                    sentKeys.add(product.id)
                    // This mode dispatches through trackPageEvent from the search package instead
                    // of CategoryAttributeFilter.trackCardPage. The event name and the rest of the
                    // payload are assembled the same way.
                    tw.com.quavazo.app24h.ui.search.trackPageEvent(
                        page = cardPage,
                        eventName = "viewItem",
                        tracking = EventTracking(
                            prod = listOf(prod),
                            placement = placement,
                            target = target,
                            slot = slot,
                            feature = feature
                        )
                    )
                }
            }
        }


    }
}
