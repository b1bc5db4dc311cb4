/*
 * Launches PreviewImageUriLambda for the uri and preview state in the receiver scope, and returns
 * its Job so callers can cancel or join it.
 */
package tw.com.quavazo.app24h.ui.search

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.PreviewImageLauncher(
    uri: Uri,
    previewImageUri: MutableState<Uri?>,
): Job {
    return launch {
        PreviewImageUriLambda(uri, previewImageUri).invoke()
    }
}
