package tw.com.quavazo.app24h

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.navigation.HomeNavItem
import tw.com.quavazo.app24h.navigation.NotificationNavItem
import tw.com.quavazo.app24h.ui.notification.NotificationTabEventValue

/**
 * An SST event the app tracks (the notification page's page view) goes into the event queue
 * that App24hApplication drains, and reaches the backend's SST address with its parameters.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventQueueTest : StandInAppTest() {

    private fun sst(name: String): List<JsonObject> = synchronized(backend.shop.events) {
        backend.shop.events.filter { it["key"]?.jsonPrimitive?.content == "SST_EVENT" && it["query"]!!.jsonObject["eventName"]?.jsonPrimitive?.content == name }
    }

    @Test
    fun aTrackedPageViewReachesTheBackend() {
        val screen = startApp()
        assertTrue(screen.waitUntil(30) { screen.isSelected(HomeNavItem.testTag) })
        screen.click(NotificationNavItem.testTag)
        val pageType = NotificationTabEventValue.ACTIVITY.sst
        assertTrue("the page view is sent", screen.waitUntil(30) {
            sst("pageView").any { it["query"]!!.jsonObject["pageType"]?.jsonPrimitive?.content == pageType }
        })
        val view = sst("pageView").first { it["query"]!!.jsonObject["pageType"]?.jsonPrimitive?.content == pageType }.getValue("query").jsonObject
        // Drained events carry the session the queue resolved; a new session is announced first.
        val session = view["sessionId"]?.jsonPrimitive?.content
        assertTrue("with a session id", !session.isNullOrBlank())
        assertTrue("whose start was sent", sst("sessionStart").any { it["query"]!!.jsonObject["sessionId"]?.jsonPrimitive?.content == session })
        assertTrue("and the device", view["deviceCategory"]?.jsonPrimitive?.content == "app.android")
    }
}
