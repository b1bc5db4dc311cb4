/*
 * Receives the card tokenizer's success and failure callbacks and forwards each to the web page as
 * a script that calls the holder's successCallback. Success passes the prime in single quotes, and
 * failure passes an empty quoted string, so the page gets a string either way.
 */
package tw.com.quavazo.app24h.service.paymethod

import tech.velreto.tpdirect.api.TPDCardInfo
import tech.velreto.tpdirect.callback.TPDTokenFailureCallback
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback

class JsCallbackBridge(
    val webViewHolder: LinePayHandler,
    val callback: JsCallback
) : TPDTokenSuccessCallback, TPDTokenFailureCallback {

    override fun onFailure(code: Int, msg: String?) {
        val tag = LinePayHandler::class.simpleName
        val logMessage = "getPrime=> $code $msg"
        callback.invoke(String.format("javascript:%s(%s)", webViewHolder.successCallback, "''"))
    }

    override fun onSuccess(prime: String, cardInfo: TPDCardInfo) {
        val tag = LinePayHandler::class.simpleName
        val logMessage = "getPrime=> $prime"
        // Example: prime abc with successCallback cb gives javascript:cb('abc').
        callback.invoke(
            String.format("javascript:%s(%s)", webViewHolder.successCallback, "'$prime'")
        )
    }
}
