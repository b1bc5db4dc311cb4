package tw.com.quavazo.app24h

import android.view.View
import android.view.ViewGroup
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.AfterClass
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import stubs.server.readSeed
import tw.com.quavazo.app24h.service.AppIconManager
import tw.com.quavazo.app24h.service.SplashImageUpdater
import tw.com.quavazo.app24h.service.preloadConfig
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.File
import java.net.InetSocketAddress
import java.time.OffsetDateTime

/**
 * Tests of a splash screen that the app has downloaded: its files come from a file host here, and
 * the stand-in's splash config lists only it.
 */
abstract class DownloadedSplashTest : StandInAppTest() {

    companion object {
        private val files: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

        /** Serves [bytes] at [path] as a file host would, and gives its address. */
        fun serve(path: String, bytes: ByteArray): String {
            files.createContext(path) { exchange ->
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            return "http://127.0.0.1:${files.address.port}$path"
        }

        /** Restarts the stand-in with the seed's splash list as the one splash [id] (showing since yesterday). */
        fun seedTheSplash(id: String, imageSource: String, lottieSource: String? = null) {
            val splash = buildJsonObject {
                put("id", id)
                put("version", 1)
                put("minAppVersion", "1.0.0")
                put("imageSource", imageSource)
                lottieSource?.let { put("lottieSource", it) }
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

    fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** An earlier run downloaded the splash; this start loads the cached configs as a new process does. */
    fun downloadTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        settle {
            SplashImageUpdater(app).update()
            AppIconManager.splashConfigs = emptyList()
            app.preloadConfig()
        }
    }
}
