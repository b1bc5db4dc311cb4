package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.BookProdVo

/*
 * Names ProductUiState uses for value objects the project holds under another name.
 */
typealias ProductTagVo = TagVo
typealias SpecialSaleData = SpecialSaleDataVo
typealias BiddingData = BiddingDataVo
typealias ProductSpecListSectionVo = SpecVo
typealias BookProductListVo = BookProdVo
/** A gift or combined product of the page (ProductSectionContent draws gifts as ProductGift). */
typealias ProdA23Vo = GiftItemVo
typealias ProductGift = GiftItemVo
/** A spec of the page (ProductSectionContent draws specs as ProductSpecOption). */
typealias ProductSpecOption = SpecVo

/** A related product of the page (what its click and tracking read). */
data class RelationshipProdVo(
    val id: String = "",
    val name: String = "",
    val price: Int = 0,
    val pic: String = "",
)

/** One store location of the product's new location list. */
data class A71LocationVo(
    val name: String = "",
    val url: String = "",
)

/** The payment section of a product page, as ProductViewModel.loadProductSection builds it. */
data class ProductSection(
    val description: String = "",
    val showGeneralInstallmentFlags: List<String> = emptyList(),
    val bannerList: List<BannerVo> = emptyList(),
    val paymentList: List<PaymentListVo> = emptyList(),
)

/** One slogan line of a product's new features section (field name guessed). */
@kotlinx.serialization.Serializable
data class SloganVo(
    val text: String = "",
)

/** One title/content pair of a book product's introduction (field names guessed). */
@kotlinx.serialization.Serializable
data class BookDataVo(
    val title: String = "",
    val content: String = "",
)
