package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The design system by kind, for the screens that reach it through one name. */
object AppTheme {

    object Color {
        val DarkGrey9 = androidx.compose.ui.graphics.Color(0xFF999999)
    }

    object Typography {
        val body: TextStyle get() = AppTextStyles.body

        /**
         * The style at its design size whatever the system font scale: the size is divided by
         * the font scale that the text would otherwise be multiplied by.
         */
        @Composable
        fun fixedSize(style: TextStyle): TextStyle {
            val fontScale = LocalDensity.current.fontScale
            return style.copy(fontSize = (style.fontSize.value / fontScale).sp)
        }
    }

    object Shapes {
        val small: Shape get() = AppShapes.small
    }

    val typography: AppTextStyles get() = AppTextStyles
}
