/*
 * Holds one immutable snapshot of a store's product screen. It carries the chosen category, sort
 * and layout, the loading, paging and scroll flags, and the data blocks shown beside the products,
 * from region categories and brand to promotion, pick and fee. The three-argument constructor
 * builds the starting state, with every data block empty.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo

data class ProductUiState(
    @JvmField
    val storeId: String,
    val categoryIndex: Int = 0,
    val categoryName: String,
    @JvmField
    val categoryType: CategoryType,
    @JvmField
    val sortType: ProductSortState,
    @JvmField
    val layoutType: ProductLayoutType,
    @JvmField
    val isLoading: Boolean,
    val isFinished: Boolean = false,
    val isShowToTop: Boolean,
    val pager: Int = 0,
    val isChanged: Boolean = false,
    @JvmField
    val productLocation: ProductLocationVo?,
    @JvmField
    val regionCategoryData: List<RegionCategoryVo>,
    @JvmField
    val brandData: BrandVo,
    @JvmField
    val storeRecommendData: StoreRecommendVo,
    @JvmField
    val regionRecommendData: List<RegionRecommendVo>,
    @JvmField
    val sponsoredData: SponsoredRegionVo?,
    val isPick: Boolean = false,
    val discountData: DiscountVo,
    @JvmField
    val promotionData: PromotionVo,
    val pickData: PickVo,
    @JvmField
    val feeVo: FeeVo,
) {
    /**
     * Builds the empty starting state: List layout, nothing loading, no location or sponsored
     * block, empty lists, fresh value objects and a PickVo built from fixed literals.
     * categoryIndex, pager and the other defaulted parameters take their defaults.
     */
    constructor(
        storeId: String,
        categoryType: CategoryType,
        sortType: ProductSortState
    ) : this(
        storeId = storeId,
        categoryName = "",
        categoryType = categoryType,
        sortType = sortType,
        layoutType = ProductLayoutType.List,
        isLoading = false,
        isShowToTop = false,
        productLocation = null,
        regionCategoryData = listOf(),
        brandData = BrandVo(),
        storeRecommendData = StoreRecommendVo(),
        regionRecommendData = listOf(),
        feeVo = FeeVo(),
        discountData = DiscountVo(),
        promotionData = PromotionVo(),
        pickData = PickVo(true, 0, 0, 0, "", listOf(), false),
        sponsoredData = null,
    )

    /** The name the loaders and the event code read the sort by. */
    val sortState: ProductSortState get() = sortType

    /** The brand of a brand (LIST) page, which select_item reports as item_brand (guess: brandData). */
    val brandFilter: BrandVo get() = brandData
}
