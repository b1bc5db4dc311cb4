/*
 * Decides how to get calendar access on API 23 and up. It calls onPermissionGranted when both
 * calendar permissions are already held. Otherwise it asks through the launcher, or calls
 * onPermissionNeverDenied when a rationale is due or the caller's never-ask-again flag is set.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat

fun CalendarPermissionCheckAction(
    checkPermission: Boolean,
    context: Context,
    onPermissionGranted: () -> Unit,
    onPermissionNeverDenied: () -> Unit,
    requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
    permissions: List<String>,
    calendarPermissionNeverAskAgain: MutableState<Boolean>
) {
    // With checkPermission false or below API 23, neither callback runs and nothing is requested.
    if (checkPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Both WRITE_CALENDAR and READ_CALENDAR must be granted; missing either one goes to the
        // request path.
        if (
            context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted()
        } else {
            // Here context must be a ComponentActivity; any other Context makes this cast throw.
            val activity = context as ComponentActivity
            // The rationale is checked only for WRITE_CALENDAR, even when permissions lists more.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.WRITE_CALENDAR
            )
            // Request directly only when no rationale is due and "never ask again" is not set
            if (!shouldShowRationale && calendarPermissionNeverAskAgain.value.not()) {
                // The result comes back through the launcher's own callback, not through
                // onPermissionGranted.
                requestPermissionLauncher.launch(permissions.toTypedArray())
            } else {
                onPermissionNeverDenied()
            }
        }
    }
}
