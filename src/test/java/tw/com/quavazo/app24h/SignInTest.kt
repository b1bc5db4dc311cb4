package tw.com.quavazo.app24h

import android.view.View
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 * Signing in on the member centre's login sheet: after the stand-in's login page has set its
 * cookies, the sheet's web view client, given the login-success address as the WebView gives it,
 * leaves the app signed in, and the member centre shows the member's login id.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest : StandInAppTest() {

    @Test
    fun theLoginSheetSignsTheMemberIn() {
        val screen = startApp()
        val view = openLoginSheet(screen)
        // The member takes a while to type the account and password (the app's login check keeps
        // its answer 5 seconds, and the member centre has just asked it).
        screen.waitUntil(6) { false }
        // The login page's form, posted to the page the sheet loaded as the web view posts it; the
        // page then goes to the success address: the web view asks its client.
        val next = postLoginForm(shadowOf(view).lastLoadedUrl)!!
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, pageRequest(next, redirect = true)))
        val email = backend.shop.section("member").str("email")!!
        assertTrue(screen.waitUntil(30) { screen.texts().any { email in it } })
    }
}

internal fun roots(): List<View> = WindowManagerGlobal.getInstance().let { w -> w.viewRootNames.map { w.getRootView(it) } }

internal fun nodesOf(window: View) = ScreenReader.nodesIn(window)

internal fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

// The web view of the login sheet's window.
internal fun sheetWebView(): WebView? =
    roots().filter { w -> nodesOf(w).any { it.config.getOrNull(SemanticsProperties.TestTag) == "login_bottom_sheet" } }.firstNotNullOfOrNull { ScreenReader.webViewIn(it) }

// The member centre's login sheet, opened from its login button and the login-required dialog.
internal fun openLoginSheet(screen: ScreenReader): WebView {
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
    return sheetWebView()!!
}
