package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.list
import stubs.server.str
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * The member's product reviews (customer/productReview) count the ordered products that wait
 * for a review: the seed's shipped order, for the stand-in's 30 days after the order.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewTest : StandInAppTest() {

    @Test
    fun theReviewPageCountsTheProductsWaitingForAReview() {
        signIn()
        val shipped = backend.shop.section("member").list("orders").first { it.str("status") == "shipped" }
        // As the stand-in counts it: open through the 30th day after the order's date, in shop time.
        val zone = ZoneId.of("Asia/Taipei")
        val open = !LocalDate.now(zone).isAfter(OffsetDateTime.parse(shipped.str("time")).atZoneSameInstant(zone).toLocalDate().plusDays(30))
        val waiting = "待評價(${if (open) shipped.list("items").size else 0})"
        val screen = startApp("app24h://screen/customer/productReview")
        assertTrue(screen.waitUntil(60) { screen.texts().any { waiting in it } })
    }
}
