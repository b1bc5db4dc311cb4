package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.service.AppState

/** With the developer panel's API log switch on, the API log lists a search's call: its endpoint, response code and keyword;
 * and a form-posted call (recommend recall) with its form fields. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApiLogTest : StandInAppTest() {

    @Test
    fun theApiLogListsASearchCall() {
        // What the panel's switch sets.
        AppState.showApiLog.value = true
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag("home_topbar_search_input") != null })
        screen.click("home_topbar_search_input")
        assertTrue(screen.waitUntil(20) { screen.withTag("search_text_field") != null })
        screen.type("search_text_field", "Nimbus")
        screen.click("search_button")
        assertTrue(screen.waitUntil(30) { "Nimbus Lite Phone 64GB" in screen.texts() })

        screen.click("api_log_tool")
        assertTrue(screen.waitUntil(10) { ScreenReader.allWindowNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "api_log_list" } })
        // Calls made after it list above it (newest first): scroll the list, as a finger would, to the search's.
        val search = backend.addressOf("SEARCH_RESULT_PRODS").replace("{scope}/{pcategories}", "all/")
        val index = logCache.logs.value.indexOfFirst { it.api == search }
        ScreenReader.allWindowNodes().last { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(index)
        assertTrue("the API log shows the search's call", screen.waitUntil(10) {
            val texts = ScreenReader.allWindowNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            val i = texts.indexOf("API：$search")
            i >= 0 && texts[i + 1] == "回應代碼：200" && texts[i + 2].startsWith("參數：q=Nimbus")
        })
        // A form-posted call (the recommendation's recall event: its action name = its JSON fields) lists its form body.
        val recall = backend.addressOf("MINOLIA_RECALL_API")
        ScreenReader.allWindowNodes().last { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(logCache.logs.value.indexOfFirst { it.api == recall })
        assertTrue("the API log shows the recall's form fields", screen.waitUntil(10) {
            val texts = ScreenReader.allWindowNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            val i = texts.indexOf("API：$recall")
            i >= 0 && Regex("參數：(pageload|reccall)=%7B%22token%22.+").matches(texts[i + 2])
        })
    }
}
