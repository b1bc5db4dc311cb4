/*
 * Immutable record of cvsType and cvsShippingCode with a nullable cvsRefundStatus; toString prints
 * all three.
 */
package app.vo2

data class CvsRefundInfoVo(
    val cvsType: String,
    val cvsShippingCode: String,
    val cvsRefundStatus: String?
) {
    override fun toString(): String =
        "CvsRefundInfoVo(cvsType=$cvsType, " +
            "cvsShippingCode=$cvsShippingCode, " +
            "cvsRefundStatus=$cvsRefundStatus)"
}
