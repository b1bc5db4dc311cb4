package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * J3 and J21: a deep link of the app's own scheme (app24h://screen/<route>) opens the video
 * collection, which lists the videos the backend schedules.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionTest : StandInAppTest() {

    @Test
    fun aDeepLinkOpensTheVideoCollection() {
        val screen = startApp("app24h://screen/collection/video")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Aurora X1 hands-on" in it } })
    }
}
