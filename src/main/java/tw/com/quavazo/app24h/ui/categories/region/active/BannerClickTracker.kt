/*
 * Reports one banner tap twice, as a select_promotion activity event and then a clickBanner
 * product click, both under the ONE_B_TWO_P_X_TWO layout with the same indexes.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context

internal suspend fun trackBannerClick(
    viewModel: RegionViewModel,
    groupIndex: Int,
    contentIndex: Int,
    context: Context,
    label: String
) {
    trackActivityEvent(viewModel, "select_promotion", ActivityEventEnum.ONE_B_TWO_P_X_TWO, groupIndex = groupIndex, clickIndex = contentIndex)
    trackProductClick(viewModel, context, "clickBanner", ActivityEventEnum.ONE_B_TWO_P_X_TWO, groupIndex, label, contentIndex)
}
