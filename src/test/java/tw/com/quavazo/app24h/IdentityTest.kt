package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.section
import stubs.server.str

/** The identity page (setting/basicSetting/identity) sends the member's card with a code and binds it verified; the stand-in keeps it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityTest : StandInAppTest() {

    @Test
    fun theIdentityPageVerifiesTheMembersCard() {
        signIn()
        val screen = startApp("app24h://screen/setting/basicSetting/identity")
        val id = backend.shop.section("member").section("profile").str("identityNum")!!
        // The member's card is loaded into the form.
        assertTrue(screen.waitUntil(60) { screen.texts().any { id in it } })
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The code field: the text field inside the node tagged identity_auth_code.
        fun field(tag: String) = ScreenReader.allWindowNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .flatMap { all(it) }.first { SemanticsActions.SetText in it.config }
        field("identity_auth_code").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("4711"))
        screen.idle()
        screen.click("identity_submit")
        // The check passes: the bind dialog; the member has it verified.
        val verify = RuntimeEnvironment.getApplication().getString(R.string.btn_verify)
        assertTrue(screen.waitUntil(30) { screen.shows(verify) })
        screen.clickText(verify)
        // The stand-in now holds the card as verified.
        val address = backend.addressOf("MEMBER_REALNAME") + "/identity?memberid=" + backend.shop.section("member").str("id")
        assertTrue(screen.waitUntil(30) {
            val card = memberGet(address)
            "\"isIdentityVerified\":1" in card && id in card
        })
    }
}
