/*
 * Loads an image from a URI, saves a rotated copy, then decodes that copy to put its URI,
 * width-to-height ratio and landscape flag into Compose state. Any exception is passed to onError
 * instead of being thrown.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import java.io.InputStream

class LoadImageAspectRatioLambda(
    private val context: Context,
    private val uri: Uri,
    private val onError: (Exception) -> Unit,
    private val capturedImageUri: MutableState<Uri?>,
    private val aspectRatio: MutableState<Float>,
    private val isLandscape: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {

            // Loading is given the IO dispatcher. The saved copy is what gets measured, not the
            // source URI, so the ratio follows the rotated image.
            var originalBitmap=context
                .loadImageFromUri(uri,dispatcher = Dispatchers.IO);
            capturedImageUri.value =
                context.saveRotatedImage(originalBitmap);

            val inputStream: InputStream? =
                capturedImageUri.value?.let { context.contentResolver.openInputStream(it) }
            val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()

            aspectRatio.value = if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                bitmap!!.width.toFloat() / bitmap.height.toFloat()
            } else {
                1f // 如果 bitmap 為空或尺寸無效，使用 1:1 比例作為默認值
            }
            // Equal sizes or a failed decode count as portrait. For example, 1200x800 gives a
            // ratio of 1.5 and landscape true.
            isLandscape.value = (bitmap?.width ?: 0) > (bitmap?.height ?: 0)
        } catch (e: Exception) {
            onError(e)

        }
    }
}
