package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.paymethod.GooglePayBridge

/**
 * Google Pay 支付回調處理
 */
fun handleGooglePayCallback(
    googlePayCallbackUri: State<String?>,
    onCallback: (String) -> Unit,
    googlePayMethod: tw.com.quavazo.app24h.service.paymethod.GooglePayBridge
) {
    // A null URI does nothing; otherwise the callback runs once, then resultState is cleared.
    googlePayCallbackUri.value?.let { uri ->
        onCallback(uri)
        // 重置 State，避免重複觸發
        googlePayMethod.resultState.value = null
        googlePayMethod.result.value = null // and the result, so the same answer can come again
    }
}
