/*
 * Fills in each search result in a promotion search list from product, price-button, label,
 * discount, slogan and adult-flag lookups, then publishes the list to the view model's product
 * map. The lookups run as coroutines in stages: slogans with discounts, then labels with buttons,
 * then label resolution alongside the optional keyword and adult lookups. The per-item loop
 * changes each ProductSearchVo in place, so it must run only after every result it reads has been
 * awaited. The map flow is replaced only when the new items differ from the first 20 old entries.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.DiscountTags
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.DiscountTag
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

suspend fun CoroutineScope.buildProductList(
    viewModel: PromotionSearchViewModel,
    unknownAdultProdIds: List<String>,
    unresolvedProductList: List<ProductSearchVo>,
    prodIdList: List<String>,
    productMainResult: Map<String, ProductVo>,
    prodLabelVoList: List<ProdIdVo>
) {
    // Taken before any lookup starts, so the comparison at the end uses the map as it was before
    // this call.
    val oldEntries = viewModel.productMapFlow.value.entries.take(20)

    val prodSloganDeferred = async {
        ProdIdListLoadLambda(prodIdList, productMainResult, viewModel)
    }
    val prodDiscountDeferred = async {
        ProductMainFetchLambda(viewModel, productMainResult)
    }
    // Both lookups of this pair are awaited before the next pair starts, so at most two of these
    // jobs run at the same time.
    val prodSlogans = prodSloganDeferred.await()
    val prodDiscounts = prodDiscountDeferred.await() ?: emptyMap()

    // 取得 標籤資訊
    val prodLabelDeferred = async {
        ProdIdListFetchLambda(viewModel, prodIdList)
    }
    val prodButtonDeferred = async {
        SaveProductMainResultAction(viewModel, productMainResult)
    }
    val prodLabels = prodLabelDeferred.await()
    val prodButtons = prodButtonDeferred.await() ?: emptyMap()

    // Depends on both prodLabels and prodButtons, so it can only start after the second pair has
    // been awaited.
    val finalResultDeferred = async {
        ProductResultsSubmitLambda(
            viewModel, prodLabelVoList, productMainResult, prodLabels,
            prodButtons
        )
    }

    // Runs only for a logged-in user; otherwise searchKeywordList stays null, so no item is marked
    // as tracked.
    val searchKeywordDeferred = if (LoginManager.isLoggedIn())
        async { SearchKeywordLoadLambda(2) }
    else null

    // Skipped when there are no unknown adult IDs; additionalProductMap is then null and
    // isAdultProduct resolves to false.
    val prodAdultDeferred = if (unknownAdultProdIds.isNotEmpty()) {
        async { ProductAdultFilterLambda(unknownAdultProdIds, productMainResult, viewModel) }
    } else null

    // Awaited at once, despite its name: this holds the result, a collection of product IDs
    // checked for promotion flags, while the deferred jobs above keep running.
    val cachePromoFlagsDeferred = async {
        CacheProductMainResultAction(viewModel, productMainResult)
    }.await()

    val resultLabels = finalResultDeferred.await()


    val searchKeywordList = searchKeywordDeferred?.await()
    val additionalProductFlags = prodAdultDeferred?.await()

    // Holds an empty list when logged out, so IDs left over from an earlier session are not kept.
    ETicketRepository.ticketList = searchKeywordList ?: emptyList()

    // Maps each prodId to true only when its status is 1.
    val additionalProductMap = additionalProductFlags?.associate { it.prodId to (it.status == 1) }

    var normalCount = 0
    var adCount = 0

    // Ads and normal products are numbered separately, so [ad, normal, ad] gives positions 1, 1,
    // 2.
    unresolvedProductList.forEach { productSearchVo ->
        if (productSearchVo.isAdProduct) {
            adCount++
            productSearchVo.position = adCount
        } else {
            normalCount++
            productSearchVo.position = normalCount
        }

        val productVo = productMainResult[productSearchVo.id]
        val buttonVo = prodButtons[productSearchVo.id]

        with(productSearchVo) {
            fullProductId = productVo?.productId ?: ""
            val storeCode = productVo?.store
            // Region is the first four characters of the store code, e.g. "ABCDEF" gives "ABCD". A
            // code shorter than four characters, or no code, gives "".
            regionId = if (storeCode != null && storeCode.length >= 4) {
                storeCode.substring(0, 4)
            } else {
                ""
            }
            storeId = storeCode ?: ""
            prodName = productVo?.productName ?: ""
            featureTag = productVo?.tagLine ?: ""

            val mappedFrameList = FrameVo.toFrameVoList(productVo?.frameList)
            productSearchVo.frameList = mappedFrameList
            // An image already on the item wins. Otherwise bigPic is used, smallPic replaces a
            // blank bigPic, and a null bigPic gives "".
            val displayPic = if (productSearchVo.prodImg.isNotBlank()) {
                productSearchVo.prodImg
            } else {
                productVo?.bigPic?.let { bigPic ->
                    if (bigPic.isBlank()) productVo?.smallPic ?: "" else bigPic
                } ?: ""
            }
            // Framed products prefer the fallback image when it is set
            val hasFrames = mappedFrameList?.isNotEmpty() == true
            val fallbackImg = productVo?.fallbackImage
            prodImg = if (hasFrames) {
                // For framed items, a nonblank fallbackImage is used and a blank one falls back to
                // displayPic. A missing product or a null fallback yields an empty image.
                if (productVo == null) "" else if (fallbackImg == null) "" else if (fallbackImg.isNotBlank()) fallbackImg else displayPic
            } else displayPic

            if (buttonVo != null) {
                val lowPrice = buttonVo.lowPrice
                // With a low price, e.g. lowPrice 80, salePrice 100 and marketPrice 120 without
                // order discount, this gives salePrice "80" and originPrice "100". needLowPriceTag
                // is left unchanged on this path.
                if ((lowPrice ?: 0) > 0) {
                    salePrice = if (buttonVo.isOrderDiscount == true) {
                        buttonVo.salePrice.toString()
                    } else {
                        lowPrice.toString()
                    }
                    originPrice = (if (buttonVo.isOrderDiscount != true) {
                        val salePriceLong = buttonVo.salePrice
                        if (salePriceLong != null && salePriceLong > 0) salePriceLong else buttonVo.marketPrice
                    } else {
                        buttonVo.marketPrice
                    }).toString()
                } else {
                    // Without a low price, salePrice comes from the button's sale price, else from
                    // a positive market price, and the low-price tag is turned off.
                    val salePriceLong = buttonVo.salePrice
                    if (salePriceLong != null && salePriceLong > 0) {
                        salePrice = salePriceLong.toString()
                        originPrice = buttonVo.marketPrice.toString()
                        needLowPriceTag = false
                    } else {
                        val marketPrice = buttonVo.marketPrice
                        if (marketPrice > 0) {
                            salePrice = marketPrice.toString()
                            needLowPriceTag = false
                        } else {
                            needLowPriceTag = false
                        }
                    }
                }
            } else {
                needLowPriceTag = false
            }

            // buildPrices() is called once for each of these three fields. Without button data,
            // the fields default to "" and price type "M".
            mainPrice = buttonVo?.buildPrices()?.primary?.price?.toString() ?: ""
            deletePrice = buttonVo?.buildPrices()?.secondary?.price?.toString() ?: ""
            priceType =
                buttonVo?.buildPrices()?.primary?.priceType?.value ?: "M"
            primePrice = ""
            subPrice = productVo?.periodAmount?.toString() ?: ""

            val list3 = ArrayList<String>()
            val labels = resultLabels?.get(productSearchVo.id)
            labels?.forEach { productLabel ->
                when (productLabel) {
                    ProductLabel.SUBSCRIPTION -> list3.add(DeliveryTag.Subscribe.tagName)
                    ProductLabel.PREORDER -> list3.add(DeliveryTag.PreOrder.tagName)
                    ProductLabel.FRESH -> list3.add(DeliveryTag.Fresh.tagName)
                    ProductLabel.ETICKET -> list3.add(DeliveryTag.ElectricTicket.tagName)
                    ProductLabel.EBOOK -> list3.add(DeliveryTag.Ebook.tagName)
                    ProductLabel.ARRIVE24H -> list3.add(DeliveryTag.Arrive24H.tagName)
                    ProductLabel.QUICK_SET -> list3.add(DeliveryTag.QuickSet.tagName)
                }
            }
            // PickAndGo is added only together with the e-ticket tag, never on its own.
            if (productVo?.isPickAndGo == true && list3.contains(DeliveryTag.ElectricTicket.tagName)) {
                list3.add(DeliveryTag.PickAndGo.tagName)
            }

            deliverTags = list3

            val discountTagMap = ArrayList<String>()
            val tags = prodDiscounts[productSearchVo.id]
            tags?.forEach { discountTag ->
                when (discountTag) {
                    DiscountTag.TAG_BIDDING -> discountTagMap.add(DiscountTags.Bidding.tagName)
                    DiscountTag.TAG_COUPON -> discountTagMap.add(DiscountTags.Coupon.tagName)
                    DiscountTag.TAG_DISCOUNT -> discountTagMap.add(DiscountTags.Discount.tagName)
                    DiscountTag.TAG_PCOIN -> discountTagMap.add(DiscountTags.PCoin.tagName)
                    DiscountTag.TAG_BONUS_CASH -> discountTagMap.add(DiscountTags.BonusCash.tagName)
                    DiscountTag.TAG_RAISE_BONUS -> discountTagMap.add(DiscountTags.RaiseBonus.tagName)
                    DiscountTag.TAG_FEE_GIFT -> discountTagMap.add(DiscountTags.FeeGift.tagName)
                }
            }

            if (discountTagMap.isNotEmpty()) {
                val gridList = ArrayList<String>()
                val list2 = ArrayList<String>()

                when {
                    // Grid rows split the discount tags: 5 tags give [t1, t2] and [t3, t4, t5], 3
                    // tags give [t1] and [t2, t3], and 1 or 2 tags stay in the first row with an
                    // empty second row.
                    discountTagMap.size > 3 -> {
                        gridList.addAll(discountTagMap.take(2))
                        list2.addAll(discountTagMap.drop(2))
                    }
                    discountTagMap.size == 3 -> {
                        gridList.add(discountTagMap[0])
                        list2.add(discountTagMap[1])
                        list2.add(discountTagMap[2])
                    }
                    else -> gridList.addAll(discountTagMap)
                }

                discountTagsForGrid = arrayListOf(gridList, list2)
                // The list view shows at most the first three tags. With no tags, both fields keep
                // their earlier values.
                discountTagsForList = discountTagMap.take(3)
            }

            slogan = prodSlogans?.get(productSearchVo.id) ?: ""
            isSubProduct = productVo?.isSubscription == 1
            isBidProduct = productVo?.isBidding == 1
            // The status is matched by enum name; valueOf throws IllegalArgumentException if
            // SalesStatus has no constant with that name.
            buttonVo?.buttonType?.let { buttonEnum ->
                salesStatus = SalesStatus.valueOf(buttonEnum.name)
            }

            val removed = productVo?.isRemovedProd == true
            isCartActive = if (removed) {
                false
            } else {
                // If the product is not removed and there is no button data, the cart stays active
                // by default.
                buttonVo?.isPurchasable ?: true
            }
            moreDiscount = (productVo?.discount ?: 0) > 0
            orderDiscount = (buttonVo?.lowPrice ?: 0) > 0 && buttonVo?.isOrderDiscount == true
            // The button's discount is shown only for products found in the cached promotion
            // result.
            priceDiscount = if (cachePromoFlagsDeferred?.contains(productSearchVo.id) == true) {
                buttonVo?.discount
            } else {
                null
            }
            isDirectPromotion = cachePromoFlagsDeferred?.contains(productSearchVo.id) == true
            isUnavailable = productVo?.isRemovedProd == true
            trackedState.value = searchKeywordList?.contains(productSearchVo.id) == true
            // The trace button stays active for an unavailable product only if it is already
            // tracked.
            isTraceButtonActive = trackedState.value || !isUnavailable

            // An adult flag that is already set is kept. A missing entry compares as not true, so
            // it becomes false.
            if (isAdultProduct == null) {
                isAdultProduct = productVo?.store?.let { storeId ->
                    additionalProductMap?.get(storeId)
                } == true
            }
        }
    }

    // 檢查舊資料與新資料是否有變化
    val hasDataChanged = oldEntries.size != unresolvedProductList.size || oldEntries.any { (_, oldItem) ->
        val newItem = unresolvedProductList.firstOrNull { it.fullProductId == oldItem.fullProductId }
        // Items are matched by fullProductId and compared with equals, after the loop above has
        // already updated the new items.
        newItem != oldItem
    }

    if (hasDataChanged) {

        // Keys pair the 1-based sequence with fullProductId, so duplicate product IDs in the list
        // still get separate entries. listSeq holds the same number.
        val newMap = buildMap<Pair<Int, String>, ProductSearchVo>(unresolvedProductList.size) {
            unresolvedProductList.forEachIndexed { index, vo ->
                val seq = index + 1
                vo.listSeq = seq
                put(seq to vo.fullProductId, vo)
            }
        }

        // Assigning a new map makes the flow emit only if it is not equal to the current value.
        viewModel.productMapFlow.value = newMap
    } else {
        // 沒變化沿用舊資料
        viewModel.productMapFlow.value =
            viewModel.productMapFlow.value.entries.take(20).associate { it.key to it.value }
    }


}
