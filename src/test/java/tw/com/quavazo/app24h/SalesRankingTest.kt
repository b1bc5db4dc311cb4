package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The sales ranking (collection/salesRanking) lists its first tab's best sellers from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SalesRankingTest : StandInAppTest() {

    @Test
    fun theRankingListsTheBestSellers() {
        val screen = startApp("app24h://screen/collection/salesRanking")
        // Home lists the product too: the ranking's own list and its first rank tag must be drawn.
        assertTrue(screen.waitUntil(60) {
            screen.withTag("sales_rank_list_0") != null && screen.withTag("sales_rank_rankingtag_1") != null &&
                screen.texts().any { "Nimbus Buds Wireless Earphones" in it }
        })
    }
}
