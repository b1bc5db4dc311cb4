/*
 * Payment details built around a required account string, with optional pay type, bank, amount and
 * expiry date and time strings.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class AtmIbonPayInfo(
    val payType: OrderPayType?,
    val account: String,
    val bankId: String?,
    val bankName: String?,
    val amount: String?,
    val expireDate: String?,
    val expireTime: String?,
)
