/*
 * Starts QR bitmap generation on the IO dispatcher in the caller's scope, unless the bitmap state
 * already holds a result.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class QrCodeBitmapLauncher(
    private val bitmap: MutableState<Bitmap?>,
    private val content: String,
    private val sizePx: Int,
    private val paddingPx: Int
) {

    operator fun invoke(scope: CoroutineScope) {
        // The state is filled only when generation finishes, so it stays null while work is under
        // way.
        if (bitmap.value != null) return
        scope.launch(Dispatchers.IO) {
            QrCodeBitmapGenerator(
                content = content,
                sizePx = sizePx,
                paddingPx = paddingPx,
                bitmap = bitmap
            )()
        }
    }
}
