/*
 * Builds composable content lambdas, plus one measure lambda, that callers hand to layouts
 * elsewhere. Each top-level function captures its data, callbacks and an integer scale, and
 * returns a slot whose receiver is ColumnScope, LazyItemScope, LazyGridItemScope,
 * AnimatedVisibilityScope or MeasureScope. Every size and spacing goes through scaledDp(scale),
 * while font sizes and line heights stay fixed sp values. No state is kept here: values from the
 * passed objects or from a State are read only when the returned lambda composes or measures.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.K0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as LegacyText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import placement.PlacementState
import theme.AppTextStyles as AppTypography
import theme.BrandPrimary
import theme.CardShape
import theme.DescriptionTextStyle
import theme.DividerColor
import theme.IconGray
import theme.LabelTextStyle
import theme.NoteBackground
import theme.TextPrimary
import theme.TextSecondary
import theme.contentText
import theme.noticeText
import theme.titleText
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.ui.common.PlaceholderBox
import tw.com.quavazo.app24h.ui.common.PrimaryButton
import tw.com.quavazo.app24h.ui.common.RoundedButton
import tw.com.quavazo.app24h.ui.common.SecondaryButton
import tw.com.quavazo.app24h.ui.customer.cs.ServiceCategory
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundResult
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShipOrderVo
import tw.com.quavazo.app24h.ui.product.NewFeaturesVo
import tw.com.quavazo.app24h.ui.product.ProductPromotionVo
import tw.com.quavazo.app24h.ui.product.ProductUiState
import tw.com.quavazo.app24h.ui.search.SearchLoadingIndicator
import tw.com.quavazo.app24h.util.scaledDp

/** Loading placeholder card: a square image slot and two text lines. */
fun activeRegionPlaceholderCard(shimmer: Modifier, scale: Int): @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.scaledDp(scale)),
        verticalAlignment = Alignment.Top
    ) {
        // The left box fills the row height so the square image slot can be centred vertically,
        // with 12 scaled units of padding on each side.
        Box(
            Modifier
                .fillMaxHeight(1f)
                .padding(horizontal = 12.scaledDp(scale))
        ) {
            // The image slot never receives the caller's shimmer modifier; only the two text bars
            // below append it.
            PlaceholderBox(
                Modifier
                    .align(Alignment.Center)
                    .size(60.scaledDp(scale))
                    .clip(CardShape)
            )
        }
        // The right side fills all remaining space, and spacedBy with CenterVertically groups the
        // two bars in the middle of the column with 4 units between them.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .padding(end = 12.scaledDp(scale)),
                verticalArrangement = Arrangement.spacedBy(4.scaledDp(scale), Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The first bar is 143 units wide and the second 211, both 24 tall, and each
                // applies shimmer after its own size modifiers.
                PlaceholderBox(
                    Modifier
                        .width(143.scaledDp(scale))
                        .height(24.scaledDp(scale))
                        .then(shimmer)
                )
                PlaceholderBox(
                    Modifier
                        .width(211.scaledDp(scale))
                        .height(24.scaledDp(scale))
                        .then(shimmer)
                )
            }
        }
    }
}

/** Measures the content at its own size and hands placement to the given state. */
fun placementLayout(state: PlacementState, scale: Int): MeasureScope.(Measurable, Constraints) -> MeasureResult =
    { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height, emptyMap(), K0_2(placeable, state, scale))
    }

/** Footer shown below a paged list once it has items. */
fun pagingLoadingFooter(items: LazyPagingItems<*>, scale: Int): @Composable LazyItemScope.() -> Unit = {
    if (items.itemCount != 0) {
        // Nothing at all is emitted while itemCount is 0, so an empty list gets no footer;
        // otherwise the indicator sits inside 20 units of vertical padding.
        Column(Modifier.padding(vertical = 20.scaledDp(scale))) {
            // The indicator is passed true without checking the paging load state, so it shows
            // whenever the footer composes.
            SearchLoadingIndicator(true)
        }
    }
}

/**
 * Emits one tappable row and one divider for every ServiceCategory value, in the enum's
 * declaration order; tapping a row passes that row's category to onCategoryClick.
 */
fun customerServiceCategoryCard(
    onCategoryClick: (ServiceCategory) -> Unit,
    scale: Int
): @Composable ColumnScope.() -> Unit = {
    for (category in ServiceCategory.values()) {
        // Because remember sits inside the loop, each iteration gets its own positional slot;
        // every slot holds the same EmptyInteractionSource, which feeds the clickable below.
        val interactionSource = remember { EmptyInteractionSource }
        // The click modifier comes after the white background and before the padding, so the
        // padded area is part of the touch target; indication is null, so no press effect is
        // drawn.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White, RectangleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onCategoryClick(category) }
                )
                .padding(
                    start = 16.scaledDp(scale),
                    top = 16.scaledDp(scale),
                    end = 12.scaledDp(scale),
                    bottom = 16.scaledDp(scale)
                ),
            horizontalArrangement = Arrangement.spacedBy(16.scaledDp(scale), Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f), the title takes whatever width the arrow leaves, and a long title
            // is cut to one line with an ellipsis.
            Text(
                text = stringResource(category.titleRes),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.contentText
            )
            // The up-arrow drawable, rotated 90 degrees clockwise, points toward the end of the
            // row.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.rotate(90f),
                tint = IconGray
            )
        }
        // A divider follows every row, including the last category.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.scaledDp(scale),
            color = DividerColor
        )
    }
}

/**
 * All content comes from result: the image, title, message and both button labels are resource
 * IDs, and both click handlers are its callbacks.
 */
fun cancelRefundResultCard(result: CancelRefundResult, scale: Int): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.scaledDp(scale), vertical = 20.scaledDp(scale)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(result.imageRes),
            contentDescription = null,
            modifier = Modifier.size(92.scaledDp(scale))
        )
        // Starts from body1 and overrides its size, weight and line height; the text is centred
        // when it wraps.
        Text(
            text = stringResource(result.titleRes),
            textAlign = TextAlign.Center,
            style = AppTypography.body1.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 27.sp
            )
        )
        Spacer(Modifier.height(4.scaledDp(scale)))
        // The extra 4 units of side padding make the message wrap slightly narrower than the
        // title.
        Text(
            text = stringResource(result.messageRes),
            modifier = Modifier.padding(horizontal = 4.scaledDp(scale)),
            textAlign = TextAlign.Center,
            style = DescriptionTextStyle.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp
            )
        )
        Spacer(Modifier.height(20.scaledDp(scale)))
        // Centres the two buttons with 12 units between them: the secondary action on the left and
        // the primary action on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.scaledDp(scale)),
            horizontalArrangement = Arrangement.spacedBy(12.scaledDp(scale), Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            SecondaryButton(
                text = stringResource(result.leftButtonTextRes),
                onClick = result.onLeftButtonClick
            )
            // isLoading is always false here, so this card never shows the primary button in a
            // loading state.
            PrimaryButton(
                text = stringResource(result.rightButtonTextRes),
                onClick = result.onRightButtonClick,
                isLoading = false
            )
        }
    }
}

/**
 * Stacks three parts into the caller's column: an order-number row, a 1-unit divider drawn by a
 * background-filled Spacer, and a row with the product image and its details.
 */
fun modifyShippingOrderCard(order: ModifyShipOrderVo, scale: Int): @Composable ColumnScope.() -> Unit = {
    Row(
        Modifier.padding(horizontal = 16.scaledDp(scale), vertical = 12.scaledDp(scale))
    ) {
        // The label has no weight, so Row measures it first at its full width, and the order
        // number gets only the space that is left.
        Text(
            text = stringResource(R.string.order_modify_shipping_order_id),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.titleText.copy(color = TextPrimary, lineHeight = 18.sp)
        )
        // Prefixes the order ID with "#"; if it is longer than the leftover width it is ellipsized
        // on one line rather than pushing the label.
        Text(
            text = "#" + order.orderId,
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.scaledDp(scale)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LabelTextStyle.copy(color = BrandPrimary, lineHeight = 18.sp)
        )
    }
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(1.scaledDp(scale))
            .background(DividerColor, RectangleShape)
    )
    Row(
        modifier = Modifier.padding(
            start = 16.scaledDp(scale),
            top = 12.scaledDp(scale),
            end = 8.scaledDp(scale),
            bottom = 12.scaledDp(scale)
        ),
        horizontalArrangement = Arrangement.spacedBy(12.scaledDp(scale), Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // The 64-unit thumbnail is loaded from order.imageUrl, fitted without cropping, and faded
        // in once loaded.
        NetworkImage(
            modifier = Modifier.size(64.scaledDp(scale)),
            url = order.imageUrl,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            crossfade = true
        )
        Column(verticalArrangement = Arrangement.spacedBy(2.scaledDp(scale))) {
            // For example, a productCount of 3 appends the suffix with 3, while 1, 0 or a negative
            // count appends nothing. minLines and maxLines are both 2, so the name block stays two
            // lines tall for short and long names alike.
            val count = order.productCount
            // Multi-item orders get a "...共N個商品" suffix
            Text(
                text = order.productName + (if (count > 1) "...\u5171$count\u500b\u5546\u54c1" else ""),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = DescriptionTextStyle.copy(
                    color = TextPrimary,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp
                )
            )
            // The order time is joined straight after the resource label with no separator added
            // here; the explicit color and weight take precedence over LabelTextStyle.
            Text(
                text = stringResource(R.string.order_modify_shipping_order_time) + order.orderTime,
                color = TextSecondary,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LabelTextStyle
            )
            // Joins the price in the same way: the resource label, then orderPrice exactly as the
            // order object holds it.
            Text(
                text = stringResource(R.string.order_modify_shipping_order_price) + order.orderPrice,
                color = TextSecondary,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LabelTextStyle
            )
        }
    }
}

/**
 * Reads uiState.value inside the composable lambda, so the header reads the current brand name
 * each time it composes and recomposes when that State changes.
 */
fun moreProductsHeader(uiState: State<ProductUiState>, scale: Int): @Composable LazyGridItemScope.() -> Unit = {
    Box(
        Modifier
            .padding(top = 8.scaledDp(scale))
            .padding(horizontal = 12.scaledDp(scale))
    ) {
        // Puts the brand name between two fixed strings; the explicit color, size, weight and line
        // height override the values in body2.
        Text(
            text = "\u66f4\u591a" + uiState.value.brandName + "\u5546\u54c1",
            color = TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            style = AppTypography.body2
        )
    }
}

/**
 * Apart from scale, the only input is onGoClick, which goes to the single button; the artwork and
 * all text are fixed.
 */
fun similarProductsNotFoundCard(onGoClick: () -> Unit, scale: Int): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.scaledDp(scale)))
            .padding(24.scaledDp(scale)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Gives the image a literal English content description instead of a string resource.
        Image(
            painter = painterResource(R.drawable.ic_home_vision_notfound),
            contentDescription = "No results found",
            modifier = Modifier.size(92.scaledDp(scale))
        )
        Spacer(Modifier.height(4.scaledDp(scale)))
        Text(
            text = "\u6c92\u6709\u627e\u5230\u76f8\u4f3c\u63a8\u85a6\u5546\u54c1",
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTypography.body1
        )
        Spacer(Modifier.height(4.scaledDp(scale)))
        // The secondary line is centred, so it stays aligned if it wraps on narrow widths.
        Text(
            text = "\u7e7c\u7e8c\u901b\u901b\u7ad9\u4e0a\u5176\u4ed6\u6709\u8208\u8da3\u7684\u5546\u54c1",
            color = TextSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = AppTypography.body2
        )
        Spacer(Modifier.height(15.scaledDp(scale)))
        // The button has a fixed size of 116 by 32 scaled units and reuses body2 for its label.
        RoundedButton(
            text = "\u524d\u5f80",
            textStyle = AppTypography.body2,
            width = 116.scaledDp(scale),
            height = 32.scaledDp(scale),
            onClick = onGoClick
        )
    }
}

/** "Product features" card: bullet highlights followed by an optional notes box. */
fun productHighlightCard(features: NewFeaturesVo?, scale: Int): @Composable ColumnScope.() -> Unit = {
    Column {
        // Subtracting the 12 units of top and bottom padding from the 48-unit height leaves 24
        // units, the same number as the title's 24sp line height.
        Box(
            Modifier
                .fillMaxWidth(1f)
                .height(48.scaledDp(scale))
                .padding(horizontal = 16.scaledDp(scale), vertical = 12.scaledDp(scale))
        ) {
            // This card uses the legacy material Text throughout; the test tag lets UI tests find
            // the title.
            LegacyText(
                text = stringResource(R.string.product_features),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .testTag("product_highlight_title"),
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
        }
        // The chained padding modifiers add up: 16 units on each side, then 4 on top and 16 at the
        // bottom.
        Column(
            Modifier
                .padding(horizontal = 16.scaledDp(scale))
                .padding(top = 4.scaledDp(scale), bottom = 16.scaledDp(scale))
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.scaledDp(scale))) {
                // If features or its highlights are null, or the list is empty, this column emits
                // nothing, and the title still shows.
                val highlights = features?.highlights
                if (highlights != null) {
                    for (highlight in highlights) {
                        // Each highlight is shown with a fixed bullet character in front and no
                        // other formatting.
                        LegacyText(
                            text = "\u30fb" + highlight,
                            modifier = Modifier.testTag("product_highlight_text"),
                            color = TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTypography.contentText
                        )
                    }
                }
            }
            // The notes box appears only for a non-null, non-empty list, so no empty tinted box is
            // ever drawn.
            val notices = features?.notices
            if (notices != null && notices.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(NoteBackground, CardShape)
                        .padding(12.scaledDp(scale)),
                    verticalArrangement = Arrangement.spacedBy(8.scaledDp(scale))
                ) {
                    for (notice in notices) {
                        // Notes have no bullet prefix but share the "product_highlight_text" tag
                        // with the highlights, so a test selecting that tag matches both kinds of
                        // text.
                        LegacyText(
                            text = notice,
                            modifier = Modifier.testTag("product_highlight_text"),
                            color = TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTypography.contentText
                        )
                    }
                }
            }
        }
    }
}

/**
 * The AnimatedVisibilityScope receiver fixes this as content for an AnimatedVisibility block; the
 * body itself uses nothing from that scope.
 */
fun productPromotionContent(promotion: ProductPromotionVo, scale: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        Modifier
            .background(DividerColor, RectangleShape)
            .padding(12.scaledDp(scale))
    ) {
        // Shows the description exactly as given, inside a box filled with DividerColor and padded
        // by 12 units on every side.
        LegacyText(
            text = promotion.description,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp,
            style = AppTypography.noticeText
        )
    }
}
