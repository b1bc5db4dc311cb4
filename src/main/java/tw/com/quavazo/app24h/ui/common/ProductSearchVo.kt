/*
 * Carries one product row of a search listing as a mutable, kotlinx-serializable record. Every
 * string field defaults to empty, lists default to empty mutable lists, and several flags have
 * fixed defaults, so a decoded payload that omits a key still yields a usable object. Equality and
 * hashing are written by hand over one shared set of fields. As a result, instances that differ
 * only in position, brand, ratings, category ids, ad tracking lists, featureTag, prodSalesName or
 * trackedState compare equal and share a hash.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProductSearchVo (
    var id: String = "",
    @JvmField
    var regionId: String = "",
    @JvmField
    var storeId: String = "",
    var fullProductId: String = "",
    var prodBu: String = "",
    var prodImg: String = "",
    var slogan: String = "",
    var featureTag: String = "",
    @JvmField
    var prodName: String = "",
    var prodSalesName: String = "",
    var originPrice: String = "",
    @JvmField
    var salePrice: String = "",
    var lowPrice: String = "",
    var primePrice: String = "",
    var mainPrice: String = "",
    var deletePrice: String = "",
    var priceType: String = "M",
    var subPrice: String = "",
    var subCount: String = "",
    var moreDiscount:Boolean = false,
    var orderDiscount:Boolean = false,
    var priceDiscount:String? = null,
    var isDirectPromotion:Boolean = false,
    var deliverTags:MutableList<String> = mutableListOf(),
    var discountTagsForList:MutableList<String> = mutableListOf(),
    var discountTagsForGrid:MutableList<List<String>> = mutableListOf(),
    var isTraceButtonVisible: Boolean = true,
    var salesStatus: SalesStatus? = null,
    var isAdultProduct: Boolean? = null,
    var isSubProduct: Boolean = false,
    var isBidProduct: Boolean = false,
    var isCartActive: Boolean = true,
    var isPickAndGo: Boolean = false,
    @JvmField
    var listSeq: Int = 1,
    var isUnavailable: Boolean = false,
    @Transient
    var trackedState: MutableState<Boolean> = mutableStateOf(false),
    var isTraceButtonActive: Boolean = true,
    var needLowPriceTag: Boolean = true,
    var isAdProduct: Boolean = false,
    var adProdInQuery:List<String>? = null,
    var adProdIsShow:List<String>? = null,
    var adProdClick:List<String>? = null,
    @JvmField
    var position: Int = 0,
    var categoryIds: List<String> = emptyList(),
    var brand: String = "",
    var ratingValue: Double? = 0.0,
    var reviewCount: Int? = 0,
    var frameList:List<FrameVo>? = null,
    var isEbook: Boolean = false,
    var pCateId: String = ""
) {
    // equals and hashCode cover only part of the properties
    override fun equals(other: Any?): Boolean {
        // The same reference returns true before any field is compared.
        if (this === other) return true
        // Rejects null and any other type, so a ProductSearchVo never equals an instance of
        // another class.
        if (other !is ProductSearchVo) return false
        // Compares field by field. deliverTags and the nested discountTagsForGrid use List
        // equality, which matches elements in order, while salesStatus and frameList rely on their
        // own types' equals. Any field added here must also be hashed below, or equal objects
        // could get different hashes.
        return id == other.id && regionId == other.regionId && storeId == other.storeId &&
            fullProductId == other.fullProductId && prodBu == other.prodBu && prodImg == other.prodImg &&
            slogan == other.slogan && prodName == other.prodName && originPrice == other.originPrice &&
            salePrice == other.salePrice && lowPrice == other.lowPrice && mainPrice == other.mainPrice &&
            deletePrice == other.deletePrice && priceType == other.priceType && primePrice == other.primePrice &&
            subPrice == other.subPrice && subCount == other.subCount && moreDiscount == other.moreDiscount &&
            orderDiscount == other.orderDiscount && priceDiscount == other.priceDiscount &&
            isDirectPromotion == other.isDirectPromotion && deliverTags == other.deliverTags &&
            discountTagsForList == other.discountTagsForList && discountTagsForGrid == other.discountTagsForGrid &&
            isTraceButtonVisible == other.isTraceButtonVisible && salesStatus == other.salesStatus &&
            isAdultProduct == other.isAdultProduct && isSubProduct == other.isSubProduct &&
            isBidProduct == other.isBidProduct && isCartActive == other.isCartActive &&
            isPickAndGo == other.isPickAndGo && listSeq == other.listSeq && isUnavailable == other.isUnavailable &&
            isTraceButtonActive == other.isTraceButtonActive && needLowPriceTag == other.needLowPriceTag &&
            frameList == other.frameList && isEbook == other.isEbook && pCateId == other.pCateId
    }

    // Combines exactly the fields that equals checks, using a multiply-by-31 chain in which Int
    // arithmetic wraps on overflow. Because all these fields are var, changing one after an
    // instance is placed in a HashSet or used as a map key leaves it stored under its old hash.
    override fun hashCode(): Int {
        // Example: if id hashed to 1 and regionId to 2, the next line gives 31 * 1 + 2 = 33.
        var result = id.hashCode()
        result = 31 * result + regionId.hashCode()
        result = 31 * result + storeId.hashCode()
        result = 31 * result + fullProductId.hashCode()
        result = 31 * result + prodBu.hashCode()
        result = 31 * result + prodImg.hashCode()
        result = 31 * result + slogan.hashCode()
        result = 31 * result + prodName.hashCode()
        result = 31 * result + originPrice.hashCode()
        result = 31 * result + salePrice.hashCode()
        result = 31 * result + lowPrice.hashCode()
        result = 31 * result + mainPrice.hashCode()
        result = 31 * result + deletePrice.hashCode()
        result = 31 * result + priceType.hashCode()
        result = 31 * result + primePrice.hashCode()
        result = 31 * result + subPrice.hashCode()
        result = 31 * result + subCount.hashCode()
        result = 31 * result + moreDiscount.hashCode()
        result = 31 * result + orderDiscount.hashCode()
        // Nullable fields add 0 when null, which matches the null == null case in equals.
        result = 31 * result + (priceDiscount?.hashCode() ?: 0)
        result = 31 * result + isDirectPromotion.hashCode()
        result = 31 * result + deliverTags.hashCode()
        result = 31 * result + discountTagsForList.hashCode()
        result = 31 * result + discountTagsForGrid.hashCode()
        result = 31 * result + isTraceButtonVisible.hashCode()
        result = 31 * result + (salesStatus?.hashCode() ?: 0)
        result = 31 * result + (isAdultProduct?.hashCode() ?: 0)
        result = 31 * result + isSubProduct.hashCode()
        result = 31 * result + isBidProduct.hashCode()
        result = 31 * result + isCartActive.hashCode()
        result = 31 * result + isPickAndGo.hashCode()
        // An Int adds its own value, the same result Int.hashCode would give.
        result = 31 * result + listSeq
        result = 31 * result + isUnavailable.hashCode()
        result = 31 * result + isTraceButtonActive.hashCode()
        result = 31 * result + needLowPriceTag.hashCode()
        result = 31 * result + (frameList?.hashCode() ?: 0)
        result = 31 * result + isEbook.hashCode()
        result = 31 * result + pCateId.hashCode()
        return result
    }
}
