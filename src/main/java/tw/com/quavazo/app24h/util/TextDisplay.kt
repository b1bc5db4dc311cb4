package tw.com.quavazo.app24h.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen

/** Text from the server as it is shown: HTML tags and entities become plain text, line breaks stay. */
fun toDisplayText(text: String): String = text.htmlToPlainText()

/**
 * A thin shadow along the top edge, drawn just above the element (e.g. over a list a bottom button
 * bar covers); the counterpart of [drawBottomShadow], with the same colour.
 */
fun Modifier.topShadow(): Modifier {
    val shadowColor = AppColors.titleText.copy(alpha = 0.1f)
    return drawBehind {
        val shadowHeight = scaleFloatWidth(AppScreen.designWidth, 2f).dp.toPx()
        drawRect(color = shadowColor, topLeft = Offset(0f, -shadowHeight), size = Size(size.width, shadowHeight))
    }
}
