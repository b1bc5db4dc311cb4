/*
 * Defers camera binding until the CameraX provider future completes: invoking the object registers
 * a CameraSetupRunnable on that future, and the runnable receives the preview view, lifecycle
 * owner, capture use case, error callback and both shared Compose states. The runnable does the
 * binding; this class only attaches it with the main-thread executor.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import listeners.CameraSetupRunnable

internal class CameraSetupLambda(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val context: Context,
    private val previewView: PreviewView,
    private val lifecycleOwner: LifecycleOwner,
    private val imageCapture: ImageCapture,
    private val onError: (Exception) -> Unit,
    private val isUsingBackCamera: MutableState<Boolean>,
    private val cameraControl: MutableState<Boolean>,
) {
    operator fun invoke() {
        val executor = ContextCompat.getMainExecutor(context)
        // Each call to invoke adds another listener, so invoking twice runs the setup twice.
        cameraProviderFuture.addListener(
            CameraSetupRunnable(
                cameraProviderFuture,
                previewView,
                lifecycleOwner,
                imageCapture,
                onError,
                isUsingBackCamera,
                cameraControl,
                2
            ), executor
        )
    }
}
