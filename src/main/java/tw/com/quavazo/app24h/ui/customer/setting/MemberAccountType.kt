package tw.com.quavazo.app24h.ui.customer.setting

/** The kind of a member account (the login info's "type"). */
enum class MemberAccountType {
    Normal,
    ThirdParty,
    ThirdPartyUnset,
    EntAdmin,
    EntUnit,
    ;

    companion object {
        fun parse(str: String): MemberAccountType = MemberAccountTypeParser.parse(str)
    }
}
