/*
 * Wraps a product-card click callback so that a clickItem event for the card is sent before the
 * wrapped callback runs with the same seven arguments. Tracking is skipped when the product is
 * null or the page is COUPON or NEW. The delegate is called in every case.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.service.singletonSlotList
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.search.CardPage

/**
 * SST 點擊埋點：呼叫 [delegate] 前，從 [ProductSearchVo] 組出 [Prod] 送 sst。
 */
internal class ProductCardClickTracker(
    private val page: CardPage,
    private val placement: String,
    private val delegate: (ProductSearchVo?, String, Boolean?, Int, String, RegionRecommendVo?, SponsoredRegionVo?) -> Unit,
) : (ProductSearchVo?, String, Boolean?, Int, String, RegionRecommendVo?, SponsoredRegionVo?) -> Unit {

    override fun invoke(
        productSearchVo: ProductSearchVo?,
        productId: String,
        isSelected: Boolean?,
        index: Int,
        recommend: String,
        regionRecommendVo: RegionRecommendVo?,
        sponsoredRegionVo: SponsoredRegionVo?,
    ) {
        if (productSearchVo != null && page != CardPage.COUPON && page != CardPage.NEW) {
            val placementObj = Placement(name = placement)
            val target = Target(type = "prod", prodId = productSearchVo.id)
            val feature =
                Feature(name = "feature-app-product-list", type = "product-card")
            // The zero-based index is passed plus one, so the card at index 2 is sent as 3; the
            // other three arguments are fixed.
            val sessionProducts = singletonSlotList(index + 1, 5, "product", null)

            // Each status maps to its own name, and a missing status is reported as NotAvailable,
            // the same as an unavailable product.
            val saleStatus = when (productSearchVo.salesStatus) {
                SalesStatus.ForSale -> "ForSale"
                SalesStatus.SoldOut -> "SoldOut"
                SalesStatus.OrderRefill -> "OrderRefill"
                SalesStatus.NotReady -> "NotReady"
                SalesStatus.NotAvailable -> "NotAvailable"
                null -> "NotAvailable"
            }
            // A sale price that does not parse as an integer, such as "1,299" or "12.5", is sent
            // as 0 rather than failing the click.
            val prod = Prod(
                price = productSearchVo.salePrice.toIntOrNull() ?: 0,
                prodId = productSearchVo.id,
                prodName = productSearchVo.prodName,
                saleStatus = saleStatus,
            )
            trackCardPage(
                page,
                "clickItem",
                EventTracking(
                    placement = placementObj,
                    prods = listOf(prod),
                    target = target,
                    feature = feature,
                    sessionProducts = sessionProducts,
                ),
            )
        }
        // This call sits outside the tracking branch, so a skipped event never blocks the click
        // itself; if tracking throws, this call is not reached.
        delegate.invoke(productSearchVo, productId, isSelected, index, recommend, regionRecommendVo, sponsoredRegionVo)
    }
}
