/*
 * Holds the Compose state and logic for a product detail page: it works out the action button and
 * its color, builds the picture gallery, loads the matching-product and coupon section, and sends
 * add-to-cart requests. Setters write either `mutableStateOf` holders or plain fields, and getters
 * read them back. `loadProduct` sets `itemId`, then `loadProductState` stores the callback and
 * `refreshSections` writes the result of `loadProductSections` into `sectionState` and `visible`.
 * `addToCart` reads what earlier setters stored (SKU, product main, delivery option, coupon,
 * tracking context) and calls `trackAddToCart` once the cart response arrives.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import bid.BidResult
import bid.BidStatus
import cart.CartItemRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import match.MatchItemRequest
import offer.BidOffer
import theme.AppColors
import tracking.SstInfo
import tw.com.quavazo.app24h.service.AccountRepository
import tw.com.quavazo.app24h.service.EventRuleRepository
import tw.com.quavazo.app24h.service.UserSession
import tw.com.quavazo.app24h.service.event.CartEventTracker
import tw.com.quavazo.app24h.service.event.EventLogger
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstContext
import tw.com.quavazo.app24h.service.event.SstService
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.product.AdditionalPurchaseVo
import tw.com.quavazo.app24h.ui.product.BidType
import bidding.BiddingData
import tw.com.quavazo.app24h.ui.product.ButtonEnum
import tw.com.quavazo.app24h.ui.product.ButtonVo
import tw.com.quavazo.app24h.ui.product.CartReturnVo
import tw.com.quavazo.app24h.ui.product.CouponVo
import tw.com.quavazo.app24h.ui.product.GiftVo
import tw.com.quavazo.app24h.ui.product.MatchItemVo
import tw.com.quavazo.app24h.ui.product.MatchSelectionVo
import tw.com.quavazo.app24h.ui.product.O2ODataVo
import tw.com.quavazo.app24h.ui.product.PicsVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.product.ProductMain
import tw.com.quavazo.app24h.ui.product.ReturnEnum
import tw.com.quavazo.shared24h.client.CartClient
import tw.com.quavazo.shared24h.client.ProductClient
import tw.com.quavazo.shared24h.client.PromoClient
import tw.com.quavazo.shared24h.client.RegionClient
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * The constructor values are kept as public properties; in this class `context` is used for the
 * user lookup and event logging, and `eventService` is passed to the cart event tracker.
 */
class ProductViewModel(
    val discountRate: Double,
    val maxCount: Int,
    val eventPageName: String,
    val context: Context,
    val eventService: ScreenSource?,
    val categoryType: CategoryType?,
    val options: ProductLocationVo?
) {
    private val loading = mutableStateOf(false)

    private val discount = mutableStateOf<List<Any>>(emptyList())

    private val payment = mutableStateOf<List<Any>>(emptyList())

    /**
     * Add-on groups; `addToCart` turns every selected item in them into a cart line.
     */
    private val additionalPurchaseList = mutableStateOf<List<AdditionalPurchaseVo>>(emptyList())

    private val descriptionState = mutableStateOf(O2ODataVo())

    private val detailState = mutableStateOf(ProductMain())

    private val headerState = mutableStateOf(BiddingData())

    private val sectionState = mutableStateOf(CouponVo())

    /**
     * Gift groups; `addToCart` sends one line per gift that has a selected item, and
     * `trackAddToCart` puts these entries in the event's items list.
     */
    private val priceList = mutableStateOf<List<GiftVo>>(emptyList())

    /**
     * `addToCart` checks this state's type: PICK returns an ADD_TO_PICK result, and any other type
     * returns ADD_TO_CART.
     */
    private val buttonState = mutableStateOf(ButtonVo())

    private val backgroundColor = mutableStateOf(AppColors.Gray)

    /**
     * Written by `refreshSections` from its argument and read by `getVisible`.
     */
    private val visible = mutableStateOf(false)

    private val toolbarState = mutableStateOf(ProductLocationVo())

    private val refreshing = mutableStateOf(false)

    /**
     * Its `eventId` selects the tracking info, and non-blank `sessionId` and `clientId` values
     * replace the fetched ones in `addToCart`.
     */
    private var sstContext = SstContext()

    private var pageTitle: String = ""

    /**
     * Product id used for the matched-items lookup, the cart request, the match-item record and
     * the add_to_cart event.
     */
    private var itemId: String = ""

    private var productSku: ProductButtonVo? = null

    /**
     * Set by `setCallback` and replaced by `loadProductState`; `fetchRelated` and `loadProduct`
     * pass the current value back in.
     */
    private var callback: ProductDetailState? = null

    private var deliveryOption: BidStatus? = null

    private var coupon: BidOffer? = null

    /**
     * `getProductMain` checks initialization before reading this, while `addToCart` reads it
     * directly, so an unset value there ends in the caught-exception failure result.
     */
    private lateinit var productMainVo: ProductVo

    private var selectedOption: BidResult? = null

    /**
     * Backed by the IO dispatcher; background loads launch in it, and the loaders use its context
     * with `withContext`.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val promoRepository = PromoClient()

    private val productRepository = ProductClient()

    private val regionDataLoader = RegionClient()

    private val memberServiceClient = CartClient(null)

    /**
     * `trackAddToCart` reads `.value` each time, so it sees whatever rules are current when an add
     * succeeds.
     */
    private val shippingRules = EventRuleRepository.getRules()

    /**
     * Sets the background color of the action button.
     * @param newAlphaValue The new background color.
     */
    fun updateBackgroundColorAlpha(newAlphaValue: Color) {
        backgroundColor.value = newAlphaValue
    }

    /**
     * Sets the loading flag.
     */
    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    /**
     * Sets the state of the action button.
     */
    fun updateButtonState(newState: ButtonVo) {
        buttonState.value = newState
    }

    /**
     * Sets the description state.
     */
    fun updateDescriptionState(newState: O2ODataVo) {
        descriptionState.value = newState
    }

    /**
     * Sets the detail state.
     */
    fun updateDetailState(newState: ProductMain) {
        detailState.value = newState
    }

    /**
     * Sets the header state.
     */
    fun updateHeaderState(newState: BiddingData) {
        headerState.value = newState
    }

    /**
     * Sets the section state.
     */
    fun updateSectionState(newState: CouponVo) {
        sectionState.value = newState
    }

    /**
     * Sets the discount list.
     */
    fun updateDiscountList(discountList: List<Any>) {
        discount.value = discountList
    }

    /**
     * Replaces the payment list held in state.
     */
    fun updatePaymentList(paymentList: List<Any>) {
        payment.value = paymentList
    }

    /**
     * Sets the list of additional purchase groups.
     */
    fun updateAdditionalPurchaseList(list: List<AdditionalPurchaseVo>) {
        additionalPurchaseList.value = list
    }

    /**
     * Sets the visibility flag.
     */
    fun updateVisible(isVisible: Boolean) {
        visible.value = isVisible
    }

    /**
     * Sets the toolbar display data.
     */
    fun updateToolbarDisplayData(toolbarDisplayData: ProductLocationVo) {
        toolbarState.value = toolbarDisplayData
    }

    /**
     * Retrieves the current list of gifts.
     */
    fun getPriceList(): List<GiftVo> {
        return priceList.value
    }

    /**
     * Provides access to the current state of the section UI.
     */
    fun getSectionState(): CouponVo {
        return sectionState.value
    }

    /**
     * Fetches the current item ID for product matching and tracking.
     */
    fun getItemId(): String {
        return itemId
    }

    /**
     * Sets the current item ID.
     */
    fun setItemId(itemId: String) {
        this.itemId = itemId
    }

    /**
     * Retrieves the current detailed information state of the product.
     */
    fun getDetailState(): ProductMain {
        return detailState.value
    }

    /**
     * Returns the flag that `refreshSections` last wrote.
     */
    fun getVisible(): Boolean {
        return visible.value
    }

    /**
     * Returns the currently selected option.
     */
    fun getSelectedOption(): BidResult? {
        return selectedOption
    }

    /**
     * Returns the CoroutineScope for executing tasks specific to this view model.
     */
    fun getScope(): CoroutineScope {
        return scope
    }

    /**
     * Provides access to the product button settings.
     */
    fun getProductSku(): ProductButtonVo? {
        return productSku
    }

    /**
     * Sets the product button settings.
     */
    fun setProductSku(productSku: ProductButtonVo?) {
        this.productSku = productSku
    }

    /**
     * Set the main product information for the detail page.
     * @param productMain An instance of [ProductVo] representing the main product information.
     */
    fun setProductMain(productMain: ProductVo) {
        this.productMainVo = productMain
    }

    /**
     * Fetch the main product information, or null if it has not been set yet.
     * @return An instance of [ProductVo] representing the main product information.
     */
    fun getProductMain(): ProductVo? {
        return if (::productMainVo.isInitialized) productMainVo else null
    }

    /**
     * Set the selected option.
     * @param selectedOption An instance of [BidResult] representing the selected option.
     */
    fun setSelectedOption(selectedOption: BidResult?) {
        this.selectedOption = selectedOption
    }

    /**
     * Set the coupon for the current product detail page.
     * @param coupon An instance of [BidOffer] representing the coupon.
     */
    fun setCoupon(coupon: BidOffer?) {
        this.coupon = coupon
    }

    /**
     * Set the callback for the product detail page.
     * @param callback A [ProductDetailState] instance.
     */
    fun setCallback(callback: ProductDetailState?) {
        this.callback = callback
    }

    /**
     * Set the delivery option used when adding to the cart.
     * @param deliveryOption The delivery option.
     */
    fun setDeliveryOption(deliveryOption: BidStatus?) {
        this.deliveryOption = deliveryOption
    }

    /**
     * Get the page title of the current product detail page.
     * @return The current page title.
     */
    fun getPageTitle(): String {
        return pageTitle
    }

    /**
     * Marks the page as refreshing.
     */
    fun refresh() {
        refreshing.value = true
    }

    /**
     * Determines the action button and its background color from the product, bidding and button state.
     * @return The button state paired with its background color.
     */
    fun getButtonStateResult(
        product: ProductVo?,
        bidType: BidType,
        productButton: ProductButtonVo?
    ): Pair<ButtonVo, Color> {
        // A missing button gives a null type, which the `when` below maps to NOT_READY.
        val skuType = productButton?.buttonType

        // Any button type not listed here, for example one that is neither sold out, refill nor
        // not ready, starts as FOR_SALE.
        var state = when (skuType) {
            null -> ButtonEnum.NOT_READY
            ButtonType.SoldOut -> ButtonEnum.SOLD_OUT
            ButtonType.OrderRefill -> ButtonEnum.ORDER_REFILL
            ButtonType.NotReady -> ButtonEnum.NOT_READY
            else -> ButtonEnum.FOR_SALE
        }

        // Only a missing type, SoldOut or NotReady starts disabled; OrderRefill and FOR_SALE start
        // enabled.
        var isDisabled = skuType == null || skuType == ButtonType.SoldOut || skuType == ButtonType.NotReady
        var defaultBgColor = AppColors.Gray

        // For bidding products (`bidFlag` 1), the three bid phases return at once; any other
        // `bidType` falls through to the rules below.
        if (product != null && product.bidFlag == 1) {
            when (bidType) {
                BidType.ON_BIDDING -> return Pair(ButtonVo(ButtonEnum.BIDDING, false), AppColors.Primary)
                BidType.BEFORE_BIDDING -> return Pair(ButtonVo(ButtonEnum.BIDDING, true), defaultBgColor)
                BidType.AFTER_BIDDING -> {
                    // After bidding ends the product is still sold when the SKU is for sale,
                    // `discountFlag` is positive or `saleType` is 1; for example a SoldOut SKU
                    // with `discountFlag` 2 still gets an enabled FOR_SALE button.
                    if (state == ButtonEnum.FOR_SALE || product.discountFlag > 0 || product.saleType == 1) {
                        return Pair(ButtonVo(ButtonEnum.FOR_SALE, false), AppColors.Primary)
                    } else {
                        return Pair(ButtonVo(ButtonEnum.BIDDING_END, true), defaultBgColor)
                    }
                }

                else -> {}
            }
        }

        // O2O products are checked before pick products, so a product with both flags gets the O2O
        // rules: FOR_SALE becomes O2O and refill stays enabled, while other states keep their
        // state and disabled flag on gray.
        if (product != null && product.o2oFlag == 1) {
            return when (state) {
                ButtonEnum.FOR_SALE -> Pair(ButtonVo(ButtonEnum.O2O, false), AppColors.Primary)
                ButtonEnum.ORDER_REFILL -> Pair(ButtonVo(state, false), AppColors.Primary)
                else -> Pair(ButtonVo(state, isDisabled), defaultBgColor)
            }
        }

        // Pick products with `pickType` 2 follow the same pattern: FOR_SALE becomes PICK and
        // refill stays enabled on the primary color.
        if (product?.isPick == true && product.pickType == 2) {
            return when (state) {
                ButtonEnum.FOR_SALE -> Pair(ButtonVo(ButtonEnum.PICK, false), AppColors.Primary)
                ButtonEnum.ORDER_REFILL -> Pair(ButtonVo(state, false), AppColors.Primary)
                else -> Pair(ButtonVo(state, isDisabled), defaultBgColor)
            }
        }

        var bgColor = defaultBgColor

        // A null type also passes this check, so with no button and a `discountFlag` of 1 the
        // state becomes an enabled DISCOUNT. Only the first matching case applies, in this order:
        // discount, `saleType` 0, subscription, order discount.
        if (skuType != ButtonType.OrderRefill && skuType != ButtonType.SoldOut && skuType != ButtonType.NotReady) {
            if ((product?.discountFlag ?: 0) > 0) {
                state = ButtonEnum.DISCOUNT
                bgColor = AppColors.Primary
                isDisabled = false
            } else if (product != null && product.saleType == 0) {
                state = ButtonEnum.BUT_NOW
                bgColor = AppColors.Primary
                isDisabled = false
            } else if (product != null && product.subscriptionFlag == 1) {
                state = ButtonEnum.SUBSCRIPTION
                bgColor = AppColors.Primary
                isDisabled = false
            } else if (productButton != null && productButton.isOrderDiscount) {
                state = ButtonEnum.ORDER_DISCOUNT
                bgColor = AppColors.Primary
                isDisabled = false
            }
        }

        // A null product counts as `saleFlag` 0 here and so turns the button primary. FOR_SALE
        // with `specialFlag` 0, `saleFlag` 1 and `limitFlag` 0 stays enabled but keeps the gray
        // color.
        if (state != ButtonEnum.NOT_READY && state != ButtonEnum.SOLD_OUT) {
            if (state == ButtonEnum.BUT_NOW || state == ButtonEnum.PICK || state == ButtonEnum.SUBSCRIPTION || state == ButtonEnum.ORDER_REFILL || (product?.specialFlag ?: 0) == 1 || (product?.saleFlag ?: 0) == 0 || (product?.limitFlag ?: 0) == 1) {
                bgColor = AppColors.Primary
                isDisabled = false
            }
        }

        // A subscription product with `saleType` 0 was given BUT_NOW above, because that case is
        // checked first; here it becomes SUBSCRIPTION and keeps the primary color and enabled flag
        // set earlier.
        if (product != null && product.subscriptionFlag == 1 && state == ButtonEnum.BUT_NOW) {
            state = ButtonEnum.SUBSCRIPTION
        }

        return Pair(ButtonVo(state, isDisabled), bgColor)
    }

    /**
     * Builds the image gallery list: the video entry if one is set, the main image, then the extra images.
     */
    fun buildPics(productMain: ProductVo): ArrayList<PicsVo> {
        val result = ArrayList<PicsVo>()

        val youtubeInfo = productMain.youtubeInfo
        val videoUrl = youtubeInfo?.videoUrl
        // The video entry is added only for a non-blank URL and always comes first.
        if (videoUrl != null && !videoUrl.isBlank()) {
            result.add(PicsVo(isVideo = true, url = youtubeInfo.videoUrl ?: "", coverUrl = youtubeInfo.coverUrl ?: ""))
        }

        // The main image is always added, as an empty URL when absent; for example, a video plus
        // two extra images gives four entries.
        result.add(PicsVo(isVideo = false, url = productMain.imageUrl ?: ""))
        val imageUrls = productMain.imageUrls
        if (!imageUrls.isNullOrEmpty()) {
            for (img in imageUrls) {
                result.add(PicsVo(isVideo = false, url = img))
            }
        }
        return result
    }

    /**
     * Fetches and assembles the matching products and coupon ids for the given page.
     */
    suspend fun loadProductSections(pageTitle: String): CouponVo {
        // The three fetches run one after another, because the selections lookup needs the matched
        // items returned here.
        val matchedItems = withContext(scope.coroutineContext) {
            productRepository.getMatchedItems(itemId)
        }
        val matchResult = withContext(scope.coroutineContext) {
            regionDataLoader.getMatchResult(pageTitle)
        }
        val selections = withContext(scope.coroutineContext) {
            promoRepository.getSelections(matchedItems)
        }

        val couponItems = ArrayList<String>()
        val matchingProducts = ArrayList<MatchItemVo>()
        val alsoAvailableProducts = ArrayList<MatchItemVo>()
        // Selections from the previous load; a product keeps its `isSelected` flag across
        // refreshes by its id.
        val currentSelections = getSectionState().couponMap
        // Insertion-ordered, so the map follows the product order of the match result; a repeated
        // id overwrites its earlier entry but still adds another item to `matchingProducts`.
        val nextSelections = LinkedHashMap<String, MatchSelectionVo>()

        // Null when no matched items came back, which makes every `isMatched` below false.
        val matchedIds = matchedItems?.map { it.productId }

        // Only the first two coupon ids are kept.
        getSectionState().couponIds.forEachIndexed { index, value ->
            if (index < 2) {
                couponItems.add(value)
            }
        }

        if (matchResult != null) {
            matchResult.data.products?.forEach { product ->
                val productId = product.id
                val isSelected = currentSelections[productId]?.isSelected ?: false
                // The name comes from the promo selections and is empty when that lookup has no
                // entry for the id.
                val name = selections[productId]?.name ?: ""

                nextSelections[productId] = MatchSelectionVo(
                    id = productId,
                    name = name,
                    isSelected = isSelected,
                    tag = product.tag,
                    originalPrice = product.originalPrice,
                    price = product.price,
                    label = product.label,
                    link = product.link
                )

                matchedIds?.any { it == productId }

                val isMatched = matchedIds?.any { it == productId } ?: false

                matchingProducts.add(
                    MatchItemVo(
                        id = product.id,
                        name = product.name,
                        imageUrl = product.imageUrl,
                        priceText = product.priceText,
                        isMatched = isMatched
                    )
                )
            }
        }

        // Recommendations become the also-available list, with their icon URL and without a
        // matched flag.
        if (matchResult != null) {
            matchResult.data.recommendations?.forEach { product ->
                alsoAvailableProducts.add(
                    MatchItemVo(
                        id = product.id,
                        name = product.name,
                        imageUrl = product.imageUrl,
                        priceText = product.priceText,
                        iconUrl = product.iconUrl
                    )
                )
            }
        }

        // The coupon ids are taken from the current section state rather than fetched, and
        // `promoPhrase` is false when no match result came back.
        return CouponVo(
            promoPhrase = matchResult?.isAvailable ?: false,
            couponIds = couponItems,
            couponMap = nextSelections,
            matchingCouponProducts = matchingProducts,
            alsoAvailableProducts = alsoAvailableProducts
        )
    }

    suspend fun addToCart(
        isPriceProtected: Int?,
        checkProtectionExpiration: String,
        purchasePrice: String,
        quantity: Int
    ): CartReturnVo {
        // Any exception but a cancellation, including an unset productMainVo, is turned into a
        // failed add-to-cart result instead of being thrown.
        return try {
            // Reads `itemId` at call time, so every use inside this call sees the current id.
            val productIdProvider: () -> String = { itemId }

            // Selected add-on items; an item with specs is sent as its selected spec.
            val addOns = additionalPurchaseList.value.map { group ->
                group.items.filter { it.isSelected }.map { item ->
                    if (item.hasSpecs) {
                        val spec = item.specs.firstOrNull { it.isSelected }
                        // An item with specs but no selected spec is sent with an empty id; each
                        // add-on uses the requested quantity.
                        CartItemRequest(4, quantity, null, spec?.id ?: "")
                    } else {
                        CartItemRequest(4, quantity, null, item.id)
                    }
                }
            }.flatten().toList()

            // One of each gift that has a selected item.
            val gifts = getPriceList().filter { gift -> gift.items.any { it.isSelected } }.map { gift ->
                val item = gift.items.firstOrNull { it.isSelected }!!
                // The filter above ensures that a selected item exists; each gift is sent with a
                // quantity of 1.
                CartItemRequest(4, 1, null, item.id)
            }.toList()

            // Ids of every selected match entry in the current section state, passed to the cart
            // request.
            val selectedIdsProvider: () -> List<String> = {
                getSectionState().couponMap.values.filter { it.isSelected }.map { it.id }
            }

            // Values set on the context take precedence over the fetched ones.
            val sstInfo = SstService.getInfo(sstContext.eventId)
            val sstEvent = SstInfo.merge(
                sstInfo,
                if (sstContext.sessionId.isBlank()) sstInfo.sessionId else sstContext.sessionId,
                if (sstContext.clientId.isBlank()) sstInfo.clientId else sstContext.clientId
            )

            // Without a SKU no request is built, and the method returns a failed ADD_TO_CART
            // result without calling the cart client.
            val fetchSkuType = productSku
            val cartRequest = if (fetchSkuType == null) {
                null
            } else {
                // Blank protection-expiry and price strings are passed as null.
                memberServiceClient.buildCartRequest(
                    productIdProvider(),
                    productMainVo,
                    isPriceProtected,
                    quantity,
                    addOns,
                    gifts,
                    selectedIdsProvider(),
                    if (checkProtectionExpiration.isBlank()) null else checkProtectionExpiration,
                    if (purchasePrice.isBlank()) null else purchasePrice,
                    deliveryOption,
                    coupon,
                    fetchSkuType,
                    sstEvent
                )
            }

            if (cartRequest == null) {
                return CartReturnVo(
                    returnEnum = ReturnEnum.ADD_TO_CART,
                    isSuccess = false,
                    message = null
                )
            }

            // Only the first selected match entry is recorded, under the account's member id, or
            // an empty id when there is none, before the cart call.
            val selected = getSectionState().couponMap.values.firstOrNull { it.isSelected }
            if (selected != null) {
                val memberId = AccountRepository.getAccount().memberId ?: ""
                promoRepository.addMatchItems(
                    memberId,
                    listOf(
                        MatchItemRequest(
                            selected.id,
                            productIdProvider(),
                            selected.label,
                            selected.price,
                            selected.originalPrice,
                            selected.tag,
                            selected.link
                        )
                    )
                )
            }

            // The add counts as successful only when the result code equals "1"; a null response
            // or result counts as failure.
            val cartResponse = memberServiceClient.addToCart(cartRequest)

            // The pick path returns the coupon code as the pick code and skips `CartEventTracker`.
            if (buttonState.value.type == ButtonEnum.PICK) {
                trackAddToCart(cartResponse?.result?.code == "1")
                return CartReturnVo(
                    returnEnum = ReturnEnum.ADD_TO_PICK,
                    isSuccess = cartResponse?.result?.code == "1",
                    pickCode = coupon?.code ?: "",
                    isFirstOrder = cartResponse?.result?.isFirstOrder == true,
                    message = cartResponse?.result?.message,
                    link = cartResponse?.result?.link
                )
            }

            trackAddToCart(cartResponse?.result?.code == "1")
            // Runs after the add whether or not it succeeded; `trackAddToCart` itself logs only on
            // success.
            CartEventTracker.track(context, eventService, productIdProvider())

            CartReturnVo(
                returnEnum = ReturnEnum.ADD_TO_CART,
                isSuccess = cartResponse?.result?.code == "1",
                isFirstOrder = cartResponse?.result?.isFirstOrder == true,
                message = cartResponse?.result?.message,
                link = cartResponse?.result?.link
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the coroutine still stops the caller;
            // every other error becomes a failed result.
            if (e is CancellationException) throw e
            CartReturnVo(
                returnEnum = ReturnEnum.ADD_TO_CART,
                isSuccess = false,
                message = null
            )
        }
    }

    /**
     * Loads and updates the matching product sections on the product detail page.
     * @param refresh Also stored as the visibility flag.
     */
    suspend fun refreshSections(refresh: Boolean) {
        // Loads with the current `pageTitle` field, not a caller-supplied title.
        val result = withContext(scope.coroutineContext) {
            loadProductSections(pageTitle)
        }
        // Storing the result here gives the next `loadProductSections` call the selections it
        // preserves.
        sectionState.value = result
        visible.value = refresh
    }

    /**
     * Reloads the product state in the background.
     */
    fun fetchRelated(item: Int) {
        // The argument is used as the count, so any value of 0 or below leaves the sections hidden
        // after the reload.
        scope.launch {
            loadProductState(callback, item)
        }
    }

    /**
     * Loads the product with the given id in the background.
     */
    fun loadProduct(productId: String, count: Int = 1) {
        scope.launch {
            // `itemId` changes only when the coroutine runs, so `getItemId` can return the
            // previous id until then.
            itemId = productId
            loadProductState(callback, count)
        }
    }

    /**
     * Stores the given state and reloads the sections.
     */
    suspend fun loadProductState(state: ProductDetailState?, count: Int = 1) =
        withContext(scope.coroutineContext) {
            callback = state
            // A count above zero shows the sections; for example, a count of 0 reloads them but
            // sets the visibility flag to false.
            refreshSections(count > 0)
        }

    /**
     * Logs the add_to_cart event for every rule that has a link id, when the add succeeded and a user is known.
     */
    fun trackAddToCart(coupon: Boolean) {
        // The flag is the add-to-cart success result passed by `addToCart`; nothing is logged when
        // the add failed or the user id is blank.
        if (coupon) {
            if (!UserSession.getUserId(context).isBlank()) {
                val defaultItem = listOf(
                    mapOf(
                        "item_id" to itemId,
                        "item_name" to getDetailState().name,
                        "price" to getDetailState().price
                    )
                )

                // Each rule contributes at most one log call, using its first add_to_cart event
                // that has a non-blank link id, so two such rules log the event twice.
                for (rule in shippingRules.value) {
                    val ga4Event = rule.events.firstOrNull { it.name == "add_to_cart" && !it.linkId.isBlank() }
                    if (ga4Event != null) {
                        EventLogger.log(
                            context,
                            "add_to_cart",
                            mapOf(
                                "value" to 1,
                                "link_id" to ga4Event.linkId,
                                "items" to getPriceList() + defaultItem
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the tracking context that the next `addToCart` call reads.
     */
    fun setSstContext(sstContext: SstContext) {
        this.sstContext = sstContext
    }
}
