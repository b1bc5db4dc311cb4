package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A deep link to the signed-in member's cards opens the list; a seed card's last digits show. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardTest : StandInAppTest() {

    @Test
    fun theCardListShowsTheMembersCards() {
        signIn()
        val screen = startApp("app24h://screen/setting/creditCardManage")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "1234" in it } })
    }
}
