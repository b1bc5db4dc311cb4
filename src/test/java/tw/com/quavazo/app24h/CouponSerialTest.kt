/*
 * Signs in, opens my coupons by deep link, and opens the serial popup by invoking a click action
 * found from the button's text. It then types a serial and a code, confirms, and waits for the
 * popup to close with the books coupon listed.
 */
package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A coupon serial with its verification code, entered in my coupons' serial popup, gives the member the coupon. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponSerialTest : StandInAppTest() {

    @Test
    fun aSerialGivesTheMemberItsCoupon() {
        signIn()
        val screen = startApp("app24h://screen/customer/myCoupon")
        // The page's "enter coupon code" button (it carries no test tag) opens the popup.
        val enterCode = RuntimeEnvironment.getApplication().getString(R.string.enter_coupon_code)
        assertTrue(screen.waitUntil(60) { screen.texts().any { it == enterCode } })
        // The text node may not hold the click itself. The loop climbs parents until one has
        // OnClick, and parent!! throws if no node up to the root has it.
        var button = screen.nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == enterCode } }
        while (SemanticsActions.OnClick !in button.config) button = button.parent!!
        // The click action is invoked directly, because screen.click needs a tag.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(screen.waitUntil(30) { screen.withTag("mycoupon_popup_serialno_input") != null })
        screen.type("mycoupon_popup_serialno_input", "SN-BOOKS-0005")
        screen.type("mycoupon_popup_serialno_verifycode_input", "5050")
        screen.click("mycoupon_popup_serialno_confirm_btn")
        // Both parts are needed. The input gone shows the popup closed, and the coupon's text
        // shows the serial was taken.
        assertTrue(screen.waitUntil(30) { screen.withTag("mycoupon_popup_serialno_input") == null && screen.texts().any { "NT\$50 off books" in it } })
    }
}
