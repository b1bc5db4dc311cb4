/*
 * Returns a composable lambda rather than a composable function, so callers can hold the loading
 * skeleton and invoke it later inside composition. Every size and gap passes through
 * scaleWidthFactor with the same scaleFactor, and baseModifier is appended to each placeholder
 * after that placeholder's own size.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import tw.com.quavazo.app24h.ui.common.CommonComposables.DrawShimmerPlaceholder
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Shimmer placeholder: a title bar above a row of [itemCount] rounded chips.
internal fun regionListComposable(
    scaleFactor: Int,
    baseModifier: Modifier,
    itemCount: Int
): @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, scaleFactor)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title bar's vertical padding sits outside its 80 by 24 size, baseModifier applies
        // inside that size, and align centres the bar in the column.
        DrawShimmerPlaceholder(
            Modifier.padding(vertical = scaleWidthFactor(8, scaleFactor))
                .width(scaleWidthFactor(80, scaleFactor))
                .height(scaleWidthFactor(24, scaleFactor))
                .then(baseModifier)
                .align(Alignment.CenterHorizontally)
        )
        // Fills the remaining space, so the row sits at the Box's top-start corner.
        Box(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.wrapContentWidth().padding(vertical = scaleWidthFactor(8, scaleFactor)),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, scaleFactor)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An itemCount of 0 or below draws no chips, while 3 draws three chips with 8
                // scaled units between each pair.
                for (index in 0 until itemCount) {
                    // clip comes before baseModifier, so whatever baseModifier draws is cut to the
                    // rounded corners.
                    DrawShimmerPlaceholder(
                        Modifier.width(scaleWidthFactor(48, scaleFactor))
                            .height(scaleWidthFactor(32, scaleFactor))
                            .clip(RoundedCornerShape(scaleWidthFactor(40, scaleFactor)))
                            .then(baseModifier)
                    )
                }
            }
        }
    }
}
