package member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The member login info from MEMBER_LOGININFO. Only status 1 means logged in; checkPwd 1 means the
 * password is set; any non-blank isBiddingPhone means a bidding phone is bound.
 */
@Serializable
data class LoginInfo(
    @SerialName(value = "Status")
    val status: Int? = null,
    @SerialName(value = "Uuid")
    val uuid: String? = null,
    @SerialName(value = "LoginId")
    val loginId: String? = null,
    @SerialName(value = "Type")
    val type: String? = null,
    @SerialName(value = "CheckPwd")
    val checkPwd: Int? = null,
    @SerialName(value = "ValidToken")
    val validToken: String? = null,
    @SerialName(value = "LastLoginTime")
    val lastLoginTime: String? = null,
    @SerialName(value = "IsBiddingPhone")
    val isBiddingPhone: String? = null,
)
