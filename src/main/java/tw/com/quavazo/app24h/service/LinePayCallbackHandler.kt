/*
 * Passes a non-null Line Pay callback URI to onCallback and then clears the Line Pay result in
 * PaymentBridge; a null value does nothing.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.runtime.State

/**
 * Line Pay 支付回調處理
 */
fun handleLinePayCallback(
    linePayCallbackUri: State<String?>,
    onCallback: (String) -> Unit
) {
    linePayCallbackUri.value?.let { uri ->
        onCallback(uri)
        // 重置 State，避免重複觸發
        PaymentBridge.linePayMethod.result.value = null
    }
}
