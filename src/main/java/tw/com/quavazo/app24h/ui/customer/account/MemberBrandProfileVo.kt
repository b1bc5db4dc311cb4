package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each field is its own state holder, so a change to one recomposes only its readers. copy()
 * passes the same holders, so an edit through a copy also shows in the original.
 */
data class MemberBrandProfileVo(
    private val name: MutableState<String> = mutableStateOf(""),
    private val mobile: MutableState<String> = mutableStateOf(""),
    private val modifyAddress: MutableState<String> = mutableStateOf(""),
    private val displayName: MutableState<String> = mutableStateOf(""),
    private val displayMobile: MutableState<String> = mutableStateOf(""),
    private val displayAddress: MutableState<String> = mutableStateOf(""),
    private val gender: MutableState<String> = mutableStateOf(""),
    private val birthYear: MutableState<String> = mutableStateOf(""),
    private val birthMonth: MutableState<String> = mutableStateOf(""),
    private val birthDay: MutableState<String> = mutableStateOf(""),
    private val email: MutableState<String> = mutableStateOf(""),
    private val postCode: MutableState<String> = mutableStateOf(""),
    private val county: MutableState<String> = mutableStateOf(""),
    private val townShip: MutableState<String> = mutableStateOf(""),
    private val passportId: MutableState<String> = mutableStateOf(""),
    private val nameErrMsg: MutableState<String> = mutableStateOf(""),
    private val genderErrMsg: MutableState<String> = mutableStateOf(""),
    private val birthYearErrMsg: MutableState<String> = mutableStateOf(""),
    private val birthMonthErrMsg: MutableState<String> = mutableStateOf(""),
    private val birthDayErrMsg: MutableState<String> = mutableStateOf(""),
    private val mobileErrMsg: MutableState<String> = mutableStateOf(""),
    private val emailErrMsg: MutableState<String> = mutableStateOf(""),
    private val countyErrMsg: MutableState<String> = mutableStateOf(""),
    private val townShipErrMsg: MutableState<String> = mutableStateOf(""),
    private val addressErrMsg: MutableState<String> = mutableStateOf(""),
    private val passportErrMsg: MutableState<String> = mutableStateOf(""),
) {

    fun formatBirthDate(): String {
        // Returns empty only when all three parts are blank. If any part is set, all three are
        // joined, so year "1990" with a blank month and day gives "1990//".
        return if (this.birthYear.value.isBlank() && this.birthMonth.value.isBlank() && birthDay.value.isBlank()) {
            ""
        } else {
            "${this.birthYear.value}/${this.birthMonth.value}/${birthDay.value}"
        }
    }

    // These getters return the live holder rather than its value, so callers read and write the
    // field through it.
    fun getAddressErrMsg(): MutableState<String> {
        return addressErrMsg
    }

    fun getBirthDay(): MutableState<String> {
        return birthDay
    }

    fun getBirthDayErrMsg(): MutableState<String> {
        return birthDayErrMsg
    }

    fun getBirthMonth(): MutableState<String> {
        return birthMonth
    }

    fun getBirthMonthErrMsg(): MutableState<String> {
        return birthMonthErrMsg
    }

    fun getBirthYear(): MutableState<String> {
        return birthYear
    }

    fun getBirthYearErrMsg(): MutableState<String> {
        return birthYearErrMsg
    }

    fun getCountyErrMsg(): MutableState<String> {
        return countyErrMsg
    }

    fun getEmailErrMsg(): MutableState<String> {
        return emailErrMsg
    }

    fun getMobileErrMsg(): MutableState<String> {
        return mobileErrMsg
    }

    fun getNameErrMsg(): MutableState<String> {
        return nameErrMsg
    }

    fun getPassportErrMsg(): MutableState<String> {
        return passportErrMsg
    }

    fun getPostCode(): MutableState<String> {
        return postCode
    }

    fun getTownShipErrMsg(): MutableState<String> {
        return townShipErrMsg
    }

}
