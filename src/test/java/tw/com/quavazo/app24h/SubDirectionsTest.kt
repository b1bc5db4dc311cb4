/*
 * Opens a subscription product by deep link and waits for its directions link. It then checks that
 * no direction title is on screen yet, clicks the link, and expects every title and body from the
 * two string arrays to appear, with one tagged body for each title index.
 */
package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * A subscription product's page links to the subscription directions (product/SubDirections),
 * which show each of the app's direction titles with its body.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubDirectionsTest : StandInAppTest() {

    @Test
    fun aSubscriptionProductOpensItsDirections() {
        val resources = RuntimeEnvironment.getApplication().resources
        val titles = resources.getStringArray(R.array.sub_directions_title).toList()
        val bodies = resources.getStringArray(R.array.sub_directions_body).toList()
        val screen = startApp("app24h://screen/product/DBAA01-A90000005")
        assertTrue(screen.waitUntil(60) { screen.withTag("product_sub_directions") != null })
        // This check runs before the click, so the later containsAll shows the titles came from
        // opening the directions and were not already on the product page.
        assertTrue(titles.none { it in screen.texts() })
        screen.click("product_sub_directions")
        assertTrue(screen.waitUntil(30) { screen.texts().containsAll(titles + bodies) })
        assertTrue(titles.indices.all { screen.withTag("sub_direction_body_$it") != null })
    }
}
