package tw.com.quavazo.app24h

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import tw.com.quavazo.app24h.navigation.CustomerNavItem
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.UrlEndpoint

/**
 * The developer panel, opened from the signed-in member centre's avatar, points the app at
 * the CUSTOM domain typed into it: GO loads that switch JSON, and the endpoints name its server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevPanelTest : StandInAppTest() {

    @Test
    fun goPointsTheAppAtTheTypedDomain() {
        val other = BackendServer().start()
        try {
            signIn()
            val screen = startApp()
            assertTrue(screen.waitUntil(60) { screen.withTag(CustomerNavItem.testTag) != null })
            screen.click(CustomerNavItem.testTag)
            assertTrue(screen.waitUntil(30) { screen.withTag("customer_avatar") != null })
            screen.click("customer_avatar")
            assertTrue(screen.waitUntil(30) { screen.withTag("dev_custom_domain") != null })
            screen.type("dev_custom_domain", other.switchApiUrl)
            screen.click("dev_custom_go")
            assertTrue(screen.waitUntil(30) { SwitchApiUtil.switchApiUrl == other.switchApiUrl && runBlocking { UrlEndpoint.CURRENT_TIME.getAvailableUrl() }.startsWith(other.baseUrl) })
        } finally {
            other.stop()
        }
    }
}
