/*
 * Fills in display fields for search results that are listed but not yet resolved, then clears the
 * loading flag. Three view-model lookups run concurrently, and loadProductSpecs then runs on the
 * discount result. For each product found in viewModel.productMapState, the matching entry is
 * changed in place and a discount-tag job is started. Products with no entry are skipped.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

class ProductListUpdater(
    private val unresolvedProductList: List<ProductSearchVo>,
    private val viewModel: SearchViewModel,
    private val prodIdList: List<String>,
    private val productMainResult: Map<String, ProductVo>,
    private val prodLabelVoList: List<ProdIdVo>,
    private val buttonStatus: Map<String, ProductButtonVo>?
) {

    suspend fun CoroutineScope.update() {

        val getDiscountNewDeferred = async {
            viewModel.fetchProducts(prodIdList)
        }
        val productMainFetchDeferred = async {
            productMainFetch(prodIdList, productMainResult, viewModel)
        }
        val submitProductMainResultDeferred = async {
            viewModel.submitProductMainResult(productMainResult)
        }

        // These awaits run in a fixed order, but all three lookups are already running, so the
        // total wait is set by the slowest one.
        val getDiscountNew = getDiscountNewDeferred.await()
        val productMainFetch = productMainFetchDeferred.await()
        // A null result becomes an empty map, so applyDiscountTags always receives a map.
        val submitProductMainResult = submitProductMainResultDeferred.await() ?: mapOf()
        val deliverTagsDeferred = async {
            viewModel.loadProductSpecs(prodLabelVoList, productMainResult, getDiscountNew, buttonStatus)
        }
        val deliverTags = deliverTagsDeferred.await()

        unresolvedProductList.forEach {
            val productMainVo = productMainResult[it.id]
            // Entries are keyed by the pair of list sequence and full product id, while the lookup
            // maps are keyed by it.id.
            viewModel.productMapState.value[it.listSeq to it.fullProductId]?.let { item ->

                async {
                    // This runs alongside the rest of the loop and is not awaited inside this
                    // method.
                    viewModel.applyDiscountTags(submitProductMainResult, it, item)
                }

                // The slogan is an empty string when the fetch returned null or has no entry for
                // this id.
                item.slogan = productMainFetch?.get(it.id).orEmpty()

                val x = arrayListOf<String>()
                // Tags are appended in label order. For example, FRESH then ETICKET on a
                // pick-and-go product gives Fresh, ElectricTicket, PickAndGo.
                deliverTags?.get(it.id)?.forEach { productLabel ->
                    when (productLabel) {
                        ProductLabel.SUBSCRIPTION -> {
                            x += DeliveryTag.Subscribe.tagName
                        }

                        ProductLabel.PREORDER -> {
                            x += DeliveryTag.PreOrder.tagName
                        }

                        ProductLabel.FRESH -> {
                            x += DeliveryTag.Fresh.tagName
                        }

                        ProductLabel.ETICKET -> {
                            x += DeliveryTag.ElectricTicket.tagName
                        }

                        ProductLabel.EBOOK -> {
                            x += DeliveryTag.Ebook.tagName
                        }

                        ProductLabel.ARRIVE24H -> {
                            x += DeliveryTag.Arrive24H.tagName
                        }

                        ProductLabel.QUICK_SET -> {
                            x += DeliveryTag.QuickSet.tagName
                        }
                    }
                }
                // PickAndGo is added only when the product is pick-and-go and an ElectricTicket
                // tag is already present.
                if (productMainVo?.isPickAndGo == true) {
                    if (x.contains(DeliveryTag.ElectricTicket.tagName)) {
                        x.add(DeliveryTag.PickAndGo.tagName)
                    }
                }
                item.deliverTags = x

                // valueOf throws IllegalArgumentException if SalesStatus has no constant with the
                // button type's name. With no button entry, the status stays unchanged.
                buttonStatus?.get(it.id)?.let { productButtonVo ->
                    productButtonVo.buttonType?.let { btnType ->
                        item.salesStatus = SalesStatus.valueOf(btnType.name)
                    }
                }
                // Removed products are never cart-active. Otherwise, a missing button map or entry
                // defaults to active.
                item.isCartActive = when {
                    productMainVo?.isRemovedProd == true -> false
                    else -> buttonStatus?.get(it.id)?.isPurchasable() ?: true
                }
            }
        }

        val uiState = viewModel.uiState
        // This runs after the loop, so loading ends once every found item has been written.
        uiState.value = uiState.value.copy(isLoading = false)
    }
}
