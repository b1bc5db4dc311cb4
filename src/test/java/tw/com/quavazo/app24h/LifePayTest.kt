package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.section
import stubs.server.str

/**
 * Life pay asks the shop for the wallet's page of the signed-in member and opens it in the
 * app's web view: the wallet's bind page while the member hasn't bound the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LifePayTest : StandInAppTest() {

    @Test
    fun lifePayOpensTheWalletsBindPage() {
        signIn()
        val bindUrl = backend.shop.section("member").section("lifePay").str("bindUrl")!!
        val screen = startApp("app24h://screen/customer/lifePay")
        assertTrue(screen.waitUntil(60) { screen.webView()?.let { shadowOf(it).lastLoadedUrl } == bindUrl })
    }
}
