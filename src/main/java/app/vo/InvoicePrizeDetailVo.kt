/*
 * Carries four nullable string identifiers, so every field may be absent.
 */
package app.vo

data class InvoicePrizeDetailVo(
    val venId: String?,
    val qRCode: String?,
    val prizeId: String?,
    val memId: String?
)
