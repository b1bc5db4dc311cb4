/*
 * Lays out the rating summary as one centered row. The left column holds the numeric rating, five
 * star icons and the review count, and the right column holds one score row per rating level fed
 * from ratingCounts. Every padding, spacing and star size is passed through scaleWidthFactor with
 * screenWidth.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Card content: average rating, star icons, review count and the per-score breakdown.
private class RatingStarsCard(
    private val rating: Double,
    private val screenWidth: Int,
    private val labelId: Int,
    private val ratingCounts: RatingCounts
) {
    /**
     * Declared on ColumnScope, so it can only be called from inside a Column's content lambda; it
     * emits one Row.
     */
    @Composable
    fun ColumnScope.Content() {
        // Centered both ways, so the two columns sit together in the middle of the full width
        // rather than at its edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = scaleWidthFactor(12, screenWidth)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This end padding is the only gap between the rating column and the score column.
            Column(
                modifier = Modifier.padding(end = scaleWidthFactor(28, screenWidth)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Printed with Double.toString, so 4.0 reads "4.0" and 4.25 reads "4.25"; no
                // rounding is done here.
                Text(
                    text = rating.toString(),
                    modifier = Modifier.padding(bottom = scaleWidthFactor(2, screenWidth)),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp,
                    style = AppTextStyles.textStyle(AppTextStyles.ratingFontFamily)
                )
                Row(
                    modifier = Modifier.padding(bottom = scaleWidthFactor(8, screenWidth))
                ) {
                    // Example with rating 3.5: stars 1 to 3 are full because 3.5 >= i, star 4 is
                    // half because 3.5 % 1 is 0.5 and 3 + 1 == 4, and star 5 is an outline. With
                    // 4.0 the fractional part is zero, so star 5 is an outline and no half star
                    // appears.
                    for (i in 1..5) {
                        val starModifier = Modifier
                            .size(scaleWidthFactor(16, screenWidth))
                            .align(Alignment.CenterVertically)
                        // A non-integer rating shows a half star right after the last full one.
                        val isHalfStar = rating % 1 != 0.0 && rating.toInt() + 1 == i
                        // The same when order picks both the drawable and the tint, so full is
                        // checked before half. Full stars keep the drawable's own colors through
                        // Color.Unspecified, while half and empty stars take tints from AppColors.
                        Icon(
                            painter = painterResource(
                                id = when {
                                    rating >= i -> R.drawable.ic_action_comment_star
                                    isHalfStar -> R.drawable.ic_action_starhalf
                                    else -> R.drawable.ic_action_comment_starline
                                }
                            ),
                            contentDescription = null,
                            modifier = starModifier,
                            tint = when {
                                rating >= i -> androidx.compose.ui.graphics.Color.Unspecified
                                isHalfStar -> AppColors.halfStarTint
                                else -> AppColors.emptyStarTint
                            }
                        )
                    }
                }
                // Count and label share the outer span's color, size and letter spacing and differ
                // only in font family; the paragraph style sets an 18sp line height.
                Text(
                    text = buildAnnotatedString {
                        withStyle(ParagraphStyle(lineHeight = 18.sp)) {
                            withStyle(
                                SpanStyle(
                                    color = AppColors.reviewCountTextColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    letterSpacing = 0.5.sp
                                )
                            ) {
                                withStyle(SpanStyle(fontFamily = AppTextStyles.countFontFamily)) {
                                    // labelId is passed as the number, with an empty prefix.
                                    append(formatIntWithPrefix(labelId, ""))
                                }
                                withStyle(SpanStyle(fontFamily = AppTextStyles.labelFontFamily)) {
                                    append("則評價")
                                }
                            }
                        }
                    }
                )
            }
            // One RatingSummary per score, from 5 down to 1, each given its fraction from
            // ratingCounts and a fixed label; rows are end-aligned with 2 scaled units between
            // them.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(2, screenWidth)),
                horizontalAlignment = Alignment.End
            ) {
                RatingSummary(fraction = ratingCounts.fraction5, label = "5.0")
                RatingSummary(fraction = ratingCounts.fraction4, label = "4.0")
                RatingSummary(fraction = ratingCounts.fraction3, label = "3.0")
                RatingSummary(fraction = ratingCounts.fraction2, label = "2.0")
                RatingSummary(fraction = ratingCounts.fraction1, label = "1.0")
            }
        }
    }
}
