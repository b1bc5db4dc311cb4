package tw.com.quavazo.app24h

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J5: home's search bar opens the search page; a keyword lists the seed's products that match it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest : StandInAppTest() {

    @Test
    fun aKeywordListsTheProductsThatMatchIt() {
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag("home_topbar_search_input") != null })
        screen.click("home_topbar_search_input")
        assertTrue(screen.waitUntil(20) { screen.withTag("search_text_field") != null })
        screen.type("search_text_field", "Nimbus")
        screen.click("search_button")

        assertTrue(screen.waitUntil(30) { "Nimbus Buds Wireless Earphones" in screen.texts() && "Nimbus Lite Phone 64GB" in screen.texts() })
        assertFalse("Aurora X1 Phone 128GB" in screen.texts())
    }
}
