/*
 * Logs an event named "orderPayment_" plus the redirect URL through EventLogger.logEvent3, with 3
 * as the entry's second argument.
 */
package tw.com.quavazo.app24h.ui.cart

import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger

class SendOrderPaymentEvent(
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
