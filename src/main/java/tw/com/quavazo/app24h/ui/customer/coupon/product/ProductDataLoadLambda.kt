/*
 * Fills in the display data for a list of product search results and then refreshes the view
 * model's history flow. Loader lambdas run on the caller's scope in three stages. Each stage's
 * jobs start together and are all awaited before the next stage starts, and step 3's combine job
 * uses the maps returned in step 2. The results are then written onto each ProductSearchVo in
 * place: prices, images, tags, slogans, tracking and adult flags. The tracked ticket list is also
 * stored in MemberManager.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.MemberManager
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.DiscountTags
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.DiscountTag
import tw.com.quavazo.shared24h.client.vo.product.ProdLabelVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Loads the extra product data concurrently, fills it into the unresolved products
 * and then refreshes the view model's history flow.
 */
class ProductDataLoadLambda(
    private val viewModel: ProductSearchViewModel,
    private val unknownAdultProdIds: List<String>,
    private val unresolvedProductList: List<ProductSearchVo>,
    private val prodIdList: List<String>,
    private val productMainResult: Map<String, ProductVo>,
    private val prodLabelVoList: List<ProdLabelVo>
) {
    /**
     * Runs all data-loading coroutines and updates the products in place.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Keep the current history entries for later comparison
        val originalHistoryEntries = viewModel.historyFlow.value.entries.take(20)

        // Step 1: slogans and discount tags, concurrently
        val prodIdInfoJob = scope.async { ProdIdListLoadLambda(prodIdList, productMainResult, viewModel)(this) }
        // Both jobs start before either is awaited, so they overlap. If a job fails, await
        // rethrows its exception and the later steps never run.
        val productMainJob = scope.async { ProductMainLoadLambda(viewModel, productMainResult)(this) }

        val prodIdInfoMap = prodIdInfoJob.await()
        // A null result from the main loader is treated as no discount tags, so the tag loop below
        // finds nothing for any product.
        val concurrentDiscountMap = productMainJob.await() ?: emptyMap()

        // Step 2: product data by id and sale page data, concurrently
        val allProductJob = scope.async { FetchProductsByIdsLambda(viewModel, prodIdList)(this) }
        val allProductMainJob = scope.async { FetchProductMainLambda(viewModel, productMainResult)(this) }
        // The two maps from this step are needed by the combine job in step 3, which is why this
        // step finishes before that job starts.
        val productMainMap = allProductJob.await()
        val allProductMainMap = allProductMainJob.await() ?: emptyMap()

        // Step 3: labels, traced products (logged-in users only), adult status and
        // products needing the origin price, concurrently
        val combineJob = scope.async {
            // The labels are combined from the step 2 results. Its map may be null, and in that
            // case no product gets delivery tags.
            ProductDataCombineLambda(
                viewModel, prodLabelVoList, productMainResult,
                productMainMap, allProductMainMap
            )(this)
        }
        // Guests skip this request. ticketList then stays null, MemberManager receives an empty
        // list, and every trackedState becomes false.
        val ticketListJob = if (LoginManager.isLogin()) {
            scope.async { TicketListLambda()(this) }
        } else null
        // This job is launched only when there are ids to check. Otherwise vbcsIsAdultMap stays
        // null and unknown adult flags fall back to false.
        val adultJob = if (unknownAdultProdIds.isNotEmpty()) {
            scope.async { AdultProductsLambda(unknownAdultProdIds, productMainResult, viewModel)(this) }
        } else null
        val needOriginPriceJob = scope.async { NeedOriginPricesLambda(viewModel, productMainResult)(this) }

        val needOriginPriceProductSet = needOriginPriceJob.await()
        val prodLabelVoMap = combineJob.await()
        val ticketList = ticketListJob?.await()

        val adultStatusMap = adultJob?.await()
        // A status of exactly 1 counts as adult. If a prodId appears more than once, associate
        // keeps the last entry.
        val vbcsIsAdultMap = adultStatusMap?.associate { it.prodId to (it.status == 1) }
        MemberManager.setTicketList(ticketList ?: emptyList())

        // Step 4: fill in each ProductSearchVo

        var adultProductIndex = 0
        var notAdultProductIndex = 0

        for (productSearchVo in unresolvedProductList) {
            // Ad and non-ad products are numbered separately, each starting at 1. For example, the
            // order ad, normal, ad gives positions 1, 1, 2.
            if (productSearchVo.isAdProduct) {
                adultProductIndex += 1
                productSearchVo.position = adultProductIndex
            } else {
                notAdultProductIndex += 1
                productSearchVo.position = notAdultProductIndex
            }

            // When the product is missing from either map, the fields below fall back to empty
            // strings, zero prices or default flags.
            val productMain = productMainResult[productSearchVo.id]
            val productMainSalePage = allProductMainMap[productSearchVo.id]

            productSearchVo.fullProductId = productMain?.productId ?: ""

            val storeId = productMain?.store ?: ""
            // regionId is the first four characters of the store value. For example, "ABCD99"
            // gives "ABCD", while a store shorter than four characters gives "".
            productSearchVo.regionId = if (storeId.length >= 4) storeId.substring(0, 4) else ""
            productSearchVo.storeId = storeId
            productSearchVo.featureTag = productMain?.tagLine ?: ""
            productSearchVo.prodName = productMain?.productName ?: ""

            productSearchVo.frameList = FrameVo.toFrameVoList(productMain?.frameList)

            var prodImg = productSearchVo.prodImg
            // An image that is already set is kept. Otherwise bigPic is used, smallPic replaces a
            // blank bigPic, and a null bigPic gives "".
            if (prodImg.isBlank()) {
                prodImg = if (productMain == null) ""
                else productMain.bigPic?.ifBlank { productMain.smallPic } ?: ""
            }
            // With frames, fallbackPic replaces the image unless it is blank. A null fallbackPic
            // or missing product keeps it.
            if (productSearchVo.frameList?.isNotEmpty() == true) {
                prodImg = productMain?.fallbackPic?.ifBlank { prodImg } ?: prodImg
            }
            productSearchVo.prodImg = prodImg

            // Three price cases apply. For example, with lowPrice 300, no order discount and
            // salePrice 350, lowSalePrice is "300" and lowOriginPrice is "350". If salePrice were
            // 0, marketPrice would be used instead.
            val lowPrice = productMainSalePage?.lowPrice ?: 0
            if (lowPrice > 0) {
                productSearchVo.lowSalePrice = if (productMainSalePage?.isOrderDiscount == true) {
                    productMainSalePage.salePrice.toString()
                } else {
                    productMainSalePage?.lowPrice.toString()
                }
                productSearchVo.lowOriginPrice = if (productMainSalePage?.isOrderDiscount == true) {
                    productMainSalePage.marketPrice.toString()
                } else {
                    (productMainSalePage?.salePrice?.takeIf { it > 0 }
                        ?: productMainSalePage?.marketPrice).toString()
                }
            } else if ((productMainSalePage?.salePrice ?: 0) > 0) {
                // This branch runs only when there is no low price but a positive sale price. It
                // shows a single price pair and turns off the low-price tag.
                productSearchVo.salePrice = productMainSalePage?.salePrice?.toString().toString()
                productSearchVo.originPrice = productMainSalePage?.marketPrice?.toString().toString()
                productSearchVo.needLowPriceTag = false
            } else if ((productMainSalePage?.marketPrice ?: 0) > 0) {
                productSearchVo.salePrice = productMainSalePage?.marketPrice?.toString().toString()
                productSearchVo.needLowPriceTag = false
            }

            // buildPrices is called once for each field. When the sale page is missing, the price
            // type defaults to "M".
            productSearchVo.mainPrice = productMainSalePage?.buildPrices()?.mainPrice?.price?.toString() ?: ""
            productSearchVo.deletePrice = productMainSalePage?.buildPrices()?.deletePrice?.price?.toString() ?: ""
            productSearchVo.priceType = productMainSalePage?.buildPrices()?.mainPrice?.priceType?.value ?: "M"
            productSearchVo.primePrice = ""
            productSearchVo.subPrice = productMain?.periodAmount?.toString() ?: ""

            val deliverTags = mutableListOf<String>()
            // Labels keep the order in which they appear in the label list. Labels without a
            // branch in this when add no tag.
            prodLabelVoMap?.get(productSearchVo.id)?.forEach { label ->
                when (label) {
                    ProductLabel.SUBSCRIPTION -> deliverTags.add(DeliveryTag.Subscribe.tagName)
                    ProductLabel.PREORDER -> deliverTags.add(DeliveryTag.PreOrder.tagName)
                    ProductLabel.FRESH -> deliverTags.add(DeliveryTag.Fresh.tagName)
                    ProductLabel.ETICKET -> deliverTags.add(DeliveryTag.ElectricTicket.tagName)
                    ProductLabel.EBOOK -> deliverTags.add(DeliveryTag.Ebook.tagName)
                    ProductLabel.ARRIVE24H -> deliverTags.add(DeliveryTag.Arrive24H.tagName)
                    ProductLabel.QUICK_SET -> deliverTags.add(DeliveryTag.QuickSet.tagName)
                }
            }
            // PickAndGo is added only alongside the electric ticket tag, so it always comes after
            // that tag.
            if (productMain?.isPickAndGo == true && deliverTags.contains(DeliveryTag.ElectricTicket.tagName)) {
                deliverTags.add(DeliveryTag.PickAndGo.tagName)
            }
            productSearchVo.deliverTags = deliverTags

            val discountTags = mutableListOf<String>()
            concurrentDiscountMap[productSearchVo.id]?.forEach { tag ->
                when (tag) {
                    DiscountTag.TAG_BIDDING -> discountTags.add(DiscountTags.Bidding.tagName)
                    DiscountTag.TAG_COUPON -> discountTags.add(DiscountTags.Coupon.tagName)
                    DiscountTag.TAG_DISCOUNT -> discountTags.add(DiscountTags.Discount.tagName)
                    DiscountTag.TAG_PCOIN -> discountTags.add(DiscountTags.PCoin.tagName)
                    DiscountTag.TAG_BONUS_CASH -> discountTags.add(DiscountTags.BonusCash.tagName)
                    DiscountTag.TAG_RAISE_BONUS -> discountTags.add(DiscountTags.RaiseBonus.tagName)
                    DiscountTag.TAG_FEE_GIFT -> discountTags.add(DiscountTags.FeeGift.tagName)
                }
            }
            if (discountTags.isNotEmpty()) {
                val tag1 = mutableListOf<String>()
                val tag2 = mutableListOf<String>()
                // Tags are split into two grid rows. Five tags give rows of 2 and 3, three tags
                // give 1 and 2, and one or two tags all go in the first row with an empty second
                // row.
                if (discountTags.size > 3) {
                    tag1.addAll(discountTags.take(2))
                    tag2.addAll(discountTags.drop(2))
                } else if (discountTags.size == 3) {
                    tag1.add(discountTags[0])
                    tag2.add(discountTags[1])
                    tag2.add(discountTags[2])
                } else {
                    tag1.addAll(discountTags)
                }
                productSearchVo.discountTagsForGrid = arrayListOf(tag1, tag2)
                productSearchVo.setDiscountTagsForList(discountTags.take(3))
            }

            // A product with no entry, or a null map, gets an empty slogan.
            productSearchVo.slogan = prodIdInfoMap?.get(productSearchVo.id) ?: ""
            productSearchVo.isSubProduct = productMain?.isSubscription == 1
            productSearchVo.isBidProduct = productMain?.isBidding == 1

            if (productMainSalePage?.buttonType != null) {
                // valueOf throws if the button type's name has no matching SalesStatus constant.
                productSearchVo.salesStatus = SalesStatus.valueOf(productMainSalePage.buttonType!!.name)
            }

            // A removed product is never cart-active. When there is no sale page, the cart stays
            // active.
            productSearchVo.isCartActive = if (productMain?.isRemovedProd == true) {
                false
            } else {
                productMainSalePage?.isPurchasable() ?: true
            }

            productSearchVo.moreDiscount = (productMain?.discount ?: 0) > 0
            productSearchVo.orderDiscount = lowPrice > 0 && productMainSalePage?.isOrderDiscount == true
            // The discount is shown only for products in the origin-price set. A null set counts
            // as not containing the product.
            productSearchVo.priceDiscount = if (needOriginPriceProductSet?.contains(productSearchVo.id) == true) {
                productMainSalePage?.discount
            } else null
            productSearchVo.isDirectPromotion = needOriginPriceProductSet?.contains(productSearchVo.id) == true
            productSearchVo.isUnavailable = productMain?.isRemovedProd == true
            productSearchVo.trackedState.value = ticketList?.contains(productSearchVo.id) == true
            // A tracked product keeps an active trace button even when it is unavailable.
            productSearchVo.isTraceButtonActive = productSearchVo.trackedState.value || !productSearchVo.isUnavailable

            if (productSearchVo.isAdultProduct == null) {
                // An adult flag that is already known is never overwritten. When the product or
                // the adult data is missing, the flag becomes false.
                productSearchVo.isAdultProduct = productMain?.store?.let { vbcsIsAdultMap?.get(it) } == true
            }
        }

        // Step 5: update historyFlow with the final data if anything changed
        val hasDataChanged = originalHistoryEntries.any { (_, originalVo) ->
            val finalVo = unresolvedProductList.find { it.fullProductId == originalVo.fullProductId }
            // The history counts as changed when one of the first twenty saved entries has no
            // product with the same fullProductId, or that product is not equal to the saved one.
            finalVo == null || finalVo != originalVo
        }

        if (hasDataChanged) {
            // Each key pairs the one-based position with fullProductId, and listSeq gets the same
            // position. For example, the third product gets key (3, its id) and listSeq 3.
            val historyMap = buildMap<Pair<Int, String>, ProductSearchVo>(unresolvedProductList.size) {
                unresolvedProductList.forEachIndexed { index, productSearchVo ->
                    productSearchVo.listSeq = index + 1
                    put(Pair(index + 1, productSearchVo.fullProductId), productSearchVo)
                }
            }
            viewModel.historyFlow.value = historyMap
        } else {
            // Even without changes, the flow is reassigned and trimmed to its first twenty entries
            // in their existing order.
            viewModel.historyFlow.value = viewModel.historyFlow.value.entries.take(20).associate { it.key to it.value }
        }
    }
}
