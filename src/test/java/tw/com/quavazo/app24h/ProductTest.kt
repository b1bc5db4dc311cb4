package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A product's page (product/{productId}) shows its name and its price from the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductTest : StandInAppTest() {

    @Test
    fun theProductPageShowsNameAndPrice() {
        val screen = startApp("app24h://screen/product/DAAA02-A90000004")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Nimbus Buds Wireless Earphones" in it } && screen.texts().any { "$1,890" in it } })
    }
}
