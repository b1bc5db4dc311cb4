package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.service.AppState

/**
 * With the developer panel's event and API log switches on (and a member signed in, whose
 * analytics events the app logs), the log tools' wake-up buttons show over the screen, and each
 * opens its list with the entries logged since the start (the API log's from the app's test log).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogToolsTest : StandInAppTest() {

    private fun allTexts() = ScreenReader.allWindowNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theLogToolsListTheirEntries() {
        // What the panel's two switches set.
        AppState.showAnalyticsLog.value = true
        AppState.showApiLog.value = true
        // The app logs its analytics events for the tool while a member is signed in.
        signIn()
        // A link that the app resolves at start, which its test log records.
        val screen = startApp("https://events.shop.example/summer")
        assertTrue("the wake-up buttons show", screen.waitUntil(60) { screen.withTag("event_log_tool") != null && screen.withTag("api_log_tool") != null })
        assertTrue("events were logged", screen.waitUntil(30) { logStore.logs.isNotEmpty() })
        assertTrue("the test log has lines", screen.waitUntil(30) { logCache.logs.value.isNotEmpty() })

        screen.click("event_log_tool")
        val event = logStore.logs.last()
        assertTrue("the event log shows the last event", screen.waitUntil(10) { allTexts().any { event.eventType in it && event.timestamp in it } })
        screen.clickText(RuntimeEnvironment.getApplication().getString(R.string.btn_cancel))

        screen.click("api_log_tool")
        val line = logCache.logs.value.first().params.substringBefore(' ')
        assertTrue("the API log shows the latest line", screen.waitUntil(10) { allTexts().any { it.startsWith("參數：") && line in it } })
    }
}
