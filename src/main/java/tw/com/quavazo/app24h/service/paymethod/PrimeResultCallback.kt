/*
 * Turns the payment SDK's prime callbacks into JavaScript calls that pass a JSON object to the
 * owner's successCallback, sent through the given JsCallback. Failures carry success false with
 * the status and message; successes carry the prime plus the card's funding, card type and last
 * four digits.
 */
package tw.com.quavazo.app24h.service.paymethod

import tech.velreto.tpdirect.api.TPDCardInfo
import tech.velreto.tpdirect.callback.TPDTokenFailureCallback
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback
import org.json.JSONObject
import tw.com.quavazo.shared24h.util.AppLogger

class PrimeResultCallback(
    private val owner: SamsungPayBridge,
    private val callback: JsCallback
) : TPDTokenSuccessCallback, TPDTokenFailureCallback {
    /**
     * With code 88 and message "timeout" this sends
     * "javascript:cb({"success":false,"status":88,"msg":"timeout"})" when successCallback is cb.
     */
    fun notifyError(code: Int, message: String?) {
        val jsonResponse = JSONObject(
            mapOf(
                "success" to false,
                "status" to code,
                "msg" to message
            )
        ).toString()

        val js = String.format(
            "javascript:%s(%s)",
            owner.successCallback,
            jsonResponse
        )
        callback.invoke(js)
    }

    /**
     * funding and cardType are converted to strings, while lastFour is passed through as given.
     */
    fun notifySuccess(prime: String?, paymentInfo: TPDCardInfo) {
        val jsonResponse = JSONObject(
            mapOf(
                "success" to true,
                "prime" to prime,
                "funding" to paymentInfo.funding.toString(),
                "card_type" to paymentInfo.cardType.toString(),
                "last_four" to paymentInfo.lastFour
            )
        ).toString()

        val js = String.format(
            "javascript:%s(%s)",
            owner.successCallback,
            jsonResponse
        )
        // The logged string includes the prime itself.
        AppLogger.logDebug(SamsungPayBridge::class.simpleName, "prime=> $js")
        callback.invoke(js)
    }

    // The payment SDK's prime callbacks.
    override fun onSuccess(prime: String?, cardInfo: TPDCardInfo) = notifySuccess(prime, cardInfo)

    override fun onFailure(status: Int, message: String?) = notifyError(status, message)
}
