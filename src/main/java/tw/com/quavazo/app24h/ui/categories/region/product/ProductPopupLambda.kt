/*
 * Shows a cart popup and a product pager. ProductCartPopup stacks three parts in a Column: a
 * header with a title and a close icon, a scrolling list of PickItemRow entries, and a checkout
 * button. Every dimension comes from scaledDp with the caller's scale. itemRef sets the title
 * text, the list contents, and whether the updating overlay and the disabled button look are
 * shown. User actions go back to the caller through onClose, onAddToCart and onCheckout.
 * ProductPagerContent wraps a HorizontalPager and shares one scrollEnabled state between the pager
 * and each ProductPagerPage.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import theme.AccentColor
import theme.AppFontFamily
import theme.AppTextStyles as AppTypography
import theme.ButtonShape
import theme.DisabledBackground
import theme.DisabledText
import theme.OverlayScrim
import theme.TextPrimary
import theme.popupTitle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.product.ProductPagerPage
import tw.com.quavazo.app24h.util.formatPrice
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The popup holds no state of its own apart from remembered scroll and interaction objects, so
 * each change in itemRef or enabled only recomposes it. The caller decides when the popup is shown
 * and what onClose does.
 */
@Composable
fun ProductCartPopup(
    scale: Int,
    onClose: () -> Unit,
    itemRef: PickVo,
    stockId: String,
    onAddToCart: (PickItemVo, Int, Boolean) -> Unit,
    enabled: Boolean,
    onCheckout: () -> Unit,
) {
    // items is read once per composition, and the same list supplies the rows and lastIndex, so
    // the divider flags always match the rows drawn.
    val items = itemRef.items
    Column {
        // drawBehind comes before padding, so the divider spans the full row. The line is centred
        // on the bottom edge and half its stroke lies outside the row. zIndex(1f) draws the header
        // after its siblings, so the list below does not paint over that overhang.
        Row(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .height(scaledDp(56, scale))
                .zIndex(1f)
                .drawBehind {
                    // divider under the header
                    val stroke = scaledDp(1, scale).toPx()
                    drawLine(Color.LightGray, Offset(0f, size.height), Offset(size.width, size.height), stroke)
                }
                .padding(
                    start = scaledDp(16, scale),
                    top = scaledDp(8, scale),
                    end = scaledDp(8, scale),
                    bottom = scaledDp(8, scale),
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // either the given title or how much is still missing for free shipping
                val title = buildAnnotatedString {
                    // If amount is at least cartItems, stockId is shown as is. Otherwise, with
                    // amount 300 and cartItems 500, the title is the prefix, then formatPrice(200,
                    // "$") in bold accent colour, then the suffix.
                    if (itemRef.amount >= itemRef.cartItems) {
                        append(stockId)
                    } else {
                        append("還差")
                        withStyle(SpanStyle(color = AccentColor, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily)) {
                            append(formatPrice(itemRef.cartItems - itemRef.amount, "$"))
                        }
                        append("免運")
                        // A fee of 0 leaves out the whole fee clause. For example, fee 60 appends
                        // the separator text and then formatPrice(60, "$") in bold.
                        if (itemRef.fee != 0) {
                            append("，運費")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontFamily = AppFontFamily)) {
                                append(formatPrice(itemRef.fee, "$"))
                            }
                        }
                    }
                }
                Text(
                    text = title,
                    modifier = Modifier.testTag("popup_view_title"),
                    color = TextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                    style = AppTypography.popupTitle,
                )
            }
            // The 40-unit clickable box gives a larger touch area than the 20-unit icon it
            // centres. Passing indication = null with the shared no-ripple source removes any
            // press effect.
            Box(
                modifier = Modifier
                    .size(scaledDp(40, scale))
                    .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) { onClose() }
                    .testTag("app_close_button"),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_cancel),
                    contentDescription = null,
                    modifier = Modifier.size(scaledDp(20, scale)).align(Alignment.Center),
                    tint = TextPrimary,
                )
            }
        }
        // weight(1f) gives this Box all the height left between the header and the checkout area.
        // The list scrolls inside that space, and the overlay can stack over it.
        Box(modifier = Modifier.weight(1f)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = scaledDp(16, scale),
                        top = scaledDp(16, scale),
                        end = scaledDp(16, scale),
                        bottom = scaledDp(18, scale),
                    ),
            ) {
                // Each row passes true for its divider flag except the last one. Its test tag is
                // built from the row index, so the tags are popup_pick_item_0, popup_pick_item_1,
                // and so on.
                items.forEachIndexed { index, item ->
                    PickItemRow(
                        item,
                        remember(onAddToCart) {
                            { pickItem: PickItemVo, count: Int, checked: Boolean -> onAddToCart(pickItem, count, checked) }
                        },
                        index != items.lastIndex,
                        String.format("popup_pick_item_%d", index),
                    )
                }
            }
            // This Box comes after the list inside the same Box, so it is drawn on top. Its empty
            // click handler takes the taps, so the rows cannot be tapped while isUpdating is true.
            if (itemRef.isUpdating) {
                // covers the list and swallows touches while the cart is updating
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(OverlayScrim)
                        .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) {},
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    // divider above the checkout area
                    val stroke = scaledDp(1, scale).toPx()
                    // The line is drawn at y = 0, so the divider sits on the top edge of the
                    // checkout area.
                    drawLine(Color.LightGray, Offset(0f, 0f), Offset(size.width, 0f), stroke)
                }
                .padding(horizontal = scaledDp(32, scale), vertical = scaledDp(8, scale)),
        ) {
            // The click handler is enabled only when enabled is true and no update is running. The
            // background on the next lines checks the same condition to choose the accent or
            // disabled colour.
            val noExtra = enabled && !itemRef.isUpdating
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null,
                        enabled = noExtra,
                    ) { onCheckout() }
                    .background(if (enabled && !itemRef.isUpdating) AccentColor else DisabledBackground, ButtonShape)
                    .padding(horizontal = scaledDp(12, scale), vertical = scaledDp(8, scale)),
            ) {
                // While isUpdating is true, the label shows the processing text instead of the
                // checkout text.
                val l10nString = if (itemRef.isUpdating) "處理中" else "前往結帳"
                Text(
                    text = l10nString,
                    modifier = Modifier.align(Alignment.Center).testTag("popup_pick_addtocart_btn"),
                    color = if (enabled) Color.White else DisabledText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = AppTypography.button,
                )
            }
        }
    }
}

/**
 * The pages list, selectedIndex and the callbacks are passed unchanged to every page. The pager
 * itself reads only pagerState and scrollEnabled.
 */
@Composable
fun ProductPagerContent(
    pagerState: PagerState,
    scrollEnabled: MutableState<Boolean>,
    pages: List<*>,
    selectedIndex: Int,
    onPageClick: (Int) -> Unit,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // scrollEnabled.value is read during composition, so changing it, including from inside
    // ProductPagerPage, recomposes the pager with the new swipe setting. The page index is passed
    // as the last argument.
    HorizontalPager(state = pagerState, userScrollEnabled = scrollEnabled.value) { page ->
        ProductPagerPage(pages, selectedIndex, onPageClick, scrollEnabled, enabled, onClick, page)
    }
}
