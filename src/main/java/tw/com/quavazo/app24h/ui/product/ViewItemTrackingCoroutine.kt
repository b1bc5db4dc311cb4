/*
 * Sends a "viewItem" tracking event for one recommended product card in the also-viewed placement.
 * It builds placement, target, feature, slot list and product entries from the item, then passes
 * them to the view model.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.service.singletonSlotList

class ViewItemTrackingCoroutineImpl(
  private val item: RecommendItemVo,
  private val index: Int,
  private val productId: String,
  private val productViewModel: ProductViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val placement = Placement("prod-app-also_viewed")
    val target = Target(type = "prod", id = item.id)
    val feature = Feature("feature-app-also-viewed", "product-card")
    // The slot position is one-based. For example, index 0 becomes 1.
    val list = singletonSlotList(index + 1, 5, "product", null)
    // The product status is always "ForSale", whatever the item holds.
    val prods = listOf(Prod(item.mainPrice, item.pos, item.mixPos, item.adPos, item.id, item.title, "ForSale"))
    val data = EventTracking(pageId = productId, prods = prods, placement = placement, target = target, list = list, feature = feature)
    productViewModel.sendTrackingEvent("viewItem", data)
  }
}
