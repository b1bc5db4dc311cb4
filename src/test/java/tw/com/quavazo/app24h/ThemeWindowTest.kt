package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.str

/** Home's theme window ("Store picks"): its banner opens the page of the store its tab picks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h3000dp")
class ThemeWindowTest : StandInAppTest() {

    @Test
    fun theThemeWindowBannerOpensItsStore() {
        // Home shows the theme's blocks in a shuffled order, so the banner is any store's.
        val stores = backend.shop.entries("stores").map { it.str("name") }
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag("home_window_banner") != null })
        screen.click("home_window_banner")
        assertTrue(screen.waitUntil(60) { screen.withTag("region_title")?.config?.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text in stores })
    }
}
