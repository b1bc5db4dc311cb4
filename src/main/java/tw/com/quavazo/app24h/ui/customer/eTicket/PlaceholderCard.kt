/*
 * Draws a loading placeholder: a white bordered card holding three grey bars of equal width. Card
 * height, bar height and border width go through scaledDp with AppScreen.designWidth, while inner
 * padding and gaps are plain dp.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Takes no parameters and shows the same fixed layout every time.
 */
@Composable
fun PlaceholderCard() {
    // clip comes before the background added at each use, so the bars get the placeholder's
    // rounded corners.
    val lineModifier = Modifier
        .fillMaxWidth()
        .height(scaledDp(16, AppScreen.designWidth))
        .clip(AppShapes.Placeholder)
    // The card's height is fixed at scaledDp(132), whatever the content needs.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(scaledDp(132, AppScreen.designWidth)),
        shape = AppShapes.Card,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(scaledDp(1, AppScreen.designWidth), AppColors.Border)
    ) {
        // The content is 16dp padding, three bars of scaledDp(16) and two 8dp gaps.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // lineModifier is shared, and each background makes a new modifier chain from it, so
            // the bars do not affect one another.
            repeat(3) {
                Box(modifier = lineModifier.background(AppColors.Border))
            }
        }
    }
}

