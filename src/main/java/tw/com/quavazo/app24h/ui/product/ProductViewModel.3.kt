package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import theme.AppColors
import tw.com.quavazo.app24h.service.createSlots
import tw.com.quavazo.app24h.service.event.Content
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.product.tracking.EventTrackingBuffer
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

@HiltViewModel(assistedFactory = ProductAssistedFactory::class)
class ProductViewModel @AssistedInject constructor(
    @Assisted val pageId: String,
    @Assisted val keyword: String,
    @Assisted val scale: Double,
    @Assisted val categoryId: String,
    @Assisted val brandId: String,
    private val productRepository: ProductRepository,
    private val eventRepository: ApiClient,
    private val cartApi: RegionDataLoader,
) : ViewModel() {

    private val tracker = EventTrackingBuffer

    val uiState: MutableStateFlow<ProductUiState> = MutableStateFlow(ProductUiState(
        keyword = keyword, isLoading = true// 餵入剛提取的關鍵字
    ))

    fun trackClickButton(
        placement: String,
        action: String = "",
        index: Int = 0,
        promo: PromoEnum? = null,
        paymentPopup: PaymentPopupEnum? = null,
    ) {
        val state = uiState.value
        val titleBrand = state.productMain.titleBrand
        val discountPromoList = state.discountVo.discountPromoList
        val tracking = EventTracking(placement = Placement(placement))
        // Placements that match no branch are still sent, carrying only the placement.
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
                    null -> "see-more"
                }
                tracking.feature = Feature("feature-app-prod-promotion-info", promoAction)
            }

            "prod-app-discount-info" -> {
                // An index outside the discount list drops the event instead of sending one
                // without a target.
                val discount = discountPromoList.getOrNull(index) ?: return
                tracking.target = Target(type = "promotion", id = discount.id)
                tracking.feature = Feature("feature-app-prod-discount-info", "store-discount-entry")
                tracking.content = Content(discount.name)
            }

            "prod-app-brand-name" -> {
                // The brand tap is sent with an empty search id. The brand title travels in the
                // slots.
                tracking.target = Target(type = "search", id = "")
                tracking.slots = createSlots(type = "button", name = titleBrand)
            }

            "prod-app-payment-info" -> {
                tracking.feature = Feature("feature-app-prod-payment-info", "see-more")
            }

            "prod-app-payment-info_modal" -> {
                // Payment popups without a known action are not tracked.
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
        tracker.send(pageId, "clickButton", tracking)
    }

    fun trackClickItem(
        placement: String,
        action: String = "",
        index: Int,
        addOn: AddOnProduct? = null,
        relatedProduct: RelatedProduct? = null,
        searchProduct: ProductSearchVo? = null,
    ) {
        // Placements that match no branch are still sent with only the placement. This includes
        // the explicit empty branch at the end.
        val tracking = EventTracking(placement = Placement(placement))
        when (placement) {
            "prod-app-similar-products_lookingfor", "prod-app-similar-products_featured" -> {
                // Without the search product there is no target or prod, so the event is dropped.
                if (searchProduct == null) return
                // The target carries a product page URL built from the product id.
                val url = String.format("https://shop.example/prod/%s", searchProduct.id)
                tracking.target = Target(url, "prod", searchProduct.id)
                tracking.feature = Feature("feature-app-product-list", "product-card")
                // Slot positions are 1-based, so index 0 is sent as position 1.
                tracking.slots = listOf(Slot(position = index + 1, type = "product"))
                // A price string that does not parse as an integer is sent as 0. For example,
                // "1,299" becomes 0.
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

            "prod-app-related-product" -> {
                if (relatedProduct == null) return
                tracking.target = Target(type = "prod", id = relatedProduct.id)
                tracking.slots = listOf(Slot(position = index + 1, type = "product"))
                // Related products always report "NotAvailable", because no sales status is passed
                // in for them.
                tracking.prods = listOf(
                    Prod(relatedProduct.price, relatedProduct.id, relatedProduct.name, "NotAvailable")
                )
            }

            "prod-app-add-on" -> {
                tracking.feature = Feature("feature-app-prod-add-on", action)
                // Slots and prods are added only when the action is "see-item" and an add-on is
                // given. Other add-on actions send the feature alone.
                if (action == "see-item" && addOn != null) {
                    // An add-on counts as in stock if any one item has stock above zero. An add-on
                    // with an empty item list is reported as SoldOut.
                    val inStock = addOn.items.any { it.stock > 0 }
                    tracking.slots = listOf(Slot(position = index + 1, type = "product"))
                    val status = if (inStock) "ForSale" else "SoldOut"
                    tracking.prods = listOf(Prod(addOn.price, addOn.id, addOn.name, status))
                }
            }

            "prod-app-similar-products" -> {
                // This mirrors the lookingfor and featured branches but sends no URL in the
                // target.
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

    companion object {
        fun getPageSections() = approveTitles
        fun computeButtonState(
            vm: ProductViewModel,
            productAll: ProductVo?,
            biddingStatus: BidType,
            button: ProductButtonVo?,
        ): Pair<ButtonVo, Color> {
            val size16Color = AppColors.disabledText
            val waringColor = AppColors.highlight
            // A null button is treated like NOT_READY, and the matching branch below also disables
            // it, so missing button data never shows a sellable button.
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
            // Bidding products return here, so the O2O, pick and promo rules below never apply to
            // them.
            if (productAll != null && productAll.isBidding == 1) {
                return if (biddingStatus == BidType.BEFORE_BIDDING) {
                    isDisable = true
                    ButtonVo(ButtonEnum.BIDDING, isDisable) to size16Color
                } else if (biddingStatus == BidType.AFTER_BIDDING) {
                    // After bidding ends, the button stays sellable if it was already FOR_SALE,
                    // has a discount above zero, or isBigCart is 1. Only when none of these holds
                    // is it shown as BIDDING_END.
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

            // O2O comes before pick. A FOR_SALE button becomes O2O and ORDER_REFILL stays enabled.
            // Other states keep the disable flag from the button type, with the disabled color.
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
                // Only pickType 2 changes the button. Other pick types fall through to the promo
                // rules.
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
            // The promo cascade runs only for sellable button types, and the first match wins.
            // With discount 5 and isBigCart 0 the result is DISCOUNT, not BUT_NOW.
            if (button?.buttonType != ButtonType.OrderRefill && button?.buttonType != ButtonType.SoldOut && button?.buttonType != ButtonType.NotReady) {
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

            // SOLD_OUT and NOT_READY keep the disabled color and flag. Every other state either
            // takes promoColor or is forced to the highlight color and enabled.
            if (btnEnum != ButtonEnum.NOT_READY && btnEnum != ButtonEnum.SOLD_OUT) {
                // A missing isArrival24h defaults to 0, which forces the highlight color. Missing
                // isHuge and isPreOrder24h defaults do not force it.
                if (btnEnum != ButtonEnum.BUT_NOW && btnEnum != ButtonEnum.PICK && btnEnum != ButtonEnum.SUBSCRIPTION && btnEnum != ButtonEnum.ORDER_REFILL && (productAll?.isHuge ?: 0) != 1 && (productAll?.isArrival24h ?: 0) != 0 && (productAll?.isPreOrder24h ?: 0) != 1) {
                    textColor = promoColor
                } else {
                    textColor = waringColor
                    isDisable = false
                }
            }

            // Subscription products shown as BUT_NOW are relabelled SUBSCRIPTION. The color and
            // disabled flag from the steps above are kept.
            val finalEnum = if (productAll?.isSubscription == 1 && btnEnum == ButtonEnum.BUT_NOW) {
                ButtonEnum.SUBSCRIPTION
            } else {
                btnEnum
            }
            return ButtonVo(finalEnum, isDisable) to textColor
        }
        fun prepare(vm: ProductViewModel) {  }
    }
}
