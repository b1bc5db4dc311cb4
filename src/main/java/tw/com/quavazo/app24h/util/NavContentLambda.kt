/*
 * Builds a content lambda for a navigation destination that adds bottom padding while a bottom bar
 * is shown, then draws the given content. A non-null result from showBarsProvider overrides the
 * route-based isBottomBarVisible check, and null falls back to it. The padding is 56 scaled by
 * scaleWidthFactor against AppScreen.designWidth, otherwise zero.
 */
package tw.com.quavazo.app24h.util

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import tw.com.quavazo.app24h.AppScreen

// variant 0 wraps the content in a Box, any other value in a Column
internal fun navContentLambda(
    variant: Int,
    showBarsProvider: () -> Boolean?,
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val showBars = showBarsProvider()
    val bottomPadding = (if (showBars ?: isBottomBarVisible(route)) 56.scaleWidthFactor(AppScreen.designWidth) else 0.dp)
    val modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding)
    if (variant == 0) {
        Box(modifier = modifier) {
            // The back stack entry is passed through unchanged, so the content reads the same
            // arguments.
            content(backStackEntry)
        }
    } else {
        Column(modifier = modifier) {
            content(backStackEntry)
        }
    }
}
