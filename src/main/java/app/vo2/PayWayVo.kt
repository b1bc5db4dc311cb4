/*
 * Payment entry whose six fields are all non-null and read-only.
 */
package app.vo2

data class PayWayVo(
    val amount: Int,
    val payStatus: Int,
    val payType: String,
    val paymentUrl: String,
    val period: Int,
    val isShowCRDUrl: Int
)
