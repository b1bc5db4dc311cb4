/*
 * Renders a product section as column content: a bold title picked by variant, followed by a
 * horizontally scrolling row of items built by LazyRowContent. All insets and gaps are scaled
 * against screenWidth through scaleWidthFactor. The row content object is kept across
 * recompositions and rebuilt only when its inputs change. Items and both click callbacks go
 * straight into LazyRowContent, which handles the per-item layout and clicks.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.BaseTextStyle
import theme.TitleTextColor
import theme.titleTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.AdResult
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Implements a composable lambda with a ColumnScope receiver, so an instance can be passed
 * wherever Column content is expected.
 */
class ProductSectionContent2(
    private val spacing: Float,
    private val screenWidth: Int,
    private val variant: Int,
    private val onItemClick: (AdResult, Int) -> Unit,
    private val onSeeAllClick: (AdResult, Int) -> Unit,
    private val items: List<AdResult>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A scaled 16-unit value, used as both the start and top inset of the title.
        val titlePadding = scaleWidthFactor(16, screenWidth)
        Column(
            modifier = Modifier.padding(start = titlePadding, top = titlePadding)
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Variant 0 shows the best-sale title and any other value shows the suggestion
                // title; the test tag is the same for both.
                Text(
                    text = if (variant == 0) stringResource(R.string.product_best_sale_title) else stringResource(R.string.product_suggestion_title),
                    modifier = Modifier.align(Alignment.CenterStart).testTag("product_also_viewed_title"),
                    color = TitleTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = titleTextStyle(BaseTextStyle)
                )
            }
        }
        // Start and end are 16 scaled units and top is 4, so the first and last items keep an edge
        // gap while the row scrolls.
        val contentPadding = PaddingValues(
            start = scaleWidthFactor(16, screenWidth),
            top = scaleWidthFactor(4, screenWidth),
            end = scaleWidthFactor(16, screenWidth)
        )
        val horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth))
        // Item content is rebuilt only when one of its inputs changes
        val content = remember(items, onItemClick, screenWidth, spacing, onSeeAllClick, variant) {
            // Both callbacks are remember keys, so a caller that passes new lambda instances on
            // every recomposition also causes this content to be rebuilt each time.
            LazyRowContent(spacing, screenWidth, variant, onItemClick, onSeeAllClick, items)
        }
        // This is emitted after the title Column in the caller's column, so it stacks below the
        // title.
        LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            content = content
        )
    }
}
