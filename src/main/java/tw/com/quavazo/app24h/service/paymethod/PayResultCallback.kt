/*
 * Turns Samsung Pay status results into a javascript: call string for the callback, always naming
 * the bridge's successCallback with a 0 or 1 argument.
 */
package tw.com.quavazo.app24h.service.paymethod

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.StatusListener

class PayResultCallback(
    val paymentBridge: SamsungPayBridge,
    val callback: JsCallback,
) : StatusListener {
    fun reportSuccess(code: Int) {
        // Only code 2 counts as available; every other code reports 0
        val status = if (code == 2) 1 else 0
        // With successCallback "onReady" and code 2, the string is javascript:onReady(1).
        callback.invoke(
            String.format(
                "javascript:%s(%s)",
                paymentBridge.successCallback,
                status,
            ),
        )
    }
    /**
     * The error code is unused: every failure sends 0, the same as an unavailable status.
     */
    fun reportFailure(code: Int) {
        callback.invoke(
            String.format(
                "javascript:%s(%s)",
                paymentBridge.successCallback,
                0,
            ),
        )
    }

    // The Samsung Pay status listener's two outcomes.
    override fun onSuccess(status: Int, bundle: Bundle?) = reportSuccess(status)

    override fun onFail(errorCode: Int, bundle: Bundle?) = reportFailure(errorCode)
}
