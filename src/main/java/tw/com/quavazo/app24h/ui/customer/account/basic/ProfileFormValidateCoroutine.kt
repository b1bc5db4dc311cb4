/*
 * Checks every field of the edit form and writes either an alert or an empty string into each
 * field's error state. The form is submitted only when all eight messages are empty. The update's
 * result code then sets the birth error, raises the success flag or raises the failure flag. On a
 * birth error, month and day get a single space, which is non-empty, so they fail the empty check
 * without repeating the alert text.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.R

internal suspend fun profileFormValidateCoroutine(
    context: Context,
    viewModel: CustomerAccountViewModel,
    currentProfileForm: State<MemberProfileVo>,
    responseSuccessful: MutableState<Boolean>,
    responseFail: MutableState<Boolean>,
) {
    with(currentProfileForm.value) {
        // Because && binds tighter than ||, a name fails when it is blank, or when it differs from
        // the original and does not match the Chinese name pattern. An unchanged name skips the
        // pattern check.
        val nameBlank = modifyName.value != originName.value
                && !chineseNamePattern.matches(modifyName.value) || modifyName.value.isBlank()
        nameErrMsg.value = if (nameBlank)
            context.getString(R.string.member_profile_input_name_blank_alert)
        else
            ""

        val genderBlank = gender.value.isBlank()
        genderErrMsg.value = if (genderBlank) {
            context.getString(R.string.gender_blank_alert)
        } else {
            ""
        }
        val birthBlank =
            birthYear.value.isBlank() || birthMonth.value.isBlank() || birthDay.value.isBlank()
        if (birthBlank) {
            birthYearErrMsg.value = context.getString(R.string.birth_blank_alert)
            birthMonthErrMsg.value = " "
            birthDayErrMsg.value = " "
        } else {
            birthYearErrMsg.value = ""
            birthMonthErrMsg.value = ""
            birthDayErrMsg.value = ""
        }
        val countyBlank = county.value.isBlank()
        countyErrMsg.value =
            if (countyBlank) context.getString(R.string.county_default) else ""
        val townShipBlank = townShip.value.isBlank()
        townShipErrMsg.value =
            if (townShipBlank) context.getString(R.string.township_default) else ""
        // This uses the same precedence as the name check. A changed address must contain a house
        // number match, and the unchanged masked address passes unless it is blank.
        val addressBlank = modifyAddress.value != originMaskAddress.value
                && !houseNumberPattern.containsMatchIn(modifyAddress.value) || modifyAddress.value.isBlank()
        addressErrMsg.value =
            if (addressBlank) context.getString(R.string.member_profile_input_address_placeholder) else ""
    }

    // This check reads the messages just written above, so the single spaces also block
    // submission.
    if ((currentProfileForm.value.nameErrMsg.value.length == 0) and
        (currentProfileForm.value.genderErrMsg.value.length == 0) and
        (currentProfileForm.value.birthYearErrMsg.value.length == 0) and
        (currentProfileForm.value.birthMonthErrMsg.value.length == 0) and
        (currentProfileForm.value.birthDayErrMsg.value.length == 0) and
        (currentProfileForm.value.countyErrMsg.value.length == 0) and
        (currentProfileForm.value.townShipErrMsg.value.length == 0) and
        (currentProfileForm.value.addressErrMsg.value.length == 0)
    ) {
        // Any result code other than the two listed raises the failure flag.
        when (viewModel.updateProfile(currentProfileForm.value)) {
            "400-00-012" -> {
                currentProfileForm.value.birthYearErrMsg.value =
                    context.getString(R.string.birth_error_alert)
                currentProfileForm.value.birthMonthErrMsg.value = " "
                currentProfileForm.value.birthDayErrMsg.value = " "
            }

            "000" -> {
                responseSuccessful.value = true
            }

            else -> {
                responseFail.value = true
            }
        }
    }
}
