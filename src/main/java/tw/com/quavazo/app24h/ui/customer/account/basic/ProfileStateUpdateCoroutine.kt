/*
 * Replaces the view model's account state with the logged-in user's uuid and account type, plus
 * the member record's contact, verification, memrec and linked third-party fields.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import app.vo.MembrVo

internal fun profileStateUpdateCoroutine(
    viewModel: CustomerAccountViewModel,
    memberLoginInfo: App24hUser?,
    memberVo: MembrVo,
) {
    viewModel.accountState.value = MemberLoginInfoVo(
        memberLoginInfo?.uuid ?: "",
        MemberAccountType.parse(memberLoginInfo?.type ?: ""),
        memberVo.email,
        memberVo.isEmailVerified,
        memberVo.mobile,
        memberVo.altEmail,
        memberVo.identityNum,
        memberVo.isIdentityVerified,
        memberVo.memrecmail,
        memberVo.memrecedm,
        memberVo.memrecsms,
        ThirdPartyMemberProfile(
            memberVo.googleData?.account ?: "",
            memberVo.googleData?.image ?: "",
            memberVo.isGoogleBind
        ),
        ThirdPartyMemberProfile(
            memberVo.appleData?.account ?: "",
            memberVo.appleData?.image ?: "",
            memberVo.isAppleBind
        ),
        ThirdPartyMemberProfile(
            memberVo.fbData?.account ?: "",
            memberVo.fbData?.image ?: "",
            memberVo.isFbBind
        ),
    )
}
