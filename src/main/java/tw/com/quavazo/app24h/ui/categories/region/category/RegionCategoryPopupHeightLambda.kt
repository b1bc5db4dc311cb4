/*
 * Estimates the popup height as 52 per category and per item, plus 56.
 */
package tw.com.quavazo.app24h.ui.categories.region.category

import androidx.compose.runtime.MutableFloatState

/**
 * 依分類與項目數量設置 popupHeight 高度
 * */
fun RegionCategoryPopupHeightLambda(
    list: List<RegionCategoryVo>,
    popupHeight: MutableFloatState,
    screenHeight: Float
) {
    val itemCount = list.map { it.items }.flatten().size
    val height = (list.size + itemCount) * 52 + 56
    // Two categories with 6 items give 472. An estimate above the current height jumps to 90% of
    // the screen, and one below 40% is raised to 40%.
    popupHeight.floatValue = if (height > popupHeight.floatValue) {
        screenHeight * 0.9F
    } else if (height < screenHeight * 0.4F) {
        screenHeight * 0.4F
    } else {
        height.toFloat()
    }
}
