/*
 * Starts the app with a web link carrying #AppBrowserOpen and waits up to 60 seconds for a VIEW
 * intent for that exact link.
 */
package tw.com.quavazo.app24h

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A link marked #AppBrowserOpen opens in the browser, not in the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowserLinkTest : StandInAppTest() {

    @Test
    fun aBrowserLinkOpensTheBrowser() {
        val link = "https://m.shop.example/info#AppBrowserOpen"
        val screen = startApp(link)
        val started = mutableListOf<Intent>()
        assertTrue(screen.waitUntil(60) {
            // Each nextStartedActivity call removes one intent and gives null once none are left,
            // so every poll moves the queue into started and keeps the earlier ones.
            generateSequence { shadowOf(screen.activity).nextStartedActivity }.forEach { started += it }
            started.any { it.action == Intent.ACTION_VIEW && it.dataString == link }
        })
    }
}
