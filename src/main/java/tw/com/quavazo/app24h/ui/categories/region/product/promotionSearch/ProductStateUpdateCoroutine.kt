/*
 * Fills in a page of unresolved promotion-search products and appends them to the view model's
 * product state. Up to three lookups run concurrently on the given scope: a ticket list (only when
 * logged in), adult flags for store ids (only when any are unknown), and the promotion product
 * list. After all finish, each product gets its ids, image, prices, flags and position, and goes
 * into a copy of the existing map keyed by sequence and product id. The finished map is then
 * published and loading is switched off.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductStateUpdateCoroutine(
    private val unknownAdultProdIds: List<String>,
    private val viewModel: PromotionSearchViewModel,
    private val unresolvedProductList: List<ProductSearchVo>,
    private val productMainResult: Map<String, ProductVo>,
    private val buttonStatus: Map<String, ProductButtonVo>?
) {

    /**
     * Each lookup that is skipped yields null, so every later use falls back to an empty list,
     * false or null.
     */
    suspend operator fun invoke(ioScope: CoroutineScope) {

        val adultFilterDeferred = if (LoginManager.isLoggedIn()) {
            ioScope.async {
                KeywordSuggestionLoader().invoke(this)
            }
        } else null

        val adultProdDeferred = if (unknownAdultProdIds.isNotEmpty()) {
            ioScope.async {
                AdultProductFilter(adultProdStoreIds = unknownAdultProdIds, mainResultMap = productMainResult, context = viewModel).invoke(this)
            }
        } else null

        val promotionProdUrlDeferred = ioScope.async {
            ProductMapLoader(promotionSearchViewModel = viewModel, productMainResult = productMainResult).invoke(this)
        }

        val promotionProductUrlList = promotionProdUrlDeferred.await()
        val ticketList = adultFilterDeferred?.await()
        val adultProdList = adultProdDeferred?.await()  // 是否成人商品清單

        // A store counts as adult only when its isAdult value is exactly 1.
        val adultProdMap = adultProdList?.associate { it.storeId to (it.isAdult == 1) }
        ETicketRepository.setTicketList(ticketList ?: emptyList())

        // Products already in the state are kept, so new ones are appended after them.
        val current = if(viewModel.productsState.value.isEmpty()) mutableMapOf() else viewModel.productsState.value.toMutableMap()
        // Ads and normal products are numbered separately: with 3 ads and 5 normal items already
        // shown, the next ad gets position 4 and the next normal item gets 6.
        var insAdPos = if(viewModel.productsState.value.isEmpty()) 0 else current.values.count { it.isAdProduct }
        var insNormalPos = if(viewModel.productsState.value.isEmpty()) 0 else current.size - insAdPos
        unresolvedProductList.forEach { prod ->
            val id = prod.id
            val btnCarState = prod.trackedState
            val prodMain = productMainResult[id]
            val prodBtn = buttonStatus?.get(prod.id)
            // The map grows by one on each pass, so sequences continue 1, 2, 3 after the existing
            // entries.
            val listSeq = current.size + 1
            prod.fullProductId = prodMain?.productId ?: prod.id
            if (prod.isAdProduct == true) {
                insAdPos++
                prod.position = insAdPos
            } else {
                insNormalPos++
                prod.position = insNormalPos
            }
            // Region is the first four characters of the store id, so "ABCD12" gives "ABCD"; a
            // shorter or missing store gives "".
            prod.regionId = (prodMain?.store)?.let { if (it.length >= 4) it.substring(0, 4) else "" } ?: ""
            prod.storeId = (prodMain?.store) ?: ""
            prod.prodName = prodMain?.productName ?: ""
            prod.featureTag = prodMain?.tagLine ?: ""
            prod.frameList = FrameVo.toFrameVoList(prodMain?.frameList)
            // Blank image falls back to the big picture, then to the small one
            var prodImg = prod.prodImg.ifBlank { prodMain?.bigPic?.takeIf { it.isNotBlank() } ?: prodMain?.smallPic ?: "" }
            // Framed products prefer the frame image when one is set
            if (!prod.frameList.isNullOrEmpty()) {
                // A null or blank frame image keeps the image chosen above.
                prodImg = prodMain?.frameImg?.ifBlank { prodImg } ?: prodImg
            }
            prod.prodImg = prodImg

            // With lowPrice 80, salePrice 100, marketPrice 120 and no order discount, the sale
            // price is "80" and the original price is "100". This branch leaves needLowPriceTag as
            // it was.
            if ((prodBtn?.lowPrice ?: 0) > 0) {
                prod.setSalePrice(if (prodBtn?.isOrderDiscount == true) prodBtn.salePrice.toString() else (prodBtn?.lowPrice ?: 0).toString())
                prod.setOriginPrice(if (prodBtn?.isOrderDiscount == false && (prodBtn.salePrice) > 0) (prodBtn.salePrice).toString() else (prodBtn?.marketPrice ?: 0).toString())
            } else if ((prodBtn?.salePrice ?: 0) > 0) {
                prod.setSalePrice(prodBtn?.salePrice.toString())
                prod.setOriginPrice(prodBtn?.marketPrice.toString())
                prod.needLowPriceTag = false
            } else if ((prodBtn?.marketPrice ?: 0) > 0) {
                prod.setSalePrice((prodBtn?.marketPrice ?: "").toString())
                prod.needLowPriceTag = false
            } else {
                prod.needLowPriceTag = false
            }

            // Missing prices become "", and the price type defaults to "M".
            prod.setMainPrice((prodBtn?.buildPrices()?.mainPrice?.price ?: "").toString())
            prod.setDeletePrice((prodBtn?.buildPrices()?.deletePrice?.price ?: "").toString())
            prod.priceType = prodBtn?.buildPrices()?.mainPrice?.priceType?.value ?: "M"
            prod.primePrice = ""
            prod.subPrice = prodMain?.periodAmount?.toString() ?: ""

            prod.isSubProduct = prodMain?.isSubscription == 1
            prod.isBidProduct = prodMain?.isBidding == 1
            prod.moreDiscount = (prodMain?.discount ?: 0) > 0
            prod.orderDiscount = (prodBtn?.lowPrice ?: 0) > 0 && prodBtn?.isOrderDiscount == true
            // A discount is only shown for products in the promotion list; all others get null.
            prod.priceDiscount = if (promotionProductUrlList?.contains(prod.id) == true) prodBtn?.discount else null
            prod.isDirectPromotion = promotionProductUrlList?.contains(prod.id) == true
            prod.listSeq = listSeq
            prod.isUnavailable = prodMain?.isRemovedProd == true
            // The tracked flag is true only when the ticket list contains this id.
            btnCarState.value = ticketList?.contains(prod.id) == true
            // The trace button stays active for removed products only if they are already tracked.
            prod.isTraceButtonActive = btnCarState.value || prod.isUnavailable != true

            // An adult flag set earlier is kept; a store missing from the lookup counts as not
            // adult.
            if (prod.isAdultProduct == null) {
                prod.isAdultProduct = (prodMain?.store)?.let { storeId -> adultProdMap?.get(storeId) } == true
            }

            // The button type's name must match a SalesStatus constant, since valueOf throws
            // otherwise.
            prodBtn?.buttonType?.let { prod.salesStatus = SalesStatus.valueOf(it.name) }
            current[listSeq to prod.fullProductId] = prod
        }

        // A read-only copy is published, and loading ends only after that.
        viewModel.productsState.value = current.toMap()
        viewModel.loadingState.value = false
    }

}
