/*
 * Deduplicates product-page view events and enqueues them to SstEventTracker. Each track method
 * builds a key and asks its matching add*Key method whether that key is new. It returns early if
 * the key was already seen; otherwise it builds an EventTracking with placement, feature, slot and
 * product data and passes it to sendEvent. Four key sets, each guarded by its own Mutex, hold the
 * seen keys for placements, add-on items, related items and similar items. clearAll empties all
 * four, so later views are sent again.
 */
package tw.com.quavazo.app24h.ui.product.tracking

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseVo
import tw.com.quavazo.app24h.ui.product.RecommendItemVo

/**
 * Seen keys last for the lifetime of one instance and are removed only by clearAll.
 */
class EventTrackingBuffer {
    private val placementKeys = mutableSetOf<String>()
    /**
     * Each set has its own lock, so checks in one category never wait on another category.
     */
    private val placementLock = Mutex()

    private val addOnKeys = mutableSetOf<String>()
    private val addOnLock = Mutex()

    private val relatedKeys = mutableSetOf<String>()
    private val relatedLock = Mutex()

    private val similarKeys = mutableSetOf<String>()
    private val similarLock = Mutex()

    companion object {
        // Every track method sends through here with page fixed to "prod". Any Exception thrown
        // while enqueueing is caught, so a tracking failure does not reach the caller.
        fun sendEvent(pageId: String, eventName: String, params: EventTracking) {
            try {
                SstEventTracker.enqueuePageEvent(
                    pageId = pageId,
                    page = "prod",
                    action = eventName,
                    eventTracking = params,
                )
            } catch (ex: Exception) {
                ex.stackTraceToString()
            }
        }
    }

    /** 清空所有 seen keys */
    suspend fun clearAll() {
        // The locks are taken one after another, never all at once, so a concurrent add can run
        // between two of these clears.
        placementLock.withLock { placementKeys.clear() }
        relatedLock.withLock { relatedKeys.clear() }
        addOnLock.withLock { addOnKeys.clear() }
        similarLock.withLock { similarKeys.clear() }
    }

    /**
     * 嘗試記錄 placement key。
     * @return true if key was newly added (should send event), false if already seen.
     */
    suspend fun addPlacementKey(placement: String): Boolean {
        placementLock.withLock {
            // The payment-info modal placement is never stored, so it reports new on every call
            // and its view is sent each time it is tracked.
            if (placement == "prod-app-payment-info_modal") return true
            // MutableSet.add returns false when the key is already present, which is what makes
            // repeat calls return false.
            return placementKeys.add(placement)
        }
    }

    /**
     * Track a placement view — deduped by placement name.
     */
    suspend fun trackPlacement(pageId: String, placement: String) {
        val isNew = addPlacementKey(placement)
        if (!isNew) return

        val event = EventTracking(placement = Placement(placement))
        // This is a when statement with no else branch, so placement names not listed here are
        // still sent, carrying only the placement and no feature.
        when (placement) {
            "prod-app-detail" -> event.feature = Feature("feature-app-prod-detail")
            "prod-app-discount-info" -> event.feature = Feature("feature-app-prod-discount-info")
            "prod-app-payment-info" -> event.feature = Feature("feature-app-prod-payment-info")
            "prod-app-payment-info_modal" -> event.feature = Feature("feature-app-payment-info-modal")
            "prod-app-promotion-info" -> event.feature = Feature("feature-app-prod-promotion-info")
            "prod-app-similar-products" -> event.feature = Feature("feature-app-product-list")
            "prod-app-similar-products_featured" -> event.feature = Feature("feature-app-product-list")
            "prod-app-similar-products_lookingfor" -> event.feature = Feature("feature-app-product-list")
            "prod-app-add-on" -> event.feature = Feature("feature-app-prod-add-on")
            "prod-app-review" -> event.feature = Feature("feature-app-prod-review")
            // These placements are sent without a feature
            "prod-app-related-product", "prod-app-brand-name", "prod-app-coupon-info" -> {}
        }

        sendEvent(pageId, "viewPlacement", event)
    }

    /**
     * 嘗試記錄 AddOnItem key。
     * @return true if key was newly added (should send event).
     */
    suspend fun addAddOnKey(key: String): Boolean {
        addOnLock.withLock {
            return addOnKeys.add(key)
        }
    }

    /**
     * Track an AddOnItem view — deduped by "AddOnItem_${productId}".
     */
    suspend fun trackAddOnView(pageId: String, position: Int, item: AdditionalPurchaseVo) {
        // The key holds only the product id, so the same product shown again at another position
        // sends no second event.
        val key = "AddOnItem_${item.productId}"
        val isNew = addAddOnKey(key)
        if (!isNew) return

        val event = EventTracking().apply {
            placement = Placement("prod-app-add-on")
            feature = Feature("feature-app-prod-add-on", "see-item")
            // Positions are reported 1-based: a list index of 0 becomes slot 1.
            slots = listOf(Slot(position + 1, 5, "product", null))
            // Status is ForSale if any entry in item has qty above zero, else SoldOut. An empty
            // item list also gives SoldOut, because any returns false on an empty list.
            prods = listOf(
                Prod(
                    price = item.salePrice,
                    id = item.productId,
                    name = item.title,
                    status = if (item.item.any { cartItem -> cartItem.qty > 0 }) "ForSale" else "SoldOut",
                )
            )
        }
        sendEvent(pageId, "viewItem", event)
    }

    /**
     * 嘗試記錄 RelatedItem key。
     * @return true if key was newly added (should send event).
     */
    suspend fun addRelatedKey(key: String): Boolean {
        relatedLock.withLock {
            return relatedKeys.add(key)
        }
    }

    /**
     * Track a RelatedItem view — deduped by "RelatedItem_${key}".
     */
    suspend fun trackRelatedItem(pageId: String, position: Int, type: RecommendItemVo) {
        // The key holds only the recommendation id, so the position does not affect deduplication.
        val key = "RelatedItem_${type.id}"
        val isNew = addRelatedKey(key)
        if (!isNew) return

        val event = EventTracking().apply {
            placement = Placement("prod-app-related-product")
            target = Target(page = "prod", id = type.id)
            slots = listOf(Slot(position + 1, 5, "product", null))
            // Related items always report status NotAvailable, whatever the item data holds.
            prods = listOf(
                Prod(
                    price = type.salePriceInt,
                    id = type.id,
                    name = type.title,
                    status = "NotAvailable",
                )
            )
        }
        sendEvent(pageId, "viewItem", event)
    }

    /**
     * 嘗試記錄 SimilarItem key。
     * @return true if key was newly added (should send event).
     */
    suspend fun addSimilarKey(key: String): Boolean {
        similarLock.withLock {
            return similarKeys.add(key)
        }
    }

    /**
     * Track a SimilarItem view — deduped by "similarItem_${placement}_${product.id}".
     */
    suspend fun trackSimilarItem(pageId: String, placement: String, position: Int, product: ProductSearchVo) {
        // The placement is part of the key, so one product shown in two similar-product placements
        // sends one event per placement.
        val key = "similarItem_${placement}_${product.id}"
        val isNew = addSimilarKey(key)
        if (!isNew) return

        val event = EventTracking().apply {
            this.placement = Placement(placement)
            // Only the lookingfor and featured placements add a product URL to the target; the
            // others send just page and id.
            target = if (placement != "prod-app-similar-products_lookingfor" && placement != "prod-app-similar-products_featured") {
                Target(page = "prod", id = product.id)
            } else {
                Target(url = "https://store.example/prod/%s".format(product.id), page = "prod", id = product.id)
            }
            feature = Feature("feature-app-product-list", "product-card")
            slots = listOf(Slot(position + 1, 5, "product", null))
            // mainPrice is a String. A value that does not parse as an Int, such as "1,299" or
            // "12.5", is reported as price 0.
            prods = listOf(
                Prod(
                    price = product.mainPrice.toIntOrNull() ?: 0,
                    id = product.id,
                    name = product.prodName,
                    status = when (product.salesStatus) {
                        SalesStatus.FOR_SALE -> "ForSale"
                        SalesStatus.SOLD_OUT -> "SoldOut"
                        SalesStatus.NOT_AVAILABLE -> "NotAvailable"
                        SalesStatus.NOT_READY -> "NotReady"
                        SalesStatus.ORDER_REFILL -> "OrderRefill"
                        // A missing sales status is reported the same way as NOT_AVAILABLE.
                        null -> "NotAvailable"
                    },
                )
            )
        }
        sendEvent(pageId, "viewItem", event)
    }
}
