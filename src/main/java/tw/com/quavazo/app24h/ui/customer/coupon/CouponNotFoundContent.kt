/*
 * Draws the empty-state card shown when no coupons are found. The card holds an illustration, a
 * bold centred title, a setPaddingLayout call, a centred message, and a spaced button that appears
 * only when button text is given. The class implements the composable function type over
 * ColumnScope, so an instance can serve as column content. Both branches lay out the same elements
 * at the same sizes. Every dimension goes through scaleWidthFactor or setPaddingLayout with
 * sizeDp, so the whole card scales with the size passed in.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.AppTextStyles
import theme.h1Small
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.setPaddingLayout
import tw.com.quavazo.app24h.ui.common.CommonButton
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * sizeDp feeds every size calculation, variant picks the branch, and a null buttonText drops the
 * button together with the spacer above it.
 */
class CouponNotFoundContent(
    val sizeDp: Int,
    val variant: Int,
    val onButtonClick: () -> Unit,
    val title: String,
    val message: String,
    val buttonText: String?
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        when (this.variant) {
            // Variant 0 carries test tags on the card and its parts
            0 -> {
                // The two-argument padding is horizontal then vertical, 16 and 20 design units
                // scaled by sizeDp. The test tag is applied after padding, so the tagged node
                // includes that padding.
                Column(
                    modifier = Modifier.fillMaxWidth(1.0f).padding(scaleWidthFactor(16, this.sizeDp), scaleWidthFactor(20, this.sizeDp)).testTag("coupon_notfound"),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    // A null contentDescription leaves the illustration unannounced by
                    // accessibility services.
                    Image(
                        painter = painterResource(R.drawable.boxman_empty),
                        contentDescription = null,
                        modifier = Modifier.size(scaleWidthFactor(92, this.sizeDp))
                    )
                    // Copying h1Small with size, weight and line height overridden means theme
                    // changes to those three values do not reach this title. A 27sp line height
                    // over 18sp text is 1.5 times the font size.
                    Text(
                        text = this.title,
                        modifier = Modifier.testTag("coupon_notfound_title"),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.typography.h1Small.copy(
                            fontSize = 18.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                            lineHeight = 27.sp
                        )
                    )
                    setPaddingLayout(4, this.sizeDp, Modifier)
                    // The 4-unit horizontal padding narrows the message slightly compared with the
                    // title. A 21sp line height is set while the rest of the body style is kept.
                    Text(
                        text = this.message,
                        modifier = Modifier.padding(horizontal = scaleWidthFactor(4, this.sizeDp)).testTag("coupon_notfound_text"),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.body.copy(
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                            lineHeight = 21.sp
                        )
                    )
                    // let runs only for non-null text, so a null buttonText removes both the
                    // 20-unit spacer and the button.
                    this.buttonText?.let { text ->
                        Spacer(Modifier.height(scaleWidthFactor(20, this.sizeDp)))
                        CommonButton(
                            buttonText = text,
                            testTag = "coupon_notfound_button",
                            onButtonClick = this.onButtonClick
                        )
                    }
                }
            }
            else -> {
                // Any variant other than 0, negative values included, lands here. The layout
                // matches variant 0 but sets no test tags, so lookups by those tags find nothing
                // in this branch.
                Column(
                    modifier = Modifier.fillMaxWidth(1.0f).padding(scaleWidthFactor(16, this.sizeDp), scaleWidthFactor(20, this.sizeDp)),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.boxman_empty),
                        contentDescription = null,
                        modifier = Modifier.size(scaleWidthFactor(92, this.sizeDp))
                    )
                    Text(
                        text = this.title,
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.typography.h1Small.copy(
                            fontSize = 18.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                            lineHeight = 27.sp
                        )
                    )
                    setPaddingLayout(4, this.sizeDp, Modifier)
                    Text(
                        text = this.message,
                        modifier = Modifier.padding(horizontal = scaleWidthFactor(4, this.sizeDp)),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.body.copy(
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                            lineHeight = 21.sp
                        )
                    )
                    // The button here gets no testTag argument, unlike the variant 0 button.
                    this.buttonText?.let { text ->
                        Spacer(Modifier.height(scaleWidthFactor(20, this.sizeDp)))
                        CommonButton(
                            buttonText = text,
                            onButtonClick = this.onButtonClick
                        )
                    }
                }
            }
        }
    }
}
