/*
 * Drives the app's network state through online() from StandInAppTest and watches the offline page
 * appear and vanish by its tag.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Losing the network opens the offline page; when the network is back, the page closes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineTest : StandInAppTest() {

    @Test
    fun theOfflinePageComesAndGoesWithTheNetwork() {
        val screen = startApp()
        // A seed product on home shows that the first load has ended, so the offline page that
        // follows comes from the lost network and not from the start.
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Nimbus Lite Phone 64GB" in it } })
        online(false)
        val notice = RuntimeEnvironment.getApplication().getString(R.string.product_review_detail_net_error_dialog_title)
        // Both the page's tag and its R.string title must show.
        assertTrue(screen.waitUntil(30) { screen.withTag("network_disconnect") != null && screen.texts().any { notice in it } })
        online(true)
        // Only the tag's absence is checked for the page closing.
        assertTrue(screen.waitUntil(30) { screen.withTag("network_disconnect") == null })
    }
}
