/*
 * Three nullable Int amounts, act, coupon and others, each read through an explicit getter that
 * returns it unchanged and may return null.
 */
package app.vo2

data class DiscountAmountInfoVo(
    private val act: Int?,
    private val coupon: Int?,
    private val others: Int?
) {
    fun getAct(): Int? = act

    fun getCoupon(): Int? = coupon

    fun getOthers(): Int? = others

    override fun toString(): String =
        "DiscountAmountInfoVo(act=$act, " +
            "coupon=$coupon, " +
            "others=$others)"
}
