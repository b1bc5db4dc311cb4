/*
 * Serializable transfer details; the defaults let decoding succeed when verifyCode, claimUrl or
 * expireTime is absent.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import kotlinx.serialization.Serializable

@Serializable
data class TransferInfoVo(
    val verifyCode: String = "",
    val claimUrl: String = "",
    val expireTime: String? = null
)
