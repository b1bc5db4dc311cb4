package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soywiz.klock.DateFormat
import com.soywiz.klock.parse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.ComponentBase
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.event.ConversionTracker
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductMarcoMatchInfo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

/**
 * Loads auction data, tracks cart and conversion events, and keeps option, login and favorite
 * state for one product page identified by pageId.
 */
class ProductViewModel(
    val pageId: String,
    val context: Context,
    val productRepository: ProductRepository
) : ViewModel() {

    /**
     * Must be assigned before trackAddToCart or sendAddToCartEvent runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productMain: ProductVo

    var selectedSku: ProductButtonVo? = null

    private val _uiState = MutableStateFlow(ProductUiState())
    val uiState: StateFlow<ProductUiState> = _uiState.asStateFlow()

    val appIds = MutableStateFlow<List<ProductMarcoMatchInfo>>(emptyList())

    /**
     * Unlike viewModelScope, this scope is not cancelled when the ViewModel is cleared.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun loadState() {
        productRepository.getBidding(
            prodId = pageId
        )?.let { productBidding ->
            if (productBidding.rows.isEmpty())
                // With no rows the UI state is left unchanged; otherwise only the first row is
                // used.
                return
            val
                    biddingData = productBidding.rows[0]
            val biddingHistoryVo =
                productRepository.getBiddingHistory(biddingData.id, pageId, "1", "20")
            // A null history becomes an empty list, so currentPrice falls back to
            // biddingData.maxPrice.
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

            // Every date string below must match this pattern. All offsets are measured from the
            // server time, not the device clock.
            val formatter = DateFormat("yyyy/MM/dd HH:mm:ss")
            val now = formatter.parse(productBidding.serverDtm)
            val end = formatter.parse(biddingData.endDate)
            val start = formatter.parse(biddingData.startDate)
            val showEndData = formatter.parse(biddingData.showEndDate)
            val showStartData = formatter.parse(biddingData.showStartDate)
            val biddingStartDiff = end - now
            val beforeBiddingDiff = start - now
            val showStartDiff = showStartData - now
            val showEndDiff = showEndData - now
            // The first matching branch wins. For example, if the display window is open and start
            // is still ahead, the state is BEFORE_BIDDING even though end is also ahead.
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

                // Reached only inside the display window after start; a positive time left until
                // end marks the auction as running.
                end.local.unixMillis > biddingStartDiff.milliseconds && biddingStartDiff.milliseconds > 0.0 -> {
                    BidType.ON_BIDDING
                }

                else -> {
                    BidType.AFTER_BIDDING
                }
            }
            _uiState.value =
                _uiState.value.copy(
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

    fun trackAddToCart(quantity: Int) {
        val
                params = HashMap<String, String>()
        params["productId"] = this.pageId
        // Brand and a space are prefixed only when a brand is present, e.g. "Acme Kettle".
        params["name"] = (productMain.brand?.plus(" ") ?: "") + productMain.salesName
        params["currency"] = "TWD"
        params["quantity"] = quantity.toString()
        // With no selected SKU or price, toString yields the text "null".
        params["salePrice"] = selectedSku?.buildPrices()?.price?.price.toString()
        EventTracker.trackEvent(context, "addToCart", params)
    }

    fun sendAddToCartEvent(listItem: List<AdditionalPurchaseVo>, isTrackGoogle: Boolean) {
        // Conversion events are sent only when a gclid is stored for the session.
        if (isTrackGoogle && SessionPrefsManager.getGclId(context).isNotBlank()) {
            val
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
            // One event is sent for each match info that has an add_to_cart entry with an Android
            // link id. The main product comes after the additional items.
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
        viewModelScope.launch {
            productRepository.trackPlacement(placementId)
        }
    }

    fun sendTrackingEvent(action: String, data: EventTracking) {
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

    fun toggleOption(type: Int, selected: Boolean, itemIndex: Int) {
        val oldState = _uiState.value
        val buttonGroup =
            _uiState.value.additionalPurchaseList.toMutableList()
        val
                // Each item is copied so the new list never shares instances with the old state.
                secondButtonGroup = buttonGroup[type].item.toMutableList()
        repeat(buttonGroup[type].item.size) {
            secondButtonGroup[it] = secondButtonGroup[it].copy()
        }

        if (type < buttonGroup.size) {
            // Selecting keeps a group single-choice: every item is cleared, then only itemIndex is
            // set.
            if (selected) {
                repeat(buttonGroup[type].item.size) {
                    secondButtonGroup[it] = secondButtonGroup[it].copy(selected = false)
                }
                secondButtonGroup[itemIndex] =
                    oldState.additionalPurchaseList[type].item[itemIndex].copy(selected = true)
            } else {
                // Deselecting an already selected item clears the whole group. Otherwise the item
                // is toggled on.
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
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // Uses the state from before the toggle, so login navigation happens only when an
            // unselected item in the login group is tapped.
            if (oldState.additionalPurchaseList[type].key == "loginButton") {
                if (!oldState.additionalPurchaseList[type].item[itemIndex].selected) {
                    _uiState.sendEvent(AppEvent.NavigateLoginFromOption)
                }
            }
        }

        _uiState.value = oldState.copy(
            additionalPurchaseList = buttonGroup
        )
    }

    fun refreshUi() {
        val
                // Captured before the refresh, so smoothChecked and the wish lookup below reflect
                // the previous login state.
                oldState = _uiState.value
        scope.launch {
            _uiState.update {
                it.copy(
                    loginState = withContext(viewModelScope.coroutineContext) {
                        memberRepository.getLoginState()
                    },
                    smoothChecked = oldState.loginState.isLogin
                )
            }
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

    suspend fun toggleFavorite(): ComponentBase? {
        val
                oldState = _uiState.value
        // With no member, an empty uuid is sent.
        var state: ComponentBase? = withContext(viewModelScope.coroutineContext) {
            val
                    clientState = productRepository.toggleFavorite(
                uuid = oldState.loginState.member?.uuid ?: "",
                isFavorite = oldState.isFavorite,
                wishId = oldState.wishId
            )
            when (clientState) {
                is AddWishRequestError -> {
                    // A failed add leads to the login screen; the error is still returned to the
                    // caller.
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
        // isFavorite is flipped only on a successful toggle; every error leaves it unchanged.
        if (state == StateSingletons.favoriteToggled) {
            _uiState.value = oldState.copy(isFavorite = !oldState.isFavorite)
            // Removing an existing favorite reports its own result
            if (oldState.isFavorite) {
                state = StateSingletons.favoriteRemoved
            }
        }
        return state
    }

}
