package tw.com.quavazo.app24h.ui.search

import android.net.Uri
import androidx.compose.foundation.gestures.PressGestureScope as f1_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ImagePreviewLoader(
    private val uri: Uri,
    private val previewImageUri: MutableState<Uri?>
) {
    // Shows the preview while pressed and clears it once the press ends or is cancelled
    suspend fun f1_2.onPress(offset: Offset) {
        // loadPreviewImage runs in a child coroutine, so the press wait begins at once
        // and the load can be cancelled when the press ends.
        coroutineScope {
            val job = launch {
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
}
