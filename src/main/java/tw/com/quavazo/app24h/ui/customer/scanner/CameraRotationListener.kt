/*
 * Turns device orientation readings into a Surface rotation. When that rotation differs from the
 * preview's target rotation, it sets the new rotation on the preview and rebinds the camera use
 * cases. The preview and the camera provider are both read from shared Compose state.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

import androidx.compose.runtime.MutableState

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.ImageAnalysis

/**
 * 監聽設備方向變化, 重新綁定相機用例
 */
class CameraRotationListener(
    context: Context,
    private val cameraSelector: CameraSelector,
    private val imageAnalysis: ImageAnalysis,
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val cameraState: MutableState<Preview?>,
    private val cameraProviderState: MutableState<androidx.camera.lifecycle.ProcessCameraProvider?>
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {

        // Example: 90 degrees falls in 45..134 and gives ROTATION_270, while 0 to 44, 315 to 359
        // and the unknown reading -1 all give ROTATION_0.
        val rotation = when (orientation) {
            in 45..134 -> Surface.ROTATION_270
            in 135..224 -> Surface.ROTATION_180
            in 225..314 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }

        // Skips rebinding when the rotation has not changed. A null preview passes this check, but
        // the safe calls below then do nothing.
        if (cameraState.value == null || rotation != cameraState.value?.targetRotation) {
            cameraProviderState.value?.let { provider ->
                cameraState.value?.targetRotation = rotation
                cameraState.value?.let { bindCameraUseCases(provider, it, imageAnalysis, cameraSelector, lifecycleOwner) }
            }
        }

    }
}
