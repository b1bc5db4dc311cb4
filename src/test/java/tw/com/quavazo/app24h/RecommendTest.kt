/*
 * Opens the recommendations by a deep link that carries a product id, a clothing flag and a tab
 * index, then waits for the page's title and a seed product.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The recommendations (product/Recommend) list products, also when the link names a tab (click_tab_index). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendTest : StandInAppTest() {

    @Test
    fun theRecommendationsListProducts() {
        // click_tab_index=1 asks for a tab other than the first, and the page must still list
        // products.
        val screen = startApp("app24h://screen/product/Recommend?productId=DAAA01-A90000001&showClothing=true&click_tab_index=1")
        val title = RuntimeEnvironment.getApplication().getString(R.string.product_recommend)
        // Both the R.string title and a seed product must show together.
        assertTrue(screen.waitUntil(60) { title in screen.texts() && "Nimbus Buds Wireless Earphones" in screen.texts() })
    }
}
