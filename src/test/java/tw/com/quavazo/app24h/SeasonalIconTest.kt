package tw.com.quavazo.app24h

import android.content.ComponentName
import android.content.pm.PackageManager
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import stubs.server.readSeed
import stubs.server.str
import tw.com.quavazo.app24h.service.AppIconManager
import tw.com.quavazo.app24h.service.IconChangeService
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.File
import java.net.ServerSocket
import java.time.OffsetDateTime

/**
 * A splash screen of the stand-in's splash config that runs now and names a seasonal
 * icon makes the app fetch its animation, ask for that icon and start IconChangeService; when the
 * task is removed, the service enables the icon's activity-alias and disables the default one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeasonalIconTest : StandInAppTest() {

    companion object {
        // The seed's splash screens are for app versions from 4.0.0 on; this run's seed adds one
        // for every version that runs from yesterday to tomorrow, with the summer festival icon and an
        // animation file that the stand-in serves as a config file.
        @BeforeClass
        @JvmStatic
        fun seedASeasonalSplash() {
            val port = ServerSocket(0).use { it.localPort }
            val animation = "/splash/festival_v1.json"
            val animationUrl = backend.addressOf("DEFAULT_REMOTE_CONFIG").replace(backend.baseUrl, "http://127.0.0.1:$port").replace("{fileName}", animation)
            val seed = readSeed(File("stubs/server/seed.json"))
            val splash = buildJsonObject {
                put("id", "festival")
                put("version", 1)
                put("minAppVersion", "1.0.0")
                put("appIcon", "summerfest2026")
                put("imageSource", "")
                put("lottieSource", animationUrl)
                put("startTime", OffsetDateTime.now().minusDays(1).toString())
                put("endTime", OffsetDateTime.now().plusDays(1).toString())
                put("priority", 9)
            }
            val lottie = buildJsonObject { put("v", "5.7.4"); put("fr", 30); put("ip", 0); put("op", 60); put("w", 100); put("h", 100); putJsonArray("layers") {} }
            val config = JsonObject(seed.getValue("config").jsonObject + (animation to lottie))
            val file = File.createTempFile("seed-seasonal-icon", ".json").apply { deleteOnExit() }
            file.writeText(JsonObject(seed + ("splash" to JsonArray(listOf(splash))) + ("config" to config)).toString())
            backend.stop()
            backend = BackendServer(port, file).start()
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        }
    }

    @Test
    fun theSplashConfigsIconIsEnabledWhenTheTaskIsRemoved() {
        val app = RuntimeEnvironment.getApplication()
        val icon = backend.shop.entries("splash").first().str("appIcon")!!
        val screen = startApp()
        // The icon is asked for on another thread just before the service is started.
        assertTrue("the app asks for the splash's icon", screen.waitUntil(60) { AppIconManager.pendingIcon == icon && shadowOf(app).peekNextStartedService() != null })
        val started = shadowOf(app).nextStartedService
        assertEquals(IconChangeService::class.java.name, started?.component?.className)

        // The user swipes the app away: the service switches the launcher alias.
        val service = Robolectric.buildService(IconChangeService::class.java, started).create().startCommand(0, 1).get()
        service.onTaskRemoved(null)

        val pm = app.packageManager
        val alias = ComponentName(app, AppIconManager.aliasClassMap.getValue(icon))
        val default = ComponentName(app, "tw.com.quavazo.app24h.MainActivityDefault")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(default))
        assertEquals(icon, AppIconManager.currentIcon)
    }
}
