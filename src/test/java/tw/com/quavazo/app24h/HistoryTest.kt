package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The history page's first tab (history) lists the signed-in member's tracked products from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest : StandInAppTest() {

    @Test
    fun theHistoryPageListsTheTrackedProducts() {
        signIn()
        val screen = startApp("app24h://screen/history")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "The River Lights (Novel)" in it } })
    }
}
