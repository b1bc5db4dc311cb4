/*
 * Fills in the details of already-listed search-result products and publishes them to the view
 * model's attrOptionsState. ProductDataLoader.load runs several loaders concurrently in staged
 * groups, awaiting each group before starting any work that needs its results. It then writes
 * prices, tags, images, flags and positions into each ProductSearchVo in place. The list held in
 * attrOptionsState before loading is compared with the updated list to decide whether the state is
 * rebuilt or trimmed.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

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
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * 商品資料載入器協程，用於在搜尋結果頁面異步載入及處理商品的詳細資訊。
 *
 * 此類別負責協調多個資料載入請求（包含商品基本資訊、商品價格、商品按鈕狀態、成人商品狀態、追蹤狀態等），
 * 並將結果映射到 [ProductSearchVo] 物件中以更新 UI。
 *
 * @property viewModel 搜尋 ViewModel，用於存取資料載入邏輯。
 * @property unknownAdultProdIds 未知成人狀態的商品 ID 列表（需要額外查詢以過濾 18+）。
 * @property unresolvedProductList 待更新的商品資料清單。
 * @property prodIdList 所有商品的 ID 列表。
 * @property productMainResult 商品主資料映射。
 * @property prodLabelVoList 商品標籤的 ProdIdVo 列表。
 */
class ProductDataLoader(
    private val viewModel: SearchViewModel,
    private val unknownAdultProdIds: List<String>,
    private val unresolvedProductList: List<ProductSearchVo>,
    private val prodIdList: List<String?>,
    private val productMainResult: Map<String?, ProductVo>,
    private val prodLabelVoList: List<ProdIdVo>
) {
    /**
     * 執行商品資料載入流程。
     *
     * 以多個並行的協程載入商品資料，再將結果套用到各個 [ProductSearchVo]。
     *
     * @param scope 協程作用域。
     */
    suspend fun load(scope: CoroutineScope) {
        // 先保留目前狀態的前 20 筆，供最後比對是否需要重建
        val result = viewModel.attrOptionsState.value.entries.take(20)

        // 使用 async 啟動第一階段的內容更新協程
        val sloganDeferred = scope.async {
            // Slogans and discount tags share no inputs, so the two loaders run in parallel and
            // are awaited together before the next stage starts.
            ProductDataFetchCoroutine(null, prodIdList, productMainResult, viewModel).invoke()
        }
        val discountTagDeferred = scope.async {
            ProductMainResultCoroutine(viewModel, productMainResult).invoke()
        }

        // 等待第一階段的協程完成，並取得結果
        val sloganMap: Map<String?, String?>? = sloganDeferred.await()
        // A null result is treated as no discount tags, so the later lookup returns null for every
        // product.
        val discountTagMap: Map<String?, List<DiscountTag>?> = discountTagDeferred.await() ?: emptyMap()

        // The full product IDs and the button data are needed by the tag-binding step, so both are
        // awaited before that step is launched.
        val fullIdDeferred = scope.async {
            ProductIdListFetchCoroutine(viewModel, prodIdList).invoke()
        }
        val saveProductsDeferred = scope.async {
            SaveProductsLambda(viewModel, productMainResult).invoke()
        }

        val fullProductIdMap: Map<String?, String?> = fullIdDeferred.await()
        val prodMap: Map<String?, ProductButtonVo?> = saveProductsDeferred.await() ?: emptyMap()

        // 綁定商品標籤（需要 prodMap 的結果）
        val bindProductsDeferred = scope.async {
            ProductListBindCoroutine(
                viewModel,
                prodLabelVoList,
                productMainResult,
                fullProductIdMap,
                prodMap
            ).invoke()
        }

        // 若為登入會員，取得追蹤商品 ID 清單（判斷哪些商品已被追蹤）
        val ticketListDeferred = if (LoginManager.isLoggedIn) {
            // Runs only for logged-in users. Otherwise the deferred is null, and every product is
            // treated as untracked.
            scope.async { TruncatedKeywordLoader(2).invoke() }
        } else null

        // 查詢含未知成人狀態的商品是否屬於 18+
        val adultBatchDeferred = if (unknownAdultProdIds.isNotEmpty()) {
            // Skipped when no product has an unknown adult status, which leaves adultStatusMap
            // null.
            scope.async {
                AdultProductFilterCoroutine(null, unknownAdultProdIds, productMainResult, viewModel).invoke()
            }
        } else null

        // 取得定向促銷商品 ID
        val directionalDeferred = scope.async {
            UpdateProductsLambda(viewModel, productMainResult).invoke()
        }

        // All four third-stage loaders are already running, so awaiting them in sequence does not
        // run them one after another.
        val directionalIds = directionalDeferred.await()
        val labelMap = bindProductsDeferred.await()
        val bonusCoinProds = ticketListDeferred?.await()
        // 從批次查詢結果建立 id → isAdult map（h == 1 表示 18+）
        val adultStatusMap = adultBatchDeferred?.await()
            ?.associate { it.a to (it.h == 1) }

        // A logged-out session or a null result stores an empty list instead of leaving the
        // previous list in place.
        ETicketRepository.setTicketList(bonusCoinProds ?: emptyList())

        // 遍歷所有商品，綁定更詳細的商品資訊到 ProductSearchVo 物件
        // 1. 建立普通商品與廣告商品的編號
        var noAdNum = 0
        // Ads and ordinary products are numbered in separate series starting at 1, so [ad, normal,
        // ad] gets positions 1, 1, 2.
        var adNum = 0
        for (product in unresolvedProductList) {
            if (product.isAdProduct) {
                adNum++
                product.position = adNum
            } else {
                noAdNum++
                product.position = noAdNum
            }
            val mainVo = productMainResult[product.id]
            val btnVo = prodMap[product.id]
            product.fullProductId = mainVo?.productId ?: ""
            // Keeps the first four characters of store, so "ABCD12" gives "ABCD", and a shorter or
            // missing store gives "".
            product.regionId = if ((mainVo?.store?.length ?: 0) >= 4) mainVo?.store!!.substring(0, 4) else ""
            product.storeId = mainVo?.store ?: ""
            product.prodName = mainVo?.productName ?: ""
            product.featureTag = mainVo?.tagLine ?: ""
            product.frameList = FrameVo.toFrameVoList(mainVo?.frameList)
            // An existing image is kept unless it is blank. If bigPic is blank the code uses
            // smallPic, and if bigPic is null it uses "".
            var img = product.prodImg.ifBlank { mainVo?.let { it.bigPic?.ifBlank { it.smallPic ?: "" } ?: "" } ?: "" }
            if (!product.frameList.isNullOrEmpty()) {
                // When frames are present, a non-blank fallbackPic replaces the image chosen
                // above.
                img = mainVo?.fallbackPic?.ifBlank { img } ?: img
            }
            product.prodImg = img
            // With lowPrice 80, salePrice 90 and marketPrice 100, an order discount shows 90 over
            // 100. Otherwise it shows 80 over 90, falling back to marketPrice when salePrice is
            // not positive.
            if ((btnVo?.lowPrice ?: 0) > 0) {
                product.salePrice = if (btnVo?.isOrderDiscount == true) {
                    "${btnVo.salePrice}"
                } else {
                    "${btnVo?.lowPrice}"
                }
                product.originPrice = if (btnVo?.isOrderDiscount == true) {
                    "${btnVo.marketPrice}"
                } else {
                    "${if ((btnVo?.salePrice ?: 0) > 0) btnVo?.salePrice else btnVo?.marketPrice}"
                }
            }  else if ((btnVo?.salePrice ?: 0) > 0) {
                // Without a low price, the sale price is shown over the market price and no
                // low-price tag is requested.
                product.salePrice = "${btnVo?.salePrice}"
                product.originPrice = "${btnVo?.marketPrice}"
                product.needLowPriceTag = false
            } else if ((btnVo?.marketPrice ?: 0) > 0) {
                // Only a market price is known, so originPrice keeps whatever value it had. If
                // btnVo is null, none of the price fields above change.
                product.salePrice = "${btnVo?.marketPrice}"
                product.needLowPriceTag = false
            }
            val mainPriceVo = btnVo?.buildPrices()?.mainPriceVo
            product.mainPrice = mainPriceVo?.price?.toString() ?: ""
            val subPriceVo = btnVo?.buildPrices()?.subPriceVo
            product.deletePrice = subPriceVo?.price?.toString() ?: ""
            // The price type falls back to "M" when there is no button data or no main price.
            product.priceType = btnVo?.buildPrices()?.mainPriceVo?.priceType?.value ?: "M"
            product.primePrice = ""
            product.subPrice = mainVo?.periodAmount?.toString() ?: ""
            val deliverTag = mutableListOf<String>()
            val deliveryTags = labelMap?.get(product.id)
            // Labels not matched below add nothing, and the order of labelMap is kept in the
            // delivery tags.
            deliveryTags?.forEach { tag ->
                when (tag) {
                    ProductLabel.SUBSCRIPTION -> {
                        deliverTag.add(DeliveryTag.Subscribe.tagName)
                    }
                    ProductLabel.PREORDER -> {
                        deliverTag.add(DeliveryTag.PreOrder.tagName)
                    }
                    ProductLabel.FRESH -> {
                        deliverTag.add(DeliveryTag.Fresh.tagName)
                    }
                    ProductLabel.ETICKET -> {
                        deliverTag.add(DeliveryTag.ElectricTicket.tagName)
                    }
                    ProductLabel.EBOOK -> {
                        deliverTag.add(DeliveryTag.Ebook.tagName)
                    }
                    ProductLabel.ARRIVE24H -> {
                        deliverTag.add(DeliveryTag.Arrive24H.tagName)
                    }
                    ProductLabel.QUICK_SET -> {
                        deliverTag.add(DeliveryTag.QuickSet.tagName)
                    }
                }
            }
            // The elvis operator binds tighter than &&, so PickAndGo is added only for pick-and-go
            // products that already carry the e-ticket tag.
            if (mainVo?.isPickAndGo ?: false && deliverTag.contains(DeliveryTag.ElectricTicket.tagName)) {
                deliverTag.add((DeliveryTag.PickAndGo.tagName))
            }
            product.deliverTags = deliverTag
            val discountTag = mutableListOf<String>()
            val commodityTags = discountTagMap[product.id]
            commodityTags?.forEach { tag ->
                when (tag) {
                    DiscountTag.TAG_BIDDING -> {
                        discountTag.add(DiscountTags.Bidding.tagName)
                    }
                    DiscountTag.TAG_COUPON -> {
                        discountTag.add(DiscountTags.Coupon.tagName)
                    }
                    DiscountTag.TAG_DISCOUNT -> {
                        discountTag.add(DiscountTags.Discount.tagName)
                    }
                    DiscountTag.TAG_PCOIN -> {
                        discountTag.add(DiscountTags.PCoin.tagName)
                    }
                    DiscountTag.TAG_BONUS_CASH -> {
                        discountTag.add(DiscountTags.BonusCash.tagName)
                    }
                    DiscountTag.TAG_RAISE_BONUS -> {
                        discountTag.add(DiscountTags.RaiseBonus.tagName)
                    }
                    DiscountTag.TAG_FEE_GIFT -> {
                        discountTag.add(DiscountTags.FeeGift.tagName)
                    }
                }
            }
            // With 5 tags, the first 2 are shown and the last 3 go to the grid. With 3 tags, the
            // split is 1 and 2. With 1 or 2 tags, all are shown and the grid list is empty.
            if (discountTag.isNotEmpty()){
                val showDiscount: MutableList<String> = mutableListOf()
                val gridDiscount: MutableList<String> = mutableListOf()
                if (discountTag.size > 3) {
                    showDiscount.addAll(discountTag.take(2))
                    gridDiscount.addAll(discountTag.drop(2))
                } else if (discountTag.size == 3) {
                    showDiscount.add(discountTag[0])
                    gridDiscount.add(discountTag[1])
                    gridDiscount.add(discountTag[2])
                } else {
                    showDiscount.addAll(discountTag)
                }

                product.discountTagsForGrid = arrayListOf(showDiscount, gridDiscount)
                // The list layout always receives at most the first three tags.
                product.setDiscountTagsForList(discountTag.take(3))
            }
            product.slogan = sloganMap?.get(product.id) ?: ""
            product.isSubProduct = mainVo?.isSubscription == 1
            product.isBidProduct = mainVo?.isBidding == 1
            btnVo?.buttonType?.let { buttonType ->
                product.salesStatus = SalesStatus.valueOf(buttonType.name)
            }
            // A removed product cannot be added to the cart. Missing button data counts as
            // purchasable.
            product.isCartActive = if (mainVo?.isRemovedProd == true) {
                false
            } else {
                btnVo?.isPurchasable() ?: true
            }
            product.moreDiscount = (mainVo?.discount ?: 0) > 0
            product.orderDiscount = (btnVo?.lowPrice ?: 0) > 0 && btnVo?.isOrderDiscount == true
            // The discount from the button data is exposed only for products in the directional ID
            // set. All other products get null.
            product.priceDiscount = if (directionalIds?.contains(product.id) == true) {
                btnVo?.discount
            } else {
                null
            }
            product.isDirectPromotion = directionalIds?.contains(product.id) == true
            product.isUnavailable = mainVo?.isRemovedProd == true
            product.trackedState.value = bonusCoinProds?.contains(product.id) == true
            // A tracked product keeps its trace button active even when it is unavailable, so the
            // user can still untrack it.
            product.isTraceButtonActive = product.trackedState.value || !product.isUnavailable
            if (product.isAdultProduct == null) {
                // Only an unset status is filled, using mainVo.store as the lookup key. A missing
                // batch result or missing key gives false.
                product.isAdultProduct = adultStatusMap?.get(mainVo?.store) == true
            }
        }

        // 將更新後的 `attrOptionsState` 發射到 UI，以觸發數據顯示
        // 僅在先前的前 20 筆與目前清單不一致時才以新清單重建
        var needUpdate = false
        // Any snapshot entry that is absent from the updated list, or that is not equal to its
        // match, forces a rebuild. An empty snapshot never sets the flag.
        for ((_, details) in result) {
            val listPos = unresolvedProductList.find { it.fullProductId == details.fullProductId }
            if (listPos == null || listPos != details) {
                needUpdate = true
                break
            }
        }
        if (needUpdate) {
            // Keys pair a 1-based sequence with the full product ID, so the third product is keyed
            // as (3, its fullProductId), and listSeq is written back into the product.
            val updatedMap = buildMap(unresolvedProductList.size) {
                unresolvedProductList.forEachIndexed { index, product ->
                    val listSeq = index + 1
                    product.listSeq = listSeq
                    put(Pair(listSeq, product.fullProductId), product)
                }
            }
            viewModel.attrOptionsState.value = updatedMap
        } else {
            // Without a rebuild, the current state is reassigned with only its first 20 entries,
            // in their existing order.
            val updatedMap = viewModel.attrOptionsState.value.entries.take(20).associate { it.key to it.value }
            viewModel.attrOptionsState.value = updatedMap
        }
    }
}
