package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J3: the sales ranking (collection/salesRanking) lists its first tab's best sellers from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SalesRankingTest : StandInAppTest() {

    @Test
    fun theRankingListsTheBestSellers() {
        val screen = startApp("app24h://screen/collection/salesRanking")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Nimbus Buds Wireless Earphones" in it } })
    }
}
