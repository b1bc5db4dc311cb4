/*
 * Builds the add-to-cart popup state for one searched product through suspend loads inside a
 * single coroutineScope. Login rules can end the call early with NOT_LOGIN. Otherwise product and
 * SKU data load in parallel, and a missing result or a bidding product stops the flow. Later
 * stages fan out parallel loads for related items, spec options, bidding, offers and page fields,
 * and pass the results to the view model's setters. Some steps read view-model properties such as
 * spec, cartKey and biddingData after earlier setter calls, and the returned CartReturnVo tells
 * the caller which popup to show and whether its content was updated.
 */
package tw.com.quavazo.app24h.ui.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.LoginManager
import bidding.BiddingData
import tw.com.quavazo.app24h.ui.product.CartReturnVo
import tw.com.quavazo.app24h.ui.product.ProductCard
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.product.ProductVo
import tw.com.quavazo.app24h.ui.product.ReturnEnum
import tw.com.quavazo.app24h.ui.product.ShipEnum

/**
 * Loads the product data needed by the add-to-cart popup and tells the caller how the popup
 * has to react. Any failure ends in a popup without update.
 */
suspend fun ProductViewModel.addToCart(
    productVo: ProductSearchVo,
    sort: Int,
    updateLocationPage: String
): CartReturnVo = coroutineScope {
    try {
        setCallback(productVo)
        // The isVisible() checks below run after this call, and they decide the early NOT_LOGIN
        // returns.
        setVisible(LoginManager.isLoggedIn())

        // A tracked item needs login: trackedState true with isVisible() false returns NOT_LOGIN
        // with isUpdate true before any data is loaded.
        if (productVo.trackedState && !isVisible()) {
            return@coroutineScope CartReturnVo(
                returnEnum = ReturnEnum.NOT_LOGIN,
                isUpdate = true,
                message = null
            )
        }
        // All three conditions must hold for this NOT_LOGIN. For example, a sub-product without
        // direct promotion continues even when not visible.
        if (productVo.isSubProduct &&
            !isVisible() &&
            productVo.isDirectPromotion
        ) {
            return@coroutineScope CartReturnVo(
                returnEnum = ReturnEnum.NOT_LOGIN,
                isUpdate = true,
                message = null
            )
        }

        // Runs on the main dispatcher and completes before the loads below start.
        withContext(Dispatchers.Main) { resetDetailState() }

        // parallel: loadProduct + loadSku
        val productD = async { loadProduct(productVo) }
        // Both loads are started before either is awaited, so they overlap.
        val skuD = async { loadSku(productVo) }

        val productVoResult = productD.await()
        val productSingleMap = skuD.await()

        // Every later step needs both results, so a null from either load calls showPopup and
        // returns SHOW_POPUP with isUpdate false.
        if (productVoResult == null || productSingleMap == null) {
            showPopup()
            return@coroutineScope CartReturnVo(
                returnEnum = ReturnEnum.SHOW_POPUP,
                isUpdate = false,
                message = null
            )
        }

        val lastDetailD = async { checkBidding(productVo, productVoResult) }
        val checkBiddingResult: Set<String>? = lastDetailD.await()

        // Bidding products leave here with ADD_TO_BIDDING after checkBidding has run, so they skip
        // tracking and the detail setup.
        if (productVoResult.isBidding == 1) {
            return@coroutineScope CartReturnVo(
                returnEnum = ReturnEnum.ADD_TO_BIDDING,
                isUpdate = false,
                message = null
            )
        }

        trackAddToCart(productVo.id)
        trackEvent("add_to_cart_view")

        val cardList = buildPics(productVoResult)
        // The key is cartKey with a "-000" suffix. For example, cartKey "A1" looks up "A1-000",
        // and a missing entry passes null to setSpec.
        val productBtn = productSingleMap[cartKey + "-000"]
        setSpec(productBtn)

        val specD = async { loadSpecData(productSingleMap, productVoResult) }
        val specName = specD.await()

        val localOrder = productVoResult.productId
        val limit = productVoResult.productName
        // When spec is null, stock, position, sort and both price amounts fall back to 0.
        val quantity = spec?.quantity ?: 0
        val showQuantity = productVoResult.showQuantity
        // specKey is kept only when checkBidding returned a set containing cartKey. A null set or
        // a set without that key gives null.
        val specKey = if (checkBiddingResult != null && checkBiddingResult.contains(cartKey)) {
            spec?.specKey
        } else null
        val specPosition = spec?.position ?: 0
        val specSort = spec?.sort ?: 0
        val colorIndex = spec?.priceInfo?.salePrice?.amount ?: 0
        val sizeIndex = spec?.priceInfo?.originPrice?.amount ?: 0
        val colorName = spec?.priceInfo?.salePrice?.type?.value ?: "M"
        val directPromotion = spec?.isDirectPrice ?: false
        // Picks imageUrl when not null, else picUrl when not blank, else defaultPicUrl.
        val icon = productVoResult.imageUrl.takeIf { it != null }
            ?: productVoResult.picUrl
                .takeIf { it.isNotBlank() }
            ?: productVoResult.defaultPicUrl
        // Only "Consign" maps to CONSIGN; "Trans" and every other value map to TRANS.
        val ship = when (productVoResult.shipType) {
            "Consign" -> ShipEnum.CONSIGN
            "Trans" -> ShipEnum.TRANS
            else -> ShipEnum.TRANS
        }
        // Falls back to 20 when spec or its maxQuantity is null.
        val specMajor = spec?.maxQuantity ?: 20
        val updateTime = specSort

        // Each Int flag below becomes true only when it equals 1, so any other value gives false.
        setDetail(
            ProductVo(
                id = localOrder,
                customerId = limit,
                list = cardList,
                imgUrl = icon,
                shipEnum = ship,
                stock = quantity,
                specId = showQuantity,
                specKey = specKey,
                packageNum = specPosition,
                colorIndex = colorIndex,
                sizeIndex = sizeIndex,
                colorHex = colorName,
                tagName = productVoResult.tagName,
                tagColor = productVoResult.tagColor,
                hasDeal = productVoResult.hasDeal == 1,
                isExchangeOl = productVoResult.isExchangeOl == 1,
                useO2oTime = productVoResult.useO2oTime == 1,
                isPaymentOnDelivery = productVoResult.isPaymentOnDelivery == 1,
                isPoints = productVoResult.isPoints == 1,
                directPrice = directPromotion,
                isPriceLowerPromotion = productVoResult.isPriceLowerPromotion == 1,
                majorQuantity = specMajor,
                specName = specName,
                cartKey = cartKeyName,
                publishTime = updateTime,
            )
        )
        setProductMain(productVoResult)

        val relD = async { loadRelated(productVoResult) }
        // This await comes before anything else starts, so the related load runs alone.
        val otherData = relD.await()
        // not awaited: runs alongside the remaining loads
        async { applyOtherData(otherData) }

        // The list stays empty unless hasRelated is 1. Otherwise the conversion runs in
        // workScope's coroutine context.
        val relatedItems = if (productVoResult.hasRelated != 1) {
            emptyList()
        } else {
            withContext(workScope.coroutineContext) { otherData.toRelatedItems() }
        }
        setRelatedItems(relatedItems)

        // parallel: spec options (exchange products only) + bidding list + offer list + bid result
        val specOptionsD = if (productVoResult.isExchangeOl == 1) {
            // Spec options load only for exchange products. For any other product this is null,
            // and no option cards are built.
            async { loadSpecOptions() }
        } else null
        val bidStatusD = async { getBiddingList(productVoResult) }
        val offerD = async { getOfferList(productVoResult) }
        // Started with the others but awaited only after the login check below.
        val bidResultD = async { loadBidResult(productVoResult) }

        val specOptions = specOptionsD?.await()
        val bidStatusList = bidStatusD.await()
        val offerList = offerD.await()

        // Only the first bidding entry is checked. This return still waits for unfinished children
        // such as bidResultD, because coroutineScope completes only after all its children.
        if (bidStatusList?.firstOrNull()?.needLogin == 1 && !isVisible()) {
            return@coroutineScope CartReturnVo(
                returnEnum = ReturnEnum.NOT_LOGIN,
                isUpdate = true,
                message = null
            )
        }

        val bidResult = bidResultD.await()
        // A null bid result throws here, and the catch below turns that into a non-updated popup.
        setBidResult(bidResult!!)

        val bidStatus = bidStatusList?.firstOrNull()
        setBidStatus(bidStatus)
        setBidOffer(offerList?.firstOrNull())

        // Both flags read only the first list entry, so a null or empty list gives false.
        val hasBid = offerList?.firstOrNull()?.hasBid == 1
        val isBidding = bidStatusList?.firstOrNull()?.bidding == 1
        setLocation(ProductLocationVo(hasLocalBid = hasBid, isBidding = isBidding))

        val mutableList = arrayListOf<ProductCard>()
        if (specOptions != null) {
            val options = specOptions[cartKey]
            // Option cards are built only when the map holds a non-empty list under cartKey.
            if (options != null && options.isNotEmpty()) {
                for (option in specOptions[cartKey] ?: emptyList()) {
                    val optionId = option.specId
                    val optionName = option.name
                    val optionStock = option.stock
                    // Uses imageUrl when it is non-blank. A blank imageUrl falls back to
                    // thumbnailUrl or "", and a null imageUrl gives "".
                    val optionImage = option.imageUrl?.let {
                        if (it.isBlank()) option.thumbnailUrl ?: "" else it
                    } ?: ""
                    val optionColor = option.color
                    val soldOut = option.soldOut == 1
                    val bidType = biddingData.bidType
                    // Looks up the option's SKU entry by specId, which may be null when the SKU
                    // map has no such key.
                    val optionSpec = productSingleMap[option.specId]
                    offerList?.firstOrNull()
                    val optionPair = resolveButton(productVoResult, bidType, optionSpec)
                    mutableList.add(
                        ProductCard(
                            id = optionId,
                            name = optionName,
                            stock = optionStock,
                            imageUrl = optionImage,
                            button = optionPair,
                            color = optionColor,
                            isSoldOut = soldOut
                        )
                    )
                }
            }
        }
        setBiddingData(BiddingData())

        // bidType is read after the setBiddingData call above.
        val bidType = biddingData.bidType
        val currentSpec = spec
        offerList?.firstOrNull()
        // The first element of the pair goes to submitData and setSelectedButton, and the second
        // goes to setPriceLabel.
        val bidPair = resolveButton(productVoResult, bidType, currentSpec)
        val buttonSelected = bidPair.first
        val background = bidPair.second

        // parallel: location info + coupons + product fields + related cards
        val i3D = async { submitData(buttonSelected) }
        val cardsD = async { loadCards() }
        val productVoD = async { loadProductFields() }
        val productFeedD = async { loadProductList() }

        // Results are awaited in launch order, and each one is stored as soon as it is available.
        val locationData = i3D.await()
        setLocationInfo(locationData)

        val coupons = cardsD.await()
        setCoupons(coupons)

        val productVos = productVoD.await()
        setFieldList(productVos)

        val relatedCards = productFeedD.await()
        this@addToCart.relatedCards = relatedCards

        // The option cards, price label and selected button are applied only after all four
        // parallel loads have finished.
        setOptionCards(mutableList)
        setPriceLabel(background)
        setSelectedButton(buttonSelected)

        // Tracking is skipped when eventPage is "region". It is launched in eventScope, so this
        // function does not wait for it.
        if (eventPage != "region") {
            eventScope.launch {
                trackLaunch("add_to_cart", sort, 1, updateLocationPage)
            }
        }

        // Full success path: the popup is shown with updated content.
        CartReturnVo(returnEnum = ReturnEnum.SHOW_POPUP, isUpdate = true, message = null)
    } catch (e: Exception) {
        // Any exception caught from the block above gives SHOW_POPUP without update.
        CartReturnVo(returnEnum = ReturnEnum.SHOW_POPUP, isUpdate = false, message = null)
    }
}
