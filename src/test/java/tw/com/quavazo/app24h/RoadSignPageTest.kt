package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A road sign's page heads with the sign's name and the regions and stores it leads to; back
 * on home from a store, the sign is not loaded again, so a sign tab tapped at once is selected.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoadSignPageTest : StandInAppTest() {

    @Test
    fun theSignsPageHeadsWithItsMenuAndATabTappedBackOnHomeIsSelected() {
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag("DAAA") != null })
        screen.click("DAAA")
        // The stand-in's 3C sign leads to the 3C Zone region and the Phone and Audio stores (their
        // names lose their spaces in CategoryNodeVo, which strips whitespace from every node name).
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
