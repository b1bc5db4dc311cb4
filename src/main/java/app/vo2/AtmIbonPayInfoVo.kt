/*
 * Payment details record with a payway, nullable account and bank fields, and a required subTotal
 * and expiry date and time.
 */
package app.vo2

data class AtmIbonPayInfoVo(
    val payway: String,
    private val account: String?,
    private val bankId: String?,
    private val bankName: String?,
    private val subTotal: Int,
    private val expireDate: String,
    private val expireTime: String,
    val isEntity: Boolean?,
    val payAccount: String?,
    val payDate: String?
) {
    fun getAccount(): String? = account

    fun getBankId(): String? = bankId

    fun getBankName(): String? = bankName

    fun getExpireDate(): String = expireDate

    fun getExpireTime(): String = expireTime

    fun getSubTotal(): Int = subTotal

    /**
     * Null fields appear as the text null in this output.
     */
    override fun toString(): String =
        "AtmIbonPayInfoVo(payway=$payway, " +
            "account=$account, " +
            "bankId=$bankId, " +
            "bankName=$bankName, " +
            "subTotal=$subTotal, " +
            "expireDate=$expireDate, " +
            "expireTime=$expireTime, " +
            "isEntity=$isEntity, " +
            "payAccount=$payAccount, " +
            "payDate=$payDate)"
}
