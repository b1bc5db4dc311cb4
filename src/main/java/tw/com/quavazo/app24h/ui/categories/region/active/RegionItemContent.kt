/*
 * Renders one row of the region listing as a composable that can be called like a function. Kind 0
 * shows a bold "more … items" title built from the region name in a RegionUiState. Any other kind
 * shows a marketing table header inside a bordered box with rounded top corners. The type expected
 * in the state value depends on kind, and every size is passed through scaledDp together with
 * itemIndex.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.product.MarketingTableHeader
import tw.com.quavazo.app24h.ui.product.MarketingTableItem
import tw.com.quavazo.app24h.util.borderModifier
import tw.com.quavazo.app24h.util.scaledDp

class RegionItemContent(
    val itemIndex: Int,
    val kind: Int,
    val viewModelState: MutableState<*>
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the header branch.
        if (kind == 0) {
            Box(
                Modifier
                    .padding(top = scaledDp(8, itemIndex))
                    .padding(horizontal = scaledDp(12, itemIndex))
            ) {
                // If kind is 0 but the state holds something other than a RegionUiState, this cast
                // throws ClassCastException.
                val viewModelState = viewModelState.value as RegionUiState
                Text(
                    "更多${viewModelState.regionLocation.name}商品",
                    Modifier.testTag("region_more_title"),
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = AppTextStyles.title
                )
            }
        } else {
            // The border and the clip use the same top-rounded shape, so the header content is cut
            // off along the border's corners.
            Box(
                borderModifier(
                    scaledDp(1, itemIndex),
                    AppColors.border,
                    RoundedCornerShape(topStart = scaledDp(8, itemIndex), topEnd = scaledDp(8, itemIndex)),
                    true
                ).clip(RoundedCornerShape(topStart = scaledDp(8, itemIndex), topEnd = scaledDp(8, itemIndex)))
            ) {
                // For any non-zero kind, the state must hold a MarketingTableItem or this cast
                // throws.
                val viewModelState = viewModelState.value as MarketingTableItem
                MarketingTableHeader(viewModelState.headerTitle)
            }
        }
    }
}
