package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A region item of the category tab (its link is the region's shop link) opens that region's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryTabTest : StandInAppTest() {

    @Test
    fun aRegionItemOpensItsRegion() {
        val screen = startApp("app24h://screen/category")
        assertTrue(screen.waitUntil(60) { "HomeZone" in screen.texts() })
        screen.clickText("HomeZone")
        assertTrue(screen.waitUntil(60) { screen.withTag("region_page") != null && "Home Zone" in screen.texts() })
    }
}
