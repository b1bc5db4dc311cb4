package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.str
import tw.com.quavazo.app24h.service.AppSession

/** A finger's tap on "add to cart" at a product page's first view (the bottom bar has left the buy row) passes the backend's cart check and puts the product into the member's cart, and the cart tab's count follows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddToCartTest : StandInAppTest() {

    @Test
    fun addToCartPutsTheProductIntoTheCart() {
        signIn()
        val screen = startApp("app24h://screen/product/DAAA02-A90000004")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Nimbus Buds Wireless Earphones" in it } })
        screen.tap("product_add_to_cart")
        assertTrue(screen.waitUntil(30) { backend.shop.cart.any { it.str("product") == "DAAA02-A90000004" } })
        // The cart tab's badge count is read again: the seed's one item and the one added.
        assertTrue(screen.waitUntil(30) { AppSession.counter.value == 2 })
    }
}
