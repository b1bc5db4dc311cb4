/*
 * Composable item that wraps FeaturedPicksSection in a Box padded on the sides and bottom by
 * scaleWidthFactor(12, density). The Box reports its layout through onGloballyPositioned to a
 * remembered LayoutCallback built from widthDp and onLayout.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.ui.layout.onGloballyPositioned

class ProductItemContent2(
    val density: Int,
    val widthDp: Float,
    val onLayout: (Float) -> Unit,
    val pageType: PageType,
    val item: StoreRecommendVo,
    val onItemClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    val itemContent: @Composable (Any?) -> Unit,
    val mode: Int
) {

    @Composable
    operator fun invoke() {
        // mode 0 is an item of a lazy list, any other mode an item of a lazy grid
        val layoutCallback = remember(widthDp, onLayout) {
            // The last argument is 0 for mode 0 and 5 otherwise. Only widthDp and onLayout are
            // remember keys, so a change of mode alone keeps the earlier callback.
            LayoutCallback(widthDp, onLayout, if (mode == 0) 0 else 5)
        }

        Box(
            modifier = (Modifier
                    .padding(horizontal = scaleWidthFactor(12, density).value.dp)
                    .padding(bottom = scaleWidthFactor(12, density).value.dp)).onGloballyPositioned(layoutCallback)
        ) {
            FeaturedPicksSection(
                pageType = pageType,
                item = item,
                onItemClick = onItemClick,
                itemContent = itemContent
            )
        }
    }
}
