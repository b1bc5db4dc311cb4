package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import com.google.android.gms.internal.mlkit_vision_common.y4
import theme.ActionColor
import theme.AlertColor
import theme.BodyStyle
import theme.CardShape
import theme.DividerColor
import theme.SecondaryTextStyle
import theme.SubTextColor
import theme.emphasized
import theme.strong
import tw.com.quavazo.app24h.DimenBase
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.ui.common.SilentInteractionSource
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.util.scaledDp

@Composable
fun renderThirdPartyBindingRow(
    thirdPartyType: ThirdPartyType,
    memberProfile: ThirdPartyMemberProfile,
    loginAccount: String,
    accountType: MemberAccountType,
    onBindingClicked: () -> Unit,
    onUnbindingClicked: () -> Unit,
    onUnBindRejectClicked: () -> Unit,
    typeNameTestTag: String,
    buttonTestTag: String
) {
    // Only the y4.b branch reads or writes this. It starts false whenever the row enters
    // composition.
    val showUnBindingReject = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                border = BorderStroke(scaledDp(1, DimenBase.Default), DividerColor),
                shape = CardShape
            )
            .padding(vertical = scaledDp(12, DimenBase.Default), horizontal = scaledDp(12, DimenBase.Default)),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, DimenBase.Default)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(scaledDp(48, DimenBase.Default)),
            contentAlignment = Alignment.Center
        ) {
            // An Apple profile image is never shown, even when imgSrc is set. A blank imgSrc also
            // falls back to the provider icon, drawn at 20 inside the 48 box.
            if (memberProfile.imgSrc.isNotBlank() && thirdPartyType != ThirdPartyType.Apple) {
                NetworkImage(
                    Modifier.fillMaxSize().clip(CardShape),
                    memberProfile.imgSrc
                )
            } else {
                Icon(
                    painter = painterResource(thirdPartyType.typeSrc),
                    contentDescription = null,
                    modifier = Modifier.size(scaledDp(20, DimenBase.Default)),
                    tint = Color.Unspecified
                )
            }
        }
        // weight(1f) lets the text take the leftover width, so the trailing label or button keeps
        // its natural size.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(scaledDp(2, DimenBase.Default))
        ) {
            Text(
                text = stringResource(thirdPartyType.typeName),
                modifier = Modifier.testTag(typeNameTestTag),
                lineHeight = R4_2.b(21),
                style = BodyStyle.emphasized()
            )

            // A blank account, or one containing "@privaterelay", is left out, so only the type
            // name shows.
            if (memberProfile.account.isNotBlank() && !memberProfile.account.contains("@privaterelay")) {
                Text(
                    text = memberProfile.account,
                    color = SubTextColor,
                    fontWeight = FontWeight.Normal,
                    lineHeight = R4_2.b(21),
                    style = SecondaryTextStyle
                )
            }
        }
        // The login account carries a suffix that tells which third party it was created with
        val binContainThird = mapOf(
            "@oau_Facebook".toRegex(RegexOption.IGNORE_CASE) to ThirdPartyType.Facebook,
            "@oau_Google".toRegex(RegexOption.IGNORE_CASE) to ThirdPartyType.Google,
            "@oau_Apple".toRegex(RegexOption.IGNORE_CASE) to ThirdPartyType.Apple
        ).entries.firstOrNull { it.key.containsMatchIn(loginAccount) }?.value
        // Identity comparison. The invalid-unbind label replaces the button only when the login
        // account's suffix names this same provider and the account is third-party only. For
        // example, "x@OAU_google" matches Google because matching ignores case. If several
        // suffixes appear, the first map entry wins: Facebook, then Google, then Apple.
        if (binContainThird === thirdPartyType && accountType === MemberAccountType.ThirdParty) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.basic_setting_third_party_unbinding_invalid),
                    color = AlertColor,
                    lineHeight = R4_2.b(21),
                    style = BodyStyle.strong()
                )
                // Receives the current showUnBindingReject flag, then one lambda that clears it
                // and one that sets it.
                y4.b(
                    Modifier,
                    {
                        Icon(
                            painter = painterResource(R.drawable.ic_question_circle),
                            contentDescription = null,
                            modifier = Modifier.size(scaledDp(16, DimenBase.Default)),
                            tint = AlertColor
                        )
                    },
                    {
                        Text(text = stringResource(R.string.basic_setting_third_party_unbinding_invalid))
                    },
                    showUnBindingReject.value,
                    { showUnBindingReject.value = false },
                    { showUnBindingReject.value = true }
                )
            }
        } else if (accountType === MemberAccountType.ThirdPartyUnset) {
            // Shown on every provider row whenever the account is ThirdPartyUnset, whatever the
            // login suffix. The help icon hands off to onUnBindRejectClicked instead of using
            // local state.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.basic_setting_third_party_unbinding_invalid),
                    color = AlertColor,
                    lineHeight = R4_2.b(21),
                    style = BodyStyle.strong()
                )
                // indication = null with SilentInteractionSource gives a tap without any visual
                // press feedback.
                Icon(
                    painter = painterResource(R.drawable.ic_question_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(scaledDp(16, DimenBase.Default))
                        .clickable(
                            interactionSource = remember { SilentInteractionSource },
                            indication = null,
                            onClick = { onUnBindRejectClicked() }
                        ),
                    tint = AlertColor
                )
            }
        } else {
            // Bound rows show unbind in SubTextColor with no border. Unbound rows show bind in
            // ActionColor with a 1-unit outline. clickable and border come before padding, so both
            // the tap area and the outline include the 8 by 12 padding.
            Text(
                text = stringResource(if (memberProfile.isBinding) R.string.btn_unbinding else R.string.btn_binding),
                color = if (memberProfile.isBinding) SubTextColor else ActionColor,
                lineHeight = R4_2.b(21),
                style = BodyStyle.emphasized(),
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { SilentInteractionSource },
                        indication = null,
                        onClick = {
                            if (memberProfile.isBinding) {
                                onUnbindingClicked()
                            } else {
                                onBindingClicked()
                            }
                        }
                    )
                    .wrapContentSize()
                    .conditional(
                        !memberProfile.isBinding,
                        { border(BorderStroke(scaledDp(1, DimenBase.Default), ActionColor), CardShape) },
                        null
                    )
                    .padding(vertical = scaledDp(8, DimenBase.Default), horizontal = scaledDp(12, DimenBase.Default))
                    .testTag(buttonTestTag)
            )
        }
    }
}
