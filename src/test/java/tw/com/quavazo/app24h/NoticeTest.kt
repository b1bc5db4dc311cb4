/*
 * Opens a product page by deep link through StandInAppTest's startApp, then follows its notice
 * link, checking the notice page only through the texts the screen reader finds.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The product page's notice link opens product/Notice/{productId}/{isSubscription}, which shows the product's notice from its description. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoticeTest : StandInAppTest() {

    @Test
    fun theNoticeLinkShowsTheProductsNotice() {
        val screen = startApp("app24h://screen/product/DAAA01-A90000001")
        // The product page fills in from the backend, so the click waits until the tagged notice
        // link is there.
        assertTrue(screen.waitUntil(60) { screen.withTag("product_notice") != null })
        screen.click("product_notice")
        assertTrue(screen.waitUntil(60) { screen.shows("產品責任險") && screen.shows("Product liability insurance: 20,000,000 per accident.") })
        // Checked once the wait has passed, when the notice page is already showing its text.
        assertTrue(screen.shows("Returns within 7 days of delivery, unopened and with all accessories."))
    }
}
