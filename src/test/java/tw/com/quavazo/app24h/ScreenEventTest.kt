package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start, a page's screen event reaches Firebase Analytics. While a member
 * is signed in, the app puts each event in its event log (logStore) once Firebase has taken it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenEventTest : StandInAppTest() {

    @Test
    fun aRegionPageReportsItsScreenEvent() {
        signIn()
        val screen = startApp("app24h://screen/category/region?Id=DAAA")
        assertTrue(screen.waitUntil(60) { logStore.logs.toList().any { it.eventType == "firebase" && it.eventName == "screen" && "REGION_DAAA" in it.eventParams } })
        // Firebase's own screen_view event names the same page.
        assertTrue(screen.waitUntil(30) { logStore.logs.toList().any { it.eventType == "firebase" && it.eventName == "screen_view" && "REGION_DAAA" in it.eventParams } })
    }
}
