/*
 * Acts on a request to turn notifications on. If the system blocks the app's notifications, it
 * opens the app's notification settings page through the result launcher. Otherwise, when any
 * in-app notice setting is off, it asks the view model to check push permissions and stores the
 * result in the shared ref.
 */
package tw.com.quavazo.app24h.ui.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import tw.com.quavazo.app24h.service.SessionPrefsManager

internal suspend fun checkNotificationSettings(
    notificationManager: NotificationManager?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    openSettingSuccess: Ref.BooleanRef,
    viewModel: NotificationViewModel,
    isUserToastTipShowed: MutableState<Boolean>,
    context: Context,
    isAnyNoticeSettingClosed: State<Boolean>,
) {
    // Both flags are set before either branch, so they change even when nothing is launched.
    SessionPrefsManager.orderUpdateState = true
    isUserToastTipShowed.value = true
    // A null manager skips straight to the in-app settings check.
    if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
        launcher.launch(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        })
    } else if (isAnyNoticeSettingClosed.value) {
        openSettingSuccess.element = viewModel.checkPushPermissions()
    }
}
