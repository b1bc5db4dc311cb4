package tw.com.quavazo.app24h.service.paymethod

import tw.com.quavazo.shared24h.util.AppLogger

import android.content.Context
import android.net.Uri

import com.google.android.gms.common.Feature
import com.google.android.gms.wallet.CardRequirements
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.TransactionInfo


import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GooglePayBridge(context: Context) : PaymentHandler() {

    val resultState = MutableStateFlow<Any?>(null)
    val result2 = resultState.asStateFlow()

    lateinit var paymentsClient: H4.b_2

    /**
     * If construction fails, paymentsClient stays uninitialized. pay and isAvailable then throw
     * UninitializedPropertyAccessException, which their own catch blocks handle.
     */
    init {
        try {
            val optionsBuilder = H4.c_2()
            optionsBuilder.b = 1
            val walletOptions = H4.d_2(optionsBuilder)
            paymentsClient = H4.b_2(
                context,
                null,
                H4.e_2.a,
                walletOptions,
                com.google.android.gms.common.api.e_2.c
            )
        } catch (ex: Exception) {
            AppLogger.logError(GooglePayBridge::class.java.simpleName, null, ex)
        }
    }

    /**
     * The outcome goes to resultState, exposed read-only as result2, and callback is not invoked.
     * Any failure, including a null paramMap, is only passed to n0_2.C.
     */
    override fun pay(paramMap: LinkedHashMap<String, Any>?, callback: JsCallback) {
        try {
            if (paramMap == null) {
                throw RuntimeException("paramMap cannot be null.")
            }

            // Missing keys become "", and values are stringified. Example: amountTotal 199 as an
            // Int gives "199".
            val totalPrice = paramMap.getOrDefault("amountTotal", "").toString()
            val currencyCode = paramMap.getOrDefault("currencyCode", "").toString()
            val publicKey = paramMap.getOrDefault("publicKey", "").toString()

            // Any blank value aborts before a request is built, and the message includes all three
            // values.
            if (totalPrice.isBlank() || currencyCode.isBlank() || publicKey.isBlank()) {
                throw RuntimeException("Parameter cannot be null. totalPrice=> $totalPrice / currencyCode=> $currencyCode / publicKey=> $publicKey")
            }

            val paymentDataRequest = PaymentDataRequest()
            paymentDataRequest.x = true

            val transactionInfo = TransactionInfo()
            // With a = 3 the status check passes, and the final-price check requires b, which is
            // already known to be non-blank.
            transactionInfo.a = 3
            transactionInfo.b = totalPrice
            transactionInfo.c = currencyCode
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(currencyCode, "currencyCode must be set!")
            val totalPriceStatus = transactionInfo.a
            if (totalPriceStatus != 1) {
                if (totalPriceStatus != 2) {
                    if (totalPriceStatus != 3) {
                        throw IllegalArgumentException("totalPriceStatus must be set to one of WalletConstants.TotalPriceStatus!")
                    }
                } else {
                    com.google.android.gms.common.internal.Preconditions.checkNotEmpty(transactionInfo.b, "An estimated total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_ESTIMATED!")
                }
            }
            if (transactionInfo.a == 3) {
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(transactionInfo.b, "An final total price must be set if totalPriceStatus is set to WalletConstants.TOTAL_PRICE_STATUS_FINAL!")
            }
            paymentDataRequest.w = transactionInfo

            // Allowed payment methods
            if (paymentDataRequest.p == null) {
                paymentDataRequest.p = ArrayList()
            }
            paymentDataRequest.p.add(1)
            if (paymentDataRequest.p == null) {
                paymentDataRequest.p = ArrayList()
            }
            paymentDataRequest.p.add(2)

            val cardRequirements = CardRequirements()
            cardRequirements.b = true
            val allowedCardNetworks: Collection<Int> = listOf(1, 5, 4, 3)
            com.google.android.gms.common.internal.Preconditions.checkArgument(!allowedCardNetworks.isEmpty(), "allowedCardNetworks can't be null or empty! You must provide a valid value from WalletConstants.CardNetwork.")
            if (cardRequirements.a == null) {
                cardRequirements.a = ArrayList()
            }
            // The list literal is non-empty, so both network checks pass.
            cardRequirements.a.addAll(allowedCardNetworks)
            com.google.android.gms.common.internal.Preconditions.checkNotNull(cardRequirements.a, "Allowed card networks must be non-empty! You can set it through addAllowedCardNetwork() or addAllowedCardNetworks() in the CardRequirements Builder.")
            paymentDataRequest.c = cardRequirements

            val tokenizationParameters = PaymentMethodTokenizationParameters()
            tokenizationParameters.a = 3
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty("publicKey", "Tokenization parameter name must not be empty")
            com.google.android.gms.common.internal.Preconditions.checkNotEmpty(publicKey, "Tokenization parameter value must not be empty")
            // publicKey is stored under the key "publicKey". Both name and value were checked
            // non-empty just above.
            tokenizationParameters.b.putString("publicKey", publicKey)
            paymentDataRequest.v = tokenizationParameters

            // When both y and z are null, p, c, v and w must be set, and all of them were assigned
            // above.
            if (paymentDataRequest.y == null && paymentDataRequest.z == null) {
                com.google.android.gms.common.internal.Preconditions.checkNotNull(paymentDataRequest.p, "Allowed payment methods must be set! You can set it through addAllowedPaymentMethod() or addAllowedPaymentMethods() in the PaymentDataRequest Builder.")
                com.google.android.gms.common.internal.Preconditions.checkNotNull(paymentDataRequest.c, "Card requirements must be set!")
                if (paymentDataRequest.v != null) {
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(paymentDataRequest.w, "Transaction info must be set if paymentMethodTokenizationParameters is set!")
                }
            }

            val client = paymentsClient
            val callBuilder = P3.l_2.b()
            callBuilder.d = y2.a_2(paymentDataRequest, 7)
            callBuilder.a = arrayOf<Feature>(H4.e_2.b)
            callBuilder.b = true
            callBuilder.c = 23707
            val task = client.b(1, callBuilder.a())
            // The result object is stored as delivered, and collectors of result2 see each new
            // value.
            task.b { result ->
                resultState.value = result
            }
        } catch (ex: Exception) {
            AppLogger.logError(GooglePayBridge::class.java.simpleName, null, ex)
        }
    }

    /**
     * callback receives "javascript:<functionName>(<result>)". Example: functionName "onReady" and
     * result true give "javascript:onReady(true)".
     */
    override fun isAvailable(callback: JsCallback) {
        try {
            val readyToPayRequest = IsReadyToPayRequest()
            if (readyToPayRequest.e == null) {
                readyToPayRequest.e = ArrayList()
            }
            readyToPayRequest.e.add(1)
            if (readyToPayRequest.e == null) {
                readyToPayRequest.e = ArrayList()
            }
            readyToPayRequest.e.add(2)

            val client = paymentsClient
            val callBuilder = P3.l_2.b()
            callBuilder.c = 23705
            callBuilder.d = b8.a_2(readyToPayRequest, 6)
            val task = client.b(0, callBuilder.a())
            task.b { completedTask ->
                callback.invoke(String.format("javascript:%s(%s)", functionName, completedTask.result))
            }
        } catch (ex: Exception) {
            AppLogger.logError(GooglePayBridge::class.java.simpleName, null, ex)
            // On any exception the page is answered with 0, so the JS side always gets a reply.
            callback.invoke(String.format("javascript:%s(%s)", functionName, 0))
        }
    }

    override fun processResult(uri: Uri) {
        TODO("Not yet implemented")
    }

    override fun openPaymentUrl(paymentUrl: String) {
        TODO("Not yet implemented")
    }
}
