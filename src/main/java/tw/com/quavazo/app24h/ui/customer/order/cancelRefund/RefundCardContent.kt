/*
 * Draws a shimmer skeleton for a refund card: a two-line header block, then three rows, each a
 * square placeholder beside two text-line placeholders. The constructor's floats become
 * placeholder sizes in dp. The fixed gaps and paddings (16, 20, 12, 8) pass through
 * scaleWidthFactor with densityLevel. Callers invoke the instance inside a card's ColumnScope, and
 * the given modifier is appended after each placeholder's own size.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The three floats are read as dp sizes, not paddings: outerPadding sets the header line widths,
 * innerPadding the square's side, and spacing the row text widths.
 */
class RefundCardContent(
    private val outerPadding: Float,
    private val innerPadding: Float,
    private val spacing: Float,
    private val densityLevel: Int,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        with(cardScope) {
            // This fill-width modifier is shared by the outer column and all three rows; the
            // class's modifier is not applied to them.
            val modifierBase = Modifier.fillMaxWidth()

            // 1. 外層佔位 Column
            Column(
                modifier = modifierBase
                    .padding(
                        horizontal = scaleWidthFactor(16, densityLevel),
                        vertical = scaleWidthFactor(20, densityLevel)
                    ),
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, densityLevel)),
                horizontalAlignment = Alignment.Start
            ) {

                // A plain Modifier lets this header column wrap its two lines instead of filling
                // the width.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, densityLevel)),
                    horizontalAlignment = Alignment.Start
                ) {
                    CommonComposables.DrawShimmerPlaceholder(Modifier.width(outerPadding.dp).then(modifier))
                    // The second header line is half the first: outerPadding 200 gives lines of
                    // 200dp and 100dp.
                    CommonComposables.DrawShimmerPlaceholder(Modifier.width((outerPadding / 2).dp).then(modifier))
                }

                // 三列佔位：方塊加兩行文字
                repeat(3) {
                    Row(
                        modifier = modifierBase,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The square is innerPadding dp on each side and sits before the text
                        // column.
                        CommonComposables.DrawShimmerPlaceholder(Modifier.size(innerPadding.dp).then(modifier))

                        // The start padding separates the text from the square, and fillMaxWidth
                        // takes the rest of the row.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = scaleWidthFactor(
                                        12,
                                        densityLevel
                                    )
                                )
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(
                                scaleWidthFactor(
                                    8,
                                    densityLevel
                                )
                            ),
                            horizontalAlignment = Alignment.Start
                        ) {
                            CommonComposables.DrawShimmerPlaceholder(Modifier.width(spacing.dp).then(modifier))
                            // This half-width second line matches the header pattern: spacing 120
                            // gives 120dp, then 60dp.
                            CommonComposables.DrawShimmerPlaceholder(Modifier.width((spacing / 2).dp).then(modifier))
                        }
                    }
                }
            }
        }
    }
}
