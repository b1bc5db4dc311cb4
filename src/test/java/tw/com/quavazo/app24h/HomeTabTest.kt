/*
 * Opens a region store page by deep link, taps the bottom bar's home tab, and expects the store
 * page to disappear while a seeded product name shows.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.str
import tw.com.quavazo.app24h.navigation.HomeNavItem

/** On a store page opened by link, the bottom bar's home tab goes back to home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTabTest : StandInAppTest() {

    @Test
    fun theHomeTabLeavesTheStorePage() {
        val screen = startApp("app24h://screen/category/region?Id=DAAA01")
        assertTrue(screen.waitUntil(60) { screen.withTag("region_page") != null })
        // Success means both that region_page is gone and that some text contains a product name
        // from the backend's seed.
        screen.click(HomeNavItem.testTag)
        val seedProducts = backend.shop.products.mapNotNull { it.str("name") }
        assertTrue(screen.waitUntil(30) {
            screen.withTag("region_page") == null && screen.texts().any { text -> seedProducts.any { it in text } }
        })
    }
}
