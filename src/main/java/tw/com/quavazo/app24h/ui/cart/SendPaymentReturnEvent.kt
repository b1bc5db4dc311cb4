/*
 * Logs the same entry as SendOrderPaymentEvent: "orderPayment_" plus the redirect URL, with 3,
 * through EventLogger.logEvent3.
 */
package tw.com.quavazo.app24h.ui.cart

import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger

class SendPaymentReturnEvent(
    private val redirectUrl: String,
) {
    suspend operator fun invoke() {
        EventLogger.logEvent3(
            EcssLogEntry(
                "orderPayment_" + redirectUrl,
                3,
            ),
        )
    }
}
