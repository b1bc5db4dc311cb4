/*
 * Fills in, in place, the search-result items held by this class with product data fetched by id,
 * and returns the same list. Each id is first cut to 16 characters, and all products are fetched
 * in one call. If nothing comes back, the items only get a sequence number and a cleared low-price
 * tag. Otherwise four lookup tasks run concurrently, and a second round that needs their results
 * runs after them. One pass over the list then copies names, images, prices, tags and flags into
 * each item. Because fill extends CoroutineScope, every async child belongs to the caller's scope
 * and is awaited before it returns.
 */
package tw.com.quavazo.app24h.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.ui.common.DeliveryTag
import tw.com.quavazo.app24h.ui.common.DiscountTags
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.common.toFrameVoList
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.searchKeywordLoad
import tw.com.quavazo.shared24h.client.ProductMainQueryField
import tw.com.quavazo.shared24h.client.DiscountTag
import tw.com.quavazo.shared24h.client.vo.product.ProdIdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * The list passed in is changed in place and returned as is. frameEnabled picks the full field set
 * and also decides whether frame lists are built for each item.
 */
class ProductDetailsFiller(
    private val unresolvedProductList: List<ProductSearchVo>,
    private val includeUnavailable: Boolean,
    private val frameEnabled: Boolean,
) {
    // Loads product data, prices and tags for the given search results and fills them in place
    @Suppress("UNCHECKED_CAST")
    suspend fun CoroutineScope.fill(): List<ProductSearchVo> {
        val submitList = unresolvedProductList
        val ubc = includeUnavailable
        val campaignListMap = frameEnabled
        val prodIds = ArrayList<String>()
        val productList: MutableList<ProdIdVo> = ArrayList()
        run {
            for (productSearchVo in submitList) {
                // Ids longer than 16 characters keep only their first 16; a 20-character id
                // becomes its first 16 and shorter ids stay as they are. The shortened id is
                // written back, so every later map lookup by id uses the cut key.
                val toIndex =
                    if (productSearchVo.id.length > 16) productSearchVo.id.substring(0, 16) else productSearchVo.id
                productSearchVo.id = toIndex
                val indexOf = productSearchVo.id
                var str: String? = productSearchVo.prodBu
                // A blank prodBu is sent as null in the ProdIdVo rather than as an empty or
                // whitespace string.
                if (productSearchVo.prodBu.isBlank()) {
                    str = null
                }
                productList.add(ProdIdVo(str, indexOf))
                prodIds.add(productSearchVo.id)
            }
        }
        val map2: Map<String, ProductVo>? = ETicketRepository.productClient.fetchProducts(
            prodIds,
            // guess: frames come only with the full field set
            (if (campaignListMap) ProductMainQueryField.FULL_PRODUCT_FIELD else ProductMainQueryField.DEFAULT_PRODUCT_FIELD).value
        )
        // With no product data, items are still numbered from 1 in list order, so three items get
        // listSeq 1, 2 and 3.
        if (map2 == null || map2.isEmpty()) {
            var index = 0
            for (productSearchVo2 in submitList) {
                val index2 = ++index
                productSearchVo2.listSeq = index2
                productSearchVo2.needLowPriceTag = false
            }
            return submitList
        } else {
            // Each task is a suspend block started concurrently in this scope
            val map_get_original = async(
                block = { LabelSourceTask(prodIds)() }
            )
            val productMainFetchLambda = async(
                block = { SloganTask(prodIds, map2)() }
            )
            val productMainSyncJob = async(
                block = { DiscountTagTask(map2)() }
            )
            val productMainWriteJob = async(
                block = { ButtonInfoTask(map2)() }
            )
            // The first round has to finish before ProductLabelTask starts, because that task
            // takes labelSource and the button map. Null discount and button maps become empty
            // maps, while sloganMap stays nullable and is read with ?. later.
            val labelSource = map_get_original.await()
            val sloganMap = productMainFetchLambda.await()
            val discountDescriptionMap = productMainSyncJob.await() ?: emptyMap()
            val await5 = productMainWriteJob.await() ?: emptyMap()
            val combinedJob = async(
                block = { ProductLabelTask(productList, map2, labelSource, await5)() }
            )
            // The keyword load runs only for a logged-in user; otherwise promotionIds stays null
            // and the ticket list is set to an empty list.
            val coroutineScope = if (LoginManager.isLoggedIn) {
                async(block = { searchKeywordLoad() })
            } else null
            val coroutineScope2 = async(
                block = { PromotionIdsTask(map2)() }
            )
            val directPromotionIds = coroutineScope2.await()
            val discountApi = combinedJob.await()
            val promotionIds = coroutineScope?.await()
            // The ticket list is stored before the loop, so it is in place even if the loop fails
            // partway through.
            ETicketRepository.setTicketList(promotionIds ?: emptyList())
            var index4 = 0
            for (productSearchVo3 in submitList) {
                // listSeq is 1-based, the same as in the empty-result branch above.
                val index5 = index4 + 1
                val fullProductId = productSearchVo3.id
                val imageUrl = productSearchVo3.trackedState
                val productVo = map2[fullProductId]
                val hasImagePromo = await5[productSearchVo3.id]
                productSearchVo3.fullProductId = productVo?.id ?: productSearchVo3.id
                val fullStoreId = productVo?.store
                // regionId is the first four characters of the store id, so "A123456" gives
                // "A123"; a store id that is missing or shorter than four characters gives "".
                productSearchVo3.regionId = if ((fullStoreId?.length ?: 0) >= 4) fullStoreId?.substring(0, 4)
                    ?: "" else ""
                productSearchVo3.storeId = productVo?.store ?: ""
                productSearchVo3.prodName = productVo?.name ?: ""
                productSearchVo3.prodSalesName = productVo?.salesName ?: ""
                productSearchVo3.brand = productVo?.brand ?: ""
                productSearchVo3.categoryIds = productVo?.categoryIds ?: emptyList()
                val frameVoList = if (campaignListMap) FrameVo.toFrameVoList(productVo?.frameList) else null
                productSearchVo3.frameList = frameVoList
                val productImage = productSearchVo3.prodImg
                // An existing non-blank prodImg is kept. Otherwise bigPic is used, and a blank
                // bigPic falls back to smallPic. A null bigPic gives "" without trying smallPic.
                var image =
                    if (productImage.isBlank()) {
                        val bigPic = productVo?.bigPic
                        if (bigPic == null) "" else if (bigPic.isBlank()) productVo?.smallPic ?: "" else bigPic
                    } else productImage
                // When frames are present, whitePic replaces the image; a null whitePic clears it,
                // and a blank whitePic leaves the earlier choice.
                if (!frameVoList.isNullOrEmpty()) {
                    val imgPropImage = productVo?.whitePic
                    if (imgPropImage == null) {
                        image = ""
                    } else if (!imgPropImage.isBlank()) {
                        image = imgPropImage
                    }
                }
                productSearchVo3.prodImg = image
                val lowPrice = hasImagePromo?.lowPrice
                // With lowPrice above 0 and an order discount, the sale price is salePrice and the
                // origin price is marketPrice. Without an order discount, the sale price is
                // lowPrice and the origin price is salePrice, or marketPrice when salePrice is not
                // positive. For example, lowPrice 80, salePrice 100 and marketPrice 120 give sale
                // "80" and origin "100". needLowPriceTag is not touched in this branch.
                if ((lowPrice ?: 0) > 0) {
                    if (hasImagePromo != null && hasImagePromo.isOrderDiscount) {
                        productSearchVo3.salePrice = hasImagePromo.salePrice.toString()
                    } else {
                        productSearchVo3.salePrice = hasImagePromo?.lowPrice.toString()
                    }
                    productSearchVo3.originPrice = if (hasImagePromo != null && hasImagePromo.isOrderDiscount) {
                        hasImagePromo.marketPrice.toString()
                    } else {
                        val marketPrice = hasImagePromo?.salePrice
                        val marketPrice2 = if ((marketPrice ?: 0) > 0) {
                            marketPrice
                        } else {
                            hasImagePromo?.marketPrice
                        }
                        marketPrice2.toString()
                    }
                } else {
                    // Without a positive lowPrice, a positive salePrice sets both prices; failing
                    // that, a positive marketPrice sets only the sale price. needLowPriceTag is
                    // cleared on every path here.
                    val salePriceIntValue = hasImagePromo?.salePrice
                    if ((salePriceIntValue ?: 0) > 0) {
                        productSearchVo3.salePrice = hasImagePromo?.salePrice.toString()
                        productSearchVo3.originPrice = hasImagePromo?.marketPrice.toString()
                        productSearchVo3.needLowPriceTag = false
                    } else {
                        val marketPriceIntValue = hasImagePromo?.marketPrice
                        if ((marketPriceIntValue ?: 0) > 0) {
                            productSearchVo3.salePrice = hasImagePromo?.marketPrice.toString()
                            productSearchVo3.needLowPriceTag = false
                        } else {
                            productSearchVo3.needLowPriceTag = false
                        }
                    }
                }
                // buildPrices is called once for each of these three fields. priceType defaults to
                // "M" when there is no button info or price.
                productSearchVo3.mainPrice = hasImagePromo?.buildPrices()?.showPriceVo?.price?.toString() ?: ""
                productSearchVo3.deletePrice = hasImagePromo?.buildPrices()?.deletedPriceVo?.price?.toString() ?: ""
                productSearchVo3.priceType = hasImagePromo?.buildPrices()?.showPriceVo?.priceType?.value ?: "M"
                productSearchVo3.primePrice = ""
                productSearchVo3.subPrice = productVo?.periodAmount?.toString() ?: ""
                val frameCategoryList = ArrayList<String>()
                // Labels map to delivery tag names in the order they arrive. A label with no
                // matching branch adds nothing, and no labels for this id leaves an empty list.
                val categoryList2 = discountApi?.get(productSearchVo3.id)
                if (categoryList2 != null) {
                    for (label in categoryList2) {
                        when (label) {
                            ProductLabel.SUBSCRIPTION -> {
                                frameCategoryList.add(DeliveryTag.Subscribe.tagName)
                            }

                            ProductLabel.PREORDER -> {
                                frameCategoryList.add(DeliveryTag.PreOrder.tagName)
                            }

                            ProductLabel.FRESH -> {
                                frameCategoryList.add(DeliveryTag.Fresh.tagName)
                            }

                            ProductLabel.ETICKET -> {
                                frameCategoryList.add(DeliveryTag.ElectricTicket.tagName)
                            }

                            ProductLabel.EBOOK -> {
                                frameCategoryList.add(DeliveryTag.Ebook.tagName)
                            }

                            ProductLabel.ARRIVE24H -> {
                                frameCategoryList.add(DeliveryTag.Arrive24H.tagName)
                            }

                            ProductLabel.QUICK_SET -> {
                                frameCategoryList.add(DeliveryTag.QuickSet.tagName)
                            }
                        }
                    }
                }
                // PickAndGo is appended only after an ElectricTicket tag, and only when the
                // product's isPickAndGo is true.
                if (true == productVo?.isPickAndGo && frameCategoryList.contains(
                        DeliveryTag.ElectricTicket.tagName
                    )
                ) {
                    frameCategoryList.add(DeliveryTag.PickAndGo.tagName)
                }
                productSearchVo3.deliverTags = frameCategoryList
                val frameListChunked = ArrayList<String>()
                // Discount tags are mapped to display names in the same way; any tag without a
                // branch is dropped.
                val frameListMerged = discountDescriptionMap[productSearchVo3.id]
                if (frameListMerged != null) {
                    for (tag in frameListMerged) {
                        when (tag) {
                            DiscountTag.TAG_BIDDING -> {
                                frameListChunked.add(DiscountTags.Bidding.tagName)
                            }

                            DiscountTag.TAG_COUPON -> {
                                frameListChunked.add(DiscountTags.Coupon.tagName)
                            }

                            DiscountTag.TAG_DISCOUNT -> {
                                frameListChunked.add(DiscountTags.Discount.tagName)
                            }

                            DiscountTag.TAG_PCOIN -> {
                                frameListChunked.add(DiscountTags.PCoin.tagName)
                            }

                            DiscountTag.TAG_BONUS_CASH -> {
                                frameListChunked.add(DiscountTags.BonusCash.tagName)
                            }

                            DiscountTag.TAG_RAISE_BONUS -> {
                                frameListChunked.add(DiscountTags.RaiseBonus.tagName)
                            }

                            DiscountTag.TAG_FEE_GIFT -> {
                                frameListChunked.add(DiscountTags.FeeGift.tagName)
                            }
                        }
                    }
                }
                // Grid rows are split by tag count. With more than three, the first two go in row
                // one and the rest in row two, so [a,b,c,d,e] gives [a,b] and [c,d,e]. With
                // exactly three, row one holds one tag and row two holds two. With fewer, all go
                // in row one and row two is empty. The list view keeps at most the first three,
                // [a,b,c] here. With no tags, both fields keep their earlier values.
                if (!frameListChunked.isEmpty()) {
                    val discountTagsMerged = ArrayList<String>()
                    val discountTagsChunked = ArrayList<String>()
                    if (frameListChunked.size > 3) {
                        discountTagsMerged.addAll(frameListChunked.take(2))
                        discountTagsChunked.addAll(frameListChunked.drop(2))
                    } else if (frameListChunked.size == 3) {
                        discountTagsMerged.add(frameListChunked[0])
                        discountTagsChunked.add(frameListChunked[1])
                        discountTagsChunked.add(frameListChunked[2])
                    } else {
                        discountTagsMerged.addAll(frameListChunked)
                    }
                    val chunkedTags = ArrayList<List<String>>().apply {
                        add(discountTagsMerged)
                        add(discountTagsChunked)
                    }
                    productSearchVo3.discountTagsForGrid = chunkedTags
                    productSearchVo3.discountTagsForList = frameListChunked.take(3).toMutableList()
                }
                productSearchVo3.slogan = sloganMap?.get(productSearchVo3.id) ?: ""
                productSearchVo3.featureTag = productVo?.tagLine ?: ""
                productSearchVo3.isSubProduct = productVo?.isSubscription == 1
                productSearchVo3.isBidProduct = productVo?.isBidding == 1

                if (hasImagePromo != null) {
                    // The sales status is looked up by the button type's name, so SalesStatus must
                    // have a constant with that exact name. Otherwise valueOf throws and the whole
                    // fill fails.
                    hasImagePromo.buttonType?.let { productSearchVo3.salesStatus = SalesStatus.valueOf(it.name) }
                }
                // A removed product is never cart-active. With no button info, the item defaults
                // to active.
                productSearchVo3.isCartActive =
                    if (productVo?.isRemovedProd == true) false else hasImagePromo?.isPurchasable() ?: true
                productSearchVo3.moreDiscount = (productVo?.discount ?: 0) > 0
                // An order discount counts only when lowPrice is positive, which matches the price
                // branch above.
                productSearchVo3.orderDiscount = if ((hasImagePromo?.lowPrice ?: 0) > 0) {
                    hasImagePromo?.isOrderDiscount == true
                } else {
                    false
                }
                // The price discount is exposed only for ids returned by PromotionIdsTask, and is
                // null for the others.
                productSearchVo3.priceDiscount =
                    if (directPromotionIds?.contains(productSearchVo3.id) == true) hasImagePromo?.discount else null
                productSearchVo3.isDirectPromotion = directPromotionIds?.contains(productSearchVo3.id) == true
                productSearchVo3.listSeq = index5
                productSearchVo3.isUnavailable = productVo?.isRemovedProd == true
                // The tracked flag is true only for ids in the logged-in keyword result. The trace
                // button stays active for a tracked item even when it is unavailable.
                imageUrl.value = promotionIds?.contains(productSearchVo3.id) == true
                productSearchVo3.isTraceButtonActive = imageUrl.value || !productSearchVo3.isUnavailable
                // Rating and review count keep the item's own values when the product lacks them.
                productSearchVo3.ratingValue = productVo?.ratingValue ?: productSearchVo3.ratingValue
                productSearchVo3.reviewCount = productVo?.reviewCount ?: productSearchVo3.reviewCount
                // The adult flag is set only when the item has none yet, so a value already
                // present is never overwritten.
                if (productSearchVo3.isAdultProduct == null) {
                    productSearchVo3.isAdultProduct = productVo?.isNC17 == 1
                }
                index4 = index5
            }
            return submitList
        }
    }
}
