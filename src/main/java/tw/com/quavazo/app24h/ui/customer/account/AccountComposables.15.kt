package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.DesignSpec
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Bordered box telling that the invoice did not win ("400-002") or has not been drawn yet.
 */
@Composable
fun InvoiceResultContent(
    voucherNo: String
) {
    // The padding comes before border in the chain, so the border is drawn 12 scaled units inside
    // the outer edge rather than around the padding.
    Box(
        modifier = Modifier
            .padding(12.scaleWidthFactor(designWidth = DesignSpec.designWidth))
            .border(1.dp, AppColors.border, AppShapes.rounded),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth makes the column span the bordered box, so the centred icon and text sit on
        // its middle line.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 40.scaleWidthFactor(
                        designWidth = DesignSpec.designWidth
                    )
                ),
            verticalArrangement = Arrangement.spacedBy(
                8.scaleWidthFactor(
                    designWidth = DesignSpec.designWidth
                )
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is decorative, so contentDescription is null and screen readers announce
            // only the text below it.
            Icon(
                imageVector = ImageVector.vectorResource(id = if (voucherNo == "400-002") R.drawable.ic_action_starline else R.drawable.ic_action_clock),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 1.scaleWidthFactor(
                            designWidth = DesignSpec.designWidth
                        )
                    )
                    .size(
                        32.scaleWidthFactor(
                            designWidth = DesignSpec.designWidth
                        )
                    ),
                tint = AppColors.contentTint
            )
            // Uses the same voucherNo test as the icon, so an icon and a message from different
            // outcomes never appear together. Any value other than "400-002", including an empty
            // string, shows the not-drawn text.
            Text(
                text = stringResource(if (voucherNo == "400-002") R.string.invoice_not_win else R.string.invoice_not_draw),
                modifier = Modifier.height(
                    32.scaleWidthFactor(
                        designWidth = DesignSpec.designWidth
                    )
                ),
                color = AppColors.contentTint,
                fontSize = 14.sp,
                fontWeight = FontWeight.v,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = AppTextStyles.toTextStyle(AppTextStyles.body)
            )
        }
    }
}
