/*
 * One ticket with auth code, validity window, status and vouchers; every timestamp here is a
 * non-nullable string.
 */
package ticket

data class TicketVo(
    val authCode: String,
    val id: String,
    val note: String,
    val startDtm: String,
    val endDtm: String,
    val cancelDtm: String,
    val status: Int,
    val useType: Int,
    val usedDtm: String,
    val voucherInfo: List<VoucherInfoVo>
)
