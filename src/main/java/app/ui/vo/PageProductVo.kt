/*
 * Holds everything a product page shows: store, names, brand, pictures, breadcrumbs, attributes,
 * promotions and page flags.
 */
package app.ui.vo

import tw.com.quavazo.shared24h.client.vo.product.BreadcrumbVo

/**
 * isShowPage, isSoft404 and isBook are Int flags while the other flags are Boolean; breadcrumb
 * holds several trails, each a list.
 */
data class PageProductVo(
    val isShowPage: Int,
    val mainStore: String,
    val mainSign: String,
    val isSoft404: Int,
    val name: String,
    val nick: String,
    val salesName: String,
    val brand: String?,
    val brandId: String,
    val isBook: Int,
    val specialSales: SpecialSalesVo?,
    val bigPic: String,
    val smallPic: String,
    val whitePic: String,
    val breadcrumb: List<List<BreadcrumbVo>>,
    val categoryPath: List<BreadcrumbVo>?,
    val transShipDate: String?,
    val isForceDeactivate: Boolean?,
    val attribute: List<AttributeVo>?,
    val promotions: List<PromotionVo>?,
    val isVirtual: Boolean,
    val isDeposit: Boolean,
    val isO2O: Boolean,
    val isSubscription: Boolean,
    val directPromotionsVo: DirectPromotionsVo?,
    val phyCateId: String?,
)
