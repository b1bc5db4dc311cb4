package tw.com.quavazo.app24h.ui.search

import android.content.Context

/**
 * Deletes the upright copies that the photo search saved in the cache directory
 * ("rotated_image_<time>.jpg", see RotateImageLambda). Files that cannot be deleted are left.
 */
fun clearRotatedImageCache(context: Context) {
    context.cacheDir.listFiles { file -> file.isFile && file.name.startsWith("rotated_image_") }
        ?.forEach { it.delete() }
}
