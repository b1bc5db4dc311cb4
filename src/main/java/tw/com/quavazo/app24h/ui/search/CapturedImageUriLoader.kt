/*
 * Runs RotateImageLambda for savedUri on the IO dispatcher and publishes the Uri it returns into
 * capturedImageUri, handing any IOException to onError instead.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.IOException

class CapturedImageUriLoader(
    private val ioDispatcher: CoroutineDispatcher,
    private val onError: (IOException) -> Unit,
    private val context: Context,
    private val savedUri: Uri?,
    private val capturedImageUri: MutableState<Uri?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val uri = withContext(ioDispatcher) { RotateImageLambda(context, savedUri, ioDispatcher)() }
            capturedImageUri.value = uri
        } catch (e: IOException) {
            onError(e)
        }
    }
}
