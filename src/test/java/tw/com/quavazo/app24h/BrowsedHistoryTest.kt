package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A product page that was open shows on the history's browsed tab (history?defaultTabIndex=2), its price as the app writes prices. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowsedHistoryTest : StandInAppTest() {

    @Test
    fun theBrowsedTabListsTheProductPagesSeen() {
        val product = startApp("app24h://screen/product/DAAA02-A90000004")
        assertTrue(product.waitUntil(60) { product.texts().any { "Nimbus Buds Wireless Earphones" in it } })
        val screen = startApp("app24h://screen/history?defaultTabIndex=2")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Nimbus Buds Wireless Earphones" in it } && screen.texts().any { "$1,890" in it } })
    }
}
