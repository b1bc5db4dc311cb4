package tw.com.quavazo.shared24h.util

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.util.RouteUtil.RouteTypeEnum
import tw.com.quavazo.shared24h.util.RouteUtil.WebViewHeaderType

/**
 * Web pages and links: RouteConfig loads the domain-source rules from the remote
 * config files of the API domain setting (here the stand-in backend), as initNetwork does at start,
 * and they decide which screen a link opens and which header a web page gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteConfigTest {

    private lateinit var backend: BackendServer
    private val appSwitchApiUrl = SwitchApiUtil.switchApiUrl

    @Before
    fun pointTheAppAtTheBackend() {
        backend = BackendServer().start()
        SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)
    }

    @After
    fun stopAndRestore() {
        backend.stop()
        SwitchApiUtil.switchApiUrl = appSwitchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.PRODUCTION)
    }

    @Test
    fun theLoadedRulesSortLinksIntoScreensAndWebPagesIntoHeaders() = runBlocking {
        RouteConfig.loadRemoteConfig()

        assertEquals(RouteTypeEnum.PRODUCT.value, RouteConfig.getRouteTypeForUrl("https://24h.m.exampleshop.example/prod/DAAA02-A900004"))
        assertEquals(RouteTypeEnum.REGION.value, RouteConfig.getRouteTypeForUrl("https://24h.exampleshop.example/region/DAAA"))
        assertEquals(RouteTypeEnum.HOME.value, RouteConfig.getRouteTypeForUrl("https://24h.m.exampleshop.example/"))
        assertNull(RouteConfig.getRouteTypeForUrl("https://elsewhere.example/prod/DAAA02-A900004"))

        // A popup page is decided by the no-back list alone; the cart and member pages keep the
        // default header even when a later list matches too.
        val popup = RouteTypeEnum.POPUP_WEB_VIEW.value
        assertEquals(WebViewHeaderType.POP_NO_BACK, RouteConfig.getWebViewHeaderType(popup, "https://24h.m.exampleshop.example/popup/noback/terms"))
        assertEquals(WebViewHeaderType.POP_DEFAULT, RouteConfig.getWebViewHeaderType(popup, "https://24h.m.exampleshop.example/popup/terms"))
        assertEquals(WebViewHeaderType.WEB_VIEW_DEFAULT, RouteConfig.getWebViewHeaderType("", "https://ecssl.shop.example/cart/index"))
        assertEquals(WebViewHeaderType.WEB_VIEW_DEFAULT, RouteConfig.getWebViewHeaderType("", "https://member.store.example/profile"))
        assertEquals(WebViewHeaderType.WEB_VIEW_MIDDLE_SHARE, RouteConfig.getWebViewHeaderType("", "https://events.shop.example/xmas"))
        assertEquals(WebViewHeaderType.WEB_VIEW_MIDDLE_CART, RouteConfig.getWebViewHeaderType("", "https://blog.example/post"))
    }
}
