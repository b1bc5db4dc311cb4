package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The FAQ page (app24h://screen/faq) shows the questions of its first tab from the backend, then of its second. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaqTest : StandInAppTest() {

    @Test
    fun theFaqShowsTheFirstTabsQuestions() {
        val screen = startApp("app24h://screen/faq")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "How do I track my order?" in it } })
        // The stand-in answers before the next frame: the tab's load starts and ends unseen between two frames.
        screen.clickText("Payment")
        Thread.sleep(1000)
        assertTrue(screen.waitUntil { screen.texts().any { "Which cards are accepted?" in it } })
    }
}
