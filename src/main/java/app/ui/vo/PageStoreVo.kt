/*
 * Holds store category page data; the secondary constructor fills it from a CategoryData.
 */
package app.ui.vo

import pageapi.CategoryData
import tw.com.quavazo.shared24h.client.vo.product.BreadcrumbVo

data class PageStoreVo(
    val isShowPage: Boolean? = null,
    val title: String? = null,
    val categoryPath: List<BreadcrumbVo>?,
    val isPick: Boolean? = false,
    val isNC17: Boolean? = false,
    val isVip: Boolean? = false,
    val extra: StoreInfoExtraVo? = null,
    // targetPath 分類路徑, targetId 分類 ID
    val targetPath: String? = null,
    val targetId: String? = null,
    val targetUrl: String? = null,
    // 選單內容
    val sideMenu: List<SideMenuVo>? = null,
    val promotion: PromotionVo? = null,
) {
    /**
     * isShowPage is true only when the source value equals 1; other fields keep their defaults, so
     * isPick, isNC17 and isVip are false.
     */
    constructor(categoryData: CategoryData) : this(
        isShowPage = categoryData.isShowPage == 1,
        title = categoryData.Title,
        categoryPath = categoryData.CategoryPath?.map {
            // A null CategoryPath or SideMenu stays null rather than becoming an empty list.
            it.toProductBreadcrumb()
        },
        sideMenu = categoryData.SideMenu?.map {
            it.toDomain()
        },
    )
}
