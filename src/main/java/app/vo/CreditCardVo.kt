/*
 * Describes one card with seven string fields plus an isCoBrand boolean flag.
 */
package app.vo

data class CreditCardVo(
    val cuid: String,
    val cardUID: String,
    val cardNo: String,
    val cardType: String,
    val bankId: String,
    val expire: String,
    val isCoBrand: Boolean,
    val bankName: String
)
