package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the picture behind uri (camera file or gallery content) on dispatcher. Throws
 * IOException when it cannot be opened or decoded.
 */
suspend fun Context.loadImageFromUri(uri: Uri, dispatcher: CoroutineDispatcher): Bitmap =
    withContext(dispatcher) {
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode image $uri")
    }

/**
 * Saves an upright copy of bitmap for the photo search: a landscape bitmap is turned 90 degrees
 * to portrait, written as JPEG to the cache directory ("rotated_image_<time>.jpg", removed again
 * by clearRotatedImageCache) with EXIF orientation normal, and its file Uri is returned.
 */
suspend fun Context.saveRotatedImage(bitmap: Bitmap): Uri = withContext(Dispatchers.IO) {
    val upright = if (bitmap.width > bitmap.height) {
        val matrix = Matrix().apply { postRotate(90f) }
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } else {
        bitmap
    }
    val file = File(cacheDir, "rotated_image_${System.currentTimeMillis()}.jpg")
    FileOutputStream(file).use { upright.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    try {
        val exif = ExifInterface(file.absolutePath)
        exif.setAttribute("Orientation", "1")
        exif.saveAttributes()
    } catch (e: Exception) {
        android.util.Log.e("Exif", "Failed to set orientation: ${e.message}")
    }
    Uri.fromFile(file)
}
