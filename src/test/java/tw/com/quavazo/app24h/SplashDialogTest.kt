package tw.com.quavazo.app24h

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.readSeed
import tw.com.quavazo.app24h.service.AppIconManager
import tw.com.quavazo.app24h.service.SplashImageUpdater
import tw.com.quavazo.app24h.service.preloadConfig
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.OffsetDateTime
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * J1: a splash screen that the app has downloaded (an animation zip) shows at the next start in a
 * dialog over the app, its animation playing over the image, and the dialog goes once the app is
 * ready.
 */
@RunWith(RobolectricTestRunner::class)
class SplashDialogTest : StandInAppTest() {

    companion object {
        // The splash's zip (data.json of a 120 x 80 animation and an images folder), served as a
        // file host would serve it.
        private val files: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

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
            files.createContext("/splash/festival_v1.zip") { exchange ->
                exchange.sendResponseHeaders(200, zip.size.toLong())
                exchange.responseBody.use { it.write(zip) }
            }
            files.start()
            val splash = buildJsonObject {
                put("id", "festival")
                put("version", 1)
                put("minAppVersion", "1.0.0")
                put("imageSource", "http://127.0.0.1:${files.address.port}/splash/festival_v1.zip")
                put("startTime", OffsetDateTime.now().minusDays(1).toString())
                put("endTime", OffsetDateTime.now().plusDays(1).toString())
                put("priority", 9)
            }
            val seed = readSeed(File("stubs/server/seed.json"))
            val file = File.createTempFile("seed-splash-dialog", ".json").apply { deleteOnExit() }
            file.writeText(JsonObject(seed + ("splash" to JsonArray(listOf(splash)))).toString())
            backend.stop()
            backend = BackendServer(0, file).start()
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        }

        @AfterClass
        @JvmStatic
        fun stopTheFileHost() = files.stop(0)
    }

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    @Test
    fun theDownloadedSplashPlaysInADialogAtTheNextStartUntilTheAppIsReady() {
        val app = RuntimeEnvironment.getApplication()
        // An earlier run downloaded the splash; this start loads the cached configs as a new process does.
        settle {
            SplashImageUpdater(app).update()
            AppIconManager.splashConfigs = emptyList()
            app.preloadConfig()
        }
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
