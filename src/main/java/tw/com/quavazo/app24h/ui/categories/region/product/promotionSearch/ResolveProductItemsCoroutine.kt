/*
 * Fills in display data for each unresolved search result. Three repository loads start side by
 * side in the given scope, and all of them are awaited. A per-product label map is then built from
 * the spec result. Each product found in the view model's productListByKey then gets its slogan,
 * delivery tags, sales status and cart flag; products with no entry there are skipped. The search
 * parameters' isLoading flag is cleared at the end.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

class ResolveProductItemsCoroutine(
    private val unresolvedProductList: List<ProductSearchVo>,
    private val viewModel: PromotionSearchViewModel,
    private val prodIdList: List<String>,
    private val productMainResult: Map<String, ProductVo>,
    private val prodLabelVoList: List<ProdIdVo>,
    private val buttonStatus: Map<String, ProductButtonVo>?
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // All three async calls start before any await, so the loads can overlap and the total
        // wait is about that of the slowest one.
        val productSpecResult = coroutineScope
            .async { FetchProductLabelsCoroutine(viewModel, prodIdList)() }
        val discountIdList = coroutineScope
            .async { FetchProductMainCoroutine(prodIdList, productMainResult, viewModel)() }
        val promoInfo = coroutineScope
            .async { ProductMainResultLoader(viewModel, productMainResult)() }

        val specResult = productSpecResult.await()
        val discountIdResult = discountIdList.await()
        // A null promotion result becomes an empty map, so the discount tag step always receives a
        // map.
        val salesResult = promoInfo.await() ?: emptyMap()

        // This step needs specResult, so it can start only after that await, and it is awaited
        // right away.
        val discountLabel = coroutineScope.async {
            BuildProductListCoroutine(viewModel, prodLabelVoList, productMainResult, specResult, buttonStatus)()
        }

        val mainLabel = discountLabel.await()

        unresolvedProductList.forEach { product ->
            val resolved = productMainResult[product.id]
            // Display items are looked up by the pair (listSeq, fullProductId), while the fetched
            // maps are keyed by product.id.
            val productFull = viewModel
                .productListByKey
                .value[product.listSeq to product.fullProductId]

            if (productFull != null) {
                coroutineScope.async {
                    DiscountTagLabelCollector(salesResult, product, productFull)()
                }
                // A missing or null discount entry gives an empty slogan, replacing any earlier
                // one.
                productFull.slogan = discountIdResult?.get(product.id).orEmpty()

                // Each ProductLabel maps to one DeliveryTag name, in label order; for example,
                // [FRESH, ETICKET] gives [Fresh.tagName, ElectricTicket.tagName].
                productFull.deliverTags = ArrayList<String>().apply {
                    for (label in mainLabel?.get(product.id).orEmpty()) {
                        val tag = when (label) {
                            ProductLabel.SUBSCRIPTION -> DeliveryTag.Subscribe.tagName
                            ProductLabel.PREORDER -> DeliveryTag.PreOrder.tagName
                            ProductLabel.FRESH -> DeliveryTag.Fresh.tagName
                            ProductLabel.ETICKET -> DeliveryTag.ElectricTicket.tagName
                            ProductLabel.EBOOK -> DeliveryTag.Ebook.tagName
                            ProductLabel.ARRIVE24H -> DeliveryTag.Arrive24H.tagName
                            ProductLabel.QUICK_SET -> DeliveryTag.QuickSet.tagName
                        }
                        add(tag)
                    }
                    // PickAndGo is added last, and only when the main product is marked
                    // pick-and-go and the e-ticket tag is already present.
                    if (resolved?.isPickAndGo == true && contains(DeliveryTag.ElectricTicket.tagName)) {
                        add(DeliveryTag.PickAndGo.tagName)
                    }
                }

                // Keeps the previous status when no button type is known
                buttonStatus?.get(product.id)?.buttonType
                    ?.let { productFull.salesStatus = SalesStatus.valueOf(it.name) }


                // A removed product is never cart-active; otherwise isPurchasable decides, and a
                // missing button entry counts as purchasable.
                productFull.isCartActive = if (resolved?.isRemovedProd == true) {
                    false
                } else {
                    buttonStatus?.get(product.id)?.isPurchasable ?: true
                }
            }
        }

        // copy clears only isLoading and keeps the other search parameters; this runs after every
        // found product has been updated.
        viewModel.searchParamFlow.value = viewModel.searchParamFlow.value.copy(isLoading = false)
    }
}
