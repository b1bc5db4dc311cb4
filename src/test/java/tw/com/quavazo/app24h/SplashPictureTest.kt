package tw.com.quavazo.app24h

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** A splash picture that the app has downloaded (with no animation) shows at the next start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashPictureTest : DownloadedSplashTest() {

    companion object {
        // A 90 x 160 picture, where the bundled splash is a vector drawable.
        @BeforeClass
        @JvmStatic
        fun seedADownloadablePicture() {
            val picture = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "jpg", it) }
            seedTheSplash("poster", imageSource = "", lottieSource = serve("/splash/poster_v1.jpg", picture.toByteArray()))
        }
    }

    @Test
    fun theDownloadedPictureShowsInTheSplashDialogAtTheNextStart() {
        downloadTheSplash()
        startApp()
        // The picture alone lets the app's start go on at once, so its dialog may have gone already.
        val image = ShadowDialog.getShownDialogs().firstNotNullOf { it.window!!.decorView.find(ImageView::class.java) }
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap
        assertEquals("the downloaded picture, not the bundled one", "90 x 160", bitmap?.let { "${it.width} x ${it.height}" })
    }
}
