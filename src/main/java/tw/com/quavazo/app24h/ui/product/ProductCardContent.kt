/*
 * Draws parts of the product screen inside a caller's Column. The coupon block switches between
 * skeleton bars while loading and a tappable row. The right side of that row shows discount tags,
 * a no-coupon message or a hint, depending on whether coupons have been loaded. The not-found
 * block centres an attention image, an optional title, a notice chosen by whether hot products
 * exist, and sometimes a home button. Every size goes through scaledDp with the screenWidth passed
 * in, and clicks are handed back through caller-supplied callbacks.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.AppTextStyles as AppTypography
import theme.HintTextStyle
import theme.SkeletonColor
import theme.SkeletonShape
import theme.SubTextColor
import theme.TitleTextColor
import theme.body
import theme.notice
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.AppButton
import tw.com.quavazo.app24h.util.clickableNoRipple
import tw.com.quavazo.app24h.util.scaledDp

/**
 * isLoading wins over isCouponLoaded: while it is true, only the two skeleton bars are drawn and
 * couponList is never read.
 */
@Composable
fun ColumnScope.ProductCouponContent(
    isLoading: Boolean,
    screenWidth: Int,
    onCouponClick: (Boolean) -> Unit,
    isCouponLoaded: Boolean,
    couponList: List<String>
) {
    if (isLoading) {
        // Placeholder bars shown while the coupons are loading
        Box(
            modifier = Modifier
                .padding(start = scaledDp(16, screenWidth))
                .padding(vertical = scaledDp(14, screenWidth))
                .fillMaxWidth()
        ) {
            // Short bar for the title line, 160 by 21 before scaling.
            Box(
                Modifier
                    .size(scaledDp(160, screenWidth), scaledDp(21, screenWidth))
                    .background(SkeletonColor, SkeletonShape)
            )
        }
        Box(
            modifier = Modifier
                .padding(top = scaledDp(4, screenWidth), bottom = scaledDp(16, screenWidth))
                .padding(horizontal = scaledDp(16, screenWidth))
                .fillMaxWidth()
        ) {
            // Wider 319 by 21 bar for the description line, inset 16 on both sides.
            Box(
                Modifier
                    .size(scaledDp(319, screenWidth), scaledDp(21, screenWidth))
                    .background(SkeletonColor, SkeletonShape)
            )
        }
    } else {
        // The whole row, title included, is the tap target, and here it only ever reports true to
        // onCouponClick.
        Row(
            modifier = Modifier
                .padding(start = scaledDp(16, screenWidth), end = scaledDp(12, screenWidth))
                .fillMaxWidth()
                .clickableNoRipple(onClick = { onCouponClick(true) }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.product_coupon),
                modifier = Modifier
                    .padding(vertical = scaledDp(12, screenWidth))
                    .testTag("product_coupon_title"),
                color = TitleTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = AppTypography.body
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidth)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There are three states. Loaded with entries shows one tag per entry, loaded with
                // none shows the no-coupon text, and not yet loaded shows the look-coupon hint.
                if (isCouponLoaded) {
                    for (coupon in couponList) {
                        // Each string becomes its own tag under the same test tag, so a duplicate
                        // entry is drawn twice.
                        CouponDiscountTag(coupon, "product_coupon_discount")
                    }
                    // This check follows the loop, so an empty loaded list draws no tags and falls
                    // through to this message.
                    if (couponList.isEmpty()) {
                        Text(
                            text = stringResource(R.string.product_no_coupon),
                            modifier = Modifier.testTag("product_coupon_desc"),
                            color = SubTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            style = AppTypography.body
                        )
                    }
                } else {
                    // Shown whenever coupons aren't loaded, whatever couponList holds, and styled
                    // with HintTextStyle rather than body.
                    Text(
                        text = stringResource(R.string.product_look_coupon),
                        modifier = Modifier.testTag("product_coupon_desc"),
                        color = SubTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        style = HintTextStyle
                    )
                }
                // The arrow is hidden only when the loaded coupon list is empty
                if (!(couponList.isEmpty() && isCouponLoaded)) {
                    // Example: with isCouponLoaded false and an empty list, the arrow still shows,
                    // because hiding it needs both conditions.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_solid_right),
                        contentDescription = null,
                        modifier = Modifier
                            .size(scaledDp(16, screenWidth))
                            .testTag("product_coupon_more_btn"),
                        tint = SubTextColor
                    )
                }
            }
        }
    }
}

/**
 * Title and home button use different tests. The title needs a non-blank string, while the button
 * needs an exactly empty one, and simple mode turns off both.
 */
@Composable
fun ColumnScope.ProductNotFoundContent(
    screenWidth: Int,
    title: String,
    isSimpleMode: Boolean,
    hasHotProducts: Boolean,
    onHomeClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(16, screenWidth), vertical = scaledDp(20, screenWidth)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 92-unit attention image always leads the column, in every mode.
        Image(
            painter = painterResource(R.drawable.boxman_attention),
            contentDescription = null,
            modifier = Modifier.size(scaledDp(92, screenWidth))
        )
        if (!title.isBlank() && !isSimpleMode) {
            // Fully qualified because the material Text is imported above, so the unqualified name
            // refers to the other one.
            androidx.compose.material3.Text(
                text = title,
                modifier = Modifier.testTag("product_notfound_title"),
                textAlign = TextAlign.Center,
                style = AppTypography.headline.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 27.sp
                )
            )
        }
        // This gap is drawn whether or not the title is, so the notice keeps the same spacing
        // below the image or title.
        Spacer(Modifier.height(scaledDp(4, screenWidth)))
        // hasHotProducts only picks which notice string appears; nothing else in the layout
        // depends on it.
        androidx.compose.material3.Text(
            text = stringResource(
                if (hasHotProducts) R.string.product_not_found_notice else R.string.product_not_found_notice_no_hot
            ),
            modifier = Modifier
                .padding(horizontal = scaledDp(4, screenWidth))
                .testTag("product_notfound_text"),
            textAlign = TextAlign.Center,
            style = AppTypography.notice.copy(
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp
            )
        )
        // This uses isEmpty, unlike the isBlank test above. With a title of a single space and
        // simple mode off, neither the title nor the button is drawn.
        if (title.isEmpty() && !isSimpleMode) {
            Spacer(Modifier.height(scaledDp(20, screenWidth)))
            // The button draws the home menu label and calls onHomeClick directly, with no
            // arguments.
            AppButton(
                onClick = onHomeClick,
                text = stringResource(R.string.top_bar_menu_item_home),
                testTag = "product_notfound_btn"
            )
        }
    }
}
