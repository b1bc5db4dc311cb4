/*
 * Fills in display details for search results that are still unresolved, writing them onto the
 * matching entries of the view model's attrOptionsState map, which is keyed by list sequence and
 * full product id. Labels, discount slogans and special-spec data are fetched at the same time.
 * Building the per-product label map depends on the label result, so it starts only after that
 * result arrives. Each matched entry then gets its slogan, delivery tags, sales status and cart
 * flag, and uiState is updated last.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * 產品列表更新
 */
suspend fun CoroutineScope.updateProductList(
    searchVm: SearchViewModel,
    unresolvedProductList: MutableList<ProductSearchVo>,
    prodIdList: List<String>,
    productMainResult: Map<String, ProductVo>,
    prodLabelVoList: List<ProdIdVo>,
    buttonStatus: MutableMap<String, ProductButtonVo>?
) {

    val deferredLabels = async { searchVm.attributeClient.fetchProductLabels(prodIdList) }
    val deferredSloganMap = async {
        searchVm.categoryClient.filterDiscountIds(prodIdList, productMainResult)
    }
    val deferredSpecList = async {
        ProductMainCoroutine(searchVm, productMainResult)
    }
    // A null result from any of these fetches becomes an empty map, so later lookups simply find
    // nothing.
    val productSpecResult = deferredLabels.await() ?: emptyMap()
    val sloganMap = deferredSloganMap.await()
    val specialList = deferredSpecList.await() ?: emptyMap()
    // buildProducts needs productSpecResult, so it cannot start with the first three fetches.
    val deferredProds = async {
        searchVm.attributeClient.buildProducts(prodLabelVoList, productMainResult, productSpecResult, buttonStatus ?: emptyMap())
    }
    val prodLabel = deferredProds.await() ?: emptyMap()
    // A product with no entry under (listSeq, fullProductId) is skipped by the ?.apply below.
    unresolvedProductList.forEach { product ->
        val productVo = productMainResult[product.id]
        (searchVm.attrOptionsState.value as Map<Pair<Int, String>, ProductSearchVo>)[
            Pair(
                product.listSeq,
                product.fullProductId
            )
        ]?.apply {
            // The special tag update is launched in this scope and is not awaited before the other
            // fields are set.
            async { updateSpecialTag(specialList, product, this@apply) }
            // If a product has no slogan, or the slogan map is null, the slogan is cleared to an
            // empty string.
            slogan = sloganMap?.get(product.id) ?: ""
            val deliveryTagList = mutableListOf<String>()
            // Delivery tags follow the order of the product's labels, and each label adds one tag
            // name.
            prodLabel?.get(product.id)?.forEach { prodLabelEnum ->
                // 產品更新
                when (prodLabelEnum) {
                    ProductLabel.QUICK_SET -> {
                        deliveryTagList.add(DeliveryTag.QuickSet.tagName)
                    }

                    ProductLabel.ARRIVE24H -> {
                        deliveryTagList.add(DeliveryTag.Arrive24H.tagName)
                    }

                    ProductLabel.EBOOK -> {
                        deliveryTagList.add(DeliveryTag.Ebook.tagName)
                    }

                    ProductLabel.ETICKET -> {
                        deliveryTagList.add(DeliveryTag.ElectricTicket.tagName)
                    }

                    ProductLabel.FRESH -> {
                        deliveryTagList.add(DeliveryTag.Fresh.tagName)
                    }

                    ProductLabel.PREORDER -> {
                        deliveryTagList.add(DeliveryTag.PreOrder.tagName)
                    }

                    ProductLabel.SUBSCRIPTION -> {
                        deliveryTagList.add(DeliveryTag.Subscribe.tagName)
                    }
                }
            }
            // ✅ 判斷 PickAndGo
            val isPickAndGo =
                (productVo?.isPickAndGo == true && deliveryTagList.contains(DeliveryTag.ElectricTicket.tagName))
            // A product flagged isPickAndGo that carries only an EBOOK label gets no PickAndGo
            // tag, because the electronic-ticket tag is also required.
            if (isPickAndGo) {
                deliveryTagList.add(DeliveryTag.PickAndGo.tagName)
            }

            deliveryTags = deliveryTagList
            buttonStatus?.let { statusMap ->
                statusMap[product.id]?.buttonType?.let {
                    // salesStatus is matched by enum constant name, and valueOf throws
                    // IllegalArgumentException for a name that SalesStatus lacks.
                    salesStatus = SalesStatus.valueOf(it.name)
                }
            }
            // A removed product is never cart-active. Otherwise the button decides, and a product
            // with no button entry defaults to true.
            isCartActive =
                if (productVo?.isRemovedProd == true) {
                    false
                }else {
                    buttonStatus?.get(product.id)?.isPurchasable() ?: true
                }
        }
    }
    // This runs once every listed product has been processed, and it replaces uiState with a copy
    // whose first parameter is false.
    searchVm.uiState.value = searchVm.uiState.value.copy(false)
}
