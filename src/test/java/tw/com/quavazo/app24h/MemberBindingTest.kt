package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.navigation.CustomerNavItem

/**
 * The member centre's binding item opens the member data binding page (setting/memberDataBinding),
 * which lists the member's brands with their bound state; a brand opens its page, where a wrong MUJI
 * passport number is refused with the shop's message and a known one binds the brand at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemberBindingTest : StandInAppTest() {

    private fun brandList(): String = memberGet(backend.addressOf("MEMBER_BARND") + "/list")

    @Test
    fun aBrandIsBoundWithItsPassportNumber() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = startApp()
        // The member centre's "memberBind" item (the config names it) opens the app's own page.
        assertTrue(screen.waitUntil(60) { screen.withTag(CustomerNavItem.testTag) != null })
        screen.click(CustomerNavItem.testTag)
        assertTrue(screen.waitUntil(30) { screen.shows("Brand members") })
        screen.clickText("Brand members")
        // The list: NESPRESSO is bound, MUJI not yet.
        assertTrue(screen.waitUntil(60) { screen.withTag("member_brand_MUJI") != null && screen.withTag("member_brand_NESPRESSO") != null })
        assertTrue(app.getString(R.string.brand_is_bind_label) in screen.texts())
        assertTrue("\"brandName\":\"MUJI\",\"status\":0" in brandList())

        screen.click("member_brand_MUJI")
        assertTrue(screen.waitUntil(30) { screen.withTag("brand_passport") != null })
        screen.click("brand_term")
        // A number the brand doesn't know: the shop's 400-001 message.
        screen.type("brand_passport", "000000000000")
        screen.click("brand_submit")
        assertTrue(screen.waitUntil(30) { screen.shows(app.getString(R.string.brand_status_400_001)) })
        assertTrue("\"brandName\":\"MUJI\",\"status\":0" in brandList())

        // The member's number binds the brand.
        screen.type("brand_passport", "123456789012")
        screen.click("brand_submit")
        assertTrue(screen.waitUntil(30) { "\"brandName\":\"MUJI\",\"status\":1" in brandList() })
    }
}
