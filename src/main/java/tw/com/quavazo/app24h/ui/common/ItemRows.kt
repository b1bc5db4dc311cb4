/*
 * Draws a fixed number of shimmer rows shaped like product list items, with every size scaled from
 * the screen width through scaledDp; a count of zero or less draws nothing.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import tw.com.quavazo.app24h.ui.common.CommonComposables.DrawShimmerPlaceholder
import tw.com.quavazo.app24h.util.scaledDp

/** Loading stand-in of a product list: [count] rows of an image block beside two text lines. */
@Composable
fun ItemRows(count: Int) {
    // Read once per composition; all dimensions below scale against it.
    val width = LocalConfiguration.current.screenWidthDp
    Column {
        repeat(count) {
            Row(modifier = Modifier.fillMaxWidth().padding(scaledDp(12, width))) {
                // A square image block of 96 scaled units, beside the text column.
                DrawShimmerPlaceholder(Modifier.size(scaledDp(96, width)))
                Spacer(Modifier.width(scaledDp(12, width)))
                Column {
                    DrawShimmerPlaceholder(Modifier.fillMaxWidth().height(scaledDp(14, width)))
                    Spacer(Modifier.height(scaledDp(8, width)))
                    // The second line has a fixed width of 80 scaled units, shorter than the
                    // full-width first line.
                    DrawShimmerPlaceholder(Modifier.width(scaledDp(80, width)).height(scaledDp(14, width)))
                }
            }
        }
    }
}
