package tw.com.quavazo.app24h

import android.app.Dialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.str
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.File

/**
 * A FORCE rule of the stand-in's mandatory-update config that covers the app's version makes
 * the app show its update dialog at start, with the rule's message, and the back key doesn't
 * close it (Play's in-app update is not configured here).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForcedUpdateTest : StandInAppTest() {

    companion object {
        // The seed forces only versions below 4.0.0; this run's seed adds a rule that forces every
        // version below 99.
        @BeforeClass
        @JvmStatic
        fun seedAForcedUpdate() {
            val seed = Json.parseToJsonElement(File("stubs/server/seed.json").readText()).jsonObject
            val rule = buildJsonObject {
                put("platform", "android")
                put("below", "99.0.0")
                put("updateType", "FORCE")
                put("title", "Update required")
                put("message", "This version can no longer order.")
            }
            val file = File.createTempFile("seed-forced-update", ".json").apply { deleteOnExit() }
            file.writeText(JsonObject(seed + ("mandatoryUpdate" to JsonArray(listOf(rule) + seed.getValue("mandatoryUpdate").jsonArray))).toString())
            backend.stop()
            backend = BackendServer(seedFile = file).start()
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        }
    }

    /** The texts of the dialog window [dialog] (a window of its own, beside the activity's). */
    private fun texts(dialog: Dialog): List<String> =
        ScreenReader.nodesIn(dialog.window!!.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theForcedUpdateDialogBlocksTheApp() {
        val screen = startApp()
        val rule = backend.shop.entries("mandatoryUpdate").first()
        val shown = screen.waitUntil(60) {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it).any { t -> rule.str("message")!! in t } } == true
        }
        assertTrue("the forced update's dialog shows the rule's message", shown)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog).contains(rule.str("title")))
        @Suppress("DEPRECATION")
        dialog.onBackPressed()
        screen.idle()
        assertTrue("back does not close the forced update", dialog.isShowing)
    }
}
