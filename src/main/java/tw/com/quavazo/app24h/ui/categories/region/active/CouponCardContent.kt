/*
 * Renders a coupon section as a header followed by a horizontally scrolling row of coupon cards.
 * Every card gets the same section data, event, elevation and callbacks. Card clicks and shares go
 * straight to the caller's lambdas.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.adaptiveDpF

@Composable
fun ColumnScope.CouponCardContent(item: ProductListVo, onClick: (String) -> Unit, title: String, modifier: LazyListState, spacing: Int, event: ActivityEventEnum?, elevation: Float, items: List<RegionActivityCouponItemVo>, onItemClick: (RegionActivityCouponItemVo) -> Unit, onShareClick: (RegionActivityCouponItemVo) -> Unit,) {
        // The header shows a more action only when moreButtonLink is non-null; the link is then
        // passed to onClick unchanged. The title parameter goes in as sectionMarkImg, while the
        // header text comes from item.title.
        RegionSectionHeader(title = item.title, onMoreClick = if (item.moreButtonLink != null) { { onClick(item.moreButtonLink!!) } } else null, sectionMarkImg = title)
        // The list state arrives through modifier, so the caller holds the scroll position.
        // Padding and gaps are scaled from spacing through scaledDp and adaptiveDpF.
        LazyRow(state = modifier, contentPadding = PaddingValues(start = scaledDp(16, spacing), top = scaledDp(4, spacing), end = scaledDp(16, spacing), bottom = scaledDp(16, spacing)), horizontalArrangement = Arrangement.spacedBy(adaptiveDpF(spacing, 15.5f)),) {
            // One CouponCardItem is drawn per element of items, so an empty list leaves the header
            // with no cards.
            items(items)
            { itemVo -> CouponCardItem(itemVo = itemVo, item = item, event = event, sectionMarkImg = title, elevation = elevation, onItemClick = onItemClick, onShareClick = onShareClick) }
        }
}
