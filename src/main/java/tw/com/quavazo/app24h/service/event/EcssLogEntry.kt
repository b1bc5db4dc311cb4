/*
 * Holds a log tag and message; the secondary constructor chooses the tag from a numeric type code.
 */
package tw.com.quavazo.app24h.service.event

class EcssLogEntry(@JvmField val tag: String, @JvmField val message: String) {
    constructor(msg: String, type: Int) : this(when (type) {
        2 -> "PaymentCallBack"
        3 -> "PaymentRedirectSuccess"
        else -> "EcssLogAddToCart"
    }, msg)
}
