package tw.com.quavazo.app24h

import android.content.Intent
import android.content.res.XmlResourceParser
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A shop's https link opens the screen RouteConfig maps it to; a launcher shortcut goes
 * through ShortcutsActivity to MainActivity and opens its screen; so does a link in the app's own scheme.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest : StandInAppTest() {

    @Test
    fun aShopLinkAndAShortcutOpenTheirScreens() {
        signIn()
        // The stand-in's domain rules (RouteConfig, loaded at start) map the shop's /prod/ links to the product page.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://24h.m.exampleshop.example/prod/DAAA02-A90000004")).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        val screen = ScreenReader(controller.get())
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Nimbus Buds Wireless Earphones" in it } })

        // The launcher fires each shortcut's intent as app_24h_shortcuts.xml sets it out; the
        // running MainActivity (singleTask) gets what ShortcutsActivity forwards.
        val parser: XmlResourceParser = RuntimeEnvironment.getApplication().resources.getXml(R.xml.app_24h_shortcuts)
        val shortcuts = mutableMapOf<String, String>()
        var id = ""
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType != XmlResourceParser.START_TAG) continue
            if (parser.name == "shortcut") id = parser.getAttributeValue(ANDROID, "shortcutId")
            if (parser.name == "intent") shortcuts[id] = parser.getAttributeValue(ANDROID, "data")
        }
        val opened = mapOf<String, () -> Boolean>(
            "order" to { screen.withTag("order_card_20261201000001") != null },
            "search" to { screen.withTag("search_text_field") != null },
            "coupon" to { screen.texts().any { "NT\$100 off 3C" in it } },
        )
        assertEquals(opened.keys, shortcuts.keys)
        for ((shortcut, data) in shortcuts) {
            val activity = Robolectric.buildActivity(ShortcutsActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(data))).setup().get()
            val forwarded = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, forwarded.component?.className)
            controller.newIntent(forwarded)
            assertTrue(shortcut, screen.waitUntil(60) { opened.getValue(shortcut)() })
        }

        // A product link in the app's own scheme maps to the shop's address of the product, which the rules open natively.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pchome24h://prod/DAAA01-A90000001")))
        assertTrue(screen.waitUntil(60) { screen.texts().any { "Aurora X1 Phone 128GB" in it } })
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
