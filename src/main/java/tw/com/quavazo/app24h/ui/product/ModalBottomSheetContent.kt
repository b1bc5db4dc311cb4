/*
 * Wraps the Material3 ModalBottomSheet so that it exists in composition only while show is true.
 * The sheet opens fully expanded on white with no drag handle. Its content column gets a fixed
 * height, taken from the caller's float as dp.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A bottom sheet [height] dp tall holding [content], shown while [show]; a swipe down or a tap
 * outside calls [onDismiss].
 */
@Composable
fun ModalBottomSheetContent(
    show: Boolean,
    onDismiss: () -> Unit,
    height: Float,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Returning early removes the sheet from composition when show is false. Its sheet state is
    // therefore created afresh each time it opens.
    if (!show) return
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White,
        dragHandle = null,
    ) {
        androidx.compose.foundation.layout.Column(modifier = Modifier.fillMaxWidth().height(height.dp), content = content)
    }
}
