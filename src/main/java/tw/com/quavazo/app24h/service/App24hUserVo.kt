package tw.com.quavazo.app24h.service

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that lacks any key still decodes.
 */
@Serializable
data class App24hUser(
    val uuid: String? = null,
    val loginId: String? = null,
    val type: String? = null,
    val checkPwd: Boolean = false,
    val validToken: String? = null,
    val isLogin: Boolean = false,
    val lastLoginTime: String? = null,
    val xid: String? = null,
    val isBiddingPhone: Boolean? = null,
    /** The "X" cookie of the web login, read when the member signs in. */
    val xForPhone: String? = null
) {
    /** The member id that analytics report as the user id (the same id SST sends as userId). */
    val userId: String?
        get() = xid

    companion object {
        /** [user] with its xid replaced. */
        fun withXid(user: App24hUser, xid: String?): App24hUser = user.copy(xid = xid)
    }
}
