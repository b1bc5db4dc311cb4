/*
 * Forwards each string it receives into the wrapped handler's result state flow.
 */
package tw.com.quavazo.app24h.service.paymethod

class JsCallback (
    private val paymentHandler: PaymentHandler
) : (String) -> Unit {
    override fun invoke(value: String) {
        with(paymentHandler) {
            result.value = value
        }
    }
}
