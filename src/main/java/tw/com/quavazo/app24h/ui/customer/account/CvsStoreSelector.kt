package tw.com.quavazo.app24h.ui.customer.account

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A store picked on a chain's store map. */
data class CvsStoreVo(
    val cvsType: CVSType,
    val storeId: String,
    val storeName: String,
    val storeAddress: String,
)

/**
 * Shows the store map of [cvsEnum] (nothing for EMPTY) in a full-screen dialog. The map page ends
 * by opening its callback address (see CVSEnum.url) with the store in the query
 * (storeid, storename, storeaddress: names guessed); that store goes to [onStore]. Leaving the
 * dialog without a store reports a store with an empty id, which the selector treats as none.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CvsStoreSelector(cvsEnum: CVSEnum, onStore: (CvsStoreVo) -> Unit) {
    if (cvsEnum == CVSEnum.EMPTY) return
    val cvsType = CVSType.entries.firstOrNull { it.cvsEnum == cvsEnum } ?: CVSType.NONE
    val callback = rememberUpdatedState(onStore)
    val callbackScheme = Uri.parse(Uri.parse(cvsEnum.url).getQueryParameter("callback") ?: "").scheme
    Dialog(
        onDismissRequest = { callback.value(CvsStoreVo(CVSType.NONE, "", "", "")) },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                            val uri = request.url
                            if (callbackScheme == null || uri.scheme != callbackScheme) return false
                            callback.value(
                                CvsStoreVo(
                                    cvsType = cvsType,
                                    storeId = uri.getQueryParameter("storeid") ?: "",
                                    storeName = uri.getQueryParameter("storename") ?: "",
                                    storeAddress = uri.getQueryParameter("storeaddress") ?: "",
                                )
                            )
                            return true
                        }
                    }
                    loadUrl(cvsEnum.url)
                }
            },
        )
    }
}
