package tw.com.quavazo.app24h

import android.app.Application
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.UrlEndpoint

/**
 * Which address an endpoint gives for each API domain setting and after a switch
 * JSON has loaded (UrlEndpoint.getAvailableUrl over SwitchApiUtil), and the image prefix rules that
 * the switch JSON carries, which every product picture goes through (SwitchApiUtil.resolveImageUrl).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {

    private val appSwitchApiUrl = SwitchApiUtil.switchApiUrl

    @After
    fun restore() {
        SwitchApiUtil.switchApiUrl = appSwitchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.PRODUCTION)
    }

    @Test
    fun anEndpointGivesItsSwitchJsonAddressElseItsDefault() = runBlocking {
        val backend = BackendServer().start()
        try {
            // CUSTOM reads the switch JSON from the typed address, and its entries win.
            SwitchApiUtil.switchApiUrl = backend.switchApiUrl
            SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)
            assertTrue(UrlEndpoint.CURRENT_TIME.getAvailableUrl().startsWith(backend.baseUrl))
            assertEquals(
                UrlEndpoint.PRODUCT_ADD.getAvailableUrl().replace("{prodId}", "P1"),
                UrlEndpoint.PRODUCT_ADD.getAvailableUrl(mapOf("{prodId}" to "P1")),
            )
            // A switch to another setting drops the loaded addresses: SPECIFIED_DOMAIN asks no
            // server and gives each endpoint its own default.
            SwitchApiUtil.setEnvStage2(ApiEnv.SPECIFIED_DOMAIN)
            assertEquals(UrlEndpoint.CURRENT_TIME.defaultEndpoint, UrlEndpoint.CURRENT_TIME.getAvailableUrl())
            // A blank or non-text entry counts as none.
            UrlEndpoint.apiDataMap[UrlEndpoint.CURRENT_TIME.key] = JsonPrimitive("")
            UrlEndpoint.apiDataMap[UrlEndpoint.PRODUCT_ADD.key] = JsonPrimitive(5)
            assertEquals(UrlEndpoint.CURRENT_TIME.defaultEndpoint, UrlEndpoint.CURRENT_TIME.getAvailableUrl())
            assertEquals(UrlEndpoint.PRODUCT_ADD.defaultEndpoint, UrlEndpoint.PRODUCT_ADD.getAvailableUrl())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun anImagePathTakesThePrefixOfTheFirstRuleItMatches() = runBlocking {
        SwitchApiUtil.setEnvStage2(ApiEnv.SPECIFIED_DOMAIN)
        UrlEndpoint.apiDataMap["ECIMG_TW_PREFIX_RULE"] = Json.parseToJsonElement(
            """{"cs-":{"DOMAIN":["https://cs.example/cs"],"REGEX":["^/items/"]},
               "fs-":{"DOMAIN":["https://fs.example/fs"],"REGEX":["/campaign/","/sites/"]}}""",
        )
        assertEquals("https://cs.example/cs/items/a.jpg", SwitchApiUtil.resolveImageUrl("/items/a.jpg"))
        // Another host's picture keeps only its path before the prefix goes on.
        assertEquals("https://fs.example/fs/sites/b.png", SwitchApiUtil.resolveImageUrl("https://other.example/sites/b.png"))
        // A path that no rule matches stays as given; no path gives no address.
        assertEquals("https://other.example/misc/c.png", SwitchApiUtil.resolveImageUrl("https://other.example/misc/c.png"))
        assertEquals("", SwitchApiUtil.resolveImageUrl(null))

        // With no rules in the switch JSON, the app's fixed rules apply.
        SwitchApiUtil.setEnvStage2(ApiEnv.SPECIFIED_DOMAIN)
        UrlEndpoint.apiDataMap[UrlEndpoint.CURRENT_TIME.key] = JsonPrimitive(UrlEndpoint.CURRENT_TIME.defaultEndpoint)
        assertEquals("https://img.shop.example/cs/items/a.jpg", SwitchApiUtil.resolveImageUrl("/items/a.jpg"))
        assertEquals("https://img.shop.example/fs/campaign/d.jpg", SwitchApiUtil.resolveImageUrl("/campaign/d.jpg"))
    }
}
