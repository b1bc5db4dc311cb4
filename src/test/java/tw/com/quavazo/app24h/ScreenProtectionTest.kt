/*
 * Opens the security settings route, takes the first node with a toggleable state as the
 * protection switch, and flips it twice through its click action. After each flip it waits for the
 * switch's state and the activity window's FLAG_SECURE bit, because both change only once the main
 * looper has run.
 */
package tw.com.quavazo.app24h

import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The security page's "screen protection" switch (setting/securitySetting) puts FLAG_SECURE on
 * the activity's window, and takes it off again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenProtectionTest : StandInAppTest() {

    @Test
    fun theSwitchSetsAndClearsFlagSecure() {
        val app = RuntimeEnvironment.getApplication()
        val screen = startApp("app24h://screen/setting/securitySetting")
        val activity = screen.activity
        val title = app.getString(R.string.setting_security_toggle_title)
        // Looked up afresh on each call, because a semantics node read earlier is a snapshot that
        // would keep the switch's old state.
        fun switch() = screen.nodes().firstOrNull { SemanticsProperties.ToggleableState in it.config }
        // Infix and binds tighter than !=, so this masks the window flags and tests only the
        // secure bit.
        fun secure() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

        assertTrue("the security page shows its switch", screen.waitUntil(60) { screen.texts().any { title in it } && switch() != null })
        assertTrue(switch()!!.config[SemanticsProperties.ToggleableState] == ToggleableState.Off)
        assertFalse("no protection before the switch is on", secure())

        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the switch turns on", screen.waitUntil(10) { switch()!!.config[SemanticsProperties.ToggleableState] == ToggleableState.On })
        assertTrue("FLAG_SECURE is set", screen.waitUntil(10) { secure() })

        // A second click turns the switch off again; only the cleared flag is checked here.
        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("FLAG_SECURE is cleared", screen.waitUntil(10) { !secure() })
    }
}
