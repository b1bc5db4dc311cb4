/*
 * Starts MainActivity through its own controller, hands a built message straight to the messaging
 * service, and reads the posted notification from the shadowed NotificationManager.
 */
package tw.com.quavazo.app24h

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.navigation.HomeNavItem
import tw.com.quavazo.app24h.service.App24hFirebaseMessagingService

/**
 * A push message handed to the app's messaging service posts a notification on its channel
 * with the message's title and text; clicking it while the app runs opens the message's link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushMessageTest : StandInAppTest() {

    @Test
    fun aPushPostsANotificationThatOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // Built by hand rather than with startApp, so the controller can later hand the click's
        // intent to this activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenReader(controller.get())
        // Home must be selected first, so the app is running when the push arrives.
        assertTrue(screen.waitUntil(30) { screen.isSelected(HomeNavItem.testTag) })

        // Only data keys are set (title, message and url), and the service reads them to build the
        // notification.
        val push = RemoteMessage.Builder("app24h@fcm.googleapis.com")
            .setData(mapOf("title" to "Questions answered", "message" to "See how to track your order", "url" to "app24h://screen/faq"))
            .build()
        // The service is created by Robolectric and called directly, without going through
        // Firebase delivery.
        Robolectric.setupService(App24hFirebaseMessagingService::class.java).onMessageReceived(push)

        val manager = app.getSystemService(NotificationManager::class.java)!!
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Questions answered", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("See how to track your order", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The channel id comes from the app's resources, and the next line checks that the channel
        // was created.
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.channelId)
        assertTrue("its channel exists", manager.getNotificationChannel(posted.channelId) != null)

        // The click: the content intent starts MainActivity, which (singleTask) gets it as a new intent.
        val click = shadowOf(posted.contentIntent).savedIntent
        // savedIntent is the intent inside the notification's PendingIntent.
        assertEquals(MainActivity::class.java.name, click.component!!.className)
        // newIntent delivers the click to the running activity, as its singleTask launch would.
        controller.newIntent(click)
        // A FAQ question showing means the message's url was followed.
        assertTrue(screen.waitUntil(60) { screen.texts().any { "How do I track my order?" in it } })
    }
}
