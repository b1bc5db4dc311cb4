package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A road sign opened by link at a cold start heads with its title and sub-menu, and back on
 * home from one of its stores, a sign tab tapped at once is selected.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoadSignLinkTest : StandInAppTest() {

    @Test
    fun aSignOpenedByLinkAtStartHeadsWithItsMenuAndATabTappedBackOnHomeIsSelected() {
        val screen = startApp("app24h://screen/home?roadSignId=h24%2FDAAA")
        assertTrue(screen.waitUntil(60) { listOf("3C", "3CZone", "PhoneStore", "AudioStore") in screen.texts().windowed(4) })
        assertTrue(screen.waitUntil(30) { screen.withTag("home_herobanner_block") != null })
        screen.tap("home_herobanner_block")
        assertTrue(screen.waitUntil(30) { screen.withTag("region_page") != null })
        screen.activity.onBackPressed()
        assertTrue(screen.waitUntil(30) { screen.withTag("DCAA") != null })
        screen.click("DCAA")
        assertTrue(screen.waitUntil(10) { screen.isSelected("DCAA") })
    }
}
