package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FbclidCallbackHandler(
    fbclidCallbackUriDelegate: State<String?>,
    onCallback: (String) -> Unit,
    webBridge: WebBridge
) {
    fbclidCallbackUriDelegate.value?.let { fbclid ->
        try {
            onCallback.invoke(fbclid)
        } catch (e: Exception) {
            n0_2.C(javaClass, e)
        }
        // This runs even when onCallback throws, so fbclidResultMutable is always reset for a
        // non-null value.
        webBridge.fbclidResultMutable.value = null
    }
}
