/*
 * Composable callable that renders one BrandVo in one of three layouts chosen by variant. Variants
 * 0 and 1 wrap renderDataCard in a Box padded 12 scaled units horizontally and below. Any other
 * variant draws a full-width Row header holding a CommonComposables.ConfirmDialog sized 36 and a
 * title Text. Every size passes through scaleWidthFactor with the screenWidth given at
 * construction, so one instance stays bound to that width.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.appTextStyle
import theme.bodyTextStyle
import theme.titleTextColor
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

class ProductItemContent4(
    private val screenWidth: Int,
    private val brand: BrandVo,
    private val variant: Int
) {
    // variant 0: lazy grid item, 1: lazy list item, otherwise: card content
    @Composable
    operator fun invoke(scope: Any) {
        // Any variant other than 0 or 1, including negative values, falls through to the Row
        // header.
        when (variant) {
            0 -> Box(
                modifier = Modifier
                    .padding(horizontal = scaleWidthFactor(12, screenWidth))
                    .padding(bottom = scaleWidthFactor(12, screenWidth))
            ) {
                // renderDataCard receives the whole brand, and this class only supplies the
                // padding around it.
                renderDataCard(brand = brand)
            }

            1 -> Box(
                modifier = Modifier
                    .padding(horizontal = scaleWidthFactor(12, screenWidth))
                    .padding(bottom = scaleWidthFactor(12, screenWidth))
            ) {
                renderDataCard(brand = brand)
            }

            else -> Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(
                        start = scaleWidthFactor(8, screenWidth),
                        top = scaleWidthFactor(8, screenWidth),
                        end = scaleWidthFactor(4, screenWidth),
                        bottom = scaleWidthFactor(8, screenWidth),
                    ),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
                verticalAlignment = Alignment.z
            ) {
                // In the header Row, padding is 8 on start, top and bottom but 4 on the end, and
                // children are spaced 8 apart, all scaled by screen width. ConfirmDialog gets a
                // 36-unit square modifier and brand.brandName, while the Text below uses
                // brand.title.
                CommonComposables.ConfirmDialog(
                    Modifier.size(scaleWidthFactor(36, screenWidth)),
                    brand.brandName
                )
                // The title joins title with a fixed suffix, and the "store_title" tag lets UI
                // tests find it.
                Text(
                    text = brand.title + " 品牌館",
                    modifier = Modifier.testTag("store_title"),
                    color = titleTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = appTextStyle(bodyTextStyle)
                )
            }
        }
    }
}
