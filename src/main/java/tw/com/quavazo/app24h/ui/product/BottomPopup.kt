package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource

/**
 * A sheet that slides up from the bottom over a dimmed page while [visible]: [content] in a
 * white panel with rounded top corners, at most [maxHeight] tall (scrolling beyond that). A tap on
 * the dimmed page runs [onClose] when [closeOnOutsideClick]; otherwise only the content closes it.
 */
@Composable
fun BottomPopup(
    visible: Boolean,
    maxHeight: Dp,
    onClose: () -> Unit,
    closeOnOutsideClick: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                // guess: the dim is black at 50%
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) {
                    if (closeOnOutsideClick) onClose()
                },
        )
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxHeight)
                    .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    // Taps inside the panel do not reach the dim behind it.
                    .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) {}
                    .verticalScroll(rememberScrollState()),
                content = content,
            )
        }
    }
}
