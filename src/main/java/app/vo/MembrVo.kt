/*
 * Holds a member's profile, contact opt-ins and social-login bindings; each provider pairs a bind
 * flag with nullable account data.
 */
package app.vo

import app.vo.AccountDataVo as AccountData

/**
 * The opt-in flags are Booleans here, while MemberReceiveSmsReqVo sends the SMS flag as 1 or 0.
 */
data class MembrVo(
    val address: String,
    val birthday: String,
    val email: String,
    val gender: String,
    val identityNum: String,
    val mobile: String,
    val name: String,
    val zip: String,
    val isAgreeTerms: Boolean,
    val isEmailVerified: Boolean,
    val isIdentityVerified: Boolean,
    val altEmail: String,
    val memrecmail: Boolean,
    val memrecedm: Boolean,
    val memrecsms: Boolean,
    val isAppleBind: Boolean,
    val appleData: AccountData?,
    val isFbBind: Boolean,
    val fbData: AccountData?,
    val isGoogleBind: Boolean,
    val googleData: AccountData?
)
