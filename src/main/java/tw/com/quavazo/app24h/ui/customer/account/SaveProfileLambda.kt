/*
 * Validates a brand membership profile form before saving it, then reports the server's answer.
 * Checks run in order: the terms checkbox first, then field rules that depend on the platform.
 * Each failing field gets its message written into the matching error state of currentProfileForm,
 * so the screen can show it. Only when every checked error is empty does it pick ADD or EDIT from
 * currentStatus and call bindingViewModel.saveAccountInfo. Success shows a toast wired to
 * onBackClicked, and failure fills dialogTitle and sets dialogVisible.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.shared24h.client.BrandOption

/**
 * Every failed check returns early with no value, so callers learn the outcome only through the
 * form's error states, the dialog states and the toast.
 */
suspend fun saveProfile(
    platform: BrandPlatform,
    currentProfileForm: MemberBrandProfileVo,
    context: Context,
    bindingViewModel: AccountViewModel2,
    checkState: MutableState<Boolean>,
    currentStatus: MutableState<MemberBrandStatus>,
    onBackClicked: () -> Unit,
    dialogTitle: MutableState<String>,
    dialogVisible:MutableState<Boolean>
){
    // An unchecked terms box stops the save before any validation, so the field error states keep
    // whatever values they held from an earlier attempt.
    if (checkState.value.not()) {
        dialogTitle.value = context.getString(R.string.brand_status_term_checked)
        dialogVisible.value = true
        return
    }
    // MUJI profiles are checked only on the passport field; the other fields and their error
    // states are left untouched on this path.
    if (platform == BrandPlatform.MUJI) {
        // matches needs the whole string to be exactly 12 digits: "123456789012" passes, while
        // "12345" or a 13-digit value gets the format alert.
        val muJiRegex = "[0-9]{12}".toRegex()
        val passport = currentProfileForm.passport.value
        currentProfileForm.passportError.value = if (currentProfileForm.passport.value.isBlank()) {
            context.getString(R.string.muji_passport_blank_alert)
        } else if (!muJiRegex.matches(passport)) {
            context.getString(R.string.muji_passport_format_alert)
        } else {
            ""
        }
        if (currentProfileForm.passportError.value.isNotBlank())
            return
    } else {
        val nameRegex = "^[\\u4e00-\\u9fa5]{1,}\$".toRegex()
        val name = currentProfileForm.name.value
        val isRegexNameStatus = nameRegex.matches(name)
        val isNameError =
            !currentProfileForm.name.value.isBlank() && isRegexNameStatus
        currentProfileForm.nameError.value =
            if (isNameError)
                ""
            else
                context.getString(R.string.member_profile_input_name_blank_alert)
        if (currentProfileForm.gender.value.isBlank()) {
            currentProfileForm.genderError.value = context.getString(R.string.gender_blank_alert)
        }else {
            currentProfileForm.genderError.value = ""
        }
        // A blank in any one of year, month or day flags all three fields.
        val isEmptyState = currentProfileForm.birthYear.value.isBlank()
                || currentProfileForm.birthMonth.value.isBlank()
                || currentProfileForm.birthDay.value.isBlank()
        if (isEmptyState.not()) {
            currentProfileForm.birthYearError.value = ""
            currentProfileForm.birthMonthError.value = ""
            currentProfileForm.birthDayError.value = ""
        } else {
            // The message is shown once; the other birth fields only get a non-empty marker
            currentProfileForm.birthYearError.value = context.getString(R.string.birth_blank_alert)
            currentProfileForm.birthMonthError.value = " "
            currentProfileForm.birthDayError.value = " "
        }
        currentProfileForm.mobileError.value = if (currentProfileForm.mobile.value.isBlank()) {
            context.getString(R.string.address_add_mobile_blank_alert)
        } else if (!"09[0-9]{8}".toRegex().matches(currentProfileForm.mobile.value)) {
            context.getString(R.string.address_add_mobile_format_alert)
        } else {
            ""
        }
        val emailRegex = "[0-9a-zA-Z-_.]+@([0-9a-zA-Z][0-9a-zA-Z-_]+\\.)+[0-9a-zA-Z]{2,20}".toRegex()
        currentProfileForm.emailError.value = if (currentProfileForm.email.value.isBlank()) {
            context.getString(R.string.contact_email_input_email_blank_alert)
        } else if (!emailRegex.matches(currentProfileForm.email.value)) {
            context.getString(R.string.contact_email_input_email_format_alert)
        } else {
            ""
        }
        currentProfileForm.countyError.value = if (currentProfileForm.county.value.isBlank()) {
            context.getString(R.string.county_default)
        } else {
            ""
        }
        currentProfileForm.townshipError.value = if (currentProfileForm.township.value.isBlank()) {
            context.getString(R.string.township_default)
        } else {
            ""
        }
        // The pattern is anchored at the start but used with containsMatchIn. The address must
        // therefore open with digits, hyphens or range characters followed directly by at least
        // one of the two escaped characters; a space or Latin letter before them makes it invalid.
        val modifyRegxo = "^[0-9\\u4e00-\\u9fa5-]*[\\u865F\\u53F7]+".toRegex()
        val validAddress =
            !currentProfileForm.address.value.isBlank() && modifyRegxo.containsMatchIn(
                currentProfileForm.address.value
            )
        currentProfileForm.addressError.value = if (validAddress) {
            ""
        } else {
            context.getString(R.string.member_profile_input_address_placeholder)
        }

        // This uses isNotEmpty rather than isNotBlank, so the single-space markers on birth month
        // and day still block the save.
        if (currentProfileForm.nameError.value.isNotEmpty()
            || currentProfileForm.genderError.value.isNotEmpty()
            || currentProfileForm.birthYearError.value.isNotEmpty()
            || currentProfileForm.birthMonthError.value.isNotEmpty()
            || currentProfileForm.birthDayError.value.isNotEmpty()
            || currentProfileForm.mobileError.value.isNotEmpty()
            || currentProfileForm.addressError.value.isNotEmpty()
            || currentProfileForm.emailError.value.isNotEmpty()
            || currentProfileForm.countyError.value.isNotEmpty()
            || currentProfileForm.townshipError.value.isNotEmpty()
        )
            return
    }

    // Edit and View both save as EDIT. The when is used as an expression, so it must cover every
    // status, and a new status needs a branch here.
    val mappingOption: BrandOption = when (currentStatus.value) {
        MemberBrandStatus.Edit, MemberBrandStatus.View -> BrandOption.EDIT
        MemberBrandStatus.Add -> BrandOption.ADD
    }

    // A null response ends the call with no toast and no dialog.
    val result: ApiResponse = bindingViewModel.saveAccountInfo(mappingOption, platform, currentProfileForm) ?:return

    if (result.isSuccess()) {
        ToastHelper.showToast(
            context.getString(R.string.setting_successful),
            type = ToastType.Success,
            onAction = onBackClicked
        )
    } else {
        // Known codes map to their own messages; any other code falls back to the busy message.
        dialogTitle.value = result.code.let { code ->
            when (code) {
                "400-001" -> context.getString(R.string.brand_status_400_001)
                "400-002" -> context.getString(R.string.brand_status_400_002)
                "400-003" -> context.getString(R.string.brand_status_400_003)
                "400-004" -> context.getString(R.string.brand_status_400_004)
                "400-005" -> context.getString(R.string.brand_status_400_005)
                "400-999" -> context.getString(R.string.brand_status_400_999)
                else -> context.getString(R.string.system_is_busy)

            }
        }
        dialogVisible.value = true
    }
}
