package tw.com.quavazo.app24h

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Home's search bar opens the search page; a keyword lists the seed's products that match it;
 * a sort made near the foot of a longer list shows the new order from its first product, and back
 * from a product page opened from it the list keeps its sort and its place; a search link with
 * another keyword then shows its results from their first product.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest : StandInAppTest() {

    @Test
    fun aKeywordListsTheProductsThatMatchItAndASortStartsAtTheTop() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        val screen = ScreenReader(controller.get())
        assertTrue(screen.waitUntil(60) { screen.withTag("home_topbar_search_input") != null })
        screen.click("home_topbar_search_input")
        assertTrue(screen.waitUntil(20) { screen.withTag("search_text_field") != null })
        screen.type("search_text_field", "Nimbus")
        screen.click("search_button")

        assertTrue(screen.waitUntil(30) { "Nimbus Buds Wireless Earphones" in screen.texts() && "Nimbus Lite Phone 64GB" in screen.texts() })
        assertFalse("Aurora X1 Phone 128GB" in screen.texts())

        // "p" finds six products, more than the screen holds; the list is scrolled to its foot.
        screen.click("search_result_keyword")
        assertTrue(screen.waitUntil(20) { screen.withTag("search_text_field") != null })
        screen.type("search_text_field", "p")
        screen.click("search_button")
        assertTrue(screen.waitUntil(30) { "Aurora X1 Phone 128GB" in screen.texts() })
        screen.withTag("search_result_list")!!.config[SemanticsActions.ScrollToIndex].action!!(5)
        fun firstAtTop() = screen.withTag("search_result_item_0")?.let { it.positionInRoot.y == screen.withTag("search_result_list")!!.boundsInRoot.top } == true
        assertTrue(screen.waitUntil(10) { screen.withTag("search_result_item_5") != null && !firstAtTop() })

        screen.click("sort_PRC_AC")
        assertTrue(screen.waitUntil(30) { "Night Market Stories (e-book)" in screen.texts() && firstAtTop() })

        // Scrolled a little, a product opened and left: the list keeps its sort, its order and its place.
        screen.withTag("search_result_list")!!.config[SemanticsActions.ScrollToIndex].action!!(2)
        assertTrue(screen.waitUntil(10) { !firstAtTop() })
        val seen = screen.texts()
        val place = screen.withTag("search_result_item_3")!!.boundsInRoot
        screen.click("search_result_item_3")
        assertTrue(screen.waitUntil(30) { screen.withTag("search_result_list") == null && screen.withTag("product_add_to_cart") != null })
        screen.activity.onBackPressed()
        assertTrue(screen.waitUntil(30) { screen.texts() == seen && screen.withTag("search_result_item_3")?.boundsInRoot == place })
        assertTrue(screen.isSelected("sort_PRC_AC"))

        // A search link comes to the running app, as from a push or a web page: "n" finds four products, more than the screen holds.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app24h://screen/search/result?keyword=n")))
        assertTrue(screen.waitUntil(30) { "n" in screen.texts() && "Nimbus Lite Phone 64GB" in screen.texts() && firstAtTop() })
    }
}
