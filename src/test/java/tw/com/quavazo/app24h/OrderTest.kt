package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The member's orders (customer/customerOrder) list the seed orders; a tap opens the order's detail with its product, status and payment. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderTest : StandInAppTest() {

    @Test
    fun anOrderOfTheListOpensItsDetail() {
        signIn()
        val screen = startApp("app24h://screen/customer/customerOrder")
        assertTrue(screen.waitUntil(60) { screen.withTag("order_card_20261201000001") != null })
        screen.click("order_card_20261201000001")
        assertTrue(screen.waitUntil(30) { screen.withTag("order_detail_product_DAAA02-A90000004") != null })
        // The seed's shipped order is in process (status 1), paid by card.
        assertTrue(screen.texts().containsAll(listOf("訂單狀態", "處理中", "付款資訊", "信用卡一次付清")))
    }
}
