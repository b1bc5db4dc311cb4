/*
 * Handles a tap on a recommended product card. In mode 0 it logs the click through
 * ProductClickLogger; in any other mode it sends also-viewed click tracking, a select_item search
 * event and, for ad items, a click impression. Both paths do this logging in a coroutine on scope.
 * They then pass the product id and recommend id to callback without waiting for that work.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.service.singletonSlotList

class ProductClickDispatcher(
    private val scope: CoroutineScope,
    private val callback: (String, String?) -> Unit,
    private val productId: String,
    private val viewModel: ProductViewModel,
    private val mode: Int // 非 0 時送出「也看過」區塊的點擊追蹤
) : (RecommendItemVo, Int) -> Unit {
    override fun invoke(
        product: RecommendItemVo,
        itemIndex: Int
    ) {
        when (mode) {
            0 -> {
                val url = "https://shop.example/prod/${product.id}"
                scope.launch {
                    ProductClickLogger(product, itemIndex, productId, viewModel)
                }
                callback(product.id, product.recommendId)
            }
            else -> {
                val url = "https://shop.example/prod/${product.id}"
                scope.launch {
                    val placement = Placement(placementId = "prod-app-also_viewed")
                    val target = Target(type = "prod", name = product.id)
                    val feature = Feature(featureId  = "feature-app-also-viewed", component = "product-card")
                    // 位置以1為基礎
                    val slots = singletonSlotList(itemIndex + 1, 5, "product", null)
                    // The product is reported as a single ecommerce entry with its price and its
                    // pos, mixPos and adPos values.
                    val ecommerce1 = listOf(Prod(price = product.mainPrice, position = product.pos, index = product.mixPos,material_index = product.adPos, prodId = product.id, name = product.title, quantity = "ForSale"))
                    var clickItemEventTracking =
                        EventTracking(sessionId = productId, ecommerce = ecommerce1, placement = placement, target = target, slot = slots, feature = feature)
                    // The clickItem event is sent before the select_item search event within the
                    // same coroutine.
                    viewModel.sendTrackingEvent("clickItem", clickItemEventTracking)
                    viewModel.startSearch("select_item", 0, index= itemIndex, products = product)
                    // 如果有廣告曝光點擊事件，送出廣告點擊
                    if (product.rmnClick.isNotEmpty()) {
                        // The ad click is launched separately on the view model's scope and is not
                        // awaited here.
                        viewModel.scope.launch {
                            LogClickImpressionsAction(product.rmnClick, viewModel = viewModel)
                        }
                    }
                }
                callback(product.id, product.recommendId)
            }
        }

    }
}
