package tw.com.quavazo.app24h

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home opened with a road sign's id shows that road sign's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoadSignTest : StandInAppTest() {

    @Test
    fun aRoadSignIdOpensItsPage() {
        val screen = startApp("app24h://screen/home?roadSignId=h24%2FDCAA")
        // The books sign's page lists its store's books, not the phones that the featured page shows.
        assertTrue(screen.waitUntil(60) { "The River Lights (Novel)" in screen.texts() })
        assertFalse("Aurora X1 Phone 128GB" in screen.texts())
    }
}
