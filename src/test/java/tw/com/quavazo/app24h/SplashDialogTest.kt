package tw.com.quavazo.app24h

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import tw.com.quavazo.app24h.service.AppIconManager
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A splash screen that the app has downloaded (an animation zip) shows at the next start in a
 * dialog over the app, its animation playing over the image, and the dialog goes once the app is
 * ready. A downloaded picture alone: SplashPictureTest.
 */
@RunWith(RobolectricTestRunner::class)
class SplashDialogTest : DownloadedSplashTest() {

    companion object {
        // The splash's zip (data.json of a 120 x 80 animation and an images folder).
        @BeforeClass
        @JvmStatic
        fun seedADownloadableSplash() {
            val lottie = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":120,"h":80,"layers":[]}"""
            val zip = ByteArrayOutputStream().also { out ->
                ZipOutputStream(out).use { z ->
                    z.putNextEntry(ZipEntry("data.json")); z.write(lottie.toByteArray())
                    z.putNextEntry(ZipEntry("images/"))
                }
            }.toByteArray()
            seedTheSplash("festival", serve("/splash/festival_v1.zip", zip))
        }
    }

    @Test
    fun theDownloadedSplashPlaysInADialogAtTheNextStartUntilTheAppIsReady() {
        downloadTheSplash()
        assertEquals("festival_v1", AppIconManager.getActiveSplashConfig()?.lottieFileName)

        startApp()
        val dialog = ShadowDialog.getShownDialogs().single { it.window!!.decorView.find(LottieAnimationView::class.java) != null }
        val animation = dialog.window!!.decorView.find(LottieAnimationView::class.java)!!
        val image = dialog.window!!.decorView.find(ImageView::class.java)!!
        assertTrue("the animation plays over the image", waitFor { animation.visibility == View.VISIBLE })
        assertEquals(View.GONE, image.visibility)
        assertEquals("the downloaded animation", 120, animation.composition!!.bounds.width())
        assertTrue("the splash goes once the app is ready", waitFor { !dialog.isShowing && SplashScreenHelper.splashDialog == null })
    }
}
