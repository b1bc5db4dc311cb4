package tw.com.quavazo.app24h.ui.search

import android.net.Uri
import androidx.compose.foundation.gestures.PressGestureScope as f1_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

class ImagePreviewLoader(
    private val uri: Uri,
    private val previewImageUri: MutableState<Uri?>
) {
    // Shows the preview while pressed and clears it once the press ends or is cancelled
    suspend fun f1_2.onPress(offset: Offset) {
        // coroutineScope returns only after loadPreviewImage and any children it starts complete,
        // so the press wait begins afterwards.
        val job = coroutineScope {
            loadPreviewImage(uri, previewImageUri)
        }
        try {
            awaitRelease()
        } finally {
            // Runs on release and on cancellation alike.
            job.cancel()
            previewImageUri.value = null
        }
    }
}
