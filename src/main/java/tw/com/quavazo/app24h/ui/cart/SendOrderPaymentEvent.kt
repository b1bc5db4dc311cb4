package tw.com.quavazo.app24h.ui.cart

import tw.com.quavazo.app24h.service.event.EcssLogEntry
import tw.com.quavazo.app24h.service.event.EventLogger
import app.callbacks.AttrKeyFormatter

class SendOrderPaymentEvent(
    private val redirectUrl: String,
) {
    suspend operator fun invoke() {
        // Logs at level 3 under a key built from the orderPayment_ prefix and the redirect URL.
        EventLogger.logEvent(
            EcssLogEntry(
                attrKey = AttrKeyFormatter.format("orderPayment_", redirectUrl),
                logLevel = 3,
            ),
        )
    }
}
