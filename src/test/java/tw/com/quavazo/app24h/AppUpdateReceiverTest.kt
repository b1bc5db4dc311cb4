/*
 * Saves an icon choice, sends the package-replaced broadcast, then pumps the main looper until the
 * default launcher entry is disabled or 20 seconds pass. It then checks both components' enabled
 * states.
 */
package tw.com.quavazo.app24h

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import tw.com.quavazo.app24h.service.AppIconManager

/**
 * After the app is updated (MY_PACKAGE_REPLACED, to the receiver the manifest registers) the
 * launcher entry is set back to the icon the app had saved: its alias on, the default one off.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateReceiverTest : StandInAppTest() {

    @Test
    fun anUpdateRestoresTheSavedIcon() {
        val app = RuntimeEnvironment.getApplication()
        // runBlocking finishes the save before the broadcast, so the receiver can find the saved
        // name.
        runBlocking { AppIconManager.saveCurrentIcon(app, "summerfest2026") }
        val alias = ComponentName(app, AppIconManager.aliasClassMap.getValue("summerfest2026"))
        val default = ComponentName(app, "tw.com.quavazo.app24h.MainActivityDefault")

        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        val pm = app.packageManager
        val deadline = System.currentTimeMillis() + 20_000
        // The loop stops as soon as the default entry is disabled. On timeout it ends anyway, and
        // the asserts below fail instead of the test hanging.
        while (pm.getComponentEnabledSetting(default) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && System.currentTimeMillis() < deadline) {
            shadowOf(app.mainLooper).idle()
            Thread.sleep(100)
        }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(default))
    }
}
