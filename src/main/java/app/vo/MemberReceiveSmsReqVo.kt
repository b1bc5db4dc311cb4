/*
 * Carries a member's SMS opt-in choice for serialization, sending the flag as an integer under a
 * fixed key.
 */
package app.vo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.client.vo.member.MemberReceiveSmsReqVo")
data class MemberReceiveSmsReqVo(
    val memberId: String,
    @SerialName("Memrecsms")
    val memrecsms: Int
){
    // The opt-in flag is sent as 1 or 0.
    constructor(memberId: String, rec: Boolean) : this(memberId, if (rec) 1 else 0)
}
