/*
 * Renders a titled, horizontally scrolling row of guess items: a padded bold heading from a string
 * resource, then a LazyRow whose item content is built by ProductRowContent. All header and row
 * spacing is scaled through scaleWidthFactor using the stored scaleFactor. The padding values,
 * load and click callbacks, inner content, item list and page type are handed on to
 * ProductRowContent as they are.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.DefaultTextStyle
import theme.TitleTextColor
import theme.appTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * horizontalPadding and verticalPadding reach only ProductRowContent; the header and row insets
 * here come from fixed base sizes scaled by scaleFactor.
 */
class GuessCardContent(
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val scaleFactor: Int,
    private val onLoad: suspend (BrandVo?) -> Unit,
    private val innerContent: @Composable (ColumnScope) -> Unit,
    private val onClick: (BrandVo?, Int, String, String) -> Unit,
    private val guessItems: List<BrandVo?>,
    private val pageType: PageType
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column {
            // Header insets start from 16 horizontal and 10 vertical, each passed through
            // scaleWidthFactor, so they scale the same way as the row below.
            Column(
                modifier = Modifier.padding(
                    horizontal = 16.scaleWidthFactor(scaleFactor),
                    vertical = 10.scaleWidthFactor(scaleFactor)
                )
            ) {
                // The testTag lets UI tests find the title as store_guess_title; font size and
                // line height are in sp and are not scaled by scaleFactor.
                Text(
                    text = stringResource(R.string.home_guess_card),
                    modifier = Modifier.testTag("store_guess_title"),
                    color = TitleTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = appTextStyle(DefaultTextStyle)
                )
            }
            // A start and end padding of 16 matches the header's horizontal padding, so the first
            // card lines up with the title; cards are spaced 8 apart, with all values scaled the
            // same way.
            LazyRow(
                contentPadding = PaddingValues(
                    start = 16.scaleWidthFactor(scaleFactor),
                    top = 4.scaleWidthFactor(scaleFactor),
                    end = 16.scaleWidthFactor(scaleFactor),
                    bottom = 16.scaleWidthFactor(scaleFactor)
                ),
                horizontalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(scaleFactor)),
                content = ProductRowContent(
                    horizontalPadding,
                    verticalPadding,
                    scaleFactor,
                    onLoad,
                    innerContent,
                    onClick,
                    guessItems,
                    pageType
                )
            )
        }
    }
}
