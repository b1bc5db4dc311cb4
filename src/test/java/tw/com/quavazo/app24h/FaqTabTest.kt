/*
 * Before the class runs, rewrites the seed and restarts the backend on it. The remote setting
 * gains two FAQ categories copied from the first, and the faq list gains one question for each.
 * The test opens the FAQ screen and taps Returns. It then waits until that tab is marked selected
 * and, of the four categories' questions, only Returns' question shows.
 */
package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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
import stubs.server.BackendServer
import stubs.server.readSeed
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import java.io.File

/** With four FAQ categories, a tab tapped past others ends selected, its page whole on screen with its own questions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaqTabTest : StandInAppTest() {

    companion object {
        // The seed has two FAQ categories; this run's seed adds a third and a fourth, each with a question of its own.
        @BeforeClass
        @JvmStatic
        fun seedFourCategories() {
            val seed = readSeed(File("stubs/server/seed.json"))
            val config = seed.getValue("config").jsonObject
            val settings = config.getValue("/general/remote-setting.json").jsonObject
            val categories = settings.getValue("faqCategory").jsonArray
            val added = listOf(Triple("3", "Shipping", "How long does delivery take?"), Triple("4", "Returns", "How do I return a product?"))
            // Each copy keeps every field of the first category but overrides id, title and sort.
            // Sort takes the id's number, 3 for Shipping and 4 for Returns.
            val newCategories = added.map { (id, title) -> JsonObject(categories.first().jsonObject + mapOf("id" to JsonPrimitive(id), "title" to JsonPrimitive(title), "sort" to JsonPrimitive(id.toInt()))) }
            // Each entry links to its category by categoryId and holds a single Q and A pair.
            val newFaq = added.map { (id, _, question) -> buildJsonObject { put("categoryId", id); put("items", JsonArray(listOf(buildJsonObject { put("Q", question); put("A", "See the help centre.") }))) } }
            // The added categories follow the seed's own, so the seed's tabs keep their places.
            val newSettings = JsonObject(settings + ("faqCategory" to JsonArray(categories + newCategories)))
            val file = File.createTempFile("seed-faq", ".json").apply { deleteOnExit() }
            // Map plus replaces keys. config gets the new remote setting, faq gets the old list
            // plus the two entries, and every other seed section stays as it was.
            file.writeText(JsonObject(seed + ("config" to JsonObject(config + ("/general/remote-setting.json" to newSettings))) + ("faq" to JsonArray(seed.getValue("faq").jsonArray + newFaq))).toString())
            // switchApiUrl is updated too, so the app's switch config comes from the restarted
            // server.
            backend.stop()
            backend = BackendServer(seedFile = file).start()
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        }
    }

    @Test
    fun aTabTappedPastOthersEndsSelectedWithItsQuestions() {
        val screen = startApp("app24h://screen/faq")
        // The first tab's question appearing shows the page loaded before the tap.
        assertTrue(screen.waitUntil(60) { screen.texts().any { "How do I track my order?" in it } })
        screen.clickText("Returns")
        val others = listOf("How do I track my order?", "Which cards are accepted?", "How long does delivery take?")
        // waitUntil without an argument uses its default limit.
        assertTrue("Returns ends selected, its question alone on screen", screen.waitUntil {
            var tab = screen.nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Returns" } }
            // Selected may sit on an ancestor rather than on the text node, so the loop climbs to
            // the first node that has it. If none has it, tab ends null and the check fails.
            while (tab != null && SemanticsProperties.Selected !in tab.config) tab = tab.parent
            // others holds the questions of the other three tabs. If any is still on screen, the
            // check fails, even with Returns selected.
            tab?.config?.getOrNull(SemanticsProperties.Selected) == true && screen.texts().let { t -> "How do I return a product?" in t && others.none { it in t } }
        })
    }
}
