package tw.com.quavazo.app24h.ui.customer.scanner

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

import androidx.compose.runtime.MutableState

import w.C_2
import w.X_2
import w.o_2

/**
 * 監聽設備方向變化, 重新綁定相機用例
 */
class CameraRotationListener(
    context: Context,
    private val cameraConfig: C_2,
    private val callback: o_2,
    private val lifecycleOwner: androidx.lifecycle.v_2,
    private val cameraState: MutableState<X_2?>,
    private val cameraProviderState: MutableState<androidx.camera.lifecycle.f?>
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {

        // Degrees map to the opposite surface rotation, e.g. 90 gives ROTATION_270. The else
        // branch covers 315–44 and -1 for unknown.
        val rotation = when (orientation) {
            in 45..134 -> Surface.ROTATION_270
            in 135..224 -> Surface.ROTATION_180
            in 225..314 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }

        // Rebinds only on a real rotation change or with no camera yet, and only if a provider
        // exists.
        if (cameraState.value == null || rotation != (cameraState.value?.f_2 as androidx.camera.core.impl.P_2?)?.E(0)) {
            cameraProviderState.value?.let { provider ->
                cameraState.value?.E(rotation)
                ScannerComposables.bindCameraUseCases(provider, cameraState.value, cameraConfig, callback, lifecycleOwner)
            }
        }

    }
}
