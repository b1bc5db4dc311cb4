/*
 * Bundles login, tracking, product, pricing, promotion, recommendation, review, location, cart and
 * ticket-rule data for the product page into one immutable value. Every field has a default:
 * isLoading starts true, and everything else starts false, empty, zero or null. Because it is a
 * data class, a new state is made with copy, which keeps every field not named, and equality
 * compares all fields by value.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.graphics.Color
import theme.DefaultButtonColor
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketStatement
import tw.com.quavazo.shared24h.client.vo.product.A71LightBoxVo

/**
 * The tabs default holds five labels in a fixed order. recommend and productComment defaults are
 * built with explicit false, 0.0, 0 and empty lists. shippingFreeList and freeCoffee are
 * star-projected, so readers get elements typed Any? and must cast them. directPromotions,
 * newFeatures, specInfo, a71LightBoxContext and eTicketRules stay null until a copy sets them.
 */
data class ProductUiState(
    // --- 基本狀態 ---
    val isLoading: Boolean = true,
    val isLogin: Boolean = false,
    val isTrack: Boolean = false,
    val isHidePromotion: Boolean = false,
    val userId: String = "",
    val needExpend: Boolean = false,

    val productMain: ProductVo = ProductVo(),
    val productTag: List<ProductTagVo> = emptyList(),
    val specialSaleData: SpecialSaleData = SpecialSaleData(),
    val directPromotions: DirectPromotionsVo? = null,
    val biddingData: BiddingData = BiddingData(),

    val newFeatures: NewFeaturesVo? = null,
    val features: String = "",
    val detail: String = "",
    val detailImage: List<String> = emptyList(),
    val specInfo: SpecInfoVo? = null, // 規格說明

    val recommend: RecommendVo = RecommendVo(false, emptyList(), emptyList(), emptyList()), // 推薦商品
    val relatedList: List<RelationshipProdVo> = emptyList(), // 關連商品

    // 分頁標籤
    val tabs: List<String> = listOf("評價", "特色", "詳情", "規格", "推薦"),

    val buttonColor: Color = DefaultButtonColor, // 按鈕顏色
    val buttonStatus: ButtonVo = ButtonVo(), // 按鈕狀態
    val discountVo: DiscountVo = DiscountVo(),
    val shippingFreeList: List<*>? = null,
    val isShowQuestionIcon: Boolean = false,
    val specList: List<ProductSpecListSectionVo> = emptyList(), // 規格列表
    val promoList: PromoDataVo = PromoDataVo(), // 促銷活動

    val productComment: ProductCommentVo = ProductCommentVo(0.0, 0, emptyList()), // 商品評論
    val productLocation: ProductLocationVo = ProductLocationVo(),
    val newProductLocation: List<A71LocationVo> = emptyList(),
    val payment: ProductSection = ProductSection(), // 付款資訊
    val giftList: List<ProdA23Vo> = emptyList(), // 贈品
    val combineList: List<ProdA23Vo> = emptyList(), // 組合商品
    val additionalPurchaseList: List<AdditionalPurchaseVo> = emptyList(), // 可加購商品

    // 優惠券
    val couponList: CouponVo = CouponVo(),

    val o2oData: O2ODataVo = O2ODataVo(),

    val cart: CartVo = CartVo(),

    val isVip: Boolean = false,

    val isPick: Boolean = false,

    val bookProdList: List<BookProductListVo> = emptyList(),

    val freeCoffee: List<*> = emptyList<Any>(),

    val a71LightBoxContext: A71LightBoxVo? = null,

    // eTicket 票券規則資訊
    val eTicketRules: ETicketStatement? = null
)
