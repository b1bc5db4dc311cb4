package tw.com.quavazo.app24h

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import theme.AppColors
import tw.com.quavazo.app24h.navigation.HomeNavItem
import tw.com.quavazo.app24h.navigation.NotificationNavItem

/**
 * The notification tab opens a screen drawn from the app's resources and design
 * system: its title and tab names come from R.string, its page from AppColors.pageBackground.
 * With the app's notifications off, the push hint's text and go-to-settings button show
 * whole above the bottom bar, and its go-to-settings button opens the notification settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationPageTest : StandInAppTest() {

    @Test
    fun notificationPageShowsItsStringsAndColours() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = startApp()
        val app = RuntimeEnvironment.getApplication()
        screen.waitUntil(30) { screen.isSelected(HomeNavItem.testTag) }
        screen.click(NotificationNavItem.testTag)
        val title = app.getString(R.string.notification_page_title)
        val tab = app.getString(R.string.notification_activity)
        assertTrue("the page shows its title and tabs", screen.waitUntil(20) { title in screen.texts() && screen.texts().any { it.startsWith(tab) } })

        val page = screen.withTag("notify_page")!!.boundsInWindow
        val pixel = screen.bitmap().getPixel(page.left.toInt() + 4, page.center.y.toInt())
        assertEquals(Integer.toHexString(AppColors.pageBackground.toArgb()), Integer.toHexString(pixel))

        val bar = screen.withTag("bottom_navigation")!!.boundsInWindow
        fun clearOfTheBar(text: String) = screen.nodes()
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?.boundsInWindow?.let { it.top >= 0f && it.bottom <= bar.top } == true
        assertTrue("the push hint's text and its go-to-settings button show above the bar", screen.waitUntil(10) {
            clearOfTheBar(app.getString(R.string.notice_open_description)) && clearOfTheBar(app.getString(R.string.btn_go_setting))
        })

        // Its go-to-settings button opens the app's notification settings (in the app's task).
        screen.click("app_toast_btn")
        var settings: Intent? = null
        assertTrue("go-to-settings opens the notification settings", screen.waitUntil(10) {
            shadowOf(screen.activity).peekNextStartedActivity()?.also { settings = it }?.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS
        })
        assertEquals(0, settings!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
