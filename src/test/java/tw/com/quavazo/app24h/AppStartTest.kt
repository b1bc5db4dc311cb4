package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.str
import tw.com.quavazo.app24h.navigation.CategoryNavItem
import tw.com.quavazo.app24h.navigation.HomeNavItem
import java.io.File

/**
 * The app starts as its manifest sets it out (App24hApplication, MainActivity)
 * against the backend stand-in, and home fills with the seed's blocks and products; a bottom-bar
 * tab changes the route.
 * The start command in the README runs this test: it saves a screenshot to
 * target/app-start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : StandInAppTest() {

    @Test
    fun homeShowsTheSeedBlocksAndTheBarSwitchesTabs() {
        val screen = startApp()
        val seedProducts = backend.shop.products.mapNotNull { it.str("name") }
        val shown = screen.waitUntil(60) { screen.texts().any { text -> seedProducts.any { it in text } } }
        screen.screenshot(File("target/app-start.png"))
        println("Texts on screen:\n" + screen.texts().joinToString("\n"))
        assertTrue("home shows the seed's products", shown)
        assertTrue(screen.isSelected(HomeNavItem.testTag))

        screen.click(CategoryNavItem.testTag)
        assertTrue(screen.waitUntil(10) { screen.isSelected(CategoryNavItem.testTag) })
    }
}
