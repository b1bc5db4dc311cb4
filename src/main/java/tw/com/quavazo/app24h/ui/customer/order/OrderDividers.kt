package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorGrayBorder

// The row dividers of the member's lists (look guessed: a 1dp line in the border grey).

/** The line under a list row. */
@Composable
fun OrderLine(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = ColorGrayBorder)
}

/** The line between the rows of a list. */
@Composable
fun OrderDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = ColorGrayBorder)
}

/** The line closing a section. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = ColorGrayBorder)
}
