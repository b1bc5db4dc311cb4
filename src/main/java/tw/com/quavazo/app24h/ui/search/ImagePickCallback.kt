/*
 * Handles the result of an image picker. A non-null Uri turns off the searching flag, runs
 * clearRotatedImageCache on it and logs the returned angle, then starts an asynchronous loader in
 * the given scope. pickerMode picks the loader: 0 uses loadImageAspectRatio and any other value
 * uses loadImageMetadata. Both loaders get the same callback, imageUri state and upload success
 * and failure states.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.shared24h.util.AppLogger

class ImagePickCallback(
    val context: Context,
    val scope: CoroutineScope,
    val isSearching: MutableState<Boolean>,
    val onActionCallback: Function1<ImageActionParam, Unit>,
    val imageUri: MutableState<Uri?>,
    val uploadSuccess: MutableState<Boolean>,
    val uploadFailed: MutableState<Boolean>,
    val pickerMode: Int
) : Function1<Uri?, Unit> {

    /**
     * A null uri returns without touching any state.
     */
    override fun invoke(uri: Uri?) {
        when (pickerMode) {
            // Only mode 0 takes this branch; the else branch repeats these steps with the metadata
            // loader.
            0 -> {
                if (uri != null) {
                    isSearching.value = false
                    val rotationAngle = clearRotatedImageCache(context, uri)
                    AppLogger.logDebug("RotationAngle", "The rotation angle of the selected image is: $rotationAngle")
                    val localContext = context
                    val localUri = uri
                    val callback = onActionCallback
                    val isSuccess = uploadSuccess
                    val isFail = uploadFailed

                    // launch returns at once, so invoke finishes before the loader runs, and the
                    // loader is cancelled along with scope.
                    scope.launch {
                        loadImageAspectRatio(localContext, localUri, callback, imageUri, isSuccess, isFail)
                    }
                }
            }
            else -> {
                if (uri != null) {
                    isSearching.value = false
                    val rotationAngle = clearRotatedImageCache(context, uri)
                    AppLogger.logDebug("RotationAngle", "The rotation angle of the selected image is: $rotationAngle")
                    val localContext = context
                    val localUri = uri
                    val callback = onActionCallback
                    val isSuccess = uploadSuccess
                    val isFail = uploadFailed

                    scope.launch {
                        loadImageMetadata(localContext, localUri, callback, imageUri, isSuccess, isFail)
                    }
                }
            }
        }
    }
}
