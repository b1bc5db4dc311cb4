/*
 * Carries a card id and number plus an isBind flag, all non-null.
 */
package app.vo

data class CobrandCreditCardVo(
        val id: String,
        val cardNo: String,
        val isBind: Boolean
)
