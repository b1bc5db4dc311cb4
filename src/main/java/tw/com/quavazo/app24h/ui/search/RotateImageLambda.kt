/*
 * Loads the image at savedUri and rotates it 90 degrees when it is wider than tall. It writes the
 * result as a new JPEG in the app cache directory, sets the EXIF orientation tag to 1 and returns
 * a file Uri for that copy.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineDispatcher

internal class RotateImageLambda(
    private val context: Context,
    private val savedUri: Uri?,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Uri {
        // savedUri must be non-null, because the !! throws otherwise.
        val originalBitmap = context.loadImageFromUri(savedUri!!, ioDispatcher)

        // Landscape images are turned to portrait
        val rotatedBitmap = if (originalBitmap.width > originalBitmap.height) {
            // A 4000x3000 bitmap comes out as 3000x4000, while square and portrait bitmaps pass
            // through unchanged.
            val matrix = Matrix().apply { postRotate(90f) }
            Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true
            )
        } else {
            originalBitmap
        }

        // The millisecond timestamp in the name gives each call its own cache file in normal use.
        val rotatedFile = File(
            context.cacheDir,
            "rotated_image_${System.currentTimeMillis()}.jpg"
        )
        val fos = FileOutputStream(rotatedFile)
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

        // A failure to write EXIF is only logged, and the Uri of the rotated file is still
        // returned.
        try {
            val exif = ExifInterface(rotatedFile.absolutePath)
            exif.setAttribute("Orientation", "1")
            exif.saveAttributes()
        } catch (e: Exception) {
            android.util.Log.e("Exif", "Failed to set orientation: ${e.message}")
        }

        return Uri.fromFile(rotatedFile)
    }
}
