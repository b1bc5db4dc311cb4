package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An item of a road sign's sub-menu opens its store's page, as the category tab's item does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoadSignSubMenuTest : StandInAppTest() {

    @Test
    fun aSubMenuItemOpensItsStorePage() {
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag("DAAA") != null })
        screen.click("DAAA")
        assertTrue(screen.waitUntil(60) { "PhoneStore" in screen.texts() })
        screen.clickText("PhoneStore")
        assertTrue(screen.waitUntil(60) { screen.withTag("region_page") != null && "Phone Store" in screen.texts() })
    }
}
