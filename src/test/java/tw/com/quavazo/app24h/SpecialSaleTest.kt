package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.int
import stubs.server.list
import stubs.server.str
import java.net.URL

/**
 * The special sale (collection/specialsale, by deep link) opens on the slot on sale now with
 * its products and countdown; its next slot's tab shows that slot's products, and "remind me" on
 * one of them sets a reminder the backend keeps for the member.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpecialSaleTest : StandInAppTest() {

    @Test
    fun theSaleShowsItsSlotsAndRemindsTheMember() {
        // The seed's slots lie hours from now: one on sale now, one still to come.
        val slots = backend.shop.entries("specialSales")
        val onSale = slots.first { it.int("startHours")!! <= 0 && it.int("endHours")!! > 0 }.list("products").map { it.str("id")!! }
        val coming = slots.first { it.int("startHours")!! > 0 }.list("products").map { it.str("id")!! }
        val name = { id: String -> backend.shop.product(id)!!.str("name")!! }
        val app = RuntimeEnvironment.getApplication()
        signIn()
        val screen = startApp("app24h://screen/collection/specialsale")
        val onScreen = { tag: String ->
            screen.withTag(tag)?.boundsInRoot?.let { it.width > 0f && it.left >= 0f && it.right <= screen.activity.window.decorView.width } == true
        }

        // The slot on sale now is the one shown, with its countdown; its products can be bought.
        assertTrue(screen.waitUntil(60) { onSale.all { onScreen("${it}_title") } && screen.isSelected("special_sale_period_1_time") })
        assertTrue(onSale.all { id -> name(id) in screen.texts() } && screen.withTag("countdown_timer") != null)
        assertTrue(app.getString(R.string.specialsale_btn_buy) in screen.texts())

        // The next slot's tab brings its products in, each with "remind me".
        screen.click("special_sale_period_2_time")
        assertTrue(screen.waitUntil(30) { coming.all { onScreen("${it}_title") } && screen.isSelected("special_sale_period_2_time") })
        assertTrue(coming.all { id -> name(id) in screen.texts() } && onSale.none { onScreen("${it}_title") })

        // "Remind me" on the first one: the member's reminder is kept and the button cancels it now.
        screen.click("${coming[0]}_btn")
        val member = backend.shop.section("member").str("id")!!
        assertTrue(screen.waitUntil(30) { app.getString(R.string.specialsale_btn_cancel_remind_me) in screen.texts() })
        assertTrue(coming[0] in URL(backend.addressOf("CMS_NOTIFY") + "/user/" + member).readText())
    }
}
