/*
 * Builds a composable lambda that draws a vertical column of image thumbnails inside a full-size
 * box, one row per Uri in images. The row whose index equals selectedIndex.value is drawn larger
 * and without the leading indent, and every size and offset goes through adaptiveDp against
 * widthBase. Each thumbnail hands its pointer input to a DragGestureHandler that receives the
 * shared draggedItem, dragOffset, dragging and selectedIndex states plus onSelect, so selection
 * and drag state are owned by the caller and are only read or passed on here.
 */
package tw.com.quavazo.app24h.ui.common

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import theme.ImageBorderColor
import theme.ImageShape
import tw.com.quavazo.app24h.ui.search.DragGestureHandler
import tw.com.quavazo.app24h.util.adaptiveDp

/**
 * Vertical strip of detected-object thumbnails; the selected one is shown larger and not indented.
 */
fun imageStripContent(
    images: List<Uri>,
    isVisible: MutableState<Boolean>,
    widthBase: Int,
    heightBase: Int,
    bottomInset: Float,
    selectedIndex: MutableState<Int>,
    onSelect: (Int) -> Unit,
    draggedItem: MutableState<*>,
    dragOffset: MutableState<*>,
    dragging: MutableState<*>
): @Composable () -> Unit = {
    if (isVisible.value && images.isNotEmpty()) {
        // isVisible.value and selectedIndex.value are read inside the returned lambda, so the
        // strip recomposes when the caller changes them; when isVisible is false or images is
        // empty, nothing is emitted.
        Box(Modifier.fillMaxSize()) {
            // The column's top-left corner sits adaptiveDp(16) from the left and at (heightBase -
            // bottomInset).dp minus adaptiveDp(28) from the top, so heightBase 800 and bottomInset
            // 120 give 680.dp less adaptiveDp(28, widthBase). The clickable has no indication and
            // an empty onClick, so it takes taps on the column without visual feedback and they
            // are not delivered to content beneath it.
            Column(
                Modifier
                    .align(Alignment.TopStart)
                    .offset(
                        adaptiveDp(16, widthBase),
                        (heightBase - bottomInset).dp - adaptiveDp(28, widthBase)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
            ) {
                images.forEachIndexed { index, uri ->
                    Row(
                        Modifier.padding(end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Unselected rows are indented by adaptiveDp(16) while the selected row
                        // gets 0.dp, so the selected thumbnail starts at the column's left edge.
                        Spacer(
                            Modifier.width(
                                if (selectedIndex.value == index) 0.dp else adaptiveDp(16, widthBase)
                            )
                        )
                        // The selected thumbnail is adaptiveDp(60) square and the others
                        // adaptiveDp(40); the border follows ImageShape, and the white background
                        // behind the clip fills any transparent parts of the image.
                        Box(
                            Modifier
                                .size(
                                    if (selectedIndex.value == index) adaptiveDp(60, widthBase)
                                    else adaptiveDp(40, widthBase)
                                )
                                .border(adaptiveDp(1, widthBase), ImageBorderColor, ImageShape)
                                .clip(ImageShape)
                                .background(Color.White, RectangleShape)
                                .pointerInput(
                                    Unit,
                                    remember(uri, index, selectedIndex, onSelect) {
                                        // The handler is remembered with uri, index, the
                                        // selectedIndex state object and onSelect as keys, so one
                                        // instance is reused across recompositions until a key
                                        // changes; pointerInput itself is keyed on Unit, so its
                                        // gesture coroutine is not restarted by recomposition.
                                        DragGestureHandler(
                                            uri,
                                            draggedItem,
                                            index,
                                            onSelect,
                                            dragOffset,
                                            selectedIndex,
                                            dragging
                                        )
                                    }
                                )
                        ) {
                            // Coil loads the Uri asynchronously, and Crop scales the image to fill
                            // the square box.
                            Image(
                                painter = rememberAsyncImagePainter(uri),
                                contentDescription = "Detected Object",
                                modifier = Modifier.fillMaxSize().clip(ImageShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        }
    }
}
