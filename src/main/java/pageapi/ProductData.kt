/*
 * Holds one product record as decoded from the page API, with property names used as the keys, and
 * maps it into the app's PageProductVo. toProductInfo copies plain fields straight across and
 * turns 0/1 integer flags into Booleans. It fills in defaults for missing brand values. Nested
 * breadcrumb, category, attribute, promotion and special-sales items go through their own mapping
 * methods.
 */
package pageapi

import app.ui.vo.DirectPromotionsVo
import app.ui.vo.PageProductVo
import app.ui.vo.SpecialSalesVo
import kotlinx.serialization.Serializable

@Serializable
data class ProductData (
    val isShowPage: Int,
    val MainStore: String,
    val MainSign: String,
    val isSoft404: Int,
    val Name: String,
    val Nick: String,
    val SalesName: String,
    val Brand: String? = "",
    val BrandId: String?,
    val BrandList: List<String>?,
    val isBook: Int,
    val SpecialSales: SpecialSales?,
    val Pic: Pic,
    val Breadcrumb: List<List<Breadcrumb>>,
    val CategoryPath: List<Breadcrumb>?,
    val isVip: Int? = 0,
    val isNC17: Int? = 0,
    val Tagline: String? = null,
    val SpecialSalesList: List<SpecialSales>? = null,
    val TransShipDate: String? = null,
    val isForceDeactivate: Int? = null,
    val Attribute: List<Attribute>? = null,
    val Promotions: List<Promotion>? = null,
    val isVirtual: Int? = null,
    val isDeposit: Int? = null,
    val isO2O: Int? = null,
    val isSubscription: Int? = null,
    val TargetId: String? = null,
    val TargetUrl: String? = null,
    val DirectPromotions: DirectPromotions? = null,
    val PhyCateId: String? = null
)
{


    // 將 ProductData 轉換為 PageProductVo 的函數
    fun toProductInfo(): PageProductVo {
        // isForceDeactivate stays null when absent, whereas isVirtual, isDeposit, isO2O and
        // isSubscription turn a missing value into false; in every case only exactly 1 counts as
        // true.
        return PageProductVo(
            isShowPage = this.isShowPage,
            mainStore = this.MainStore,
            mainSign = this.MainSign,
            isSoft404 = this.isSoft404,
            name = this.Name,
            nick = this.Nick,
            salesName = this.SalesName,
            brand = this.BrandList?.takeIf { it.isNotEmpty() }?.joinToString(" ") ?: this.Brand ?: "",
            brandId = this.BrandId ?: "", // 當 BrandId 為 null 時設為空字串
            isBook = this.isBook,
            specialSales = this.SpecialSales?.let {
                // Built only when SpecialSales is non-null; isActive becomes true only for exactly
                // 1, so 0 or any other value gives false.
                SpecialSalesVo(
                    type = it.type,
                    intro = it.intro,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    isActive = it.isActive == 1 // 將 isActive 轉換為 Boolean
                )
            },
            bigPic = this.Pic.B,
            smallPic = this.Pic.S,
            whitePic = this.Pic.W,
            breadcrumb = this.Breadcrumb.map { breadcrumbList ->
                breadcrumbList.map { breadcrumb ->
                    breadcrumb.toProductBreadcrumb()
                }
            },
            categoryPath = this.CategoryPath?.map {
                // A missing CategoryPath stays null rather than becoming an empty list, while
                // Breadcrumb keeps its list-of-lists shape with each inner item converted.
                it.toProductBreadcrumb()
            },
            transShipDate = this.TransShipDate,
            isForceDeactivate = this.isForceDeactivate?.let{ it==1 },
            attribute = this.Attribute?.map { it.toDomainModel() },
            promotions = this.Promotions?.map { it.toDomainModel() },
            isVirtual = this.isVirtual == 1, // 注意類型與是否為空
            isDeposit = this.isDeposit == 1,
            isO2O = this.isO2O == 1,
            isSubscription = this.isSubscription == 1,
            directPromotionsVo =this.DirectPromotions?.let { promotions ->
                // 檢查 promotions 中是否有任一屬性為 null 或空白
                if (promotions.type.isNullOrBlank() || promotions.startDate.isNullOrBlank() ||  promotions.endDate.isNullOrBlank()) {
                    // Partial promotions are never passed on, so directPromotionsVo ends up either
                    // null or with all three of type, startDate and endDate non-blank.
                    null // 任一屬性為 null 或空白，返回 null
                } else {
                    // 確保每個屬性都不為 null，再進行轉換
                    DirectPromotionsVo(
                        type = promotions.type ,
                        startDate = promotions.startDate,
                        endDate = promotions.endDate
                    )
                }
            },
            phyCateId = this.PhyCateId
        )
    }
}
