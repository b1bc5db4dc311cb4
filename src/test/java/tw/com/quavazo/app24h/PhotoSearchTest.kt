package tw.com.quavazo.app24h

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The photo search sends the picture the member picks to the vision search and lists the
 * products it finds at a score of 0.3 or more (the stand-in scores by the picture's colour).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoSearchTest : StandInAppTest() {

    @Test
    fun aPictureListsTheProductsItLooksLike() {
        val screen = startApp("app24h://screen/searchPhotoUploader")
        val activity = screen.activity
        // The page opens the gallery at once.
        var picker: Intent? = null
        assertTrue(screen.waitUntil(60) { shadowOf(activity).peekNextStartedActivityForResult()?.let { picker = it.intent } != null })
        assertEquals(Intent.ACTION_GET_CONTENT, picker!!.action)

        // A white picture: the white earphones are near it, the black phone is far (below 0.3).
        val photo = File(activity.cacheDir, "white.png")
        photo.outputStream().use { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        assertTrue(screen.waitUntil(60) { "Nimbus Buds Wireless Earphones" in screen.texts() })
        assertFalse("Aurora X1 Phone 128GB" in screen.texts())
    }
}
