/*
 * Carries a member's login-related profile in one immutable record: the account type, email and
 * mobile contacts, identity number, verification and subscription flags, and three third-party
 * binding profiles.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType

data class MemberLoginInfoVo(
    val uuid: String,
    val memberAccountType: MemberAccountType,
    val emailAccount: String,
    val isEmailVerified: Boolean,
    val emailContact: String,
    val mobile: String,
    val identityId: String,
    val isIdentityVerified: Boolean,
    val isSubActivityNew: Boolean,
    val isSubPersonalNews: Boolean,
    val isSubMemrecsms: Boolean,
    val googleBindData: ThirdPartyMemberProfile,
    val appleBindData: ThirdPartyMemberProfile,
    val fbBindData: ThirdPartyMemberProfile
)
