/*
 * Connects the payment handler interface to Google Pay through a PaymentsClient built once at
 * construction. pay checks the amount, currency code and public key, then builds a
 * PaymentDataRequest with card requirements and tokenization. When the load task completes, pay
 * stores any resolution PendingIntent in resultState. isAvailable asks isReadyToPay and reports
 * the answer through the JS callback. If client creation fails, paymentsClient stays unset and any
 * later use throws, which both methods catch.
 */
package tw.com.quavazo.app24h.service.paymethod

import tw.com.quavazo.shared24h.util.AppLogger

import android.content.Context
import android.net.Uri

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet


import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GooglePayBridge(context: Context) : PaymentHandler() {

    /**
     * Holds the last PendingIntent from pay, or null. It starts as null and is replaced each time
     * a load task completes.
     */
    val resultState = MutableStateFlow<Any?>(null)
    val result2 = resultState.asStateFlow()

    /**
     * If init fails, reading this throws UninitializedPropertyAccessException, an Exception that
     * the callers' catch blocks handle.
     */
    lateinit var paymentsClient: PaymentsClient

    init {
        try {
            val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(1).build()
            paymentsClient = Wallet.getPaymentsClient(context, walletOptions)
        } catch (ex: Exception) {
            AppLogger.logError(GooglePayBridge::class.java.simpleName, null, ex)
        }
    }

    /**
     * The outcome goes to resultState, exposed read-only as result2, and callback is not invoked.
     * Any failure, including a null paramMap, is only passed to AppLogger.logError.
     */
    override fun pay(paramMap: LinkedHashMap<String, Any>, callback: JsCallback) {
        try {
            if (paramMap == null) {
                throw RuntimeException("paramMap cannot be null.")
            }

            // getOrDefault gives "" for a missing key and toString turns any value into text, so
            // amountTotal = 100 becomes "100".
            val totalPrice = paramMap.getOrDefault("amountTotal", "").toString()
            val currencyCode = paramMap.getOrDefault("currencyCode", "").toString()
            val publicKey = paramMap.getOrDefault("publicKey", "").toString()

            // A blank or missing value throws to the catch below, so it is only logged and
            // resultState is left as it was.
            if (totalPrice.isBlank() || currencyCode.isBlank() || publicKey.isBlank()) {
                throw RuntimeException("Parameter cannot be null. totalPrice=> $totalPrice / currencyCode=> $currencyCode / publicKey=> $publicKey")
            }

            val transactionInfo = TransactionInfo.newBuilder()
                .setTotalPriceStatus(3)
                .setTotalPrice(totalPrice)
                .setCurrencyCode(currencyCode)
                .build()

            // The list literal is non-empty, so the card network check passes.
            val cardRequirements = CardRequirements.newBuilder()
                .addAllowedCardNetworks(listOf(1, 5, 4, 3))
                .build()

            // publicKey is stored under the key "publicKey"; name and value must be non-empty.
            val tokenizationParameters = PaymentMethodTokenizationParameters.newBuilder()
                .setPaymentMethodTokenizationType(3)
                .addParameter("publicKey", publicKey)
                .build()

            // Allowed payment methods 1 and 2; build() checks that the methods, card requirements
            // and, with tokenization parameters, transaction info are set.
            val paymentDataRequest = PaymentDataRequest.newBuilder()
                .setTransactionInfo(transactionInfo)
                .addAllowedPaymentMethod(1)
                .addAllowedPaymentMethod(2)
                .setCardRequirements(cardRequirements)
                .setPaymentMethodTokenizationParameters(tokenizationParameters)
                .build()

            val task = paymentsClient.loadPaymentData(paymentDataRequest)
            // The sheet comes as the resolution of the task's ResolvableApiException: its
            // PendingIntent goes to result2, which the cart launches (PaymentBridge.GooglePayEffect).
            task.addOnCompleteListener { result ->
                resultState.value = (result.exception as? ResolvableApiException)?.resolution
            }
        } catch (ex: Exception) {
            AppLogger.logError(GooglePayBridge::class.java.simpleName, null, ex)
        }
    }

    override fun isAvailable(callback: JsCallback) {
        try {
            val readyToPayRequest = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(1)
                .addAllowedPaymentMethod(2)
                .build()

            // The catch covers building and sending the request, while the listener runs later,
            // outside it.
            val task = paymentsClient.isReadyToPay(readyToPayRequest)
            // On completion the result is written into the script, for example javascript:cb(true)
            // when successCallback is cb.
            task.addOnCompleteListener { completedTask ->
                callback.invoke(String.format("javascript:%s(%s)", successCallback, completedTask.result))
            }
        } catch (ex: Exception) {
            AppLogger.logError(GooglePayBridge::class.java.simpleName, null, ex)
            // A failure before the task is sent reports 0 to the same callback, so the page still
            // gets an answer.
            callback.invoke(String.format("javascript:%s(%s)", successCallback, 0))
        }
    }

    override fun processResult(uri: Uri?) {
        TODO("Not yet implemented")
    }

    override fun openPaymentUrl(paymentUrl: String) {
        TODO("Not yet implemented")
    }
}
