package tw.com.quavazo.app24h

import android.webkit.CookieManager
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.navigation.CustomerNavItem

/** Signing out on the settings page, after its confirm dialog, ends the session: the member centre offers the login again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignOutTest : StandInAppTest() {

    @Test
    fun signingOutEndsTheSession() {
        signIn()
        // The cookie header is split on semicolons. For "a=1; X=abc" the trimmed entry "X=abc"
        // gives "abc", and first throws if no X cookie is held.
        val session = CookieManager.getInstance().getCookie(backend.baseUrl).split(";").map { it.trim() }.first { it.startsWith("X=") }.removePrefix("X=")
        val screen = startApp()
        assertTrue(screen.waitUntil(60) { screen.withTag(CustomerNavItem.testTag) != null })
        screen.click(CustomerNavItem.testTag)
        assertTrue(screen.waitUntil(30) { screen.withTag("customer_tool_setting") != null })
        screen.click("customer_tool_setting")
        assertTrue(screen.waitUntil(30) { screen.withTag("setting_logout") != null })
        screen.click("setting_logout")
        val app = RuntimeEnvironment.getApplication()
        val confirm = app.getString(R.string.setting_logout_confirm)
        assertTrue(screen.waitUntil(10) { roots().any { w -> nodesOf(w).any { it.shows(confirm) } } })
        // The node showing the text may have no click action, so the loop climbs parents until one
        // has OnClick.
        var yes = roots().flatMap { nodesOf(it) }.first { it.shows(app.getString(R.string.btn_yes)) }
        while (SemanticsActions.OnClick !in yes.config) yes = yes.parent!!
        yes.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(screen.waitUntil(30) { screen.withTag("customer_login_button") != null })
        assertFalse(session in backend.shop.sessions)
    }
}
