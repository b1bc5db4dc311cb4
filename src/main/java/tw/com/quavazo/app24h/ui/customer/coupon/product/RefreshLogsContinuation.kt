/*
 * Fills unresolved search entries with product details, prices and flags, then merges them into
 * the view model's product map. The coupon title load and the adult store recheck are started as
 * concurrent jobs before the main-only id submission runs, and all three results are awaited
 * before the loop starts. Each entry gets a list sequence and a per-kind position that continue
 * from the current map. The finished map is published before the refreshing flag is cleared.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun CoroutineScope.refreshLogs(
    unresolvedProductList: List<ProductSearchVo>,
    productMainResult: Map<String, ProductVo>,
    buttonStatus: Map<String, ProductButtonVo>?,
    unknownAdultProdIds: List<String>,
    viewModel: ProductSearchViewModel
) {
    // Coupon titles are only loaded for a logged-in user; otherwise the deferred is null and the
    // ticket list below is set to empty.
    val couponTitlesDef = if (LoginManager.isLoggedIn())
        async { viewModel.cupValidateAgent.loadCouponTitles() }
    else null
    val adultRecheckDef = if (unknownAdultProdIds.isNotEmpty())
        async {
            viewModel.filterUnknownStoreIdAdultProductAll(unknownAdultProdIds, this, productMainResult)
        }
    else null
    // This job is awaited at once, but the two deferreds above were already started, so they keep
    // running alongside it.
    val mainOnlyIds = async {
        viewModel.cupValidateAgent.submitProductMainOnly(
            viewModel.collectedProductList, viewModel.collectedActProdList, productMainResult
        )
    }.await()
    val couponTitles = couponTitlesDef?.await()
    val adultRecheckResult = adultRecheckDef?.await()
    // A prodId maps to true only when its recheck status is 1.
    val adultStoreMap = adultRecheckResult?.associate { it.prodId to (it.status == 1) }
    ETicketRepository.setTicketList(couponTitles ?: emptyList())

    // With an empty current map, counting starts from zero; otherwise new entries are appended
    // after the existing ones.
    val wasEmpty = viewModel.productMap.value.isEmpty()
    val renewedProducts: MutableMap<Pair<Int, String>, ProductSearchVo> = if (wasEmpty) mutableMapOf() else viewModel.productMap.value.toMutableMap()
    // Ads and regular products are numbered separately; for example, 2 ads and 3 regular items
    // already present give the next ad position 3 and the next regular item position 4.
    var adCount = if (wasEmpty) 0 else renewedProducts.values.count { it.isAdProduct }
    var regularCount = if (wasEmpty) 0 else renewedProducts.size - adCount

    for (collectedVo in unresolvedProductList) {
        val searchId = collectedVo.id
        val trackedState = collectedVo.trackedState
        val productContent = productMainResult[searchId]
        val buttonFrame = buttonStatus?.get(collectedVo.id)

        // Taken before this entry is inserted, so with 5 entries already in the map it becomes 6.
        val computedListSeq = renewedProducts.size + 1
        collectedVo.fullProductId = productContent?.productId ?: collectedVo.id

        if (collectedVo.isAdProduct) {
            adCount += 1
            collectedVo.position = adCount
        } else {
            regularCount += 1
            collectedVo.position = regularCount
        }

        val storeRaw = productContent?.store
        // The region is the first four characters of the store, e.g. "12345678" gives "1234"; a
        // null or shorter store gives an empty region.
        collectedVo.regionId = if ((storeRaw?.length ?: 0) >= 4) storeRaw!!.substring(0, 4) else ""
        collectedVo.storeId = storeRaw ?: ""
        collectedVo.prodName = productContent?.productName ?: ""
        collectedVo.featureTag = productContent?.tagLine ?: ""
        collectedVo.frameList = FrameVo.toFrameVoList(productContent?.frameList)

        // An existing image is kept; otherwise bigPic is used, then smallPic when bigPic is blank,
        // then an empty string when bigPic is null.
        var resolvedImg = collectedVo.prodImg.ifBlank { productContent?.bigPic?.let { if (it.isBlank()) productContent?.smallPic else it } ?: "" }
        // Framed products prefer the framed picture when one is set
        if (!collectedVo.frameList.isNullOrEmpty()) {
            // A blank picFallback keeps the image chosen above, and a null one clears it to an
            // empty string.
            resolvedImg = productContent?.picFallback?.let { if (it.isBlank()) resolvedImg else it } ?: ""
        }
        collectedVo.prodImg = resolvedImg

        // With lowPrice 80, salePrice 100 and marketPrice 120, the sale price is "80" and the
        // origin price is "100"; when isOrderDiscount is set, they are "100" and "120" instead.
        if (buttonFrame?.lowPrice ?: 0 > 0) {
            collectedVo.setSalePrice(
                "${if (buttonFrame?.isOrderDiscount == true) buttonFrame.salePrice else buttonFrame?.lowPrice}"
            )
            // Without an order discount, the origin price falls back to marketPrice when salePrice
            // is null or not positive.
            collectedVo.setOriginPrice(
                "${if (buttonFrame?.isOrderDiscount == true) buttonFrame?.marketPrice else (buttonFrame?.salePrice.takeIf { (it ?: 0) > 0 } ?: buttonFrame?.marketPrice)}"
            )
        } else if (buttonFrame?.salePrice ?: 0 > 0) {
            collectedVo.salePrice = "${buttonFrame?.salePrice}"
            collectedVo.originPrice = "${buttonFrame?.marketPrice}"
            collectedVo.needLowPriceTag = false
        } else if (buttonFrame?.marketPrice ?: 0 > 0) {
            collectedVo.salePrice = "${buttonFrame?.marketPrice}"
            collectedVo.needLowPriceTag = false
        } else {
            collectedVo.needLowPriceTag = false
        }
        // The main and struck-through prices fall back to empty strings, and the price type falls
        // back to "M" when no built price exists.
        collectedVo.setMainPrice("${buttonFrame?.buildPrices()?.mainPrice?.price.let { if (it == null) "" else it }}")
        collectedVo.setDeletePrice("${buttonFrame?.buildPrices()?.deletePrice?.price.let { if (it == null) "" else it }}")
        collectedVo.priceType = "${buttonFrame?.buildPrices()?.mainPrice?.priceType?.value ?: "M"}"
        collectedVo.primePrice = ""
        collectedVo.subPrice = productContent?.periodAmount?.toString() ?: ""
        collectedVo.isSubProduct = productContent?.isSubscription == 1
        collectedVo.isBidProduct = productContent?.isBidding == 1
        collectedVo.moreDiscount = (productContent?.discount ?: 0) > 0
        collectedVo.orderDiscount = (buttonFrame?.lowPrice ?: 0) > 0 && buttonFrame?.isOrderDiscount == true
        // The discount is only carried for ids returned by the main-only submission.
        collectedVo.priceDiscount = if (mainOnlyIds?.contains(collectedVo.id) == true) buttonFrame?.discount else null
        collectedVo.isDirectPromotion = mainOnlyIds?.contains(collectedVo.id) == true
        collectedVo.listSeq = computedListSeq
        collectedVo.isUnavailable = productContent?.isRemovedProd == true
        trackedState.value = couponTitles?.contains(collectedVo.id) == true
        // The trace button stays active for an unavailable product only if that product is already
        // tracked.
        collectedVo.isTraceButtonActive = trackedState.value || !collectedVo.isUnavailable
        // An adult flag set earlier is kept; only a null flag is resolved here, and it is true
        // only when the recheck map holds true for this product's store.
        if (collectedVo.isAdultProduct == null) {
            collectedVo.isAdultProduct = adultStoreMap != null && adultStoreMap[productContent?.store] == true
        }
        // The button type name must match a SalesStatus constant, since valueOf throws otherwise.
        if (buttonFrame?.buttonType != null) {
            collectedVo.salesStatus = SalesStatus.valueOf(buttonFrame.buttonType!!.name)
        }
        renewedProducts[Pair(computedListSeq, collectedVo.fullProductId)] = collectedVo
    }
    // The read-only copy is published first, then the refreshing flag is cleared.
    viewModel.productMap.value = renewedProducts.toMap()
    viewModel.isRefreshing.value = false
}
