package tw.com.quavazo.app24h.service

import androidx.compose.ui.graphics.Color

/**
 * The status bar's look: LIGHT has light icons over the brand colour, DARK dark icons over white,
 * DARK_BLACK light icons over black (with the content below the bar). [color] is drawn behind it.
 */
enum class StatusBarStyle(val color: Color) {
    LIGHT(Color(0xFFE60012)),
    DARK(Color.White),
    DARK_BLACK(Color.Black),
}
