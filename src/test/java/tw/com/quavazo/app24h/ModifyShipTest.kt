package tw.com.quavazo.app24h

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.orderReceiver
import stubs.server.str

/**
 * From a paid order's detail (customer/orderDetail/{orderNumber}) the member opens the change
 * of its receiver (customer/orderDetail/modifyShip), finds it filled from the order, changes the
 * receiver and the street address and submits; the stand-in's order then holds them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModifyShipTest : StandInAppTest() {

    @Test
    fun theMemberChangesTheReceiverOfAPaidOrder() {
        val orderId = "20261210000002"
        signIn()
        val screen = startApp("app24h://screen/customer/customerOrder")
        assertTrue(screen.waitUntil(60) { screen.withTag("order_card_$orderId") != null })
        screen.click("order_card_$orderId")
        assertTrue(screen.waitUntil(30) { screen.withTag("order_detail_modify_shipping") != null })
        screen.click("order_detail_modify_shipping")
        // The form starts from the order's receiver: its address without the county and township.
        assertTrue(screen.waitUntil(30) { "No. 1, Test Rd." in screen.texts() && "0900000001" in screen.texts() })
        screen.type("modify_ship_address", "No. 5, New Rd.")
        screen.type("modify_ship_name", "陳小明")
        screen.type("modify_ship_mobile", "0911222333")
        screen.click("modify_ship_submit")
        assertTrue(screen.waitUntil(30) { backend.shop.orderReceiver(orderId)?.str("address") == "TaipeiZhongzhengNo. 5, New Rd." })
        val receiver = backend.shop.orderReceiver(orderId)!!
        assertEquals("陳小明", receiver.str("receiverName"))
        assertEquals("0911222333", receiver.str("mobile"))
    }
}
