package tw.com.quavazo.app24h

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.str
import tw.com.quavazo.app24h.navigation.CustomerNavItem

/**
 * J9: signing in on the member centre's login sheet: after the stand-in's login page has set its
 * cookies, the sheet's web view client, given the login-success address as the WebView gives it,
 * leaves the app signed in, and the member centre shows the member's login id.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest : StandInAppTest() {

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { w -> w.viewRootNames.map { w.getRootView(it) } }

    // The semantics nodes of one window.
    private fun nodesOf(window: View): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = if (view is ViewRootForTest) view else
            (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return root(window)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    // The web view of the login sheet's window.
    private fun sheetWebView(): WebView? {
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return roots().filter { w -> nodesOf(w).any { it.config.getOrNull(SemanticsProperties.TestTag) == "login_bottom_sheet" } }.firstNotNullOfOrNull { find(it) }
    }

    @Test
    fun theLoginSheetSignsTheMemberIn() {
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag(CustomerNavItem.testTag) != null })
        screen.click(CustomerNavItem.testTag)
        assertTrue(screen.waitUntil(30) { screen.withTag("customer_login_button") != null })
        screen.click("customer_login_button")
        val login = RuntimeEnvironment.getApplication().getString(R.string.btn_login)
        // The login-required dialog (a window of its own) and its login button, which opens the sheet.
        fun dialog() = roots().firstOrNull { w -> nodesOf(w).let { n -> n.any { it.shows(login) } && n.none { it.config.getOrNull(SemanticsProperties.TestTag) == "customer_login_button" } } }
        assertTrue(screen.waitUntil(30) { dialog() != null })
        var button = nodesOf(dialog()!!).first { it.shows(login) }
        while (SemanticsActions.OnClick !in button.config) button = button.parent!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(screen.waitUntil(30) { sheetWebView() != null })
        val view = sheetWebView()!!
        // The member takes a while to type the account and password (the app's login check keeps
        // its answer 5 seconds, and the member centre has just asked it).
        screen.waitUntil(6) { false }
        // The login page's form, posted to the page the sheet loaded as the web view posts it; its
        // cookies go to the web view's store.
        val member = backend.shop.section("member")
        val connection = URL(shadowOf(view).lastLoadedUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use {
            it.write(("account=" + URLEncoder.encode(member.str("email"), "UTF-8") + "&password=" + URLEncoder.encode(member.str("password"), "UTF-8")).toByteArray())
        }
        connection.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten().forEach { CookieManager.getInstance().setCookie(backend.baseUrl, it) }
        val next = connection.getHeaderField("Location")
        // The page then goes to the success address: the web view asks its client.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(next)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request))
        assertTrue(screen.waitUntil(30) { screen.texts().any { member.str("email")!! in it } })
    }
}
