package tw.com.quavazo.app24h.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A soft drop shadow behind a card: the card's bounds cast a translucent black shadow moved down by
 * [offsetY] and blurred by [blurRadius] (no blur, no shadow).
 */
fun Modifier.cardShadow(offsetY: Dp = 0.dp, blurRadius: Dp = 0.dp): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            color = android.graphics.Color.TRANSPARENT
            setShadowLayer(blurRadius.toPx(), 0f, offsetY.toPx(), 0x1A000000)
        }
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
    }
}
