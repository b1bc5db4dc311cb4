package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.str
import java.time.OffsetDateTime

/**
 * A deep link of the app's own scheme (app24h://screen/<route>) opens the video
 * collection, which lists the videos the backend schedules.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionTest : StandInAppTest() {

    @Test
    fun aDeepLinkOpensTheVideoCollection() {
        // The videos on show now and not live at the moment (a live one is drawn without its name).
        val now = OffsetDateTime.now()
        val shown = backend.shop.entries("videos").filter {
            OffsetDateTime.parse(it.str("StartTime")) <= now && now <= OffsetDateTime.parse(it.str("EndTime")) &&
                !(OffsetDateTime.parse(it.str("LiveStartTime")) <= now && now <= OffsetDateTime.parse(it.str("LiveEndTime")))
        }.map { it.str("Name")!! }
        val screen = startApp("app24h://screen/collection/video")
        assertTrue(shown.isNotEmpty() && screen.waitUntil(60) { shown.all { name -> screen.texts().any { name in it } } })
    }
}
