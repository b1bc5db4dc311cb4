package tw.com.quavazo.app24h.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The soft shadow under a search bar: a card shadow moved 2dp down, blurred by 4dp (guess). */
fun Modifier.searchBarShadow(): Modifier = cardShadow(offsetY = 2.dp, blurRadius = 4.dp)
