package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The full-screen gallery of the pictures at [images], opened at [index]; closing calls [onDismiss]. */
@Composable
fun ImagePreviewDialog(
    modifier: Modifier = Modifier,
    title: String,
    images: List<String>,
    index: Int,
    onDismiss: () -> Unit,
) {
    ImageGallery(modifier = modifier, title = title, pics = images.map { PicsVo(imgUrl = it) }, index = index, onClose = onDismiss)
}
