/*
 * Draws a placeholder card of three grey bars with rounded corners and different widths, used as a
 * loading skeleton. Every size scales with the screen width through scaleWidthFactor. The shadow
 * comes from cardShadow rather than from the card's own elevation.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 載入中的骨架卡片。
 */
@Composable
fun RefundOrderCardSkeleton() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Not keyed on screen width, so these sizes are fixed at first composition.
    val shortWidth = remember { scaleWidthFactor(72, screenWidthDp) }
    val longWidth = remember { scaleWidthFactor(319, screenWidthDp) }
    val mediumWidth = remember { scaleWidthFactor(235, screenWidthDp) }
    // The clip precedes the background added at each use, so the grey bars get rounded corners.
    val lineModifier = remember {
        // Each caller's width comes first and fixes the size, so fillMaxWidth here only fills that
        // width. A bar made with shortWidth stays 72 scaled units wide.
        Modifier
            .fillMaxWidth()
            .height(scaleWidthFactor(16, screenWidthDp))
            .clip(AppShapes.small)
    }
    // Elevation is zero, so the only shadow is the one cardShadow draws with a scaled blur.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .cardShadow(blurRadius = scaleWidthFactor(8, screenWidthDp)),
        shape = AppShapes.medium,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(0.dp),
    ) {
        Column(
            modifier = Modifier.padding(scaleWidthFactor(16, screenWidthDp)),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
        ) {
            // Three bars, short, long and medium, stand in for lines of text.
            Box(Modifier.width(shortWidth).then(lineModifier).background(AppColors.grayLight))
            Box(Modifier.width(longWidth).then(lineModifier).background(AppColors.grayLight))
            Box(Modifier.width(mediumWidth).then(lineModifier).background(AppColors.grayLight))
        }
    }
}

