/*
 * Signs in, opens the profile by deep link, and looks for the member name read from the backend's
 * seed data.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.str

/** The signed-in member's profile page (setting/basicSetting/userProfile) shows the member's name from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : StandInAppTest() {

    @Test
    fun theProfileShowsTheMembersName() {
        signIn()
        val screen = startApp("app24h://screen/setting/basicSetting/userProfile")
        // The !! needs the seed's member section to hold a name, and `in` lets it sit inside a
        // longer text.
        assertTrue(screen.waitUntil(60) { screen.texts().any { backend.shop.section("member").str("name")!! in it } })
    }
}
