/*
 * Handles the result of the activity launched for an app update and decides how long the splash
 * screen stays up. When the result is not RESULT_OK and the pending update is only a HINT, the
 * dismissal time and a fixed version string are saved to default preferences and the update state
 * is reset. Any non-OK result also sets the shared loading flag.
 */
package tw.com.quavazo.app24h

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.splashscreen.SplashScreen
import androidx.preference.PreferenceManager
import java.time.LocalDateTime
import java.time.ZoneOffset
import tw.com.quavazo.app24h.service.AppIconManager
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.AppUpdateType
import tw.com.quavazo.app24h.service.AppUpdateVo

class AppUpdateResultHandler(val activity: MainActivity) : ActivityResultCallback<ActivityResult>, SplashScreen.KeepOnScreenCondition {
    /**
     * Only a non-OK result does anything; a RESULT_OK result leaves all state unchanged.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            val appUpdateState = AppStartupManager.updateState.value
            when (appUpdateState.type) {
                AppUpdateType.HINT -> {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                    val editor = preferences.edit()
                    // Stored as epoch seconds in UTC, so the value does not depend on the device
                    // time zone.
                    editor.putLong("hintTime", LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
                    editor.putString("delayVersion", "4.16.19")
                    editor.apply()
                    AppStartupManager.mutableUpdateState.value = AppUpdateVo()
                }
                else -> {}
            }
            // Runs for every non-OK update type, not only HINT.
            AppIconManager.mutableLoading.value = true
        }
    }

    /**
     * The splash screen stays visible for as long as activity.enabled is true.
     */
    override fun shouldKeepOnScreen(): Boolean {
        return activity.enabled
    }
}
