package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.StateSingletons
import tw.com.quavazo.app24h.service.event.EventLogger
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.EventType
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductViewModel(
    private val pageId: String,
    private val context: Context,
    private val productRepository: ProductRepository,
    private val indexServiceClient: IndexServiceClient,
) : ViewModel() {

    /**
     * This must be set before addProduct reads it. If it is unset, the read throws inside the try
     * and the caller gets the failed ADD_TO_CART result.
     */
    lateinit var productMain: ProductVo
    var productButton: ProductButtonVo? = null

    private val _pageState = MutableStateFlow<Any?>(null)
    val pageState: StateFlow<Any?> = _pageState.asStateFlow()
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
        // Every branch below assigns this value before it is returned.
        var cartReturnVo: CartReturnVo
        val state = _uiState.value
        try {
            // The branches are tested in order and the first match decides the result. Later
            // checks assume the earlier button types did not match.
            val buttonEnum = state.buttonStatus().buttonEnum()

            // 追蹤商品
            if (buttonEnum == ButtonEnum.ORDER_REFILL) {
                if (state.isLogin) {
                    if (state.isTrack) {
                        // An already tracked product returns without calling toggleFavorite.
                        cartReturnVo = CartReturnVo(ReturnEnum.ADD_TO_TRACK, false)
                    } else {
                        // The toggleFavorite result is matched against StateSingletons values. Any
                        // other value gives ADD_TO_TRACK with all track flags false.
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
                // addType is sent as the bid price. This branch is reached only from buy-now or
                // warehouse with a non-null addType; otherwise BIDDING falls through to the popup
                // branch below.
                val result = productRepository.addToBidding(
                    skuId = state.currentSku.skuId(),
                    pageId = pageId,
                    bidPrice = addType,
                    cartType = state.currentSku.cartType
                )

                cartReturnVo = if (result == null) {
                    CartReturnVo(ReturnEnum.ADD_TO_BIDDING, false)
                } else {
                    // A null result counts as failure. Bidding succeeds only on status "OK", while
                    // cart, buy-now and pick responses use "1".
                    CartReturnVo(ReturnEnum.ADD_TO_BIDDING, result.status() == "OK")
                }
            } else if (buttonEnum == ButtonEnum.DISCOUNT && !isBuyNowOrWarehouse) {
                if (state.isLogin) {
                    cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
                } else {
                    cartReturnVo = CartReturnVo(ReturnEnum.NOT_LOGIN, false)
                }
            } else if (buttonEnum == ButtonEnum.ORDER_DISCOUNT && !isBuyNowOrWarehouse) {
                // A missing productId also leads to the popup, even for a user who is not logged
                // in.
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
                        // A select-all group is complete only when every item in it is selected.
                        group.items().all { it.isSelected() }
                    } else {
                        // A group that is not select-all needs exactly selectCount selected items.
                        // With selectCount 2 and one item selected the check fails and the popup
                        // is shown; three selected fails too.
                        group.selectCount() == group.items().filter { it.isSelected() }.size
                    }
                }
            ) {
                cartReturnVo = CartReturnVo(ReturnEnum.SHOW_POPUP, true)
            } else {
                // 加入購物車
                val specSelection = { state.specGroups() }
                // Each selected spec item becomes one CartItem of type 4 with the requested
                // quantity.
                val specItems = state.specGroups().map { group ->
                    group.items().filter { it.isSelected() }.map { item ->
                        if (item.hasSubItems) {
                            val subItem = item.subItems.firstOrNull { it.isSelected }
                            // A selected item whose sub-items have none selected is still sent,
                            // with an empty itemId.
                            CartItem(4, qty, itemId = subItem?.id ?: "")
                        } else {
                            CartItem(4, qty, itemId = item.id)
                        }
                    }
                }.flatten().toMutableList()
                val selectedAddOnGroups = state.addOnGroups.filter { group ->
                    group.options().any { it.isSelected() }
                }
                val addOnItems = selectedAddOnGroups.map { group ->
                    val option = group.options().firstOrNull { it.isSelected() }
                    // Only groups with a selected option pass the filter above, so an option is
                    // present here. Each group adds only its first selected option, with quantity
                    // 1.
                    CartItem(4, 1, itemId = option!!.id)
                }.toMutableList()
                val addOnSelection = { state.addOnGroups }
                // Tracking data is tagged with this page's id and the current product name.
                val trackingData = EventTracker.fetchTrackingData("prod-app-bottom-bar")
                    .copy(pageId = pageId, productName = state.getProductMain().productName)

                val button = productButton
                // Without a productButton no request is built, and the result is a failed
                // ADD_TO_CART.
                val cartRequest = if (button == null) {
                    null
                } else {
                    // Repository calls run in the view model scope's context.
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

                // A null request from createCartRequest also ends as a failed ADD_TO_CART.
                if (cartRequest == null) {
                    cartReturnVo = CartReturnVo(ReturnEnum.ADD_TO_CART, false)
                } else {
                    val selectedOption =
                        state.deliveryInfo.options.values.firstOrNull { it.isSelected }
                    // The selected delivery option goes to the repository before refreshUi and
                    // before any add call. If none is selected, this step is skipped.
                    if (selectedOption != null) {
                        withContext(viewModelScope.coroutineContext) {
                            productRepository.selectDeliveryOption(selectedOption, specSelection)
                        }
                    }

                    refreshUi()
                    val extraServices = state.extraServices
                    // PICK buttons and pick-only products never add to the cart directly. They
                    // show the popup, or call addToPick when coming from buy-now or warehouse.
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
                            // The add-to-cart event is sent before the result is built. It counts
                            // as success only when the response status is "1".
                            sendAddToCartEvent(
                                selectedAddOnGroups,
                                response?.data()?.status() == "1"
                            )
                            // This event is logged only for a direct add, not for buy-now or pick.
                            EventLogger.logEvent(context, EventType.ADD_TO_CART, pageId)
                            cartReturnVo = CartReturnVo(
                                ReturnEnum.ADD_TO_CART,
                                response?.data()?.status() == "1",
                                isDisableO2O = response?.data()?.isDisableO2O == true,
                                cartSkuSummary = response?.data()?.summary,
                                message = response?.data()?.message
                            )
                        } else if (isBuyNowOrWarehouse) {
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
            // Any exception thrown in the branches above ends here, so callers always get a
            // result: a failed ADD_TO_CART with no cart summary.
            cartReturnVo = CartReturnVo(ReturnEnum.ADD_TO_CART, false, cartSkuSummary = null)
        }

        return cartReturnVo
    }

}
