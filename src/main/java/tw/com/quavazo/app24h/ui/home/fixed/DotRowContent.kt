/*
 * Builds the content lambda for each item of a lazy list. The lambda ignores the item index, so
 * every item draws the same placeholder: a rounded square, a small gap, then a bar. The square
 * uses the caller's size in Dp, while the gap and bar dimensions go through scaleWidthFactor with
 * the caller's scale.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.util.scaleWidthFactor

/** Item content for a lazy list: a rounded square with a short bar beneath it. */
fun DotRowContent(
    size: Dp,
    cornerRadius: Dp,
    scale: Int
): @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Column(
        horizontalAlignment = Alignment.CenterHorizontally // 水平居中
    ){
        // Both clip and background use the same corner radius, so the placeholder fill follows the
        // rounded outline.
        Box(
            modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(cornerRadius))
                .background(
                    color = AppColors.placeholder,
                    shape = RoundedCornerShape(cornerRadius) // 設置四個角的圓角半徑
                )
        )
        // Spacer is given size, so it is square. Inside the Column, only its height adds the
        // vertical gap between the square and the bar.
        Spacer(
            modifier = Modifier.size(scaleWidthFactor(4, scale))
        )
        // Padding comes before height, so the bar's slot is 3 + 12 + 1 = 16 base units tall and 48
        // wide. Clip and background come after the size, so only the inner 12 are colored.
        Box(
            modifier = Modifier
                .padding(
                    top = scaleWidthFactor(3,scale),
                    bottom = scaleWidthFactor(1,scale))
                .height(scaleWidthFactor(12,scale))
                .width(scaleWidthFactor(48,scale))
                .clip(AppShapes.placeholderBar)
                .background(color = AppColors.placeholder, shape = AppShapes.placeholderBar)
        )
    }
}
