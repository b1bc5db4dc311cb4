/*
 * Waits 500 ms, then writes the given URI, null included, into the preview image state.
 */
package tw.com.quavazo.app24h.ui.search

import android.net.Uri
import kotlinx.coroutines.delay

class PreviewImageUriLambda(
    private val uri: Uri?,
    private val previewImageUri: androidx.compose.runtime.MutableState<Uri?>
) {
    suspend operator fun invoke() {
        delay(500)
        previewImageUri.value = uri
    }
}
