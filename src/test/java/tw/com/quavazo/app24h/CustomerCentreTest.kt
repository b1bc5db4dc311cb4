/*
 * Signs in, starts the app, taps the customer tab by its nav tag, and waits for the centre page to
 * show the points the backend holds.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.str
import tw.com.quavazo.app24h.navigation.CustomerNavItem

/** The signed-in member's centre, the customer tab, shows the member's points from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomerCentreTest : StandInAppTest() {

    @Test
    fun theCustomerTabShowsTheMembersPoints() {
        signIn()
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag(CustomerNavItem.testTag) != null })
        screen.click(CustomerNavItem.testTag)
        // The points come from the backend's member section rather than a literal, so a seed
        // change still matches. !! fails the test if points is absent.
        val points = backend.shop.section("member").str("points")!!
        assertTrue(screen.waitUntil(30) { screen.withTag("customer_center_page") != null && screen.texts().any { points in it } })
    }
}
