package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

/**
 * A bottom sheet [height] tall holding [content] while [visible]; a swipe down or a tap outside
 * calls [onDismiss], and [onFinish] runs once each time a shown sheet goes away.
 */
@Composable
fun CommonBottomSheet(
    visible: Boolean,
    height: Dp,
    onFinish: () -> Unit = {},
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        if (visible) {
            shown = true
        } else if (shown) {
            shown = false
            onFinish()
        }
    }
    ModalBottomSheetContent(show = visible, onDismiss = onDismiss, height = height.value, content = content)
}
