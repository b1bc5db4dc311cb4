package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.e0_2
import java.time.Year
import java.util.ArrayList
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.BasicSettingItem
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.util.scaleWidthFactor

abstract class AccountVerifyScreen {

    companion object {
        @JvmStatic
        fun verifyStatusResId(code: String): Int = when (code) {
            "400-00-009",
            "400-01",
            "400-03" -> R.string.verify_status_400_01
            "400-00-001",
            "400-00-002" -> R.string.verify_status_400_00_001
            "400-00-004" -> R.string.verify_status_400_00_004
            "400-00-005" -> R.string.verify_status_400_00_005
            "400-00-006" -> R.string.verify_status_400_00_006
            "400-00-007" -> R.string.verify_status_400_00_007
            "400-00-008" -> R.string.verify_status_400_00_008
            "400-02" -> R.string.verify_status_400_02
            else -> R.string.system_is_busy
        }

        @JvmStatic
        fun verifyStatusDetailResId(statusCode: String): Int = when (statusCode) {
            "400-05-004" -> R.string.verify_status_400_05_004
            "400-05-006" -> R.string.verify_status_400_05_006
            "400-06-004" -> R.string.verify_status_400_06_004
            "403-05-004" -> R.string.verify_status_403_05_004
            "403-05-005" -> R.string.verify_status_403_05_005
            "403-05-006" -> R.string.verify_status_403_05_006
            "403-05-007" -> R.string.verify_status_403_05_007
            "403-05-008" -> R.string.verify_status_403_05_008
            "403-06-004" -> R.string.verify_status_403_06_004
            "403-06-005" -> R.string.verify_status_403_06_005
            "403-06-006" -> R.string.verify_status_403_06_006
            "403-08-004" -> R.string.verify_status_403_08_004
            "403-08-005" -> R.string.verify_status_403_08_005
            "403-08-006" -> R.string.verify_status_403_08_006
            "403-08-007" -> R.string.verify_status_403_08_007
            else -> R.string.system_is_busy
        }

        @JvmStatic
        fun monthOptions(): ArrayList<FormDropdownMenuItemVo> {
            // Key is zero-padded ("01".."12"), label is not ("1".."12"), 12 entries.
            return (1..12).map { month -> FormDropdownMenuItemVo(String.format("%02d", month), month.toString()) }
                .toCollection(ArrayList())
        }

        @JvmStatic
        fun rocYearOptions(): ArrayList<FormDropdownMenuItemVo> {
            val currentYear = Year.now().value
            // Key is the Gregorian year and label the ROC year (Gregorian minus 1911), newest
            // first. The range covers the current year and the 100 before it, 101 entries in all;
            // Year.now() uses the device clock and zone.
            return (currentYear - 1911 downTo currentYear - 2011).map { year ->
                FormDropdownMenuItemVo((year + 1911).toString(), year.toString())
            }.toCollection(ArrayList())
        }

        /**
         * Keys are "2", "4", "3" in display order, so callers must match on key, not on position.
         */
        @JvmStatic
        fun identityTypeOptions(context: Context): List<FormDropdownMenuItemVo> =
            listOf(
                FormDropdownMenuItemVo("2", context.getString(R.string.identity_select_type_first)),
                FormDropdownMenuItemVo("4", context.getString(R.string.identity_select_type_exchange)),
                FormDropdownMenuItemVo("3", context.getString(R.string.identity_select_type_reissue))
            )

        @JvmStatic
        fun validateIdentity(context: Context, value: String): String =
            when {
                value.isEmpty() -> context.getString(R.string.identity_identity_blank_alert)
                // The e0_2.a check runs only on 10-character input because || short-circuits.
                // Whitespace is not trimmed, so ten spaces reach that check.
                value.length != 10 || !e0_2.a(value) ->
                    context.getString(R.string.identity_identity_input_alert)
                else -> ""
            }

        @JvmStatic
        fun MutableState<Boolean>.writeValue(next: Boolean) {
            value = next
        }

        @JvmStatic
        fun MutableState<Int>.readIntState(): Int = value

        @JvmStatic
        @Composable
        fun BasicSettingItemRow(
            memberProfile: MemberLoginInfoVo,
            item: BasicSettingItem,
            onNavigateTo: (BasicSettingItem) -> Unit,
            handleClick: String
        ) {
            val uuidGeneric = memberProfile.uuid
            val mobileBinding = memberProfile.mobile
            val isMobileBinding = mobileBinding.isNotBlank()
            val emailContactSaved = memberProfile.e_account
            val hasEmailContact = emailContactSaved.isNotBlank()
            val emailAccountSaved = memberProfile.email
            val hasEmailAccount = emailAccountSaved.isNotBlank()
            val identityId = memberProfile.identityId
            val hasIdentityId = identityId.isNotBlank()
            val isIdentityBinding = memberProfile.isIdentityBinding
            val isEmailBinding = memberProfile.isEmailBinding

            val entry = when (item) {
                // A blank UUID yields a null entry, so the row shows only its title with no value
                // line.
                BasicSettingItem.UUID ->
                    uuidGeneric.takeIf { it.isNotBlank() }
                        ?.let { uuidNumber ->
                            PlainSettingEntry(
                                value = uuidNumber,
                                hintPresetRes = R.string.basic_setting_empty,
                                presetComposeField = null,
                            )
                        }

                // A blank number is not set, and any non-blank number shows status 0.
                BasicSettingItem.Mobile ->
                    when {
                        !isMobileBinding -> NotSetEntry()
                        isMobileBinding -> VerifiedStatusEntry(
                            value = mobileBinding,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = mobileBinding,
                            verifiedStatus = 1,
                        )
                    }

                BasicSettingItem.EmailContact ->
                    when {
                        !hasEmailContact -> NotSetEntry()
                        hasEmailContact -> VerifiedStatusEntry(
                            value = emailContactSaved,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = emailContactSaved,
                            verifiedStatus = 1,
                        )
                    }

                BasicSettingItem.EmailAccount ->
                    when {
                        // A saved but unbound account shows status 1, a bound one status 0, and a
                        // blank one is not set, whatever the binding.
                        !hasEmailAccount -> NotSetEntry()
                        isEmailBinding -> VerifiedStatusEntry(
                            value = emailAccountSaved,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = emailAccountSaved,
                            verifiedStatus = 1,
                        )
                    }

                BasicSettingItem.Identity ->
                    when {
                        // As with the email account, status 0 needs a non-blank ID plus the
                        // binding flag, and 1 means saved but unbound.
                        !hasIdentityId -> NotSetEntry()
                        isIdentityBinding -> VerifiedStatusEntry(
                            value = identityId,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = identityId,
                            verifiedStatus = 1,
                        )
                    }
                BasicSettingItem.UserProfile -> PlainSettingEntry(
                    value = "姓名、生日、地址等會員資料設定",
                    hintPresetRes = R.string.basic_setting_empty,
                    presetComposeField = null
                )
            }

            // This depends only on isEmailBinding, not on the email being non-blank. A bound but
            // blank account shows NotSetEntry, yet it has no arrow and cannot be clicked.
            val isEmailAccountVerified = item == BasicSettingItem.EmailAccount && isEmailBinding

            val showArrowIcon = when (item) {
                BasicSettingItem.UUID -> false
                BasicSettingItem.EmailAccount ->
                    !isEmailBinding

                BasicSettingItem.Identity -> !isIdentityBinding
                else -> true
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.scaleWidthFactor(AppScreen.designWidth))
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null
                    ) {
                        // Navigation is blocked only for a bound email account or a bound
                        // identity, which are the same cases where the arrow is hidden. UUID hides
                        // its arrow but still navigates on click.
                        if (!isEmailAccountVerified &&
                            !(item == BasicSettingItem.Identity && memberProfile.isIdentityBinding)
                        ) {
                            onNavigateTo(item)
                        }
                    },
                Arrangement.g,
                Alignment.z
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.scaleWidthFactor(AppScreen.designWidth)),
                    horizontalAlignment = Alignment.H
                ) {
                    Text(
                        text = stringResource(item.itemName),
                        modifier = Modifier
                            .testTag(handleClick),
                        lineHeight = 21.sp,
                        style = AppTextStyles.titleStyle(AppTextStyles.Normal)
                    )

                    entry?.let {
                        Row(
                            Modifier,
                            Arrangement.spacedBy(8.scaleWidthFactor(AppScreen.designWidth)),
                            Alignment.z
                        ) {
                            // A blank value draws no text, but non-plain entries still get their
                            // status label.
                            if (it.value.isNotBlank()) {
                                Text(
                                    text = it.value,
                                    color = AppColors.section_test_title,
                                    fontWeight = FontWeight.p,
                                    lineHeight = 18.sp,
                                    style = AppTextStyles.MediumNormal
                                )
                            }

                            when {
                                // Plain entries draw their value only, with no status label.
                                it is PlainSettingEntry -> {}

                                else -> SettingItemLabel(it)
                            }
                        }
                    }
                }

                if (showArrowIcon) {
                    // Scale relative to a 375-wide layout, capped at 1.4x; unknown widths keep 1x.
                    val screenWidth = AppScreen.designWidth
                    val iconScale = if (screenWidth > 0 && screenWidth != 375) {
                        // A 414-wide design gives 414 / 375 ≈ 1.10, and 600 gives 1.6, capped to
                        // 1.4. Widths under 375 give ratios below 1 with no lower bound, so the
                        // icon shrinks.
                        val ratio = screenWidth / 375.0f
                        if (ratio >= 1.4f) 1.4f else ratio
                    } else {
                        1.0f
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(90.0f)
                            .scale(iconScale),
                        tint = AppColors.white
                    )
                }
            }
        }
    }
}
