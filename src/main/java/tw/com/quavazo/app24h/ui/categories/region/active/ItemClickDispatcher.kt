/*
 * Turns a click in one section of the activity page into a product-click tracking call. The
 * instance is used as a plain (Any?) -> Unit callback. caseIndex picks the section's event type
 * and decides whether the clicked value is an item id or a banner index. The fixed position is
 * sent as the category id.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

/**
 * 活動頁-依 caseIndex 送出 viewItem / viewBanner 追蹤
 */
class ItemClickDispatcher(
    private val viewModel: RegionViewModel,
    private val context: Context,
    private val position: Int,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // Cases 0 to 3 and 5 expect a String item id and send "viewItem". Case 4 and every other
        // index expect an Int banner index and send "viewBanner" with an empty item. If p has the
        // other type, the cast throws.
        when (caseIndex) {
            0 -> {
                val itemId = p as String
                viewModel.trackProductClick(
                    context, "viewItem", ActivityEventEnum.HERO_BANNER_PRODUCT, position, item = itemId
                )
            }
            1 -> {
                val itemId = p as String
                viewModel.trackProductClick(
                    context, "viewItem", ActivityEventEnum.BESTSELLERS, position, item = itemId
                )
            }
            2 -> {
                val id = p as String
                viewModel.trackProductClick(
                    context, "viewItem", ActivityEventEnum.AUTO_STORE_PRODUCT_LIST, position, item = id
                )
            }
            3 -> {
                val itemId = p as String
                viewModel.trackProductClick(
                    context, "viewItem", ActivityEventEnum.ONE_B_TWO_P_X_TWO, position, item = itemId
                )
            }
            4 -> {
                val bannerIndex = p as Int
                viewModel.trackProductClick(
                    context, "viewBanner", ActivityEventEnum.ONE_B_TWO_P_X_TWO, position, "", bannerIndex
                )
            }
            5 -> {
                val id = p as String
                viewModel.trackProductClick(
                    context, "viewItem", ActivityEventEnum.CUSTOM_PRODUCT_LIST, position, item = id
                )
            }
            else -> {
                // Any caseIndex outside 0 to 5, such as 6 or -1, lands here and is reported as the
                // four-image grid.
                val bannerIndex = p as Int
                viewModel.trackProductClick(
                    context, "viewBanner", ActivityEventEnum.FORE_IMAGE_GRID, position, "", bannerIndex
                )
            }
        }
    }
}
