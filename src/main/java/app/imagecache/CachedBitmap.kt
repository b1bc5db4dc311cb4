/*
 * Holds a bitmap with its string extras; toString labels it "Value".
 */
package app.imagecache

import android.graphics.Bitmap

data class CachedBitmap(
    val bitmap: Bitmap,
    val extras: Map<String, String?>
) {
    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
