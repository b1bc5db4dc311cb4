package tw.com.quavazo.app24h.ui.customer.scanner

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

// Marks the camera as granted when the permission is already held, otherwise asks for it.
@Suppress("RedundantSuspendModifier")
internal suspend fun CameraPermissionEffect(
    context: Context,
    permission: String,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    cameraState: MutableState<CameraPermissionState>,
) {
    // If the permission is already held, no dialog is shown.
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        cameraState.value = CameraPermissionState.GRANTED
    } else {
        // The answer arrives through the launcher's callback, and cameraState is left unchanged
        // here.
        launcher.launch(permission)
    }
}
