/*
 * Pairs a required voucher number with a nullable appearType.
 */
package ticket

data class VoucherInfoVo (
    val appearType: Int?,
    val voucherNo: String
)
