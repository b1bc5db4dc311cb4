@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.service.paymethod

import android.os.Parcelable
import androidx.activity.result.ActivityResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.wallet.PaymentData
import kotlinx.serialization.json.put
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * What the Google Pay payment sheet's result hands to the page: the success callback gets
 * {success, cancel, msg} and, when paid, the card info and the payment token. Kind 4 of
 * navigation/DispatchingLambda runs this.
 */
class GooglePayResultLambda(private val gpb: PaymentHandler) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        val jsCallback = gpb.result
        try {
            // The exception raised here is caught below, so a missing intent on any result other
            // than a cancel still reaches the page as a failure whose msg is "data cannot be null.".
            if (data == null && resultCode != 0) {
                throw RuntimeException("data cannot be null.")
            }
            val json: String
            // -1: paid, 0: cancelled, 1: error status in the intent, else unknown
            if (resultCode != -1) {
                if (resultCode != 0) {
                    if (resultCode != 1) {
                        val builder = kotlinx.serialization.json.JsonObjectBuilder()
                        builder.put("success", false)
                        builder.put("cancel", false)
                        builder.put("msg", "unknown error")
                        json = builder.build().toString()
                    } else {
                        val status = data!!.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
                        val builder = kotlinx.serialization.json.JsonObjectBuilder()
                        builder.put("success", false)
                        builder.put("cancel", false)
                        builder.put("msg", status.toString())
                        json = builder.build().toString()
                    }
                } else {
                    val builder = kotlinx.serialization.json.JsonObjectBuilder()
                    builder.put("success", false)
                    builder.put("cancel", true)
                    builder.put("msg", "cancel")
                    json = builder.build().toString()
                }
            } else {
                val creator: Parcelable.Creator<PaymentData> = PaymentData.CREATOR
                val byteArrayExtra = data!!.getByteArrayExtra("com.google.android.gms.wallet.PaymentData")
                // With no PaymentData bytes in the intent this stays null, and the page gets
                // the "paymentData is null" failure instead of card details.
                val paymentData = if (byteArrayExtra == null) null else SafeParcelableSerializer.deserializeFromBytes(byteArrayExtra, creator) as PaymentData
                // log tag and message are built but not output
                val logTag = PaymentHandler::class.simpleName
                val logMessage = "paymentData=> $paymentData"
                if (paymentData != null) {
                    val cardInfo = paymentData.cardInfo
                    val cardBuilder = kotlinx.serialization.json.JsonObjectBuilder()
                    cardBuilder.put("cardNetwork", cardInfo.cardNetwork)
                    cardBuilder.put("cardDetails", cardInfo.cardDetails)
                    cardBuilder.put("cardDescription", cardInfo.cardDescription)
                    val cardJson = cardBuilder.build().toString()
                    // A missing payment method token is sent as an empty string, so the
                    // payload always carries the paymentMethodDataToken key.
                    val token = paymentData.paymentMethodToken?.token ?: ""
                    val builder = kotlinx.serialization.json.JsonObjectBuilder()
                    builder.put("success", true)
                    builder.put("cancel", false)
                    builder.put("msg", "success")
                    // The card details go in as a JSON string nested inside the outer object,
                    // not as a nested object.
                    builder.put("cardInfo", cardJson)
                    builder.put("paymentMethodDataToken", token)
                    json = builder.build().toString()
                } else {
                    val builder = kotlinx.serialization.json.JsonObjectBuilder()
                    builder.put("success", false)
                    builder.put("cancel", false)
                    builder.put("msg", "paymentData is null")
                    json = builder.build().toString()
                }
            }
            // For a callback named onPay this yields javascript:onPay({...}), with the payload
            // JSON as the single argument.
            val callback = String.format("javascript:%s(%s)", gpb.successCallback, json)
            // log tag and message are built but not output
            val callbackLogTag = PaymentHandler::class.simpleName
            val callbackLogMessage = "callback=> $callback"
            jsCallback.value = callback
        } catch (e: Exception) {
            // Every exception thrown in the try block ends here, and the page still receives a
            // failure payload carrying the exception message.
            AppLogger.logError(PaymentHandler::class.java.simpleName, null, e)
            val builder = kotlinx.serialization.json.JsonObjectBuilder()
            builder.put("success", false)
            builder.put("cancel", false)
            builder.put("msg", e.message)
            val callback = String.format("javascript:%s(%s)", gpb.successCallback, builder.build().toString())
            // log tag and message are built but not output
            val logTag = PaymentHandler::class.simpleName
            val logMessage = "callback=> $callback"
            jsCallback.value = callback
        }
    }
}
