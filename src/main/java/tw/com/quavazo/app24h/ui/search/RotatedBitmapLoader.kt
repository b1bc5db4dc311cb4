/*
 * Decodes the image at the Uri, reads its Exif orientation from a second stream, and returns a
 * copy turned upright by 90, 180 or 270 degrees.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri

/**
 * 讀取 Uri 對應的圖片並依 Exif Orientation 旋轉後回傳 Bitmap。
 */
class RotatedBitmapLoader(
    private val context: Context,
    private val uri: Uri,
) {
    suspend operator fun invoke(): Bitmap {
        val inputStream = context.contentResolver.openInputStream(uri)
        val bitmap = BitmapFactory.decodeStream(inputStream)
        inputStream?.close()

        // Decoding consumed the first stream, so the Exif data is read from a freshly opened one.
        val exifStream = context.contentResolver.openInputStream(uri)!!
        val orientation = exifStream.use {
            ExifInterface(it).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        }
        // Mirrored, transposed and undefined orientations fall into else and get no rotation.
        val rotationDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        // Filtering is enabled so rotated pixels are smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
