package tw.com.quavazo.app24h

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import stubs.server.readSeed
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.File

/** With four sale slots, the fourth slot's tab tapped from the first ends selected, with that slot's products on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpecialSaleTabTest : StandInAppTest() {

    companion object {
        // The seed has two slots to come or on sale; this run's seed adds a third and a fourth, each with a product of its own.
        @BeforeClass
        @JvmStatic
        fun seedFourSlots() {
            val seed = readSeed(File("stubs/server/seed.json"))
            // Each triple is start hours, end hours and one product id, giving slots from 14 to 22
            // and from 22 to 30 hours ahead.
            val added = listOf(Triple(14, 22, "DCAA01-A90000007"), Triple(22, 30, "DBAA01-A90000005")).map { (start, end, id) ->
                buildJsonObject {
                    put("startHours", start); put("endHours", end)
                    putJsonArray("products") { addJsonObject { put("id", id); put("slogan", "Soon"); put("tag", "flash"); put("price", 99) } }
                }
            }
            val file = File.createTempFile("seed-sale", ".json").apply { deleteOnExit() }
            // Adding a pair to the seed's map replaces its specialSales entry with the seed's
            // slots followed by the two added.
            file.writeText(JsonObject(seed + ("specialSales" to JsonArray(seed.getValue("specialSales").jsonArray + added))).toString())
            // JUnit runs the base class's @BeforeClass first, so a backend on the plain seed is
            // already running. It is stopped, and the switch address is pointed at the new one.
            backend.stop()
            backend = BackendServer(seedFile = file).start()
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        }
    }

    @Test
    fun theFourthSlotTappedFromTheFirstEndsSelected() {
        val screen = startApp("app24h://screen/collection/specialsale")
        // A tag counts only if its node has width and lies between the window's left and right
        // edges, so a product paged off to the side does not count.
        val onScreen = { tag: String ->
            screen.withTag(tag)?.boundsInRoot?.let { it.width > 0f && it.left >= 0f && it.right <= screen.activity.window.decorView.width } == true
        }
        assertTrue(screen.waitUntil(60) { onScreen("DAAA01-A90000003_title") && screen.isSelected("special_sale_period_1_time") })
        screen.click("special_sale_period_4_time")
        assertTrue("the fourth slot ends selected, its product alone on screen", screen.waitUntil(30) {
            screen.isSelected("special_sale_period_4_time") && onScreen("DBAA01-A90000005_title") &&
                listOf("DAAA01-A90000003", "DAAA02-A90000004", "DCAA01-A90000007").none { onScreen("${it}_title") }
        })
    }
}
