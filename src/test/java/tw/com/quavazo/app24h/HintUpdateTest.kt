/*
 * Restarts the backend with a seed whose update rules begin with a HINT rule for Android versions
 * below 99.0.0, then starts MainActivity with Play's fake update manager reporting an update. The
 * test waits for a dialog showing that rule's message and checks that tapping cancel closes it.
 * The class setup has to finish before the activity is built, so that the app's config requests
 * reach the reseeded server.
 */
package tw.com.quavazo.app24h

import android.content.Intent
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import stubs.server.str
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.File

/**
 * A HINT rule of the stand-in's mandatory-update config that covers the app's version, with
 * an update on Play, shows the optional update's dialog at start, and the user can dismiss it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HintUpdateTest : StandInAppTest() {

    companion object {
        // This run's seed suggests an update to every version below 99.
        @BeforeClass
        @JvmStatic
        fun seedAHintUpdate() {
            // The base seed is read by a path relative to the working directory, so tests must run
            // from the project root.
            val seed = Json.parseToJsonElement(File("stubs/server/seed.json").readText()).jsonObject
            val rule = buildJsonObject {
                put("platform", "android")
                put("below", "99.0.0")
                put("updateType", "HINT")
                put("title", "New version")
                put("message", "A faster checkout is in the new version.")
            }
            val file = File.createTempFile("seed-hint-update", ".json").apply { deleteOnExit() }
            // The new rule goes before the seed's own rules because the test later reads the first
            // entry. getValue throws if the seed has no mandatoryUpdate key.
            file.writeText(JsonObject(seed + ("mandatoryUpdate" to JsonArray(listOf(rule) + seed.getValue("mandatoryUpdate").jsonArray))).toString())
            // The server already in backend is stopped, and a new one serving the temporary seed
            // takes its place.
            backend.stop()
            backend = BackendServer(seedFile = file).start()
            // The switch API URL is set again, so the app asks the new server and not the stopped
            // one.
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        }
    }

    @Test
    fun theHintDialogShowsAndCanBeDismissed() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // Play has a newer version: its own test double stands in for the store.
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        // Swaps the lazy delegate behind updateManager for one holding the fake. This has to come
        // before setup() runs onCreate, or the activity would build its own manager.
        MainActivity::class.java.getDeclaredField("updateManager\$delegate").apply { isAccessible = true }.set(controller.get(), lazyOf(play))
        val screen = ScreenReader(controller.setup().get())
        // The message is taken from the backend's first rule, which is the HINT rule added above.
        val message = backend.shop.entries("mandatoryUpdate").first().str("message")!!
        assertTrue("the hint's dialog shows its message", screen.waitUntil(60) { screen.shows(message) })
        screen.clickText(app.getString(R.string.btn_cancel))
        assertTrue("cancel closes it", screen.waitUntil(10) { !screen.shows(message) })
    }
}
