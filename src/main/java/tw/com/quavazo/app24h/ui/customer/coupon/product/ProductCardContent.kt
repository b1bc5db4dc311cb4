/*
 * Lays out a full-screen product image viewer: a background box that takes clicks and background
 * gestures, a header row with the product code and a close button, a centered image pager, and a
 * bottom thumbnail row. The pager and the thumbnail row are both given pagerState, and the
 * thumbnails also get lazyListState and scope, so these shared states tie the two together.
 * onClick is wired to the background, the close button and the pager.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import theme.BackgroundColor
import theme.TextColor
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.util.customCombinedClickable
import tw.com.quavazo.app24h.util.scaledDp

internal class ProductCardContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val gestureState: androidx.compose.runtime.MutableFloatState,
    private val screenWidth: Int,
    private val lazyListState: LazyListState,
    private val items: List<Any>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val productCode: String,
    private val focusState: MutableState<Boolean>,
    private val content: (Any?) -> Unit,
    private val isEnabled: Boolean,
) {
    /**
     * Not marked operator, so it must be called as invoke() by name. The outer box's pointerInput
     * is keyed on Unit, so the background gesture detector starts once and keeps the gestureState
     * it first captured.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun invoke(){ Box(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .customCombinedClickable(onClick = { onClick() })
            .pointerInput(Unit) { detectBackgroundGestures(gestureState) }
    ) {
        // zIndex 1 draws the header above the pager and thumbnails, which come later in the same
        // Box, so the close button stays tappable where they overlap.
        Row(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(
                    start = scaledDp(16, screenWidth),
                    top = scaledDp(40, screenWidth),
                    end = scaledDp(12, screenWidth)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank product code shows empty text; with SpaceBetween and two children the close
            // button still sits at the end of the row.
            Text(
                text = if (productCode.isNotBlank()) "商品編號：$productCode" else "",
                color = TextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // A 40-unit tap area around a 20-unit icon; the null indication means no ripple
            // appears on press.
            Box(
                modifier = Modifier
                    .size(scaledDp(40, screenWidth))
                    .clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null,
                        onClick = { onClick() }
                    )
            ) {
                // Unspecified tint keeps the drawable's own colors, and the null
                // contentDescription leaves the icon unannounced.
                Icon(
                    painter = painterResource(R.drawable.ic_cancel),
                    contentDescription = null,
                    modifier = Modifier
                        .size(scaledDp(20, screenWidth))
                        .align(Alignment.Center),
                    tint = Color.Unspecified
                )
            }
        }
        Box(modifier = Modifier.align(Alignment.Center)) {
            // Providing null turns off the overscroll effect for the pager inside.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                ProductImagePager(pagerState, focusState, items, screenWidth, content, isEnabled, onClick)
            }
        }
        // Height is fixed at 72 before fillMaxSize, so fillMaxSize only fills the width; items are
        // spaced 16 apart and centered when they don't fill the row.
        LazyRow(
            modifier = Modifier
                .padding(bottom = scaledDp(16, screenWidth))
                .height(scaledDp(72, screenWidth))
                .fillMaxSize()
                .align(Alignment.BottomCenter),
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(scaledDp(16, screenWidth), Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            productThumbnails(items, screenWidth, pagerState, scope, lazyListState)
        }
    }
}
}
