/*
 * Connects the page's JavaScript to Samsung Pay: init sets up a TPDSamsungPay for Visa, MasterCard
 * and JCB in TWD, plus a SamsungPay client for in-app payment. isAvailable asks SamsungPay for its
 * status, and pay asks TPDSamsungPay for a prime. Results go back as javascript: call strings
 * through the JsCallback. A failure in init is only logged and can leave either client unset, so
 * later calls then fail into their own catch blocks.
 */
package tw.com.quavazo.app24h.service.paymethod

import android.content.Context
import android.net.Uri
import android.os.Bundle
import tech.velreto.tpdirect.api.TPDMerchant
import tw.com.quavazo.shared24h.util.AppLogger
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import kotlin.jvm.internal.ReflectionFactory
import org.json.JSONObject
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import tech.velreto.tpdirect.api.TPDSamsungPay
import tech.velreto.tpdirect.api.TPDCard

class SamsungPayBridge(context: Context) : PaymentHandler() {
    private lateinit var samsungPay: SamsungPay
    private lateinit var tpdSamsungPay: TPDSamsungPay

    init {
        try {
            val samsungPayConfig = TPDMerchant().apply {
                setSamsungMerchantId("com.example.shop")
                setMerchantName("ExampleShop")
                setSupportedNetworks(arrayOf(TPDCard.CardType.Visa, TPDCard.CardType.MasterCard, TPDCard.CardType.JCB))
                setCurrencyCode("TWD")
            }

            // The same service ID string is given here and to PartnerInfo below.
            tpdSamsungPay = TPDSamsungPay(context, "YOUR_SAMSUNG_PAY_SERVICE_ID", samsungPayConfig)

            val bundle = Bundle().apply {
                // The service type is stored as the enum's string form under PartnerServiceType.
                putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString())
            }
            val partnerInfo = PartnerInfo("YOUR_SAMSUNG_PAY_SERVICE_ID", bundle)
            samsungPay = SamsungPay(context, partnerInfo)
        } catch (e: Exception) {
            // Construction still succeeds after this, with the failing client left uninitialised.
            AppLogger.logError(SamsungPayBridge::class.java.simpleName, null, e)
        }
    }
    override fun isAvailable(callback: JsCallback) {
        try {
            samsungPay.getSamsungPayStatus(
                PayResultCallback(this, callback)
            )
        } catch (e: Exception) {
            AppLogger.logError(SamsungPayBridge::class.java.simpleName, null, e)
            // Any exception, including reading an unset samsungPay, reports 0, the same as an
            // unavailable status.
            callback.invoke(
                String.format(
                    "javascript:%s(%s)",
                    successCallback,
                    0,
                ),
            )
        }
    }

    override fun processResult(uri: Uri?) {
        TODO("Not yet implemented")
    }

    override fun openPaymentUrl(paymentUrl: String) {
        TODO("Not yet implemented")
    }

    override fun pay(param: LinkedHashMap<String, Any>, callback: JsCallback) {
        try {
            // A missing key yields the string "null" rather than an exception.
            val itemTotalAmount = param?.get("itemTotalAmount").toString()
            val shippingPrice = param?.get("shippingPrice").toString()
            val tax = param?.get("tax").toString()
            val totalAmount = param?.get("totalAmount").toString()

            // Two separate PrimeResultCallback instances fill the last two arguments.
            tpdSamsungPay.getPrime(
                itemTotalAmount,
                shippingPrice,
                tax,
                totalAmount,
                PrimeResultCallback(this, callback),
                PrimeResultCallback(this, callback),
            )
        } catch (e: Exception) {
            AppLogger.logError(SamsungPayBridge::class.java.simpleName, null, e)
            // The page receives a JSON object such as {"success":false,"status":"","msg":"..."}
            // carrying the exception message.
            callback.invoke(
                String.format(
                    "javascript:%s(%s)",
                    successCallback,
                    JSONObject(
                        mapOf(
                            "success" to false,
                            "status" to "",
                            "msg" to e.message,
                        ),
                    ).toString(),
                ),
            )
        }
    }
}
