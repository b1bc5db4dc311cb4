/*
 * Signs in and opens the e-ticket screen by deep link.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The member's e-tickets list the seed's vouchers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ETicketTest : StandInAppTest() {

    @Test
    fun theMembersTicketsAreListed() {
        // The tickets belong to a member, so signing in comes first.
        signIn()
        val screen = startApp("app24h://screen/customer/eTicket")
        // The check passes on any text containing the voucher's name.
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Coffee Voucher" in it } })
    }
}
