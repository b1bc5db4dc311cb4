package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A link to the member centre that names an announcement (announcementPno) opens the popup of that announcement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnnouncementLinkTest : StandInAppTest() {

    @Test
    fun theLinkedAnnouncementIsTheOneShown() {
        // The stand-in's running announcements, newest first: "System maintenance" (2026121001),
        // which the member centre's bar shows, then "Year-end delivery times" (2026120101).
        val screen = startApp("app24h://screen/customer?announcementPno=2026120101")
        assertTrue(screen.waitUntil(60) { screen.withTag("customer_announcement_bar") != null })
        assertTrue(screen.waitUntil(30) { screen.shows("Year-end delivery times") })
    }
}
