package tw.com.quavazo.app24h.ui.product

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bid.BidStatus
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import marketing2.NotesItem
import offer.BidOffer
import app.ui.vo.PageProductVo
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.ProdVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.product.tracking.EventTrackingBuffer
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.CartServiceClient
import tw.com.quavazo.shared24h.client.MarketingActivityClient
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductViewModel(
    val pageId: String,
    val keyword: String,
    val scale: Double,
    val productApi: MarketingActivityClient,
    val cartApi: CartServiceClient,
    val memberApi: MinoliaServiceClient,
    val cacheClient: MemberServiceClient,
    val tracker: EventTrackingBuffer
) : ViewModel() {

    var productMain: ProductVo? = null
    var productInfo: BidStatus? = null
    var availability: BidOffer? = null
    var couponInfo: PageProductVo? = null
    var loaded = false

    var currentSku: ProductButtonVo? = null
    var countDownTimer: CountDownTimer? = null

    /**
     * Up to 64 events can wait for slow collectors. Beyond that, emit suspends and tryEmit fails.
     */
    private val _events = MutableSharedFlow<MarketingActivityUiEvent>(extraBufferCapacity = 64)
    val events = _events.asSharedFlow()

    /**
     * The screen starts in the loading state with the default sort and no items.
     */
    private val _uiState = MutableStateFlow(
        MarketingActivityUiState(
            sort = MarketingActivitySort.DEFAULT,
            isLoading = true,
            items = emptyList()
        )
    )

    private val _detailState = MutableStateFlow(RecommendState())

    companion object {
        fun trackViewItemDetail(
            viewModel: ProductViewModel,
            prodName: String,
            curDetSKU: ProductButtonVo?,
            isArrivalSufficient: Boolean,
            reviewType: String?
        ) {
            // The page id is sent both as the customer id and as the product id.
            val customerId = viewModel.pageId
            // With no SKU selected, all three prices are reported as 0.
            val salePrice = curDetSKU?.salePrice ?: 0
            val marketPrice = curDetSKU?.marketPrice ?: 0
            val lowPrice = curDetSKU?.lowPrice ?: 0

            val prodStatus = when {
                // This check comes before any button type, so when it is true the status is always
                // "unavailable", whatever the SKU says.
                isArrivalSufficient -> "unavailable"
                curDetSKU?.buttonType == ButtonType.SoldOut -> "sold-out"
                curDetSKU?.buttonType == ButtonType.NotReady -> "not-ready"
                curDetSKU?.buttonType == ButtonType.OrderRefill -> "restock-notify"
                // Pre-order and for-sale are both reported as "for-sale". A null SKU or any other
                // button type falls through to "unavailable".
                curDetSKU?.buttonType == ButtonType.PreOrder ||
                    curDetSKU?.buttonType == ButtonType.ForSale -> "for-sale"
                else -> "unavailable"
            }

            val prods = ProdVo(
                price = salePrice,
                originalPrice = marketPrice,
                minPrice = lowPrice,
                prodId = customerId,
                prodName = prodName,
                status = prodStatus
            )
            viewModel.tracker.sendEvent(
                customerId = customerId,
                eventName = "viewItemDetail",
                eventTracking = EventTracking(
                    custom = Custom(reviewType = reviewType),
                    prods = prods
                )
            )
        }

        // Data loading
        suspend fun buildDisplayItems(
            viewModel: ProductViewModel,
            shuffledProdIds: List<String>
        ): List<RecommendItemVo> {
            val scope: CoroutineScope = viewModel.viewModelScope

            val productMap = withContext(scope.coroutineContext) {
                fetchProducts(shuffledProdIds, viewModel)
            }

            // This must run after the product fetch because it takes the product map as input.
            val buttonMap = withContext(scope.coroutineContext) {
                fetchProductsButton(productMap, viewModel)
            }

            val displayItems = mutableListOf<RecommendItemVo>()
            // A null product map gives an empty list. Items follow the map's iteration order, not
            // the recommendation order.
            productMap?.forEach { (prodId, prodMain) ->
                val currentMinoliaList = viewModel._detailState.value.resp
                // Product ids are matched on their first 16 characters
                val matchingItem = currentMinoliaList?.minoliaList?.find { minolia ->
                    val minoliaId = when (minolia.isRmn) {
                        true -> minolia.rmnRecommendVo?.id
                        false -> minolia.minoliaVo?.id
                    }
                    // Ids are compared on their first 16 characters only, and the first matching
                    // recommendation wins, so two products sharing that prefix resolve to the same
                    // entry.
                    minoliaId != null && prodId.take(16) == minoliaId.take(16)
                }

                // A product with no matching recommendation is treated as non-RMN. Its title falls
                // back to the product name, and the other fields become empty strings or 0.
                val isRmn = matchingItem?.isRmn == true
                val strPid = when (isRmn) {
                    true -> (matchingItem?.rmnRecommendVo)?.id
                    false -> (matchingItem?.minoliaVo)?.id
                }
                // If no button exists under the product id, the lookup retries with the matched
                // recommendation's id.
                val button = buttonMap?.get(prodId) ?: strPid?.let { buttonMap?.get(it) }
                val impressions = when (isRmn) {
                    true -> matchingItem?.rmnRecommendVo?.rmnImpressions ?: emptyList()
                    false -> emptyList()
                }
                val viewableImpressions = when (isRmn) {
                    true -> matchingItem?.rmnRecommendVo?.rmnViewableImpressions ?: emptyList()
                    false -> emptyList()
                }
                val clicks = when (isRmn) {
                    true -> matchingItem?.rmnRecommendVo?.rmnClicks ?: emptyList()
                    false -> emptyList()
                }

                // The display id is cut to 16 characters to match the prefix rule used for
                // matching.
                displayItems.add(
                    RecommendItemVo(
                        id = prodId.take(16),
                        imageUrl = when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.bigPic ?: ""
                            false -> (matchingItem?.minoliaVo)?.goodsImgUrl ?: ""
                        },

                        title = when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.name ?: ""
                            false -> (matchingItem?.minoliaVo)?.name ?: prodMain.productName
                        },
                        salePrice = (when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.price ?: 0
                            false -> (matchingItem?.minoliaVo)?.salePrice ?: 0
                        }).formatIntWithPrefix("$"),
                        originSalePrice = when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.price ?: 0
                            false -> (matchingItem?.minoliaVo)?.salePrice ?: 0
                        },
                        marketPrice = (when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.deletedPrice ?: 0
                            false -> (matchingItem?.minoliaVo)?.deletedPrice ?: 0
                        }).formatIntWithPrefix("$"),
                        originMarketPrice = when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.deletedPrice ?: 0
                            false -> (matchingItem?.minoliaVo)?.deletedPrice ?: 0
                        },
                        originLowPrice = button?.buildPrices()?.first?.price ?: 0,
                        originLowMarketPrice = button?.buildPrices()?.second?.price ?: 0,
                        link = when (isRmn) {
                            // An RMN item links by its id rather than by a page URL.
                            true -> (matchingItem?.rmnRecommendVo)?.id ?: ""
                            false -> {
                                // A non-RMN item gets an empty link when there is no
                                // recommendation list or no minoliaVo. A null goodsPageUrl also
                                // gives "", while a blank one falls back to the recommendation id.
                                when (currentMinoliaList?.let { matchingItem?.minoliaVo }) {
                                    null -> ""
                                    else -> {
                                        when (val goodsUrl = (matchingItem?.minoliaVo)?.goodsPageUrl) {
                                            null -> ""
                                            else -> when {
                                                goodsUrl.isBlank() -> (matchingItem?.minoliaVo)?.id ?: ""
                                                else -> goodsUrl
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        minoliaId = viewModel._detailState.value.resp?.minoliaId ?: "",
                        mixPos = matchingItem?.sstPositionVo?.mixpos,
                        pos = matchingItem?.sstPositionVo?.pos,
                        adpos = matchingItem?.sstPositionVo?.adpos,
                        isNc17 = prodMain.isNC17 == 1,
                        isFascinate = when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.isArrival24h == true
                            false -> (matchingItem?.minoliaVo)?.isArrival24h == true
                        },
                        isRmn = isRmn,
                        impressions = impressions,
                        viewableImpressions = viewableImpressions,
                        clicks = clicks
                    )
                )
            }

            return displayItems
        }

        // Recursive: null notes give null, null tags give an empty list, and null subItems stay
        // null at that level.
        fun convertCategories(notes: List<NotesItem>?): ArrayList<MarketingNoteItemVo>? {
            return notes?.map { note ->
                MarketingNoteItemVo(
                    title = note.title,
                    tags = note.tags?.map { link ->
                        MarketingLinkVo(
                            dataMerchant = link.dataMerchant,
                            text = link.text,
                            url = link.url
                        )
                    } ?: emptyList(),
                    subItems = convertCategories(note.subItems)
                )
            }?.let { ArrayList(it) }
        }

        suspend fun filterAvailableItems(
            viewModel: ProductViewModel,
            originalItems: List<ProductSearchVo>
        ): List<ProductSearchVo> {
            // Blank ids are left out of the request and duplicates are sent once. If nothing
            // remains, the input is returned unchanged.
            val prodIds = originalItems.mapNotNull { if (it.id.isBlank()) null else it.id }.distinct()
            if (prodIds.isEmpty()) return originalItems

            val productResultMap = try {
                withContext(viewModel.viewModelScope.coroutineContext) {
                    viewModel.fetchProductsByIds(prodIds)
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                return originalItems
            }
            if (productResultMap == null) return originalItems

            // An exact id match is tried first, then the first entry sharing the 16-character
            // prefix. Items with no product found are kept, and only those with isHidePromotion ==
            // true are dropped.
            return originalItems.filter { item ->
                val product = productResultMap[item.id]
                    ?: productResultMap.entries.firstOrNull {
                        it.key.take(16) == item.id.take(16)
                    }?.value
                product?.isHidePromotion != true
            }
        }

        fun filterForSaleExcluding(
            viewModel: ProductViewModel,
            originalItems: List<ProductSearchVo>,
            excludeId: String
        ): ArrayList<ProductSearchVo> {
            // distinctBy keeps the first item for each id before filtering.
            return originalItems
                .distinctBy { it.id }
                .filter { it.salesStatus == SalesStatus.ForSale && it.id != excludeId }
                .let { ArrayList(it) }
        }

        fun setPromotionInfo(viewModel: ProductViewModel, data: BidStatus?) {
            viewModel.productInfo = data
        }

        fun setDeliveryInfo(viewModel: ProductViewModel, data: BidOffer?) {
            viewModel.availability = data
        }

        fun setProduct(viewModel: ProductViewModel, data: ProductVo?) {
            viewModel.productMain = data
        }

        fun setSelectedItem(viewModel: ProductViewModel, data: ProductButtonVo?) {
            viewModel.currentSku = data
        }

        fun markLoaded(viewModel: ProductViewModel) {
            viewModel.loaded = true
        }

        fun setSelectedOption(viewModel: ProductViewModel, data: PageProductVo?) {
            viewModel.couponInfo = data
        }

        fun startCountDown(millis: Long, viewModel: ProductViewModel) {
            // CountDownTimer.start() returns the same timer, so the stored reference is the
            // running one.
            viewModel.countDownTimer = ProductCountDownTimer(millis, viewModel).start()
        }
    }
}
