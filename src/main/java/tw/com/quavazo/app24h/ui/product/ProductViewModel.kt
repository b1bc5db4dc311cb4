/*
 * Backs a product page: it holds the page's UI state in StateFlows, loads the current special sale
 * once at construction, turns taps into tracking events, decides what an add-to-cart tap does, and
 * maps detail, promotion, coupon and bidding responses into display objects. Two separate state
 * flows exist. uiState feeds the public derived flows, while addProduct, toggleOption, refreshUi
 * and toggleFavorite read and write the private _uiState. The companion setters, such as
 * setProduct and setSelectedItem, must run before any code that reads productMain or currentSku.
 * Work on the IO scope, the eager derived flows and the countdown timer all stop in onCleared.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import storevo.BidOffer
import regionvo.BidStatus
import tw.com.quavazo.app24h.ui.collection.formatDiscount
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.ui.vo.PageProductVo
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.service.ProductFrameService
import tw.com.quavazo.app24h.service.event.FacebookEventLogger
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.product.tracking.EventTrackingBuffer
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.ProductPriceFormat
import tw.com.quavazo.app24h.util.ReflectiveJsonSerializer
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.MarketingActivityClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.RegionPageClient
import tw.com.quavazo.shared24h.client.SingleFetcher
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.ContentClient
import java.util.ArrayList
import kotlinx.coroutines.withContext
import marketing2.NotesItem
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.ProdVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.CartServiceClient
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import androidx.compose.ui.graphics.Color
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import theme.AppColors
import tw.com.quavazo.app24h.service.createSlots
import tw.com.quavazo.app24h.service.event.Content
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.Target
import android.app.Application
import app.ui.vo.EanProductVo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SEARCH_CONDITION
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSearchResultVo
import cart.CartItem
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.event.EventLogger
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.EventType
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.map
import tw.com.quavazo.shared24h.client.MarketingClient
import tw.com.quavazo.shared24h.client.vo.marketing.MarketingActDetailType
import tw.com.quavazo.shared24h.client.vo.marketing.TitleStyle
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataMainVo
import com.soywiz.klock.DateFormat
import com.soywiz.klock.parse
import tw.com.quavazo.app24h.service.ComponentBase
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.ConversionTracker
import tw.com.quavazo.shared24h.client.vo.product.ProductMarcoMatchInfo

/*
 * View model of the product page.
 */
class ProductViewModel(
    private val pageId: String?,
    private val keyword: String?,
    private val scale: Double,
    private val productStatus: Int,
    private val enabled: Boolean?,
    private val categoryId: String?,
    private val brandId: String?,
    private val context: Context,
) : ViewModel() {
    /**
     * Assigned only through the companion setProduct, which ignores null. logFacebookContentView,
     * trackAddToCart, sendAddToCartEvent and one branch of addProduct read it. Reading it before
     * any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var productMain: ProductVo
    var bidStatus: BidStatus? = null
    var bidOffer: BidOffer? = null
    /**
     * Written by the companion setSelectedItem. The content-view event takes its price from here
     * and falls back to 0.0 when it is null.
     */
    var currentSku: ProductButtonVo? = null
    var pageProduct: PageProductVo? = null
    private var isLoaded = false
    /**
     * cacheService supplies the coupon labels and promo data that loadScreenData combines.
     */
    private val cacheService = RegionPageClient()
    private val productRepository = ProductRepository()
    private val eventRepository = ApiClient()

    /**
     * The keyword search in searchByKeyword goes through this repository. Its result type decides
     * which branch startSearch takes.
     */
    private val repository = PromoRepository()
    private val productApi = MarketingActivityClient()
    private val cartApi = RegionDataLoader()
    private val memberApi = MinoliaServiceClient()
    private val cacheClient = MemberServiceClient(null)
    /**
     * loadSpecialSale calls fetchCategoryList on this client to get the list of time-windowed sale
     * entries.
     */
    private val cartRepository = IndexServiceClient()
    /**
     * The private searchProducts builds its saleable-only product query on this client.
     */
    private val couponRepository = ProductSearchClient()
    private val contentClient = ContentClient()
    /**
     * loadPromotion fetches marketing-activity detail for one product and type from here.
     */
    private val marketingRepository = SingleFetcher()
    /**
     * This flow has no replay and no extra buffer, so an emit suspends until every current
     * collector has received the value, and a value emitted with no collectors is dropped.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    val events = eventFlow.asSharedFlow()
    /**
     * Each private flow in this block is exposed through the read-only property on the line after
     * it. The public names do not match the private ones (loadingState2 is published as buyState,
     * favoriteState as errorState), so pair them by the asStateFlow call.
     */
    private val loadingState2 = MutableStateFlow(false)
    val buyState = loadingState2.asStateFlow()
    private val refreshState = MutableStateFlow(false)
    val couponState = refreshState.asStateFlow()
    /**
     * Public and mutable, so outside code can replace the state directly. picsState is a read-only
     * view of this same flow, and the derived flows further down map from it. It is a different
     * object from the private _uiState.
     */
    val uiState = MutableStateFlow(ProductUiState())
    val picsState = uiState.asStateFlow()
    private val pageState = MutableStateFlow(SpecialSaleVo())
    val page = pageState.asStateFlow()
    private val specialSaleState = MutableStateFlow<List<SpecialSaleProductVo>>(emptyList())
    val cartState = specialSaleState.asStateFlow()
    private val recommendState = MutableStateFlow<List<SpecialSaleProductVo>>(emptyList())
    val marketingState = recommendState.asStateFlow()
    private val selectedState = MutableStateFlow<Int?>(null)
    val loadingState = selectedState.asStateFlow()
    /**
     * Starts from the constructor's enabled flag and becomes false when that flag is null.
     */
    private val favoriteState = MutableStateFlow(enabled?:false)
    val errorState = favoriteState.asStateFlow()
    /**
     * For the guarantee and shipping buttons, startSearch fetches screen data only when this title
     * is non-empty.
     */
    var cmsTitle: String = ""
    var cmsDate: String = ""

    private val appState = ComposeUtilsKt.appStateFlow()
    /**
     * buildDisplayItems reads resp from this state to match recommendation entries to fetched
     * products and to fill minoliaId.
     */
    private val detailState = MutableStateFlow(RecommendState())
    val tagState = detailState.asStateFlow()

    /**
     * Holds the timer created by startCountDown so that onCleared can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    private val loadMutex = Mutex()
    /**
     * An own IO scope with a SupervisorJob, so one failing child does not cancel its siblings. It
     * is not tied to viewModelScope, so onCleared cancels it explicitly. The stateIn flows below
     * also run in it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val eventTracking = EventTrackingBuffer()

    init {
        // Runs once per instance on the IO scope. Its only visible result is the SpecialSaleVo
        // written to pageState, and errors are logged inside loadSpecialSale.
        scope.launch { loadSpecialSale(this@ProductViewModel) }
    }

    /**
     * Builds the standard Facebook content-view parameters for the main product and logs them with
     * the SKU price as the event value. The id is cut to at most 16 characters: an 18-character id
     * keeps its first 16, and a 10-character id is kept whole.
     */
    private fun logFacebookContentView() {
        val identifier =
            productMain.id.takeIf { it.length <= 16 } ?: productMain.id.take(
                16)
        // The same price, or 0.0 when no SKU or price exists, goes in both as the event amount and
        // as the _valueToSum parameter.
        val amount = currentSku?.prices()?.price?.value ?: 0.0

        val parameters = Bundle()
        parameters.putString("fb_content_id", identifier)
        // The brand and a space come before the name only when brand is non-null. For example, a
        // null brand with name "Tea" gives "Tea".
        parameters.putString("fb_content_name", "${productMain.brand?.plus(" ") ?: ""}${productMain.name}")
        val cArray = arrayOf(mapOf("id" to identifier, "quantity" to "1"))
        // fb_content is a JSON array holding one object with the shortened id and a quantity of
        // "1".
        parameters.putString("fb_content", ReflectiveJsonSerializer.toJson(cArray))
        parameters.putString("fb_currency", "TWD")
        parameters.putString("_valueToSum", (currentSku?.prices()?.price?.value ?: 0.0).toString())
        parameters.putString("fb_content_type", "product")
        // The categories are joined as "A > B > C". When categories is null, item_category is
        // stored as null.
        val categories = productMain.categories?.joinToString(" > ")
        parameters.putString("item_category", categories)
        FacebookEventLogger.logEvent("fb_mobile_content_view", amount, parameters)
    }



    /**
     * productInfo, availability and couponInfo are set only by the companion setters
     * setPromotionInfo, setDeliveryInfo and setSelectedOption. The keyword search branch passes
     * couponInfo in as its goods data.
     */
    var productInfo: BidStatus? = null
    var availability: BidOffer? = null
    var couponInfo: PageProductVo? = null
    /**
     * Set to true by the companion markLoaded, and never reset in the code here.
     */
    var loaded = false


    private val _events = MutableSharedFlow<MarketingActivityUiEvent>(extraBufferCapacity = 64)







    /**
     * Sends a "clickButton" event for a tap on the product page. Every event carries the
     * placement. The when block then adds feature, target, content or slots for the placements it
     * knows. Placements with no branch, and the two with an empty branch, are sent with the
     * placement only. Two branches return early and send nothing at all.
     */
    fun trackClickButton(
        placement: String,
        action: String = "",
        index: Int = 0,
        promo: PromoEnum? = null,
        paymentPopup: PaymentPopupEnum? = null,
    ) {
        // Title brand and discount list come from the public uiState, not from _uiState.
        val state = uiState.value
        val titleBrand = state.productMain.titleBrand
        val discountPromoList = state.discountVo.discountPromoList
        val tracking = EventTracking(placement = Placement(placement))
        when (placement) {
            "prod-app-related-product", "prod-app-coupon-info" -> {}

            "prod-app-promotion-info" -> {
                val promoAction = when (promo) {
                    PromoEnum.PPOINT -> "ppoint"
                    PromoEnum.RAISE_BONUS -> "raise-bonus"
                    PromoEnum.BONUS -> "bonus"
                    PromoEnum.GIFT -> "gift"
                    PromoEnum.ORDER_EVENT_LOTTERY -> "order-event-lottery"
                    PromoEnum.ORDER_EVENT_GIFT -> "order-event-gift"
                    // A null promo means the generic entry was tapped, and it is reported as
                    // "see-more".
                    null -> "see-more"
                }
                tracking.feature = Feature("feature-app-prod-promotion-info", promoAction)
            }

            "prod-app-discount-info" -> {
                // getOrNull gives null for an index outside the discount list. The return then
                // drops the whole event instead of sending it without a target.
                val discount = discountPromoList.getOrNull(index) ?: return
                tracking.target = Target(type = "promotion", id = discount.id)
                tracking.feature = Feature("feature-app-prod-discount-info", "store-discount-entry")
                tracking.content = Content(discount.name)
            }

            "prod-app-brand-name" -> {
                // The brand tap targets a search with an empty id and names the slot with the
                // brand title from the UI state.
                tracking.target = Target(type = "search", id = "")
                tracking.slots = createSlots(type = "button", name = titleBrand)
            }

            "prod-app-payment-info" -> {
                tracking.feature = Feature("feature-app-prod-payment-info", "see-more")
            }

            "prod-app-payment-info_modal" -> {
                // Anything other than the three known popup kinds, including null, maps to an
                // empty action. The return below then sends no event.
                val popupAction = when (paymentPopup) {
                    PaymentPopupEnum.CREDIT_CARD_INSTALLMENT -> "credit-card-installment-info"
                    PaymentPopupEnum.CREDIT_CARD_REWARD_POINTS -> "credit-card-reward-points-info"
                    PaymentPopupEnum.INSTALLMENT -> "installment-info"
                    else -> ""
                }
                if (popupAction.isBlank()) return
                tracking.feature = Feature("feature-app-payment-info-modal", popupAction)
            }

            "prod-app-add-on" -> {
                tracking.feature = Feature("feature-app-prod-add-on", action)
            }

            "prod-app-detail" -> {
                tracking.feature = Feature("feature-app-prod-detail", action)
            }

            "prod-app-similar-products" -> {
                tracking.feature = Feature("feature-app-product-list")
            }

            "prod-app-review" -> {
                tracking.feature = Feature("feature-app-prod-review", "see-more")
            }
        }
        // pageId may be null here and is passed through unchanged.
        tracker.send(pageId, "clickButton", tracking)
    }

    /**
     * Sends a "clickItem" event for a tapped item in a list. Slot positions are 1-based: index 0
     * is reported as position 1. Product placements return without sending anything when their
     * product argument is null. The placements listed in the last branch are sent with the
     * placement alone.
     */
    fun trackClickItem(
        placement: String,
        action: String = "",
        index: Int,
        addOn: AddOnProduct? = null,
        relatedProduct: RelatedProduct? = null,
        searchProduct: ProductSearchVo? = null,
    ) {
        val tracking = EventTracking(placement = Placement(placement))
        when (placement) {
            "prod-app-similar-products_lookingfor", "prod-app-similar-products_featured" -> {
                if (searchProduct == null) return
                // For these two list placements, the target also carries a product page address
                // built from the product id.
                val url = String.format("https://shop.example/prod/%s", searchProduct.id)
                tracking.target = Target(url, "prod", searchProduct.id)
                tracking.feature = Feature("feature-app-product-list", "product-card")
                tracking.slots = listOf(Slot(position = index + 1, type = "product"))
                // The price text must parse as a whole number. For example, "1290" gives 1290,
                // while "12.5" or "" gives 0.
                val price = searchProduct.price.toIntOrNull() ?: 0
                val status = when (searchProduct.salesStatus) {
                    SalesStatus.ForSale -> "ForSale"
                    SalesStatus.SoldOut -> "SoldOut"
                    SalesStatus.OrderRefill -> "OrderRefill"
                    SalesStatus.NotReady -> "NotReady"
                    else -> "NotAvailable"
                }
                // Prod takes the price, id, name and sales status text, in that order. Any status
                // outside the four listed ones is reported as "NotAvailable".
                tracking.prods = listOf(Prod(price, searchProduct.id, searchProduct.name, status))
            }

            "prod-app-related-product" -> {
                if (relatedProduct == null) return
                tracking.target = Target(type = "prod", id = relatedProduct.id)
                tracking.slots = listOf(Slot(position = index + 1, type = "product"))
                // A related product is always reported with the status "NotAvailable", whatever
                // its real stock.
                tracking.prods = listOf(
                    Prod(relatedProduct.price, relatedProduct.id, relatedProduct.name, "NotAvailable")
                )
            }

            "prod-app-add-on" -> {
                // The add-on feature is always set. Slot and product details are added only for
                // the "see-item" action, and only when an add-on is given.
                tracking.feature = Feature("feature-app-prod-add-on", action)
                if (action == "see-item" && addOn != null) {
                    // The add-on counts as in stock if at least one of its items has stock above
                    // zero. If every item is at zero, it is reported as "SoldOut".
                    val inStock = addOn.items.any { it.stock > 0 }
                    tracking.slots = listOf(Slot(position = index + 1, type = "product"))
                    val status = if (inStock) "ForSale" else "SoldOut"
                    tracking.prods = listOf(Prod(addOn.price, addOn.id, addOn.name, status))
                }
            }

            "prod-app-similar-products" -> {
                if (searchProduct == null) return
                tracking.target = Target(type = "prod", id = searchProduct.id)
                tracking.feature = Feature("feature-app-product-list", "product-card")
                tracking.slots = listOf(Slot(position = index + 1, type = "product"))
                val price = searchProduct.price.toIntOrNull() ?: 0
                val status = when (searchProduct.salesStatus) {
                    SalesStatus.ForSale -> "ForSale"
                    SalesStatus.SoldOut -> "SoldOut"
                    SalesStatus.OrderRefill -> "OrderRefill"
                    SalesStatus.NotReady -> "NotReady"
                    else -> "NotAvailable"
                }
                tracking.prods = listOf(Prod(price, searchProduct.id, searchProduct.name, status))
            }

            "prod-app-promotion-info", "prod-app-discount-info", "prod-app-brand-name",
            "prod-app-payment-info", "prod-app-payment-info_modal", "prod-app-coupon-info",
            "prod-app-detail", "prod-app-review" -> {}
        }
        tracker.send(pageId, "clickItem", tracking)
    }



    private val _buyState = MutableStateFlow<ProductSkuVo?>(null)




    /**
     * Built at construction from the application context. The cast throws ClassCastException if
     * applicationContext is not an Application. Both tracking methods above and
     * trackViewItemDetail send through this buffer.
     */
    private val tracker = EventTrackingBuffer(context.applicationContext as Application)



    /**
     * Runs one page action on the IO scope and chooses the branch by the action string. Actions
     * with no branch do nothing. Each branch reports its outcome by updating uiState: loading
     * flags, slider visibility, scroll targets, coupon lists or a snackbar. The method itself
     * returns nothing.
     */
    private fun startSearch(
        action: String,
        clickAt: Int = 0,
        eventSource: ClickButtonEventEnum? = null,
        moveId: Int? = null,
        customItemVo: RecommendItemVo? = null,
        ctype: Int=1,
        showSort: Boolean = false,
        selectedSku: BookProdVo? = null,
        isAddFavorite: Boolean = false,
    ) {
        scope.launch {
            when (action) {
                ShareAction.GUARANTEE_CONTENT_BUTTON,
                ShareAction.SHIPPING_CONTENT_BUTTON,
                -> {
                    // When CMS content is already present, the tap only toggles the slider and
                    // asks to scroll to index 1. No network call is made and no click is tracked.
                    if (uiState.value.hasCmsContent) {
                        uiState.update {
                            it.copy(
                                showSlider = !it.showSlider,
                                scrollToKey = "",
                                scrollTargetIndex = 1,
                                isLoading = false,
                                didSearch = false
                            )
                        }
                    } else {
                        // The loading flag is set first and cleared at the end of this branch
                        // whatever happens in between, so the spinner does not stay on after a
                        // failed fetch.
                        uiState.update { it.copy(isLoading = true, didSearch = false) }
                        val productId = uiState.value.currentProduct?.productGroupId
                        // Data is fetched only when both cmsTitle and the product group id are
                        // non-empty. The scroll request below is made only when
                        // fetchAndMergeScreenData reports success.
                        if (!cmsTitle.isNullOrEmpty() && !productId.isNullOrEmpty()) {
                            val success = fetchAndMergeScreenData(productId)
                            if (success) {
                                uiState.update {
                                    it.copy(
                                        scrollToKey = "",
                                        scrollTargetIndex = 1,
                                    )
                                }
                            }
                        }
                        // The click is tracked only when both a product group id and an event
                        // source exist, and it is tracked whether or not the fetch ran.
                        productId?.let {
                            eventSource?.let { source ->
                                trackGuaranteeContentClick(it, source)
                            }
                        }
                        uiState.update { it.copy(isLoading = false) }
                    }
                }

                ShareAction.DELIVERY_ITEM -> {
                    // Sets the scroll key first, then the index, so the screen scrolls to the
                    // door-station alert block.
                    applyScrollTarget(targetKey = ProductDetailItemsConfig.KEY_DOOR_STATION_ALERT)
                    uiState.update { it.copy(scrollTargetIndex = 1) }
                }

                ShareAction.STORE_INFO_BUTTON -> {
                    applyScrollTarget(targetKey = ProductDetailItemsConfig.KEY_STORE_INFO)
                    uiState.update { it.copy(scrollTargetIndex = 1) }
                }

                ShareAction.KEYWORD_SEARCH_ACTION -> {
                    uiState.update { it.copy(isLoading = true, didSearch = false) }
                    // couponInfo is passed as both the goods and the main-product argument. The
                    // search returns Any?, and the branches below act by runtime type. A null
                    // result or any other type only clears the loading flag.
                    when (val result = searchByKeyword(
                        action, couponInfo, productMain, couponInfo)
                    ) {
                        is SnackState -> {
                            setSnackbar(result)
                        }

                        is ArrayList<*> -> {
                            if (result.isNotEmpty()) {
                                // Only a non-empty list triggers navigation. An empty result list
                                // changes nothing.
                                uiState.update { it.copy(shouldNavigateToProduct = true) }
                            }
                        }

                        is CouponVo -> {
                            // 顯示優惠券資訊
                            uiState.update { it.copy(couponList = result.toUIState()) }
                            uiState.update { it.copy(showSlider = true) }
                        }
                    }
                    uiState.update { it.copy(isLoading = false) }
                }

                ShareAction.GET_COUPON_BUTTON -> {
                    // Coupon data is rebuilt from label, promo and coupon-cache lookups each time
                    // the button is tapped.
                    val result = loadScreenData()

                    // 合併優惠券 UI 數據
                    uiState.value.couponList.couponUiList = result.couponUiList

                    val couponVo = result.copy(
                        shouldShow = true
                    )
                    // With two or more coupon items the panel opens in EDIT mode. With zero or one
                    // it opens in INFO mode.
                    uiState.update {
                        it.copy(
                            hasCoupon = true,
                            couponList = couponVo.toUIState(),
                            couponItemList = result.couponItemVoList,
                            selectedModification = if (result.couponItemVoList.size >= 2)CouponState.EDIT else CouponState.INFO)
                    }
                    val cmsId = uiState.value.currentProduct?.productGroupId ?: ""
                    // Runs after the update, so it reads the new couponList and reports the keys
                    // of its first two entries in map order. An empty group id is sent as "".
                    tracker.trackSelectPromotion(
                    promotionIds =  uiState.value.couponList.couponUiList.entries.take(2).map { it.key },
                    pageId = cmsId
                    ) // 追蹤優惠券顯示
                    checkForAutoRedirect()
                }

                ShareAction.COUPON_INFO_BUTTON -> {
                    printLog("COUPON_INFO_BUTTON")
                    // Reopens the slider from the coupon items stored earlier, without fetching
                    // again. The same two-or-more rule chooses EDIT or INFO.
                    uiState.update {
                        it.copy(
                            showSlider = true,
                            couponItemList = uiState.value.couponItemList,
                            selectedModification = if (uiState.value.couponItemList.size >= 2)CouponState.EDIT else CouponState.INFO)
                    }
                }

                ShareAction.BUY_GIFT_BUTTON -> {
                    // The gift SKU code comes from the first SKU selection. If there is none, it
                    // comes from the goods at selectedIndex. If both are missing, it is "".
                    val gpnCode = uiState.value.purchaseSelection?.skuSelections?.getOrNull(0)?.key
                        ?: uiState.value
                            .products
                            .getOrNull(uiState.value.selectedIndex)
                            ?.goods
                            ?.key
                    // Added with no add type, a quantity of 1 and not as buy-now or warehouse. The
                    // CartReturnVo result is not used here.
                    addProduct(null, gpnCode ?: "", action, 1, false)
                }

                ShareAction.SOLD_OUT_FAVORITE -> {
                    val userNo = UserRepository.getUserId()
                    // A missing or empty user id shows an alert snackbar that can switch page and
                    // carries the action as its event code. A logged-in user causes no state
                    // change in this branch.
                    if (userNo.isNullOrEmpty()) {
                        setSnackbar(
                            SnackState(
                                messageType = MessageType.ALERT,
                                message = "請先登入會員",
                                canSwitchPage = true,
                                eventCode = action
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the coupon panel data. It loads the product's labels, the promo data and the cached
     * coupon usage for this page, then turns each promo coupon into a usage record keyed by coupon
     * id plus a display item, and each forbidden coupon into a display item. A null promo gives
     * empty lists, shouldShow false and autoContentBtn false.
     */
    private suspend fun loadScreenData(): CouponVo {
        val currentPageId = pageId
        val labels =  withContext(viewModelScope.coroutineContext) {  cacheService.findLabateByGroupId(currentPageId) }
        val promoV2Data = withContext(viewModelScope.coroutineContext) {  cacheService.getPromoV2(currentPageId) }
        val couponCache = withContext(viewModelScope.coroutineContext) {   CouponUsageTracker.getCoupons(labels) }
        var autoContentBtn = false
        var descList = arrayListOf<String>()
        val couponUiList = arrayListOf<CouponItemVo>()
        val forbiddenList = arrayListOf<CouponItemVo>()
        // The coupon map currently shown. It is read only so that each coupon keeps its viewDesc
        // flag when the list is rebuilt.
        val couponModify = uiState.value.couponList.couponUiList
        val usedCouponVoList = mutableMapOf<String, UsedCouponVo>()
        val labelIds = labels?.map { it.id }


        promoV2Data?.run {
            // The summary starts as the first two promo descriptions. A coupon already used on
            // this page replaces it below.
            descList = ArrayList(detail.descriptions.take(2))
        }
        // 處理可用優惠券（couponList）
        val coupons = promoV2Data?.detail?.coupons
        if (promoV2Data != null&&coupons!=null) {
            for (coupon in coupons) {
                val couponKey: String = coupon.id
                val couponVo = couponCache[couponKey]
                val couponPageId = couponVo?.pageId?:""
                val viewDesc = couponModify[couponKey]?.viewDesc ?:false
                // Keyed by coupon id, so if the same id appears twice the later coupon overwrites
                // the earlier record, while the item list below gets both.
                usedCouponVoList.put(couponKey, UsedCouponVo(
                    key = couponKey,
                    pageId = couponPageId,
                    countDownDate = couponVo?.countDownDate?:"",
                    viewDesc = viewDesc,
                    couponBrief = coupon.brief,
                    couponTerms = coupon.discount,
                    posCode = coupon.threshold,
                    itemScope = coupon.scope,
                    usedCount = coupon.usedCount,
                ))
                // hasCategoryOrBrand is true when the coupon id appears among the product's label
                // ids. It is false when labels are null.
                val hasLabel = labelIds?.contains(couponKey)?:false
                // The item's countDownDate field is filled from the cached entry's pageId.
                // displayCountdown is true only when that pageId equals the current page id.
                couponUiList.add(CouponItemVo(
                    key = coupon.id,
                    type = coupon.type,
                    title = coupon.title,
                    desc = coupon.desc,
                    hasCategoryOrBrand = hasLabel,
                    countDownDate = couponCache[coupon.id]?.pageId ?:"",
                    displayCountdown = (couponCache[couponKey]?.pageId ?: "") == currentPageId
                ))
                // 當前商品的 pageId 命中優惠券的 pageId 時，改為顯示已使用的優惠券
                if (couponCache[couponKey]?.pageId == currentPageId) {
                    // Each matching coupon clears the summary and writes a single line: a fixed
                    // prefix and the coupon name. If several coupons match, the last one in the
                    // list wins.
                    autoContentBtn = true
                    descList.clear() // 清空簡易說明
                    descList.add("\u5df2\u4f7f\u7528 "+coupon.name)
                }
            }
        }
        // 處理禁用優惠券（forbiddenList）
        val forbidden = promoV2Data?.detail?.forbiddenCoupons
        if (forbidden != null) {
            for (forbidden in forbidden) {
                forbiddenList.add(CouponItemVo(
                    key = forbidden.id,
                    type = forbidden.type,
                    title = forbidden.title,
                    desc = forbidden.desc,
                    displayDesc = forbidden.displayDesc
                ))
            }
        }

        // couponUiList receives the keyed usage map, while couponItemVoList receives the ordered
        // display items. startSearch uses both.
        return CouponVo(
            currentPageId = currentPageId,
            shouldShow = promoV2Data?.show?:false,
            descList = descList,
            couponUiList = usedCouponVoList,
            couponItemVoList = couponUiList,
            forbiddenList = forbiddenList,
            autoContentBtn = autoContentBtn
        )
    }

    private suspend fun searchProducts(
        goods: PageProductVo?,
        currentProduct: ProductVo?,
        mainProduct: PageProductVo?,
    ): Any? {
        // The query is the trimmed keyword, else the current product's name, else the goods name,
        // else "". The fallback only covers null, so a keyword of "  " trims to "" and is searched
        // as it is. The search asks for page 1, default sort, saleable items, 40 per page, and
        // filters by brand only when the brand is not blank.
        return couponRepository.searchProducts(
            scene = SearchScope.ALL,
            query = goods?.keyword?.trim() ?: currentProduct?.name ?: goods?.name?:"",
            null,
            1,
            SortType.DEFAULT,
            null,
            null,
            null,
            null,
            null,
            conditions = listOf(SEARCH_CONDITION.SALEABLE),
            brands = mainProduct?.brand?.takeIf { it.isNotBlank() },
            pageSize = 40,
        )
    }

    private suspend fun loadRecommendations(ProductSearchResultVo: ProductSearchResultVo?): ArrayList<ProductSearchVo> {
        // Only the productId of each search hit is kept. ETicketRepository then fills in the full
        // details. Items whose name or image URL is blank after that lookup are dropped.
        val productList = ArrayList<ProductSearchVo>().apply {
            ProductSearchResultVo?.items?.forEach { product ->
                add(
                    ProductSearchVo(
                        productId = product.productId,
                    )
                )
            }
        }
        return ETicketRepository.fetchProducts(6, productList).filter {
            it.name.isNotBlank() && it.imageUrl.isNotBlank()
        } as ArrayList<ProductSearchVo>
    }

    /**
     * Builds the gallery list. The first entry is chosen by which media exist: original video with
     * CAS frames, then big video, then CAS frames over the main picture, then the main picture
     * alone. Plain pictures follow in their given order.
     */
    private fun buildPicItems(
        data: ProductVo?,
    ): ArrayList<PicsVo> {
        val picList = ArrayList<PicsVo>()
        val frames = FrameVo.toFrameVoList(data?.casVideos)
        val isCasVideoEmpty = frames.isNullOrEmpty()
        val isVideoEmpty = data?.originalVideo.isNullOrBlank()
        val isBigVideoEmpty = data?.bigVideo?.videoUrl.isNullOrBlank()
        // True when pics is null or empty.
        val isPicsEmpty = data?.pics?.isEmpty() != false

        val picsVo: String = data?.bigVideo?.coverUrl?:""
        val videosVo: String = data?.bigVideo?.videoUrl?:""
        val originVideo: String = data?.originalVideo?:""
        var firstPic = data?.mainPic?:""
        // With big video, CAS frames and original video all present, the cover entry plays the
        // original video and uses the big video's cover image. For example, a bigVideo URL of
        // "v1", an originalVideo of "v2" and three frames give a cover entry with url "v2".
        if (!isBigVideoEmpty && !isCasVideoEmpty && !isVideoEmpty) {
            picList.add(PicsVo(cover = true, url = originVideo, cover_url = picsVo, frames = frames))
        } else if (!isBigVideoEmpty && !isCasVideoEmpty) {
            picList.add(PicsVo(cover = true, url = videosVo, cover_url = picsVo, frames = frames))
        } else if (!isBigVideoEmpty) {
            picList.add(PicsVo(cover = true, url = videosVo, cover_url = picsVo))
        } else if (!isCasVideoEmpty && !isVideoEmpty) {
            picList.add(PicsVo(url = originVideo, frames = frames))
        } else if (!isCasVideoEmpty) {
            picList.add(PicsVo(url = firstPic, frames = frames))
        } else {
            picList.add(PicsVo(url = firstPic))
        }
        // The main picture gets its own entry only when the first entry is a video. In the other
        // cases the first entry already uses the main picture, so this check keeps it from
        // appearing twice.
        if (!isBigVideoEmpty || (!isCasVideoEmpty && (!isVideoEmpty))) {
            picList.add(PicsVo(url = firstPic))
        }
        if (!isPicsEmpty) {
            data?.pics?.let { pics ->
                pics.forEach { pic ->
                    picList.add(PicsVo(url = pic))
                }
            }
        }
        return picList
    }

    private suspend fun loadItems(items: List<EanProductVo>?): ArrayList<ProductSearchVo> {
        // Works like loadRecommendations, but each placeholder is keyed by EAN instead of product
        // id. The same name and image filter applies after the lookup.
        val productList = ArrayList<ProductSearchVo>().apply {
            items?.forEach { product ->
                add(
                    ProductSearchVo().apply {
                        setEan(product.ean)
                    }
                )
            }
        }
        return ETicketRepository.fetchProducts(6, productList).filter {
            it.name.isNotBlank() && it.imageUrl.isNotBlank()
        } as ArrayList<ProductSearchVo>
    }

    /**
     * 以關鍵字搜尋商品。
     */
    private suspend fun searchByKeyword(
        action: String,
        goods: PageProductVo?,
        currentProduct: ProductVo?,
        mainProduct: PageProductVo?,
    ): Any? {
        // Uses the same null-only fallback chain as searchProducts. The action and the main
        // product's brand go to the promo repository together with the query.
        val query = goods?.keyword?.trim()
            ?: currentProduct?.name
            ?: goods?.name ?: ""
        return repository.searchKeyword(action, query, mainProduct?.brand)
    }


    /**
     * addProduct builds a cart request only when this button is set. While it is null, every path
     * that reaches the cart step returns ADD_TO_CART with success false.
     */
    var productButton: ProductButtonVo? = null

    private val _pageState = MutableStateFlow<Any?>(null)
    /**
     * A separate state flow from the public uiState. Changes written here by addProduct,
     * toggleOption, refreshUi or toggleFavorite do not reach uiState or the flows derived from it.
     */
    private val _uiState = MutableStateFlow(ProductUiState())

    /**
     * 點擊加入購物車
     *
     * @param productSkuId              商品編號
     * @param buttonType          按鈕類型
     * @param qty                 數量
     * @param isBuyNowOrWarehouse 是否來源選擇庫點
     */

    suspend fun addProduct(
        addType: Int?,
        productSkuId: String,
        buttonType: String,
        qty: Int,
        isBuyNowOrWarehouse: Boolean, //是否來源選擇庫點
    ): CartReturnVo {
        // Chooses one outcome from a chain of checks on the current button, login state and
        // selections. The first matching branch wins, so the order below decides the result.
        // SHOW_POPUP tells the caller to open the option sheet instead of adding anything.
        var cartReturnVo: CartReturnVo
        val state = _uiState.value
        try {
            // Read once from the _uiState snapshot. Later state changes during this call do not
            // affect which branch runs.
            val buttonEnum = state.buttonStatus().buttonEnum()

            // 追蹤商品
            if (buttonEnum == ButtonEnum.ORDER_REFILL) {
                // Restock tracking needs a login. A product already tracked returns ADD_TO_TRACK
                // with success false, without calling the server.
                if (state.isLogin) {
                    if (state.isTrack) {
                        cartReturnVo = CartReturnVo(ReturnEnum.ADD_TO_TRACK, false)
                    } else {
                        // toggleFavorite's result singleton sets exactly one of the success, fail
                        // or error flags. Any other result, including null, returns success true
                        // with all three flags false.
                        when (toggleFavorite()) {
                            StateSingletons.third -> {
                                // 關注成功
                                cartReturnVo =
                                    CartReturnVo(
                                        ReturnEnum.ADD_TO_TRACK,
                                        true,
                                        isTrackSuccess = true
                                    )
                            }

                            StateSingletons.fifth -> {
                                cartReturnVo =
                                    CartReturnVo(
                                        ReturnEnum.ADD_TO_TRACK,
                                        true,
                                        isTrackFail = true
                                    )
                            }

                            StateSingletons.fourth -> {
                                // 關注失敗
                                cartReturnVo = CartReturnVo(
                                    ReturnEnum.ADD_TO_TRACK,
                                    true,
                                    isTrackError = true
                                )
                            }
                            else -> {
                                cartReturnVo = CartReturnVo(
                                    ReturnEnum.ADD_TO_TRACK,
                                    true,
                                    isTrackSuccess = false,
                                    isTrackFail = false,
                                    isTrackError = false
                                )
                            }
                        }
                    }
                } else {
                    // 未登入
                    cartReturnVo = CartReturnVo(ReturnEnum.NOT_LOGIN, false)
                }
            } else if (buttonEnum == ButtonEnum.BIDDING && isBuyNowOrWarehouse &&
                addType != null
            ) {
                // addType carries the bid price here. A null response or a status other than "OK"
                // counts as a failed bid.
                val result = productRepository.addToBidding(
                    skuId = state.currentSku.skuId(),
                    pageId = pageId,
                    bidPrice = addType,
                    cartType = state.currentSku.cartType
                )

                cartReturnVo = if (result == null) {
                    CartReturnVo(ReturnEnum.ADD_TO_BIDDING, false)
                } else {
                    CartReturnVo(ReturnEnum.ADD_TO_BIDDING, result.status() == "OK")
                }
            } else if (buttonEnum == ButtonEnum.DISCOUNT && !isBuyNowOrWarehouse) {
                if (state.isLogin) {
                    cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
                } else {
                    cartReturnVo = CartReturnVo(ReturnEnum.NOT_LOGIN, false)
                }
            } else if (buttonEnum == ButtonEnum.ORDER_DISCOUNT && !isBuyNowOrWarehouse) {
                // The order-discount popup also opens for guests when the main product has no
                // productId. Otherwise a guest gets NOT_LOGIN.
                if (state.isLogin || state.getProductMain().productId == null) {
                    cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
                } else {
                    cartReturnVo = CartReturnVo(ReturnEnum.NOT_LOGIN, false)
                }
            } else if (
                (
                        buttonEnum == ButtonEnum.SUBSCRIPTION ||
                                buttonEnum == ButtonEnum.PICK ||
                                buttonEnum == ButtonEnum.BIDDING ||
                                buttonEnum == ButtonEnum.BUT_NOW ||
                                buttonEnum == ButtonEnum.O2O
                        ) && !isBuyNowOrWarehouse
            ) {
                // These button kinds always open the popup unless the call comes from the buy-now
                // or warehouse sheet. For example, a BIDDING tap without a bid price still reaches
                // this branch when isBuyNowOrWarehouse is false.
                cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
            } else if (buttonEnum == ButtonEnum.FOR_SALE && state.getProductMain().shipType == ShipEnum.TRANS && !isBuyNowOrWarehouse) {
                // 直接展售
                cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
            } else if (state.getProductMain().requiresPopup() && !isBuyNowOrWarehouse) {
                cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
            } else if (productMain.specType == 1 && !isBuyNowOrWarehouse) {
                cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
            } else if (state.getProductMain().specNotice.isNotBlank() &&
                !isBuyNowOrWarehouse
            ) {
                cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
            } else if (
                // 規格未選齊時顯示彈窗
                !state.specGroups().all { group ->
                    if (group.selectAll) {
                        group.items().all { it.isSelected() }
                    } else {
                        group.selectCount() == group.items().filter { it.isSelected() }.size
                    }
                }
            ) {
                cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
            } else {
                // 加入購物車
                val specSelection = { state.specGroups() }
                // One cart item per selected spec item, with the requested quantity. An item with
                // sub-items uses its selected sub-item's id, or "" when none is selected.
                val specItems = state.specGroups().map { group ->
                    group.items().filter { it.isSelected() }.map { item ->
                        if (item.hasSubItems) {
                            val subItem = item.subItems.firstOrNull { it.isSelected }
                            CartItem(4, qty, itemId = subItem?.id ?: "")
                        } else {
                            CartItem(4, qty, itemId = item.id)
                        }
                    }
                }.flatten().toMutableList()
                // Each add-on group with a selection adds its first selected option with quantity
                // 1. The !! below holds because this filter keeps only groups that have a selected
                // option.
                val selectedAddOnGroups = state.addOnGroups.filter { group ->
                    group.options().any { it.isSelected() }
                }
                val addOnItems = selectedAddOnGroups.map { group ->
                    val option = group.options().firstOrNull { it.isSelected() }
                    CartItem(4, 1, itemId = option!!.id)
                }.toMutableList()
                // The spec and add-on selections go to the repository as lambdas, so they are read
                // from this snapshot when the request is built.
                val addOnSelection = { state.addOnGroups }
                // Tracking data is taken from the bottom-bar placement and tagged with this page
                // id and the product name.
                val trackingData = EventTracker.fetchTrackingData("prod-app-bottom-bar")
                    .copy(pageId = pageId, productName = state.getProductMain().productName)

                val button = productButton
                val cartRequest = if (button == null) {
                    null
                } else {
                    withContext(viewModelScope.coroutineContext) {
                        productRepository.createCartRequest(
                            specSelection,
                            addOnSelection,
                            productSkuId,
                            buttonType,
                            addType,
                            qty,
                            specItems,
                            addOnItems,
                            button,
                            trackingData
                        )
                    }
                }

                if (cartRequest == null) {
                    cartReturnVo = CartReturnVo(ReturnEnum.ADD_TO_CART, false)
                } else {
                    val selectedOption =
                        state.deliveryInfo.options.values.firstOrNull { it.isSelected }
                    if (selectedOption != null) {
                        withContext(viewModelScope.coroutineContext) {
                            productRepository.selectDeliveryOption(selectedOption, specSelection)
                        }
                    }

                    // refreshUi only launches its own coroutine. This call does not wait for the
                    // login or wish refresh to finish.
                    refreshUi()
                    val extraServices = state.extraServices
                    // Pick products, or a PICK button, skip the direct add and go to the pick
                    // branch further down.
                    if (buttonEnum != ButtonEnum.PICK && !state.isPickOnly) {
                        // 不需再選擇任何選項時直接加入購物車
                        if (!state.getProductMain().requiresPopup() &&
                            !(extraServices.isNotEmpty() && extraServices.any { it.isChecked() }) &&
                            !(state.specGroups().isNotEmpty() && state.specGroups().any { !it.selectAll }) &&
                            state.deliveryInfo.messages.isEmpty()
                        ) {
                            val response = withContext(viewModelScope.coroutineContext) {
                                productRepository.addToCart(cartRequest)
                            }
                            // The add-to-cart conversion is reported with the success flag.
                            // Success means the response status is "1".
                            sendAddToCartEvent(
                                selectedAddOnGroups,
                                response?.data()?.status() == "1"
                            )
                            EventLogger.logEvent(context, EventType.ADD_TO_CART, pageId)
                            cartReturnVo = CartReturnVo(
                                ReturnEnum.ADD_TO_CART,
                                response?.data()?.status() == "1",
                                isDisableO2O = response?.data()?.isDisableO2O == true,
                                cartSkuSummary = response?.data()?.summary,
                                message = response?.data()?.message
                            )
                        } else if (isBuyNowOrWarehouse) {
                            // Buy-now or warehouse calls that fail the checks above buy directly.
                            // This path sends the conversion event but does not log the
                            // ADD_TO_CART app event.
                            val response = withContext(viewModelScope.coroutineContext) {
                                productRepository.buyNow(cartRequest)
                            }
                            sendAddToCartEvent(
                                selectedAddOnGroups,
                                response?.data()?.status() == "1"
                            )
                            cartReturnVo = CartReturnVo(
                                ReturnEnum.ADD_TO_CART,
                                response?.data()?.status() == "1",
                                isDisableO2O = response?.data()?.isDisableO2O == true,
                                cartSkuSummary = response?.data()?.summary,
                                message = response?.data()?.message
                            )
                        } else {
                            cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
                        }
                    } else if (!isBuyNowOrWarehouse) {
                        cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
                    } else {
                        // A pick from the buy-now or warehouse sheet goes to the pick endpoint and
                        // returns ADD_TO_PICK without a cart summary.
                        val response = withContext(viewModelScope.coroutineContext) {
                            productRepository.addToPick(cartRequest)
                        }
                        sendAddToCartEvent(
                            selectedAddOnGroups,
                            response?.data()?.status() == "1"
                        )
                        cartReturnVo = CartReturnVo(
                            ReturnEnum.ADD_TO_PICK,
                            response?.data()?.status() == "1",
                            isDisableO2O = response?.data()?.isDisableO2O == true,
                            message = response?.data()?.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Every exception becomes a failed ADD_TO_CART result, including one thrown while
            // tracking or deciding the branch. CancellationException is an Exception, so a
            // cancelled call also ends here and returns this result.
            cartReturnVo = CartReturnVo(ReturnEnum.ADD_TO_CART, false, cartSkuSummary = null)
        }

        return cartReturnVo
    }








    /**
     * Each of these flows exposes one part of uiState as its own StateFlow. They start eagerly in
     * the IO scope, hold null until the first mapping runs, and stop when onCleared cancels that
     * scope.
     */
    val priceInfo = uiState.map { it.priceInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val promotionInfo = uiState.map { it.promotionInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val specInfo = uiState.map { it.specInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val detailInfo = uiState.map { it.detailInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val shippingInfo = uiState.map { it.shippingInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val recommendInfo = uiState.map { it.recommendInfo }.stateIn(scope, SharingStarted.Eagerly, null)
    val countdownInfo = uiState.map { it.countdownInfo }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Marks one coupon as the chosen one and records it as used. The state is read before the
     * launch. Inside the coroutine, only the item whose id equals couponId gets chk true, and
     * every other item gets false.
     */
    fun applyCoupon(couponId: String) {
        val current = uiState.value
        val couponList = uiState.value.couponList
        // toMutableList copies the list but not the items. Setting chk changes the same item
        // objects that the previous state still holds.
        val list = uiState.value.couponList.itemList.toMutableList()
        val usedItem = uiState.value.couponList.usedItem.toMutableMap()
        scope.launch {
            list.forEach {
                it.chk = it.id == couponId
            }
            usedItem[couponId] = 1
            // The new state is built from the snapshot taken before the launch. Any change made to
            // uiState in between is replaced by this write.
            uiState.value = current.copy(
                couponList = couponList.copy(itemList = list, usedItem = usedItem)
            )
        }
    }

    /**
     * Loads extra product detail in two steps: the full product info, then the product's other
     * data requested with flags built from that info. The spec sections, book info and description
     * images are then derived from the second response.
     */
    suspend fun loadProductDetail(productId: String): AdditionalDetailVo {
        return withContext(scope.coroutineContext) {
            productRepository.getFullProductInfo(productId)
        }.let {
            // Missing fields fall back to the requested id, an empty name and false flags. A
            // numeric flag counts as true only when it equals 1.
            val mainInfo = ProductOtherDataMainVo(
                it?.productId ?: productId,
                it?.productName ?: "",
                it?.isBook == true,
                it?.isCombine == 1,
                it?.isFoodContents == 1,
                it?.isMedical == 1,
                it?.isDescAndIntroSync == 1,
                it?.iSBN ?: ""
            )
            withContext(scope.coroutineContext) {
                productRepository.getProductOtherData(mainInfo)
            }
        }.let {
            // Each spec list is built from the same response. The two mini lists parse the
            // description HTML, which may be null.
            val foodSpecList = withContext(viewModelScope.coroutineContext) {
                buildFoodSpecList(it)
            }
            val miniSpecList = withContext(viewModelScope.coroutineContext) {
                buildMiniSpecList(it?.description?.html)
            }
            val miniFoodSpecList = withContext(viewModelScope.coroutineContext) {
                buildMiniFoodSpecList(it?.description?.html)
            }
            val spec = withContext(viewModelScope.coroutineContext) {
                buildAttributeList(it)
            }
            val specTable = withContext(viewModelScope.coroutineContext) {
                buildSpecTableList(it)
            }
            // one entry per known book field, taken from the approval info
            val bookInfo = it?.specInfo?.approve?.let { approve ->
                BOOK_INFO_FIELDS.asSequence().mapNotNull { field ->
                    bookInfoOf(field, approve)
                }.toList()
            } ?: listOf()
            // BOOK_INFO_FIELDS sets the order of the book entries. A field that bookInfoOf maps to
            // null is left out, and the list is empty when there is no approve info.
            val spec2 = SpecInfoVo(miniSpecList, miniFoodSpecList, spec, specTable, bookInfo, foodSpecList)
            val detailHtml = it?.description?.html ?: ""
            val detailImage = it?.description?.imageList?.map { item ->
                PicsVo(url = item)
            } ?: listOf()
            AdditionalDetailVo(detailHtml, spec2, detailImage)

        }
    }

    suspend fun loadPromotion(
        productId: String,
        promoType: PromoEnum
    ): MarketingVo {
        // Both order promo kinds request the same ORDER marketing type. The mapping is exhaustive,
        // so a new PromoEnum value fails to compile until it is mapped here.
        val marketingType =
            when (promoType) {
                PromoEnum.PCOIN -> MarketingClient.MarketingType.PCOIN
                PromoEnum.RAISE -> MarketingClient.MarketingType.RAISE_BONUS
                PromoEnum.CASH_POINT -> MarketingClient.MarketingType.BONUS
                PromoEnum.GIFT -> MarketingClient.MarketingType.GIFT
                PromoEnum.ORDER_DRAW -> MarketingClient.MarketingType.ORDER
                PromoEnum.ORDER_GIVE_ALL -> MarketingClient.MarketingType.ORDER
            }

        return withContext(viewModelScope.coroutineContext) {
            marketingRepository.getMarketingActivityDetailVo(
                productId,
                marketingType
            )
        }.let {
            // A null response still gives a MarketingVo, with an empty header, null reminder and
            // URL, and no nodes.
            MarketingVo(
                promoType.value,
                it?.headerTitle ?: "",
                productId,
                it?.reminder,
                it?.registerUrl,
                it?.detailNodes?.map { node ->
                    val type = when (node.type) {
                        MarketingActDetailType.Str -> MarketingTextTypeEnum.STR
                        MarketingActDetailType.Table -> MarketingTextTypeEnum.TABLE
                        MarketingActDetailType.Note -> MarketingTextTypeEnum.NOTE
                    }
                    val style = when (node.titleStyle) {
                        // A node with no title style is shown bold.
                        TitleStyle.BOLD, null -> TitleStyleEnum.BOLD
                        TitleStyle.NORMAL -> TitleStyleEnum.NORMAL
                    }
                    MarketingItemVo(
                        type,
                        node.title,
                        style,
                        node.text,
                        node.notes?.map { noteItem ->
                            MarketingNoteItemVo(
                                noteItem.text,
                                noteItem.links?.map { linkVo ->
                                    MarketingLinkVo(
                                        linkVo.text,
                                        linkVo.link,
                                        linkVo.color
                                    )
                                } ?: listOf(),
                                subNodes = noteItem.subItems.convertCategories()
                            )
                        },
                        node.tableContent?.let { table ->
                            MarketingTableItem(
                                table.headerTitles,
                                table.rows.map { tableRow ->
                                    MarketingTableRowItemVo(
                                        tableRow.title,
                                        tableRow.column1?.let { c1 ->
                                            MarketingLinkVo(
                                                c1.text,
                                                c1.link,
                                                c1.color
                                            )
                                        },
                                        tableRow.column2?.let { c2 ->
                                            MarketingLinkVo(
                                                c2.text,
                                                c2.link,
                                                c2.color
                                            )
                                        }
                                    )
                                }
                            )
                        }
                    )
                } ?: listOf()
            )
        }
    }

    fun refresh() {
        scope.launch {
        }
    }

    /**
     * Cancelling scope also stops the eager derived flows and any pending startSearch or
     * applyCoupon work.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        scope.cancel()
        viewModelScope.cancel()
    }

    fun searchProducts(
        string: String?,
        productSearchVo: ProductSearchVo,
        page: Int
    ) {
        scope.launch {
        }
    }




    /**
     * The price for the two add-to-cart events comes from this SKU.
     */
    var selectedSku: ProductButtonVo? = null


    /**
     * sendAddToCartEvent sends one conversion event for each entry here that has an add_to_cart
     * event with a non-blank Android link id.
     */
    val appIds = MutableStateFlow<List<ProductMarcoMatchInfo>>(emptyList())


    /**
     * Loads the auction for this page and stores it in uiState.bidding. Only the first auction row
     * is used. A null response or no rows returns without changing state. Nothing here catches
     * errors, so a failed fetch or a date that does not match the pattern reaches the caller.
     */
    suspend fun loadState() {
        productRepository.getBidding(
            prodId = pageId
        )?.let { productBidding ->
            if (productBidding.rows.isEmpty())
                return
            val
                    biddingData = productBidding.rows[0]
            // Requests page "1" of the bid history with 20 rows.
            val biddingHistoryVo =
                productRepository.getBiddingHistory(biddingData.id, pageId, "1", "20")
            val biddingHistory = if (biddingHistoryVo != null) {
                ArrayList(
                    biddingHistoryVo.rows.map {
                        BiddingHistoryVo(
                            it.memberId,
                            it.biddingPrice,
                            it.biddingDate
                        )
                    }
                )
            } else {
                arrayListOf()
            }

            val formatter = DateFormat("yyyy/MM/dd HH:mm:ss")
            // Every time is measured against the server time in the response, not the device
            // clock, so a wrong phone clock does not change the status.
            val now = formatter.parse(productBidding.serverDtm)
            val end = formatter.parse(biddingData.endDate)
            val start = formatter.parse(biddingData.startDate)
            val showEndData = formatter.parse(biddingData.showEndDate)
            val showStartData = formatter.parse(biddingData.showStartDate)
            val biddingStartDiff = end - now
            val beforeBiddingDiff = start - now
            val showStartDiff = showStartData - now
            val showEndDiff = showEndData - now
            // Checked in order. Before the display window it is NOT_SHOW. After the display window
            // it is SHOW_OVER. Before the start it is BEFORE. While the end is still ahead it is
            // ON. Otherwise it is AFTER. For example, with server time 10:00, start 09:00, end
            // 11:00 and display 08:00–12:00, the status is ON_BIDDING. At 11:30 the time to end is
            // negative, so it is AFTER_BIDDING.
            val biddingType = when {
                showStartDiff.milliseconds > 0.0 -> {
                    BidType.BIDDING_NOT_SHOW
                }

                showEndDiff.milliseconds < 0.0 -> {
                    BidType.BIDDING_SHOW_OVER
                }

                beforeBiddingDiff.milliseconds > 0.0 -> {
                    BidType.BEFORE_BIDDING
                }

                // Besides a positive time to end, this also requires that time to be smaller than
                // the end's own epoch millis.
                end.local.unixMillis > biddingStartDiff.milliseconds && biddingStartDiff.milliseconds > 0.0 -> {
                    BidType.ON_BIDDING
                }

                else -> {
                    BidType.AFTER_BIDDING
                }
            }
            uiState.value =
                uiState.value.copy(
                    bidding = BiddingData(
                        qty = biddingData.qty,
                        startPrice = biddingData.startPrice,
                        bump = biddingData.basePrice,
                        maxPrice = biddingData.maxBidPrice,
                        currentPrice = biddingHistory.firstOrNull()?.biddingPrice?.toInt()
                            ?: biddingData.maxPrice,
                        priceLevel = biddingData.priceLevel,
                        actType = if (biddingData.actType == "Charity") {
                            BidActEnum.CHARITY
                        } else if (biddingData.actType == "General") {
                            BidActEnum.GENERAL
                        } else {
                            BidActEnum.GENERAL
                        },
                        status = biddingType,
                        donatUnit = biddingData.donatUnit,
                        serverDate = productBidding.serverDtm,
                        startDate = biddingData.startDate,
                        endDate = biddingData.endDate,
                        history = biddingHistory,
                        auctionId = biddingData.id
                    )
                )
        }
    }

    /**
     * Sends an addToCart event. Its name is the brand, a space and the sales name, and the price
     * comes from selectedSku. When no SKU or price exists, salePrice is the text "null", because
     * toString is called on a null value.
     */
    fun trackAddToCart(quantity: Int) {
        val
                params = HashMap<String, String>()
        params["productId"] = this.pageId ?: ""
        params["name"] = (productMain.brand?.plus(" ") ?: "") + productMain.salesName
        params["currency"] = "TWD"
        params["quantity"] = quantity.toString()
        params["salePrice"] = selectedSku?.buildPrices()?.price?.price.toString()
        EventTracker.trackEvent(context, "addToCart", params)
    }

    fun sendAddToCartEvent(listItem: List<AdditionalPurchaseVo>, isTrackGoogle: Boolean) {
        // Sent only after a successful add, and only when a click id is stored for this session.
        if (isTrackGoogle && SessionPrefsManager.getGclId(context).isNotBlank()) {
            val
                    // The price is truncated to a whole number. For example, 199.9 is sent as 199,
                    // and a missing price is sent as 0.
                    product = mapOf(
                "item_id" to this.pageId,
                "item_name" to ((productMain.brand?.plus(" ") ?: "") + productMain.salesName),
                "price" to (selectedSku?.buildPrices()?.price?.price ?: 0.0).toInt()
            )
            val additionalItem = listItem.map {
                mapOf(
                    "item_id" to it.productId,
                    "item_name" to it.title,
                    "price" to it.salePrice
                )
            }
            // The items list puts the selected add-ons first and the main product last. Each
            // matching entry sends its own event with value 1, using only its first add_to_cart
            // event with a non-blank link id.
            appIds.value.forEach { info ->
                info.events.find { eventInfo ->
                    eventInfo.type == "add_to_cart" && eventInfo.linkIdAndroid.isNotBlank()
                }?.let {
                    ConversionTracker.trackEvent(
                        context,
                        "add_to_cart",
                        mapOf(
                            "value" to 1,
                            "link_id" to it.linkIdAndroid,
                            "items" to (additionalItem + listOf(product))
                        )
                    )
                }
            }
        }
    }

    fun loadPlacement(placementId: String) {
        // Fire-and-forget. The caller does not learn whether the placement call succeeded.
        viewModelScope.launch {
            productRepository.trackPlacement(placementId)
        }
    }

    fun sendTrackingEvent(action: String, data: EventTracking) {
        // Runs on IO inside viewModelScope, so it is dropped when the view model is cleared.
        viewModelScope.launch(context = Dispatchers.IO) {
            productRepository.sendTrackingEvent(
                eventType = action,
                timestamp = data.timestamp,
                pageId = data.pageId,
                placementId = data.placementId,
                productId = data.productId,
                source = data.source,
                ptype = data.ptype,
                priceType = data.priceType,
                query = data.query,
                productVerCode = data.productVerCode
            )
        }
    }

    /**
     * Changes the selection inside one additional-purchase group so that it acts like a radio
     * group that can be cleared. type and itemIndex must be valid indexes, since the group is
     * indexed before the size check. For example, with [A selected, B], a call with selected false
     * and index 0 clears both. A call with selected true and index 1 gives [A, B selected].
     */
    fun toggleOption(type: Int, selected: Boolean, itemIndex: Int) {
        val oldState = _uiState.value
        val buttonGroup =
            _uiState.value.additionalPurchaseList.toMutableList()
        val
                secondButtonGroup = buttonGroup[type].item.toMutableList()
        // Copies each item so the new list holds new objects, not the ones shared with the old
        // state.
        repeat(buttonGroup[type].item.size) {
            secondButtonGroup[it] = secondButtonGroup[it].copy()
        }

        if (type < buttonGroup.size) {
            if (selected) {
                repeat(buttonGroup[type].item.size) {
                    secondButtonGroup[it] = secondButtonGroup[it].copy(selected = false)
                }
                secondButtonGroup[itemIndex] =
                    oldState.additionalPurchaseList[type].item[itemIndex].copy(selected = true)
            } else {
                // When selected is false, tapping the chosen item clears the whole group, and
                // tapping an unchosen item selects it without clearing the others.
                if (oldState.additionalPurchaseList[type].item[itemIndex].selected) {
                    repeat(buttonGroup[type].item.size) {
                        secondButtonGroup[it] = secondButtonGroup[it].copy(selected = false)
                    }
                } else {
                    secondButtonGroup[itemIndex] =
                        oldState.additionalPurchaseList[type].item[itemIndex].copy(
                            selected = !oldState.additionalPurchaseList[type].item[itemIndex].selected
                        )
                }
            }
            buttonGroup[type] = buttonGroup[type].copy(item = secondButtonGroup)
        }
        // For the group keyed "loginButton", an item that was not selected before the tap sends a
        // navigate-to-login event. This check reads the old state.
        viewModelScope.launch(viewModelScope.coroutineContext) {
            if (oldState.additionalPurchaseList[type].key == "loginButton") {
                if (!oldState.additionalPurchaseList[type].item[itemIndex].selected) {
                    _uiState.sendEvent(AppEvent.NavigateLoginFromOption)
                }
            }
        }

        // Written right away after the launch. The coroutine above reads only oldState, so it does
        // not depend on this write.
        _uiState.value = oldState.copy(
            additionalPurchaseList = buttonGroup
        )
    }

    /**
     * Refreshes the login state in the background. For a user who was already logged in, it also
     * reloads the wish id for this page.
     */
    fun refreshUi() {
        val
                oldState = _uiState.value
        scope.launch {
            // update may run its lambda more than once if _uiState changes at the same time, and
            // each run fetches the login state again. smoothChecked takes the login flag from
            // before the refresh.
            _uiState.update {
                it.copy(
                    loginState = withContext(viewModelScope.coroutineContext) {
                        memberRepository.getLoginState()
                    },
                    smoothChecked = oldState.loginState.isLogin
                )
            }
            // The branch uses the status from before the refresh. A user who has just logged in
            // gets the wish id only on the next call.
            when (oldState.loginState.status) {
                LoginStatus.Annoymous, LoginStatus.Refresh -> {

                }

                LoginStatus.Success -> {
                    productRepository.getWish(
                        goodsCode = pageId,
                        onComplete = { id -> _uiState.update { it.copy(wishId = id) } },
                        hasLogin = oldState.loginState.isLogin
                    )
                }

                else -> {

                }
            }
        }
    }

    /**
     * Adds or removes this product as a favorite, depending on the current flag and wish id. It
     * returns the repository's result. A guest has an empty uuid.
     */
    suspend fun toggleFavorite(): ComponentBase? {
        val
                oldState = _uiState.value
        var state: ComponentBase? = withContext(viewModelScope.coroutineContext) {
            val
                    clientState = productRepository.toggleFavorite(
                uuid = oldState.loginState.member?.uuid ?: "",
                isFavorite = oldState.isFavorite,
                wishId = oldState.wishId
            )
            when (clientState) {
                is AddWishRequestError -> {
                    _uiState.sendEvent(AppEvent.NavigateLoginFromWish)
                    clientState
                }

                is DeleteWishRequestError -> {
                    clientState
                }

                else -> {
                    clientState
                }
            }
        }
        // Only the toggled result flips isFavorite. When the product was a favorite before, the
        // result changes to the removed singleton, so callers can tell removal from adding.
        if (state == StateSingletons.favoriteToggled) {
            _uiState.value = oldState.copy(isFavorite = !oldState.isFavorite)
            // Removing an existing favorite reports its own result
            if (oldState.isFavorite) {
                state = StateSingletons.favoriteRemoved
            }
        }
        return state
    }

    companion object {
        /**
         * Pairs each approval code with its title string resource, in a fixed order.
         * getPageSections returns this list.
         */
        private val approveTitles = listOf(
            "AP1" to R.string.approve_title_1,
            "AP2" to R.string.approve_title_2,
            "AP3" to R.string.approve_title_3,
            "AP4" to R.string.approve_title_4,
            "AP5" to R.string.approve_title_5,
            "AP6" to R.string.approve_title_6,
            "AP7" to R.string.approve_title_7,
            "AP8" to R.string.approve_title_8,
            "AP9" to R.string.approve_title_9,
            "AP10" to R.string.approve_title_10,
            "AP11" to R.string.approve_title_11,
            "AP12" to R.string.approve_title_12,
            "AP13" to R.string.approve_title_13,
            "AP14" to R.string.approve_title_14,
            "AP15" to R.string.approve_title_15,
        )

        /**
         * Finds the sale entry whose start-to-end window contains the current time, then builds
         * display items for its products and publishes them through pageState. A null or empty
         * list, or no current entry, returns early. Those returns, like the normal path, leave
         * pageState unchanged on the empty paths and skip nothing else.
         */
        private suspend fun loadSpecialSale(vm: ProductViewModel) {
            val startTime = System.currentTimeMillis()
            try {
                val now = vm.cartRepository.fetchCategoryList()

                if (now.isNullOrEmpty()) return

                val zone = ZoneId.systemDefault()
                // Prefer the server time; fall back to the device clock
                val nowTimestamp = try {
                    val ti = AppStartupManager.fetchCurrentTimeDefault()
                    LocalDateTime.parse(ti, DateTimeFormats.dateTimeFormatter).atZone(zone).toInstant().toEpochMilli()
                } catch (e: Exception) {
                    LocalDateTime.now().atZone(zone).toInstant().toEpochMilli()
                }

                val formatter = DateTimeFormats.dateTimeFormatter
                // Both ends of the window are inclusive, and the first matching entry in list
                // order is used. An entry whose dates do not parse throws and ends the whole load
                // in the catch below.
                val item = now.firstOrNull {
                    val start = LocalDateTime.parse(it.startTime, formatter).atZone(zone).toInstant().toEpochMilli()
                    val end = LocalDateTime.parse(it.endTime, formatter).atZone(zone).toInstant().toEpochMilli()

                    start <= nowTimestamp && nowTimestamp <= end
                } ?: return

                val photos = ProductFrameService.fetchFramesAndMainImages(item.products)

                val finalItems = ArrayList<SpecialSaleProductVo>(item.products.size)
                item.products.forEach { ig ->
                    val title = formatDiscount(ig.priceInfo.name)
                    // Here price holds the list price and originalPrice holds the selling price.
                    // Text that does not parse counts as 0.0.
                    val price = ig.priceInfo.listPrice.toDoubleOrNull() ?: 0.0
                    val originalPrice = ig.priceInfo.price.toDoubleOrNull() ?: 0.0
                    val pf = ProductFrameService.frameAndApproveCodes(ig, photos)

                    val priceStr = ProductPriceFormat.formatCurrencyString(ig.priceInfo.price, "$")
                    // The list price is shown as the struck-out discount only when it is above the
                    // selling price. For example, price "799" with list "999" shows both. Equal
                    // values, or a list price that does not parse, give "".
                    val discountStr = if (price > originalPrice) {
                        ProductPriceFormat.formatCurrencyString(ig.priceInfo.listPrice, "$")
                    } else {
                        ""
                    }

                    // realPrice is the selling price, else the list price, else null when neither
                    // parses.
                    val finalPrice = ig.priceInfo.price.toFloatOrNull() ?: ig.priceInfo.listPrice.toFloatOrNull()

                    finalItems.add(
                        SpecialSaleProductVo(
                            picUrl = ig.picUrl,
                            framePicUrl = pf.first,
                            blockId = ig.blockId,
                            price = priceStr,
                            salePrice = ig.priceInfo.salePrice,
                            discount = discountStr,
                            rtnUrl = ig.rtnUrl,
                            prodId = ig.prodId,
                            name = title,
                            exprodPro = true,
                            realPrice = finalPrice,
                            cmsApproveCode = pf.second,
                        )
                    )
                }

                vm.pageState.value = SpecialSaleVo(id = item.id, date = item.endTime, items = finalItems)
            } catch (e: Exception) {
                tw.com.quavazo.app24h.util.ErrorLogger.logError(ProductViewModel::class, e)
            }

            // The elapsed time is logged after normal completion or a caught error. The early
            // returns above exit before reaching this line.
            ComposeUtilsKt.elapsedMessage(
                Reflection.factory,
                ProductViewModel::class.java,
                "loadSpecialSale=> ",
                System.currentTimeMillis() - startTime
            )
        }

        /**
         * Sends a "viewItemDetail" event for the given SKU. The page id is used as the product id,
         * and missing prices are sent as 0.
         */
        fun trackViewItemDetail(
            viewModel: ProductViewModel,
            prodName: String,
            curDetSKU: ProductButtonVo?,
            isArrivalSufficient: Boolean,
            reviewType: String?
        ) {
            val customerId = viewModel.pageId
            val salePrice = curDetSKU?.salePrice ?: 0
            val marketPrice = curDetSKU?.marketPrice ?: 0
            val lowPrice = curDetSKU?.lowPrice ?: 0

            // isArrivalSufficient is checked first and reports "unavailable" whatever the button
            // says. PreOrder and ForSale both report "for-sale", and any other or null button type
            // reports "unavailable".
            val prodStatus = when {
                isArrivalSufficient -> "unavailable"
                curDetSKU?.buttonType == ButtonType.SoldOut -> "sold-out"
                curDetSKU?.buttonType == ButtonType.NotReady -> "not-ready"
                curDetSKU?.buttonType == ButtonType.OrderRefill -> "restock-notify"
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
            // Builds recommendation cards for the given product ids. It fetches product data, then
            // button data for those products. Each product is matched to a recommendation entry,
            // and the card is filled from that entry, RMN or regular. A null product map gives an
            // empty list, and the cards follow the map's order.
            val scope: CoroutineScope = viewModel.viewModelScope

            val productMap = withContext(scope.coroutineContext) {
                fetchProducts(shuffledProdIds, viewModel)
            }

            val buttonMap = withContext(scope.coroutineContext) {
                fetchProductsButton(productMap, viewModel)
            }

            val displayItems = mutableListOf<RecommendItemVo>()
            productMap?.forEach { (prodId, prodMain) ->
                val currentMinoliaList = viewModel.detailState.value.resp
                // Product ids are matched on their first 16 characters
                val matchingItem = currentMinoliaList?.minoliaList?.find { minolia ->
                    val minoliaId = when (minolia.isRmn) {
                        true -> minolia.rmnRecommendVo?.id
                        false -> minolia.minoliaVo?.id
                    }
                    // The id to compare comes from the RMN or the regular sub-object, depending on
                    // isRmn. An entry whose chosen sub-object is missing never matches.
                    minoliaId != null && prodId.take(16) == minoliaId.take(16)
                }

                val isRmn = matchingItem?.isRmn == true
                val strPid = when (isRmn) {
                    true -> (matchingItem?.rmnRecommendVo)?.id
                    false -> (matchingItem?.minoliaVo)?.id
                }
                // The button is looked up by the product id first and then by the matched entry's
                // id. This covers ids that differ only after the first 16 characters.
                val button = buttonMap?.get(prodId) ?: strPid?.let { buttonMap?.get(it) }
                // Impression, viewable-impression and click lists exist only for RMN entries.
                // Regular entries get empty lists.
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

                displayItems.add(
                    RecommendItemVo(
                        id = prodId.take(16),
                        imageUrl = when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.bigPic ?: ""
                            false -> (matchingItem?.minoliaVo)?.goodsImgUrl ?: ""
                        },

                        title = when (isRmn) {
                            true -> (matchingItem?.rmnRecommendVo)?.name ?: ""
                            // A regular entry without its own name falls back to the fetched
                            // product name. An unmatched product is treated as regular, since
                            // isRmn is false.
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
                        minoliaId = viewModel.detailState.value.resp?.minoliaId ?: "",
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

        /**
         * Converts note items and their sub-items recursively into marketing note objects. Null
         * input gives null, and a note without tags gets an empty tag list.
         */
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

        /**
         * Removes items whose product is marked to hide promotion and keeps everything else,
         * including items with no product match. Any problem, such as no usable ids, a failed
         * fetch or a null result, returns the list unchanged.
         */
        suspend fun filterAvailableItems(
            viewModel: ProductViewModel,
            originalItems: List<ProductSearchVo>
        ): List<ProductSearchVo> {
            val prodIds = originalItems.mapNotNull { if (it.id.isBlank()) null else it.id }.distinct()
            if (prodIds.isEmpty()) return originalItems

            val productResultMap = try {
                withContext(viewModel.viewModelScope.coroutineContext) {
                    viewModel.fetchProductsByIds(prodIds)
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so the caller's coroutine still stops. Every other
                // error returns the unfiltered list.
                throw e
            } catch (e: Exception) {
                return originalItems
            }
            if (productResultMap == null) return originalItems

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
            // Duplicate ids keep their first occurrence. Only items that are for sale remain, and
            // the item with excludeId is dropped.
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
            // A null product leaves productMain as it was, or unassigned if it was never set.
            viewModel.productMain = data ?: return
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
            // Starts a new timer and stores it. A timer stored earlier is not cancelled by this
            // call, and onCleared cancels only the latest one.
            viewModel.countDownTimer = ProductCountDownTimer(millis, viewModel).start()
        }

        fun getPageSections() = approveTitles
        /**
         * Chooses the bottom button's kind, enabled state and text color. Auction products are
         * decided only by auction status. O2O products are checked next, then pick products with
         * pickType 2. Everything else goes through the promotion and color rules below.
         */
        fun computeButtonState(
            vm: ProductViewModel,
            productAll: ProductVo?,
            biddingStatus: BidType,
            button: ProductButtonVo?,
        ): Pair<ButtonVo, Color> {
            val size16Color = AppColors.disabledText
            val waringColor = AppColors.highlight
            // Base mapping: SoldOut, OrderRefill and NotReady map to their own kinds, a null
            // button means not ready, and any other type is for sale. Only SoldOut, NotReady and
            // null start disabled.
            var btnEnum = when (button?.buttonType) {
                ButtonType.SoldOut -> ButtonEnum.SOLD_OUT
                ButtonType.OrderRefill -> ButtonEnum.ORDER_REFILL
                ButtonType.NotReady -> ButtonEnum.NOT_READY
                null -> ButtonEnum.NOT_READY
                else -> ButtonEnum.FOR_SALE
            }
            var isDisable = when (button?.buttonType) {
                ButtonType.SoldOut -> true
                ButtonType.OrderRefill -> false
                ButtonType.NotReady -> true
                null -> true
                else -> false
            }
            var textColor = size16Color
            if (productAll != null && productAll.isBidding == 1) {
                return if (biddingStatus == BidType.BEFORE_BIDDING) {
                    isDisable = true
                    ButtonVo(ButtonEnum.BIDDING, isDisable) to size16Color
                } else if (biddingStatus == BidType.AFTER_BIDDING) {
                    // After an auction ends, the button shows sale only when it can still sell.
                    // That means a for-sale button, a discount above zero, or a big-cart flag of
                    // 1. Otherwise it shows a disabled auction-ended button.
                    if (btnEnum != ButtonEnum.FOR_SALE && productAll.discount <= 0 && productAll.isBigCart != 1) {
                        isDisable = true
                        ButtonVo(ButtonEnum.BIDDING_END, isDisable) to size16Color
                    } else {
                        isDisable = false
                        textColor = waringColor
                        ButtonVo(ButtonEnum.FOR_SALE, isDisable) to textColor
                    }
                } else if (biddingStatus == BidType.ON_BIDDING) {
                    isDisable = false
                    textColor = waringColor
                    ButtonVo(ButtonEnum.BIDDING, isDisable) to textColor
                } else {
                    isDisable = true
                    ButtonVo(ButtonEnum.BIDDING_END, isDisable) to size16Color
                }
            }

            if (productAll?.isO2O == 1) {
                when (btnEnum) {
                    ButtonEnum.FOR_SALE -> {
                        isDisable = false
                        textColor = waringColor
                        return ButtonVo(ButtonEnum.O2O, isDisable) to textColor
                    }

                    ButtonEnum.ORDER_REFILL -> {
                        isDisable = false
                        textColor = waringColor
                        return ButtonVo(btnEnum, isDisable) to textColor
                    }

                    else -> {
                        return ButtonVo(btnEnum, isDisable) to size16Color
                    }
                }
            }

            if (productAll?.isPick == true) {
                if (productAll?.pickType == 2) {
                    when (btnEnum) {
                        ButtonEnum.FOR_SALE -> {
                            isDisable = false
                            textColor = waringColor
                            return ButtonVo(ButtonEnum.PICK, isDisable) to textColor
                        }

                        ButtonEnum.ORDER_REFILL -> {
                            isDisable = false
                            textColor = waringColor
                            return ButtonVo(btnEnum, isDisable) to textColor
                        }

                        else -> {
                            return ButtonVo(btnEnum, isDisable) to size16Color
                        }
                    }
                }
            }

            // Color for a button that is neither disabled nor forced to the highlight color below
            val promoColor: Color
            // Only sellable buttons get a promotion kind. The first match wins: discount above 0,
            // then order discount with a low price above 0, then big cart 0 as buy-now, then
            // subscription. Otherwise the kind stays FOR_SALE in the disabled-text color.
            if (button != null && button.buttonType != ButtonType.OrderRefill && button.buttonType != ButtonType.SoldOut && button.buttonType != ButtonType.NotReady) {
                if ((productAll?.discount ?: 0) > 0) {
                    btnEnum = ButtonEnum.DISCOUNT
                    promoColor = waringColor
                    isDisable = false
                } else if (button != null && button.isOrderDiscount && (button.lowPrice ?: 0) > 0) {
                    btnEnum = ButtonEnum.ORDER_DISCOUNT
                    promoColor = waringColor
                    isDisable = false
                } else if (productAll?.isBigCart == 0) {
                    btnEnum = ButtonEnum.BUT_NOW
                    promoColor = waringColor
                    isDisable = false
                } else if (productAll?.isSubscription == 1) {
                    btnEnum = ButtonEnum.SUBSCRIPTION
                    promoColor = waringColor
                    isDisable = false
                } else {
                    promoColor = size16Color
                }
            } else {
                promoColor = size16Color
            }

            // Available kinds get the highlight color and are enabled when they are buy-now, pick,
            // subscription or restock. Huge items, items with isArrival24h 0 and 24-hour
            // pre-orders are treated the same way. Any other case takes promoColor. For example, a
            // plain for-sale item with isArrival24h 1 keeps the grey color, while the same item
            // with isArrival24h 0 is highlighted.
            if (btnEnum != ButtonEnum.NOT_READY && btnEnum != ButtonEnum.SOLD_OUT) {
                if (btnEnum != ButtonEnum.BUT_NOW && btnEnum != ButtonEnum.PICK && btnEnum != ButtonEnum.SUBSCRIPTION && btnEnum != ButtonEnum.ORDER_REFILL && (productAll?.isHuge ?: 0) != 1 && (productAll?.isArrival24h ?: 0) != 0 && (productAll?.isPreOrder24h ?: 0) != 1) {
                    textColor = promoColor
                } else {
                    textColor = waringColor
                    isDisable = false
                }
            }

            // A subscription product that reached buy-now is shown as SUBSCRIPTION. For example,
            // discount 0, isBigCart 0 and isSubscription 1 first become BUT_NOW and are
            // highlighted, then change to SUBSCRIPTION here.
            val finalEnum = if (productAll?.isSubscription == 1 && btnEnum == ButtonEnum.BUT_NOW) {
                ButtonEnum.SUBSCRIPTION
            } else {
                btnEnum
            }
            return ButtonVo(finalEnum, isDisable) to textColor
        }
        fun prepare(vm: ProductViewModel) {  }

        /**
         * Holds every BookInfoField value in declaration order. loadProductDetail builds the book
         * info entries in this order.
         */
        val BOOK_INFO_FIELDS = BookInfoField.values().toList()
    }
}
