/*
 * Holds branch, product, booking time, redeem code and remark as strings.
 */
package app.vo2

data class FunNowInfoVo (
    val branchName: String,
    val prodName: String,
    val bookingDtm: String,
    val redeemCode: String,
    val remark: String
)
