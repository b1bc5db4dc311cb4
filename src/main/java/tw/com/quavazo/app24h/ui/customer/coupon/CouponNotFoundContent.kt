package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.t_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.setPaddingLayout
import tw.com.quavazo.app24h.ui.common.CommonButton
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Empty-state card for the coupon list. Every size and spacing passes through scaleWidthFactor
 * with sizeDp, so all dimensions scale together with the same width basis.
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
        // The two branches draw the same layout and differ only in test tags. Any visual change
        // must be made in both, or tagged and untagged screens will drift apart.
        when (this.variant) {
            // Variant 0 carries test tags on the card and its parts
            0 -> {
                // UI tests look up the "coupon_notfound" tags, so renaming any of them breaks
                // those tests.
                Column(
                    modifier = e_2.F(
                        y0_2.f(Modifier, 1.0f),
                        scaleWidthFactor(16, this.sizeDp),
                        scaleWidthFactor(20, this.sizeDp)
                    ).testTag("coupon_notfound"),
                    verticalArrangement = k_2.c,
                    horizontalAlignment = c_2.L
                ) {
                    Image(
                        painter = painterResource(R.drawable.boxman_empty),
                        contentDescription = null,
                        modifier = y0_2.n(Modifier, scaleWidthFactor(92, this.sizeDp))
                    )
                    Text(
                        text = this.title,
                        modifier = Modifier.testTag("coupon_notfound_title"),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.typography.h1Small.copy(
                            fontSize = 18.sp,
                            fontWeight = t_2.x,
                            lineHeight = 27.sp
                        )
                    )
                    // This call sits between title and message in both branches; keep the order
                    // the same in each so the spacing matches.
                    setPaddingLayout(4, this.sizeDp, Modifier)
                    Text(
                        text = this.message,
                        modifier = e_2.G(
                            Modifier,
                            scaleWidthFactor(4, this.sizeDp),
                            0.0f,
                            2
                        ).testTag("coupon_notfound_text"),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.body.copy(
                            fontWeight = t_2.p,
                            lineHeight = 21.sp
                        )
                    )
                    // When buttonText is null, both the button and the spacer above it are left
                    // out, so no blank gap remains under the message.
                    this.buttonText?.let { text ->
                        Spacer(y0_2.h(Modifier, scaleWidthFactor(20, this.sizeDp)))
                        CommonButton(
                            buttonText = text,
                            testTag = "coupon_notfound_button",
                            onButtonClick = this.onButtonClick
                        )
                    }
                }
            }
            else -> {
                // Untagged copy of variant 0; it is used for every variant value other than 0,
                // including negative ones.
                Column(
                    modifier = e_2.F(
                        y0_2.f(Modifier, 1.0f),
                        scaleWidthFactor(16, this.sizeDp),
                        scaleWidthFactor(20, this.sizeDp)
                    ),
                    verticalArrangement = k_2.c,
                    horizontalAlignment = c_2.L
                ) {
                    Image(
                        painter = painterResource(R.drawable.boxman_empty),
                        contentDescription = null,
                        modifier = y0_2.n(Modifier, scaleWidthFactor(92, this.sizeDp))
                    )
                    Text(
                        text = this.title,
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.typography.h1Small.copy(
                            fontSize = 18.sp,
                            fontWeight = t_2.x,
                            lineHeight = 27.sp
                        )
                    )
                    setPaddingLayout(4, this.sizeDp, Modifier)
                    Text(
                        text = this.message,
                        modifier = e_2.G(
                            Modifier,
                            scaleWidthFactor(4, this.sizeDp),
                            0.0f,
                            2
                        ),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.body.copy(
                            fontWeight = t_2.p,
                            lineHeight = 21.sp
                        )
                    )
                    this.buttonText?.let { text ->
                        Spacer(y0_2.h(Modifier, scaleWidthFactor(20, this.sizeDp)))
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
