/*
 * Records the tab click with startSearch, then turns the tab label at tabIndex into a pixel offset
 * for scrollState.f. Three formulas sum the section heights above the target, subtract maxUpPx and
 * add padding multiplied by 2, 3 or 4; the two others add scrollState.value to a stored position.
 */
package tw.com.quavazo.app24h.ui.product

// Scrolls to the section that belongs to the tapped header tab.
suspend fun ProductScrollLambda(
    productViewModel: ProductViewModel,
    tabIndex: Int,
    scrollState: androidx.compose.foundation.ScrollState,
    maxUpPx: Float,
    padding: Float,
    productUiState: androidx.compose.runtime.State<ProductUiState>,
    commentPosition: androidx.compose.runtime.MutableFloatState,
    mainHeight: androidx.compose.runtime.MutableFloatState,
    featuresHeight: androidx.compose.runtime.MutableFloatState,
    centerHeight: androidx.compose.runtime.MutableFloatState,
    specHeight: androidx.compose.runtime.MutableFloatState,
    shippingHeight: androidx.compose.runtime.MutableFloatState,
    recommendHeight: androidx.compose.runtime.MutableFloatState,
    detailHeight: androidx.compose.runtime.MutableFloatState,
    fullHeight: androidx.compose.runtime.MutableFloatState,
    authorHeight: androidx.compose.runtime.MutableFloatState,
    recommendPosition: androidx.compose.runtime.MutableFloatState,
) {
    productViewModel.startSearch("header_button_click", tabIndex)
    // An index past the tab list gives null and an unlisted label matches no branch, so f is not
    // called. Example: mainHeight 1200, maxUpPx 200 and padding 10 make the mainHeight-only
    // formula 1200 - 200 + 20 = 1020.
    when (productUiState.value.tabs.getOrNull(tabIndex)) {
        "推薦" -> scrollState.f((recommendPosition.floatValue + scrollState.value + padding).toInt())
        "特色" ->
            scrollState.f(
                (mainHeight.floatValue - maxUpPx + padding
                    .times(2)).toInt(),
            )
        "詳情" ->
            scrollState.f(
                (mainHeight.floatValue + featuresHeight.floatValue - maxUpPx + padding
                    .times(3)).toInt(),
            )

        "規格" ->
            if (centerHeight.floatValue < specHeight.floatValue + shippingHeight.floatValue + recommendHeight.floatValue + maxUpPx) {
                // Chosen while centerHeight is below the spec, shipping and recommend heights plus
                // maxUpPx.
                scrollState.f(
                    (mainHeight.floatValue + featuresHeight.floatValue + detailHeight.floatValue - maxUpPx + padding
                        .times(4)).toInt(),
                )
            } else {
                // Otherwise the offset is measured back from fullHeight: full 5000, recommend 800,
                // author 300 and center 1500 give 5000 - 700 - 1500 = 2800.
                scrollState.f(
                    (fullHeight.floatValue - (recommendHeight.floatValue / 2 + authorHeight.floatValue) -
                        centerHeight.floatValue).toInt(),
                )
            }

        "評價" -> scrollState.f((commentPosition.floatValue + scrollState.value).toInt())
    }
}
