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
    @JvmField val xid: String? = null,
    val isBiddingPhone: Boolean? = null,
    /** The "X" cookie of the web login, read when the member signs in. */
    val xForPhone: String? = null
) {
    /** The member id that analytics report as the user id (the same id SST sends as userId). */
    val userId: String?
        get() = xid

    /**
     * The decoding constructor App24hUserVoSerializer calls: a field whose bit in [seen] is clear
     * keeps its default; xForPhone is not part of that form.
     */
    constructor(
        seen: Int, uuid: String?, loginId: String?, type: String?, checkPwd: Boolean, validToken: String?,
        isLogin: Boolean, lastLoginTime: String?, xid: String?, isBiddingPhone: Boolean?,
    ) : this(
        if ((seen and 1) == 0) null else uuid,
        if ((seen and 2) == 0) null else loginId,
        if ((seen and 4) == 0) null else type,
        if ((seen and 8) == 0) false else checkPwd,
        if ((seen and 0x10) == 0) null else validToken,
        if ((seen and 0x20) == 0) false else isLogin,
        if ((seen and 0x40) == 0) null else lastLoginTime,
        if ((seen and 0x80) == 0) null else xid,
        if ((seen and 0x100) == 0) null else isBiddingPhone,
    )

    companion object {
        /** [user] with its xid replaced. */
        fun withXid(user: App24hUser, xid: String?): App24hUser = user.copy(xid = xid)
    }
}
