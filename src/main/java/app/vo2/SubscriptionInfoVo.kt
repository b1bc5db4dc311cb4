/*
 * Holds nullable total, amt and cnt values, each read through an explicit getter that may return
 * null.
 */
package app.vo2

data class SubscriptionInfoVo(
    private val total: Int?,
    private val amt: Int?,
    private val cnt: Int?,
    private val text: String?
) {
    fun getAmt(): Int? = amt

    fun getCnt(): Int? = cnt

    fun getTotal(): Int? = total
}
