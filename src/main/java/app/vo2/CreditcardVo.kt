/*
 * Holds a private bankName, read via getBankName, and an Int isCoBrand flag.
 */
package app.vo2

data class CreditcardVo(
    private val bankName: String,
    val isCoBrand: Int
) {
    fun getBankName(): String = bankName
}
