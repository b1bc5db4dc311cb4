/*
 * A plain value object for one voucher that is not serializable, with every field required.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import eticket.VoucherInfo

data class VoucherVo(
    val id: String,
    val infos: List<VoucherInfo>,
    val authCode: String,
    val useType: Int,
    val status: Int,
)
