package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J12: a shipped order's detail links to its shipping page, which shows the carrier and the ship number. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShippingTest : StandInAppTest() {

    @Test
    fun theShippingPageShowsTheShipment() {
        signIn()
        val screen = startApp("app24h://screen/customer/orderDetail/20261201000001")
        assertTrue(screen.waitUntil(60) { screen.withTag("order_detail_shipping_01") != null })
        screen.click("order_detail_shipping_01")
        assertTrue(screen.waitUntil(30) { screen.texts().any { "TC0123456789" in it } && screen.texts().any { "Demo Express" in it } })
    }
}
