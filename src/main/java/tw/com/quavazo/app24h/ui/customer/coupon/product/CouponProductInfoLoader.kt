/*
 * Fills in coupon search results already held in the view model's resolvedProducts with a slogan,
 * delivery tags, sales status, cart availability and discount tags. Three loaders run
 * concurrently, and their results feed a label assembler. Each item is then updated in place, with
 * a discount-tag coroutine started for it. The searchState loading flag is cleared only after
 * those coroutines join.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo

internal suspend fun CoroutineScope.loadCouponProductInfo(
    unresolvedProductList: List<ProductSearchVo>,
    viewModel: ProductSearchViewModel,
    prodIdList: List<String>,
    productMainResult: Map<String, ProductVo?>,
    prodLabelVoList: ArrayList<ProdIdVo>,
    buttonStatus: Map<String, ProductButtonVo?>?,
) {
    // 1. 所有基礎資料非同步載入
    val prodIdLabelsDeferred = async {
        ProductIdListLoader(viewModel, prodIdList)
    }

    val prodNamesDeferred = async {
        ProductDetailLoader(prodIdList, productMainResult, viewModel)
    }

    val statusDeferred = async {
        ProductMainUpdater(viewModel, productMainResult)
    }

    // 等待以上完成
    val prodIdLabels = prodIdLabelsDeferred.await()
    // A null loader result becomes an empty map, so lookups then give an empty slogan and no
    // status entries instead of failing.
    val prodNames = prodNamesDeferred.await() ?: emptyMap<String, String>()
    val statusMap = statusDeferred.await() ?: emptyMap()

    // ✅ 合併 productLabelList
    val productLabelList = async {
        // Awaited at once, so the label map is complete before any item is tagged; it needs the
        // awaited id labels.
        ProductListAssembler(viewModel, prodLabelVoList, productMainResult, prodIdLabels, buttonStatus)
    }.await() ?: emptyMap()

    val discountTagJobs = mutableListOf<Job>()

    for (itemVo in unresolvedProductList) {
        val currentProdBasicInfo = productMainResult[itemVo.id]
        // Items missing from resolvedProducts under their (listSeq, fullProductId) key are skipped
        // and get no discount job.
        val result = viewModel.resolvedProducts.value[
            Pair(itemVo.listSeq, itemVo.fullProductId)
        ] ?: continue

        // Runs alongside the later lines and is joined before the isLoading reset.
        discountTagJobs += async {
            ProductDiscountTagCoroutine(statusMap, itemVo, result)
        }

        // ✅ 更新出貨方式 slogan
        result.slogan = prodNames[itemVo.id] ?: ""

        // ✅ 加上標籤方式
        val deliverTags = mutableListOf<String>()

        productLabelList[itemVo.id]?.forEach { label ->
            val tagName = when (label) {
                ProductLabel.SUBSCRIPTION -> DeliveryTag.Subscribe.tagName
                ProductLabel.PREORDER -> DeliveryTag.PreOrder.tagName
                ProductLabel.FRESH -> DeliveryTag.Fresh.tagName
                ProductLabel.ETICKET -> DeliveryTag.ElectricTicket.tagName
                ProductLabel.EBOOK -> DeliveryTag.Ebook.tagName
                ProductLabel.ARRIVE24H -> DeliveryTag.Arrive24H.tagName
                ProductLabel.QUICK_SET -> DeliveryTag.QuickSet.tagName
            }
            deliverTags.add(tagName)
        }

        // 也就是如果商品的類別是"PickAndGo"，並該商品的TAG有"ETICKET", 才要顯示PICKANDGO

        if (currentProdBasicInfo?.isPickAndGo == true && deliverTags.contains(DeliveryTag.ElectricTicket.tagName)) {
            deliverTags.add(DeliveryTag.PickAndGo.tagName)
        }

        result.deliverTags = deliverTags

        // ✅ 加上商品庫存狀態(可購買的盯提)
        buttonStatus?.get(itemVo.id)?.buttonType?.let { buttonType ->
            result.salesStatus = SalesStatus.valueOf(buttonType.name)
        }

        // ✅ 加上能否購買, 如果後台盯的沒賣, 視為不可購買
        result.isCartActive =
            if (currentProdBasicInfo?.isRemovedProd == true) false else buttonStatus?.get(itemVo.id)?.isPurchasable() != false
    }

    discountTagJobs.joinAll()

    // copy keeps the other state fields and only clears isLoading.
    viewModel.searchState.value = viewModel.searchState.value.copy(
        isLoading = false
    )
}
