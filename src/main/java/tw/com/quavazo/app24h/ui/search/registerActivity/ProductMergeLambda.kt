/*
 * Merges freshly fetched product data into search result entries and appends them to the view
 * model's ordered result map. It starts up to three concurrent lookups (the ticket list when
 * logged in, adult status for unknown ids, and direct promotion ids), awaits all of them, then
 * stores the ticket list. Each unresolved entry then gets its id, position, store, name, image,
 * prices, flags and sales status from the product map and the button map. Ad and non-ad entries
 * are numbered separately, continuing from the counts already in the state. When the loop ends,
 * the new map replaces attrOptionsState and firstPageState is set to false.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductMergeLambda(val unknownAdultProdIds: List<String>, val viewModel: SearchViewModel, val unresolvedProductList: List<ProductSearchVo>, val productMainResult: Map<String, ProductVo>, val buttonStatus: Map<String, ProductButtonVo>?) {
    suspend operator fun invoke(coroutineScope: CoroutineScope){
        // The ticket lookup starts only when logged in; otherwise etkTicketIds stays null, so no
        // entry is marked as tracked.
        val etkTicketDeferred = if (LoginManager.isLoggedIn()) {
            coroutineScope.async { ETicketRepository.getEtkTicketList() }
        } else null
        val adultStatusDeferred = if (unknownAdultProdIds.isNotEmpty()) {
            coroutineScope.async {
                viewModel.prodRestateCheckAdultProdState(unknownAdultProdIds, productMainResult)
            }
        } else null
        val directPromotionDeferred = coroutineScope.async {
            viewModel.getProductMainResultIdsHasDirectPromotion(productMainResult)
        }
        // All lookups are already running, so awaiting them in this order does not serialize the
        // work.
        val directPromotionIds = directPromotionDeferred.await()
        val etkTicketIds = etkTicketDeferred?.await()
        // Each result id is mapped to whether its status equals 1; the map is later read with a
        // store id as the key.
        val adultStates = adultStatusDeferred?.await()?.associate { it.id to (it.status == 1) }
        // When logged out or when the lookup returns null, the stored ticket list is replaced with
        // an empty one.
        ETicketRepository.setTicketList(etkTicketIds ?: emptyList())

        val newAttrOptions =
            if (viewModel.attrOptionsState.value.isEmpty()) mutableMapOf<Pair<Int,String>, ProductSearchVo>()
            else viewModel.attrOptionsState.value.toMutableMap()
        // Positions continue from the current state; for example, with 3 ad and 5 non-ad entries
        // stored, the next ad gets 4 and the next non-ad gets 6.
        var adInitialCount = viewModel.attrOptionsState.value.values.count { it.isAdProduct }
        var nonAdInitialCount = viewModel.attrOptionsState.value.size - adInitialCount
        unresolvedProductList.forEach { product ->
            val searchVoId = product.id
            val isActive = product.trackedState
            val productMain = productMainResult[searchVoId]
            val buttonStatus = buttonStatus?.get(product.id)
            //處理產品總資訊
            val listSeq = newAttrOptions.size + 1
            // Falls back to the search id when there is no product data or its productId is null.
            productMain?.productId?.let{ it ->
                product.fullProductId = it
            } ?: kotlin.run {
                product.fullProductId  = product.id
            }
            //處理位置資訊
            if (product.isAdProduct) {
                adInitialCount += 1
                product.position = adInitialCount
            } else {
                nonAdInitialCount += 1
                product.position = nonAdInitialCount
            }

            //處理店家資訊
            product.regionId =
                if ((productMain?.store?.length ?: 0) >= 4) {
                    productMain!!.store!!.substring(
                        0,
                        4
                    )
                } else {
                    ""
                }
            product.storeId = productMain?.store ?: ""
            //更新產品資訊
            product.prodName = productMain?.productName ?: ""
            product.featureTag = productMain?.tagLine ?: ""
            //***********新圖片或frame先行處理************
            product.frameList = FrameVo.toFrameVoList(productMain?.frameList)
            //產品圖片處理
            product.prodImg =
                if (product.prodImg.isBlank())
                    productMain?.bigPic?.let {
                        if (it.isBlank()) productMain.smallPic ?: ""
                        else it
                    } ?: ""

                else product.prodImg
            if (!product.frameList.isNullOrEmpty()) {
                // With frames, fallbackPic replaces the image; a blank or missing one keeps it.
                product.prodImg = productMain?.fallbackPic?.let {
                    if (it.isNotBlank()) it
                    else product.prodImg
                } ?: product.prodImg
            }
            //***************************************

            /**
             * 價格處理
             **/
            val isLowPriceDisPlay = (buttonStatus?.lowPrice ?: 0) > 0
            // With lowPrice 80, salePrice 100, marketPrice 120 and no order discount, sale becomes
            // "80" and origin "100"; with an order discount, sale becomes "100" and origin "120".
            if (isLowPriceDisPlay) {
                product.salePrice = if (buttonStatus?.isOrderDiscount == true)
                    "${buttonStatus.salePrice}" else "${buttonStatus?.lowPrice}"
                product.originPrice = if (buttonStatus?.isOrderDiscount == true)
                    "${buttonStatus.marketPrice}" else (buttonStatus?.salePrice
                    .takeIf { it != null && it > 0 } ?: buttonStatus?.marketPrice).toString()
            }
            else {
                // Every branch here clears needLowPriceTag, but only the first one sets
                // originPrice.
                if ((buttonStatus?.salePrice ?: 0) > 0) {
                    product.salePrice = "${buttonStatus?.salePrice}"
                    product.originPrice = "${buttonStatus?.marketPrice}"
                    product.needLowPriceTag = false
                } else if ((buttonStatus?.marketPrice ?: 0) > 0) {
                    product.salePrice = "${buttonStatus?.marketPrice}"
                    product.needLowPriceTag = false
                } else
                    product.needLowPriceTag = false
            }
            /**價格處理結束*/
            /**
             *新的價格資訊
             **/
            val mpdGroup = buttonStatus?.buildPrices()
            // The pair's first value supplies the main price and its type, and the second supplies
            // the struck price; without button data the type defaults to "M".
            product.mainPrice = mpdGroup?.first?.let { it.price.toString() } ?: ""
            product.deletePrice = mpdGroup?.second?.let { it.price.toString() } ?: ""
            product.priceType = mpdGroup?.first?.priceType?.value ?: "M"
            product.primePrice = ""
            product.subPrice = productMainResult[product.id]?.let { it.periodAmount.toString() } ?: ""
            /**價格資訊結束*/

            product.isSubProduct = productMainResult[product.id]?.isSubscription == 1
            product.isBidProduct = productMainResult[product.id]?.isBidding == 1
            product.moreDiscount = ((productMainResult[product.id]?.discount ?: 0) > 0)
            product.orderDiscount = if ((buttonStatus?.lowPrice ?: 0) > 0
                && buttonStatus?.isOrderDiscount == true) true else false

            product.priceDiscount =
                if (directPromotionIds?.contains(product.id) == true) buttonStatus?.discount else null
            product.isDirectPromotion =  if (directPromotionIds?.contains(product.id) == true) true else false
            product.listSeq = listSeq
            product.isUnavailable = productMainResult[product.id]?.isRemovedProd == true
            isActive.value = etkTicketIds?.contains(product.id) == true
            // The tracking button stays enabled for a removed product only while that product is
            // tracked.
            product.isTraceButtonActive =  isActive.value || !product.isUnavailable

            // The flag is computed only while unknown, and it becomes true only when the product's
            // store id maps to status 1.
            if (product.isAdultProduct == null) {
                val storeId = productMainResult[product.id]?.store // 拿商店ID
                val adultMap = adultStates?.mapValues { it.value }

                product.isAdultProduct = (adultMap != null && adultMap[storeId] == true)
                // 找到直接設 true，沒有或 false 都是 false
            }
            val buttonType = buttonStatus?.buttonType
            if (buttonType != null) {
                // valueOf throws IllegalArgumentException when SalesStatus has no constant with
                // that name; a null buttonType leaves the current status in place.
                product.salesStatus = SalesStatus.valueOf(buttonType.name)
            }
            newAttrOptions.put(
                Pair(listSeq, product.fullProductId), product
            )
        }

        // A read-only copy is assigned, so the state receives a new value.
        viewModel.attrOptionsState.value = newAttrOptions.toMap()
        viewModel.firstPageState.value = false
    }
}
