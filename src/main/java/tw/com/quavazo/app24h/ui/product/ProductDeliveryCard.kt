/*
 * Renders the shipping section of a product page as a Compose block that is called with a
 * ColumnScope. The block has three parts in order: a titled list of delivery tags (or two skeleton
 * placeholder bars), then rows of free-coffee text with optional links, then a tinted notice
 * panel. Every dimension goes through scaleWidthFactor with the same scale value, while font sizes
 * stay in fixed sp. The hideDetails flag gates every content part, and the skeleton bars appear
 * whenever hideDetails is true or tags is empty. The class keeps no state of its own; all
 * interaction is forwarded to the constructor callbacks.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppTextStyles as AppTypography
import theme.LinkColor
import theme.NoticeBackground
import theme.NoticeColor
import theme.SkeletonColor
import theme.SkeletonShape
import theme.TextPrimary
import theme.TextSecondary
import theme.regularTextStyle
import theme.strongTextStyle
import tw.com.quavazo.app24h.R.drawable
import tw.com.quavazo.app24h.R.string
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The callbacks are stored as given and only forwarded. onMoreInfoClick goes to the question icon,
 * onLinkClick goes to free-coffee links, and the six onItem* callbacks are passed unchanged to
 * createItem for every tag. The scale value is the argument of every scaleWidthFactor call here.
 */
class ProductDeliveryCard(
    val tags: List<TagVo>,
    val hideDetails: Boolean,
    val scale: Int,
    val freeCoffeeItems: List<FreeCoffeeVo>,
    val isO2o: Boolean,
    val isShowMoreInfo: Boolean,
    val onMoreInfoClick: () -> Unit,
    val onItemSelect: () -> Unit,
    val onItemClear: () -> Unit,
    val onItemChange: () -> Unit,
    val onItemRemove: () -> Unit,
    val onItemDismiss: () -> Unit,
    val onItemConfirm: () -> Unit,
    val onLinkClick: (FreeCoffeeLink) -> Unit,
) {
    /**
     * As an operator, an instance can be called like a function, for example card(scope). It emits
     * up to three sibling blocks, so they stack vertically only when the caller places them in a
     * vertical layout.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Both conditions are required. An empty tag list with hideDetails false shows the
        // skeleton bars instead of a title over an empty list.
        if (tags.isNotEmpty() && !hideDetails) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.scaleWidthFactor(scale))
                    .padding(bottom = if (freeCoffeeItems.isNotEmpty()) 4.scaleWidthFactor(scale) else 12.scaleWidthFactor(scale))
            ) {
                // The title row holds the shipping-info heading and, optionally, the question icon
                // vertically centred beside it.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(string.product_shippingInfo),
                        modifier = Modifier
                            .padding(vertical = 12.scaleWidthFactor(scale))
                            .testTag("product_delivery_title"),
                        color = TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        style = strongTextStyle(AppTypography),
                    )
                    // The icon appears only when isShowMoreInfo is true. It pairs a remembered
                    // EmptyInteractionSource with a null indication, so a tap calls
                    // onMoreInfoClick without any ripple or pressed-state feedback.
                    if (isShowMoreInfo) {
                        Icon(
                            painter = painterResource(drawable.ic_question_circle),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.scaleWidthFactor(scale))
                                .size(16.scaleWidthFactor(scale))
                                .clickable(
                                    interactionSource = remember { EmptyInteractionSource },
                                    indication = null,
                                    onClick = { onMoreInfoClick() },
                                )
                                .testTag("product_delivery_moreinfo_btn"),
                            tint = TextSecondary,
                        )
                    }
                }
                // Tag items start 4 units below the title and are spaced 8 units apart.
                Column(
                    modifier = Modifier.padding(top = 4.scaleWidthFactor(scale)),
                    verticalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(scale)),
                ) {
                    // Each item's test tag comes from its zero-based index. The first tag gets
                    // "product_delivery_0" and the third gets "product_delivery_2".
                    tags.forEachIndexed { index, productTag ->
                        createItem(productTag, onItemSelect, onItemClear, onItemChange, onItemRemove, onItemDismiss, onItemConfirm, String.format("product_delivery_%d", index))
                    }
                }
            }
        } else {
            // Placeholder bars
            Box(
                modifier = Modifier
                    .padding(start = 16.scaleWidthFactor(scale))
                    .padding(vertical = 14.scaleWidthFactor(scale))
                    .fillMaxWidth()
            ) {
                // The first skeleton bar is 160 by 21 units, inset 16 units from the start and
                // padded 14 units vertically.
                Box(
                    modifier = Modifier
                        .size(160.scaleWidthFactor(scale), 21.scaleWidthFactor(scale))
                        .background(SkeletonColor, SkeletonShape)
                )
            }
            // The second bar is wider, 319 by 21 units, with 16 units of horizontal padding and 4
            // above and 16 below.
            Box(
                modifier = Modifier
                    .padding(top = 4.scaleWidthFactor(scale), bottom = 16.scaleWidthFactor(scale))
                    .padding(horizontal = 16.scaleWidthFactor(scale))
                    .fillMaxWidth()
            ) {
                Box(
                    modifier = Modifier
                        .size(319.scaleWidthFactor(scale), 21.scaleWidthFactor(scale))
                        .background(SkeletonColor, SkeletonShape)
                )
            }
        }

        // This check does not depend on tags. With an empty tag list, hideDetails false and one
        // free-coffee item, the skeleton bars render with the free-coffee row below them.
        if (!hideDetails && freeCoffeeItems.isNotEmpty()) {
            Column(modifier = Modifier.padding(start = 16.scaleWidthFactor(scale), bottom = 16.scaleWidthFactor(scale))) {
                freeCoffeeItems.forEach { freeCoffeeVo ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(scale))) {
                        // The item title sits in secondary colour at 12 sp, with any link 8 units
                        // to its right.
                        Text(
                            text = freeCoffeeVo.title,
                            modifier = Modifier.testTag("product_delivery_free_text"),
                            color = TextSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = regularTextStyle(AppTypography),
                        )
                        // A link part is added only when linkItem is non-null. The whole row, text
                        // and arrow together, is one click target that passes that link object to
                        // onLinkClick, again without visual indication.
                        freeCoffeeVo.linkItem?.let { linkItemVo ->
                            Row(
                                modifier = Modifier.clickable(
                                    interactionSource = EmptyInteractionSource,
                                    indication = null,
                                    onClick = { onLinkClick(linkItemVo) },
                                ),
                                horizontalArrangement = Arrangement.spacedBy(4.scaleWidthFactor(scale)),
                            ) {
                                Text(
                                    text = linkItemVo.title,
                                    modifier = Modifier.testTag("product_delivery_free_btn"),
                                    color = LinkColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 18.sp,
                                    style = regularTextStyle(AppTypography),
                                )
                                Icon(
                                    painter = painterResource(drawable.ic_arrow_right),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.scaleWidthFactor(scale)),
                                    tint = LinkColor,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Notices for fresh, pre-order and O2O deliveries
        if (!hideDetails) {
            // The panel condition is the union of the three inner checks: any tag whose
            // shippingTags contains FRESH or PREORDER, or isO2o. Because of this, the panel never
            // renders empty. For example, tags carrying only PREORDER with isO2o false give a
            // panel with exactly one notice.
            if (tags.any { tag -> tag.shippingTags.any { it == ShippingTagEnum.FRESH || it == ShippingTagEnum.PREORDER } } || isO2o) {
                Column(
                    modifier = Modifier
                        .background(NoticeBackground)
                        .padding(horizontal = 16.scaleWidthFactor(scale), vertical = 12.scaleWidthFactor(scale)),
                    verticalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(scale)),
                ) {
                    // Each notice is tested separately, so FRESH and PREORDER can both show,
                    // whether they come from one tag or from different tags. Up to three notices
                    // stack 8 units apart.
                    if (tags.any { tag -> tag.shippingTags.any { it == ShippingTagEnum.FRESH } }) {
                        Box {
                            Row(modifier = Modifier.align(Alignment.CenterStart)) {
                                // The 14-unit icon is pushed 1 unit down from the top of the row
                                // and leaves 8 units before the text.
                                Icon(
                                    painter = painterResource(drawable.ic_notice_circle),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(top = 1.scaleWidthFactor(scale), end = 8.scaleWidthFactor(scale))
                                        .size(14.scaleWidthFactor(scale)),
                                    tint = NoticeColor,
                                )
                                Text(
                                    text = stringResource(string.product_fresh_info),
                                    modifier = Modifier.testTag("product_delivery_notice"),
                                    color = NoticeColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    lineHeight = 18.sp,
                                    style = strongTextStyle(AppTypography),
                                )
                            }
                        }
                    }
                    // The pre-order notice uses the same icon and text styling as the fresh
                    // notice; only the string resource differs.
                    if (tags.any { tag -> tag.shippingTags.any { it == ShippingTagEnum.PREORDER } }) {
                        Box {
                            Row(modifier = Modifier.align(Alignment.CenterStart)) {
                                Icon(
                                    painter = painterResource(drawable.ic_notice_circle),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(top = 1.scaleWidthFactor(scale), end = 8.scaleWidthFactor(scale))
                                        .size(14.scaleWidthFactor(scale)),
                                    tint = NoticeColor,
                                )
                                Text(
                                    text = stringResource(string.product_preorder_info),
                                    modifier = Modifier.testTag("product_delivery_notice"),
                                    color = NoticeColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    lineHeight = 18.sp,
                                    style = strongTextStyle(AppTypography),
                                )
                            }
                        }
                    }
                    // The O2O notice depends only on isO2o and not on tags. It can therefore
                    // appear even when tags is empty and the skeleton bars are shown above it.
                    if (isO2o) {
                        Box {
                            Row(modifier = Modifier.align(Alignment.CenterStart)) {
                                Icon(
                                    painter = painterResource(drawable.ic_notice_circle),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(top = 1.scaleWidthFactor(scale), end = 8.scaleWidthFactor(scale))
                                        .size(14.scaleWidthFactor(scale)),
                                    tint = NoticeColor,
                                )
                                Text(
                                    text = stringResource(string.product_o2o_info),
                                    modifier = Modifier.testTag("product_delivery_notice"),
                                    color = NoticeColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W400,
                                    lineHeight = 18.sp,
                                    style = strongTextStyle(AppTypography),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
