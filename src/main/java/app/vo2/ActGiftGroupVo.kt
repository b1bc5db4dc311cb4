/*
 * Immutable value holding ordNo, amount and qty; toString prints all three fields.
 */
package app.vo2

//赠品结构VO
data class ActGiftGroupVo(
    val ordNo: String,
    val amount: Int,
    val qty: Int
) {
    override fun toString(): String = "ActGiftgGroupVo(ordNo=$ordNo, " +
        "amount=$amount, " +
        "qty=$qty)"
}
