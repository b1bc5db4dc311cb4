package tw.com.quavazo.app24h.service.paymethod

import tech.velreto.tpdirect.api.TPDCardInfo
import tech.velreto.tpdirect.callback.TPDTokenFailureCallback
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback
import tw.com.quavazo.shared24h.util.AppLogger

class PlusPayPrimeCallback(
    private val plusPayHandler: PlusPayHandler,
    private val callback: JsCallback
) : TPDTokenSuccessCallback, TPDTokenFailureCallback {
    /**
     * On failure the page gets the empty string literal '' through successCallback, not an error
     * object.
     */
    override fun onFailure(status: Int, reportMsg: String?) {
        AppLogger.logDebug(PlusPayHandler::class.simpleName, "getPrime=> $status $reportMsg")

        val js = String.format(
            "javascript:%s(%s)",
            plusPayHandler.successCallback,
            "''"
        )
        callback.invoke(js)
    }

    // Guessed: the success half was not recovered; it answers as LINE Pay's (JsCallbackBridge),
    // passing the prime as a quoted string.
    override fun onSuccess(prime: String?, cardInfo: TPDCardInfo?) {
        callback.invoke(String.format("javascript:%s(%s)", plusPayHandler.successCallback, "'$prime'"))
    }
}
