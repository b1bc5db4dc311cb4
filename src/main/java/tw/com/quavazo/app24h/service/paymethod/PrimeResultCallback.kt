package tw.com.quavazo.app24h.service.paymethod

import cardinfo.MetadataBuilder
import org.json.JSONObject

/**
 * Both outcomes go through successCallback as a JSON object, and the page tells them apart by
 * "success".
 */
class PrimeResultCallback(
    private val owner: SamsungPayBridge,
    private val callback: JsCallback
) {
    fun notifyError(code: Int, message: String?) {
        // For example {"success":false,"status":-1,"msg":"..."}.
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
     * For example
     * {"success":true,"prime":"...","funding":"...","card_type":"...","last_four":"1234"}; funding
     * and card type are sent as their toString() text.
     */
    fun notifySuccess(prime: String?, paymentInfo: MetadataBuilder) {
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
        SamsungPayBridge::class.simpleName.l("prime=> $js")
        callback.invoke(js)
    }
}
