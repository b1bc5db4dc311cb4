package tw.com.quavazo.app24h

import android.app.Application
import java.net.URLEncoder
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
import tw.com.quavazo.app24h.navigation.ContactUsRoute
import tw.com.quavazo.app24h.service.DeepLinkTimeoutTask
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.TopBarStyleEnum
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.util.RouteConfig

/**
 * The rules by which DeepLinkHandler's parser (DeepLinkTimeoutTask, over
 * ApiClient.getRouteInfoByBrowserLink and resolveRoute) turns an incoming link into the screen it
 * opens, with the domain rules of the stand-in's remote config loaded as the app loads them at start.
 * DeepLinkTest already follows a plain shop link and the shortcuts; these are the other link forms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationRulesTest {

    private lateinit var backend: BackendServer
    private val appSwitchApiUrl = SwitchApiUtil.switchApiUrl
    private val product = "https://24h.m.exampleshop.example/prod/DAAA02-A90000004"

    @Before
    fun loadTheDomainRules() {
        backend = BackendServer().start()
        SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)
        runBlocking { RouteConfig.loadRemoteConfig() }
    }

    @After
    fun stopAndRestore() {
        backend.stop()
        SwitchApiUtil.switchApiUrl = appSwitchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.PRODUCTION)
    }

    private fun open(link: String?): NavigationVo? = runBlocking { DeepLinkTimeoutTask(link).parse() }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private val NavigationVo.sst get() = extraArgs?.get("sst") as SSTEventTrackingVo?

    @Test
    fun aWrappedLinkOpensTheScreenOfTheLinkItWraps() {
        val direct = open(product)!!
        assertEquals("product/DAAA02-A90000004", direct.route.substringBefore("?"))
        val wrapped = mapOf(
            // The app's own message scheme with an url action.
            "scheme url action" to "pchome24h://msg/url?$product",
            // A Facebook app link hands the shop's link on as target_url.
            "facebook target_url" to "fbYOUR_FACEBOOK_APP_ID://authorize?target_url=${enc(product)}",
            // A dynamic link carries it as its link parameter.
            "dynamic link" to "https://links.example/?link=${enc(product)}",
        )
        for ((kind, link) in wrapped) {
            val vo = open(link)
            assertEquals(kind, direct.navDest, vo?.navDest)
            assertEquals(kind, direct.route, vo?.route)
        }
    }

    @Test
    fun theCampaignParametersOfALinkGoWithItsScreen() {
        // al_applink_data's target with utm parameters wins over the link around it.
        val appLink = open("https://24h.m.exampleshop.example/?al_applink_data=" + enc("""{"target_url":"$product?utm_source=fb"}"""))!!
        assertEquals("product/DAAA02-A90000004", appLink.route.substringBefore("?"))
        assertEquals("fb", appLink.sst?.utmSource)
        // Without utm parameters anywhere, al_applink_data's target still wins over the link around it.
        val plainAppLink = open("https://24h.m.exampleshop.example/?al_applink_data=" + enc("""{"target_url":"$product"}"""))!!
        assertEquals("product/DAAA02-A90000004", plainAppLink.route.substringBefore("?"))

        // A target_url without utm parameters opens its screen, with the outer link's utm parameters.
        val merged = open("https://24h.m.exampleshop.example/?utm_source=mail&target_url=${enc(product)}")!!
        assertEquals("product/DAAA02-A90000004", merged.route.substringBefore("?"))
        assertEquals("mail", merged.sst?.utmSource)

        // The ad click id and the SST session the link names are handed on (DeepLinkHandler stores them).
        val tagged = open("$product?utm_source=x&gclid=G1&sstsid=S1")!!.sst!!
        assertEquals("G1", tagged.gclid)
        assertEquals("S1", tagged.sessionId)
    }

    @Test
    fun linksThatAreNoAppScreenOpenTheirKindOfPage() {
        // A site the rules don't know opens in a popup web view of itself.
        val elsewhere = open("https://elsewhere.example/page")!!
        assertEquals(NavDestEnum.POPUP_WEB_VIEW, elsewhere.navDest)
        assertEquals("https://elsewhere.example/page", elsewhere.route)
        assertEquals(TopBarStyleEnum.WEB_VIEW_POP_UP_DEFAULT, elsewhere.topBarStyle)

        // The shop's login page opens the app's sign-in, keeping where to go after it.
        val login = open("https://24h.m.exampleshop.example/web/login?rurl=abc")!!
        assertEquals(NavDestEnum.LOGIN, login.navDest)
        assertEquals("abc", login.valueMap?.get("rurl"))

        // A page marked to open outside goes to the browser as it is.
        val outside = "https://24h.m.exampleshop.example/info#AppBrowserOpen"
        assertEquals(NavDestEnum.BROWSER to outside, open(outside)!!.let { it.navDest to it.route })

        // A cart link that names a return page opens that page in the web view, not the cart.
        val cartReturn = open("https://ecssl.shop.example/cart/index?rurl=${enc("https://24h.m.exampleshop.example/popup/terms")}")!!
        assertEquals(NavDestEnum.WEB_VIEW, cartReturn.navDest)
        assertEquals("https://24h.m.exampleshop.example/popup/terms", cartReturn.valueMap?.get("url"))
        // A cart link asking for the login form but naming no return page opens itself in the web view.
        val cartLogin = "https://ecssl.shop.example/cart/index?act=showLoginForm"
        assertEquals(cartLogin, open(cartLogin)!!.valueMap?.get("url"))

        // The scheme's webview action opens its url in the web view, with that page's top bar.
        val event = "https://events.shop.example/summer"
        val webview = open("pchome24h://webview?url=${enc(event)}")!!
        assertEquals(NavDestEnum.WEB_VIEW, webview.navDest)
        assertEquals(event, webview.valueMap?.get("url"))
        assertEquals(TopBarStyleEnum.WEB_VIEW_MIDDLE_SHARE, webview.topBarStyle)
    }

    @Test
    fun theAppsOwnLinksOpenTheirRouteAndUnknownOnesNothing() {
        // app24h://screen/webview takes the rest of the link as the page's url.
        val page = open("app24h://screen/webview?url=https://events.shop.example/summer")!!
        assertEquals(NavDestEnum.WEB_VIEW, page.navDest)
        assertEquals("https://events.shop.example/summer", page.valueMap?.get("url"))
        // The message scheme's funnow link opens the contact form.
        assertEquals(ContactUsRoute.contactUsRoute.route, open("pchome24h://msg/funnow")?.route)
        // The member's browsed and bought lists open the history on their tabs (1 bought, 2 browsed).
        assertEquals("history?defaultTabIndex=2", open("https://24h.m.exampleshop.example/wishlist/browse")?.route)
        assertEquals("history?defaultTabIndex=1", open("https://24h.m.exampleshop.example/wishlist/bought")?.route)
        // A scheme action the app doesn't know, and no link at all, open nothing.
        assertNull(open("pchome24h://unknown/thing"))
        assertNull(open(""))
        assertNull(open(null))
    }
}
