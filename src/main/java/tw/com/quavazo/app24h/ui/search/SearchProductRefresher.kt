/*
 * Fills unresolved search results with detail and button-status data and appends them to the view
 * model's product map. Keyword status, adult flags and promotion ids are fetched concurrently in
 * the given scope. Each product is then filled in list order and numbered after what the map
 * already holds. The finished map replaces the view model state.
 */
package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ButtonStatusResponse
import tw.com.quavazo.shared24h.client.vo.product.ProductMain

/**
 * 封裝搜尋商品重新整理邏輯，只依賴 ViewModel 的狀態。
 */
class SearchProductRefresher(
    private val unknownAdultProdIds: List<String>,
    private val viewModel: SearchViewModel,
    private val unresolvedProductList: List<ProductSearchVo>,
    private val productMainResult: Map<String, ProductMain>,
    private val buttonStatus: Map<String, ButtonStatusResponse>?,
) {
    suspend fun refresh(scope: CoroutineScope) {
        // All lookups start before any is awaited, so they overlap. Keyword status is fetched only
        // when logged in, and adult checks run only when there are unknown ids.
        val getKeywordStatusDeferred = if (LoginManager.isLoggedIn()) {
            scope.async { LoadKeywordSuggestions() }
        } else {
            null
        }

        // 處理未知成人內容
        val adultResultsDeferred = if (unknownAdultProdIds.isNotEmpty()) {
            scope.async {
                AdultProductFilterCoroutine(unknownAdultProdIds, productMainResult, viewModel)
            }
        } else {
            null
        }

        val productPromotionDeferred = scope.async { ProductMainResultCoroutine(viewModel, productMainResult) }

        val promotionProdIds = productPromotionDeferred.await()
        val getKeywordStatus = getKeywordStatusDeferred?.await()
        val adultResults = adultResultsDeferred?.await()
        // Keyed by store id; a store counts as adult only when its flag is exactly 1.
        val adultResultsMap = adultResults?.associate { it.storeId to (it.adultFlag == 1) }

        // e-ticket 寫入
        ETicketRepository.setTicketList(getKeywordStatus ?: emptyList())

        // 使用現有的 productMap，如果是第一頁則創建新的
        val isFirstPage = viewModel.productMapState.value.isEmpty()
        // An empty map is treated as the first page and restarts all counters; otherwise new
        // products go after a copy of the existing entries.
        val productMap = if (isFirstPage) {
            mutableMapOf<Pair<Int, String>, ProductSearchVo>()
        } else {
            viewModel.productMapState.value.toMutableMap()
        }

        // 從現有的 productMap 計算廣告和非廣告商品的索引
        var validAdSeq = if (!isFirstPage) productMap.values.count { it.isAdProduct } else 0
        // Ads and non-ads are numbered separately. Example: 5 existing entries with 2 ads give
        // validAdSeq 2, noadSeq 3 and currentIndex 5, so the next ad gets position 3 and listSeq
        // 6.
        var noadSeq = if (!isFirstPage) productMap.size - validAdSeq else 0
        var currentIndex = productMap.size

        unresolvedProductList.forEach { product ->
            val mainResult = productMainResult[product.id]
            val newSearchResultItem = mainResult
            val status = buttonStatus?.get(product.id)

            currentIndex++
            var prodImage = ""

            // Falls back to the search id when no detail record matches; this id is also part of
            // the map key.
            product.fullProductId = newSearchResultItem?.productId ?: product.id

            if (product.isAdProduct) {
                validAdSeq++
                product.position = validAdSeq
            } else {
                noadSeq++
                product.position = noadSeq
            }

            // Region is the first four characters of the store, so store 12345678 gives 1234; a
            // shorter or missing store gives an empty region.
            product.regionId = newSearchResultItem?.store?.takeIf { it.length >= 4 }?.substring(0, 4) ?: ""
            product.storeId = newSearchResultItem?.store ?: ""

            newSearchResultItem?.productName?.takeIf { it.isNotBlank() }?.let { product.setProdName(it) }
            product.brand = newSearchResultItem?.brand ?: ""
            product.categoryIds = newSearchResultItem?.categoryIds ?: emptyList()
            product.featureTag = newSearchResultItem?.tagLine ?: ""
            product.frameList = FrameVo.toFrameVoList(newSearchResultItem?.frameList)

            prodImage = product.prodImg
            // The existing image wins. Otherwise bigPic is used, with smallPic only when bigPic is
            // present but blank, and empty when bigPic is missing.
            if (prodImage.isBlank()) {
                prodImage = newSearchResultItem?.bigPic?.let { bigPic ->
                    if (bigPic.isBlank()) newSearchResultItem?.smallPic ?: "" else bigPic
                } ?: ""
            }
            // 有外框時改用替代圖片
            if (!product.frameList.isNullOrEmpty()) {
                // With a frame, a missing altImage clears the image, a blank one keeps the earlier
                // choice and a non-blank one replaces it.
                val altImage = newSearchResultItem?.altImage
                if (altImage == null) {
                    prodImage = ""
                } else if (altImage.isNotBlank()) {
                    prodImage = altImage
                }
            }

            product.prodImg = prodImage

            if ((newSearchResultItem?.isEbook ?: 0) == 1) {
                product.isEbook = true
            } else {
                product.isEbook = false
            }

            val lowPriceShow = status?.lowPrice ?: 0
            // With a low price, an order discount gives salePrice over marketPrice. Otherwise
            // lowPrice is shown over salePrice when positive, else over marketPrice. Example:
            // lowPrice 80, salePrice 90, marketPrice 100 with no order discount gives 80 over 90.
            if (lowPriceShow > 0) {
                val salePrice = if (status?.isOrderDiscount == true) {
                    status.salePrice.toString()
                } else {
                    status?.lowPrice?.toString() ?: "0"
                }
                product.setSalePrice(salePrice)
                product.setOriginPrice(
                    if (status?.isOrderDiscount == true) {
                        status.marketPrice.toString()
                    } else {
                        status?.salePrice?.takeIf { it > 0 }?.toString() ?: status?.marketPrice?.toString() ?: "0"
                    }
                )
            } else if ((status?.salePrice ?: 0) > 0) {
                // Without a low price, the low-price tag is off, and the first positive of
                // salePrice or marketPrice becomes the sale price.
                product.salePrice = status?.salePrice?.toString() ?: "0"
                product.originPrice = status?.marketPrice?.toString() ?: "0"
                product.needLowPriceTag = false
            } else if ((status?.marketPrice ?: 0) > 0) {
                product.salePrice = status?.marketPrice?.toString() ?: "0"
                product.needLowPriceTag = false
            } else {
                product.needLowPriceTag = false
            }
            product.setMainPrice(status?.buildPrices()?.mainPrice?.price?.toString() ?: "")
            product.setDeletePrice(status?.buildPrices()?.deletePrice?.price?.toString() ?: "")
            product.priceType = status?.buildPrices()?.mainPrice?.priceType?.value ?: "M"
            product.primePrice = ""
            product.subPrice = newSearchResultItem?.periodAmount?.toString() ?: ""
            product.isSubProduct = newSearchResultItem?.isSubscription == 1
            product.isBidProduct = newSearchResultItem?.isBidding == 1
            product.moreDiscount = (newSearchResultItem?.discount ?: 0) > 0
            product.orderDiscount = lowPriceShow > 0 && (status?.isOrderDiscount ?: false)
            product.priceDiscount = if (promotionProdIds?.contains(product.id) == true) {
                status?.discount
            } else {
                null
            }
            product.isDirectPromotion = promotionProdIds?.contains(product.id) == true
            product.listSeq = currentIndex
            product.isUnavailable = newSearchResultItem?.isRemovedProd == true
            product.traceStatus = getKeywordStatus?.contains(product.id) == true
            // A traced product keeps the trace button active even when removed; otherwise the
            // button follows availability.
            product.isTraceButtonActive = product.traceStatus || !product.isUnavailable

            // An adult flag already set is kept; otherwise it is looked up by store and defaults
            // to false.
            if (product.isAdultProduct == null) {
                product.isAdultProduct = adultResultsMap?.get(newSearchResultItem?.store) == true
            }
            // Enum valueOf throws if the button type name has no matching SalesStatus constant.
            status?.buttonType?.let { buttonType -> product.salesStatus = SalesStatus.valueOf(buttonType.name) }
            // The running index in the key keeps repeated product ids as separate entries.
            productMap[Pair(currentIndex, product.fullProductId)] = product
        }

        // 更新 ViewModel 的狀態
        viewModel.productMapState.value = productMap.toMap()
        // Each refresh ends further paging, however many products arrived.
        viewModel.hasMoreState.value = false
    }
}
