/*
 * Renders the body of a product detail card, choosing by section number between a gift list and a
 * row of spec chips. Both branches share one layout: a fixed-height header row with a bold title
 * on the left and an accent-coloured label plus arrow on the right, followed by the items. The
 * items list is untyped, and each branch casts every element to its own type, so the caller must
 * pass only ProductGift values for section 0 and only ProductSpecOption values for any other
 * section. Every dimension is passed through scaleWidthDp with the caller's scale, while font
 * sizes and line heights are fixed sp values.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaleWidthDp

/**
 * Card content of a product detail section: 0 shows the gifts, any other value the specs.
 */
@Composable
fun ColumnScope.ProductSectionContent(
    scale: Int,
    section: Int,
    items: List<Any>
) {
    // Only 0 is matched exactly, so any other value, including negatives, falls through to the
    // spec branch.
    when (section) {
        0 -> {
            // Only the start edge is padded here, and the header row below adds its own end
            // padding. The gift rows below therefore run to the card's right edge, while the
            // header stops 12 scaled units short of it.
            Column(
                modifier = Modifier
                    .padding(start = scaleWidthDp(16, scale))
                    .padding(bottom = scaleWidthDp(16, scale))
            ) {
                // SpaceBetween pushes the title to the start and the label-plus-arrow group to the
                // end, and both are centred vertically in the 48-unit-high row.
                Row(
                    modifier = Modifier
                        .padding(end = scaleWidthDp(12, scale))
                        .fillMaxWidth()
                        .height(scaleWidthDp(48, scale)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.product_gift),
                        modifier = Modifier.testTag("product_gift_title"),
                        color = AppColors.primaryText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        style = AppTextStyles.applyDefaults(AppTextStyles.body)
                    )

                    // The label and arrow are grouped in an inner Row so that SpaceBetween treats
                    // them as one block, with the 4-unit end padding on the text as the gap
                    // between them.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.product_look),
                            modifier = Modifier
                                .padding(end = scaleWidthDp(4, scale))
                                .testTag("product_gift_more_btn"),
                            color = AppColors.accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTextStyles.secondary
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_solid_right),
                            contentDescription = null,
                            modifier = Modifier.size(scaleWidthDp(16, scale)),
                            tint = AppColors.accent
                        )
                    }
                }

                // spacedBy puts a 16-unit gap only between gifts that are actually emitted.
                // Indexes skipped by the filter below add no extra space.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthDp(16, scale))
                ) {
                    // The cast runs before the index check, so every element is cast, including
                    // those past the sixth. A non-ProductGift anywhere in the list throws, even if
                    // it would never be shown.
                    items.forEachIndexed { index, item ->
                        val gift = item as ProductGift
                        // Only the first six gifts are shown
                        if (index < 6) {
                            // The test tag is built from the index, giving product_gift_item_0
                            // through product_gift_item_5 for a list of six or more gifts.
                            ProductGiftItem(
                                gift,
                                String.format("product_gift_item_%d", index)
                            )
                        }
                    }
                }
            }
        }

        else -> {
            // Unlike the gift branch, both horizontal edges are padded here, so the header row and
            // the chip row share the same 16-unit inset.
            Column(
                modifier = Modifier
                    .padding(horizontal = scaleWidthDp(16, scale))
                    .padding(bottom = scaleWidthDp(16, scale))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaleWidthDp(48, scale)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title carries 12 units of vertical padding inside a row that is already
                    // fixed at 48 units high. The row's height, not this padding, sets the
                    // header's size.
                    Text(
                        text = stringResource(R.string.product_spec_title),
                        modifier = Modifier
                            .padding(vertical = scaleWidthDp(12, scale))
                            .testTag("product_spec_title"),
                        color = AppColors.primaryText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        style = AppTextStyles.applyDefaults(AppTextStyles.body)
                    )

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.product_choose),
                            modifier = Modifier
                                .padding(end = scaleWidthDp(4, scale))
                                .testTag("product_spec_more_btn"),
                            color = AppColors.accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTextStyles.secondary
                        )
                        // The down-arrow drawable is turned 270 degrees clockwise so that it
                        // points to the end side, matching the right arrow in the gift header.
                        Icon(
                            painter = painterResource(R.drawable.ic_filled_arrow_down),
                            contentDescription = null,
                            modifier = Modifier
                                .rotate(270.0F)
                                .size(scaleWidthDp(16, scale)),
                            tint = AppColors.accent
                        )
                    }
                }

                // Emits at most four children: up to three spec chips, then an overflow counter.
                // Everything from index 4 on draws nothing.
                Row(horizontalArrangement = Arrangement.spacedBy(scaleWidthDp(8, scale))) {
                    // The cast runs for every element, including those after index 3, so the whole
                    // list must hold ProductSpecOption values.
                    items.forEachIndexed { index, item ->
                        val spec = item as ProductSpecOption
                        // Indexes 0 to 2 each get a fixed 85 by 36 chip. With 2 specs the row
                        // holds two chips and no counter. With exactly 3 specs it holds three
                        // chips and still no counter.
                        if (index < 3) {
                            // The border and the white background use the same scaled 8-unit
                            // corner radius, so the outline and the fill share one rounded
                            // outline.
                            Box(
                                modifier = Modifier
                                    .border(
                                        scaleWidthDp(1, scale),
                                        Color(0xFFE5E5E5),
                                        RoundedCornerShape(scaleWidthDp(8, scale))
                                    )
                                    .background(
                                        Color(0xFFFFFFFF),
                                        RoundedCornerShape(scaleWidthDp(8, scale))
                                    )
                                    .size(scaleWidthDp(85, scale), scaleWidthDp(36, scale))
                            ) {
                                // Because the chip has a fixed size, a long title is cut to one
                                // line and ends in an ellipsis instead of widening the chip. Every
                                // chip uses the same test tag, so tests count the chips rather
                                // than address them one by one.
                                Text(
                                    text = spec.title,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .padding(
                                            scaleWidthDp(12, scale),
                                            scaleWidthDp(8, scale),
                                            scaleWidthDp(12, scale),
                                            scaleWidthDp(8, scale)
                                        )
                                        .testTag("product_spec_item"),
                                    color = AppColors.primaryText,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 21.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTextStyles.applyDefaults(AppTextStyles.body)
                                )
                            }
                        } else if (index == 3) {
                            // Count of the specs not shown
                            Box(
                                modifier = Modifier
                                    .size(scaleWidthDp(40, scale), scaleWidthDp(36, scale))
                                    .clip(AppShapes.chip)
                                    .background(AppColors.accentBackground)
                            ) {
                                // The count includes the element at index 3 itself. For example,
                                // with 5 specs, indexes 0 to 2 are shown and this reads +2. This
                                // counter also carries the product_spec_item tag, so a query on
                                // that tag returns the chips plus the counter.
                                Text(
                                    text = "+${items.size - 3}",
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .testTag("product_spec_item"),
                                    color = AppColors.accent,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.applyDefaults(AppTextStyles.body)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
