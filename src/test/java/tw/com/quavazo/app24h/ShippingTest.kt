package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A shipped order's detail links to its shipping page, which shows the carrier, the ship number and the times of the steps reached. */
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
        // The steps the seed's shipment reached (picked up, tallied, sent), each shown with its time.
        assertTrue(screen.waitUntil(30) { screen.texts().containsAll(listOf("已取貨", "理貨中", "已出貨")) })
    }
}
