package tw.com.quavazo.app24h.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A card's soft shadow, [blurRadius] wide and moved down by [elevation]. */
fun Modifier.customShadow(elevation: Dp = 0.dp, blurRadius: Dp = 0.dp): Modifier =
    cardShadow(offsetY = elevation, blurRadius = blurRadius)
