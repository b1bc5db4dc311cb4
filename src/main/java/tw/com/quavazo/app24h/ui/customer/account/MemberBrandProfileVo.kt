/*
 * Holds a member's brand profile form as Compose MutableState fields, so Compose readers recompose
 * when any value changes. Input fields are paired with ErrMsg fields that carry validation text,
 * and all of them start as empty strings. formatBirthDate combines the three birth parts, and the
 * get functions expose single state objects to Java under distinct JVM names.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The properties hold MutableState references, so copy() yields an object that shares the same
 * state instances, and writes through a copy show in the original.
 */
data class MemberBrandProfileVo(
    val name: MutableState<String> = mutableStateOf(""),
    val mobile: MutableState<String> = mutableStateOf(""),
    val modifyAddress: MutableState<String> = mutableStateOf(""),
    val displayName: MutableState<String> = mutableStateOf(""),
    val displayMobile: MutableState<String> = mutableStateOf(""),
    val displayAddress: MutableState<String> = mutableStateOf(""),
    val gender: MutableState<String> = mutableStateOf(""),
    val birthYear: MutableState<String> = mutableStateOf(""),
    val birthMonth: MutableState<String> = mutableStateOf(""),
    val birthDay: MutableState<String> = mutableStateOf(""),
    val email: MutableState<String> = mutableStateOf(""),
    val postCode: MutableState<String> = mutableStateOf(""),
    val county: MutableState<String> = mutableStateOf(""),
    val townShip: MutableState<String> = mutableStateOf(""),
    val passportId: MutableState<String> = mutableStateOf(""),
    val nameErrMsg: MutableState<String> = mutableStateOf(""),
    val genderErrMsg: MutableState<String> = mutableStateOf(""),
    val birthYearErrMsg: MutableState<String> = mutableStateOf(""),
    val birthMonthErrMsg: MutableState<String> = mutableStateOf(""),
    val birthDayErrMsg: MutableState<String> = mutableStateOf(""),
    val mobileErrMsg: MutableState<String> = mutableStateOf(""),
    val emailErrMsg: MutableState<String> = mutableStateOf(""),
    val countyErrMsg: MutableState<String> = mutableStateOf(""),
    val townShipErrMsg: MutableState<String> = mutableStateOf(""),
    val addressErrMsg: MutableState<String> = mutableStateOf(""),
    val passportErrMsg: MutableState<String> = mutableStateOf(""),
) {

    // Returns an empty string only when all three parts are blank; otherwise it joins them with
    // slashes as they are, so year 1990, an empty month and day 5 give 1990//5.
    fun formatBirthDate(): String {
        return if (this.birthYear.value.isBlank() && this.birthMonth.value.isBlank() && birthDay.value.isBlank()) {
            ""
        } else {
            "${this.birthYear.value}/${this.birthMonth.value}/${birthDay.value}"
        }
    }

    // The JvmName avoids a JVM signature clash with the getAddressErrMsg getter that Kotlin
    // generates for the property. Kotlin callers still write getAddressErrMsg() and receive the
    // same state object as the property. The getters below follow the same pattern.
    @JvmName("getAddressErrMsgState")
    fun getAddressErrMsg(): MutableState<String> {
        return addressErrMsg
    }

    @JvmName("getBirthDayState")
    fun getBirthDay(): MutableState<String> {
        return birthDay
    }

    @JvmName("getBirthDayErrMsgState")
    fun getBirthDayErrMsg(): MutableState<String> {
        return birthDayErrMsg
    }

    @JvmName("getBirthMonthState")
    fun getBirthMonth(): MutableState<String> {
        return birthMonth
    }

    @JvmName("getBirthMonthErrMsgState")
    fun getBirthMonthErrMsg(): MutableState<String> {
        return birthMonthErrMsg
    }

    @JvmName("getBirthYearState")
    fun getBirthYear(): MutableState<String> {
        return birthYear
    }

    @JvmName("getBirthYearErrMsgState")
    fun getBirthYearErrMsg(): MutableState<String> {
        return birthYearErrMsg
    }

    @JvmName("getCountyErrMsgState")
    fun getCountyErrMsg(): MutableState<String> {
        return countyErrMsg
    }

    @JvmName("getEmailErrMsgState")
    fun getEmailErrMsg(): MutableState<String> {
        return emailErrMsg
    }

    @JvmName("getMobileErrMsgState")
    fun getMobileErrMsg(): MutableState<String> {
        return mobileErrMsg
    }

    @JvmName("getNameErrMsgState")
    fun getNameErrMsg(): MutableState<String> {
        return nameErrMsg
    }

    @JvmName("getPassportErrMsgState")
    fun getPassportErrMsg(): MutableState<String> {
        return passportErrMsg
    }

    // Returns the same state object as the postCode property, renamed on the JVM for the same
    // reason.
    @JvmName("getPostCodeState")
    fun getPostCode(): MutableState<String> {
        return postCode
    }

    @JvmName("getTownShipErrMsgState")
    fun getTownShipErrMsg(): MutableState<String> {
        return townShipErrMsg
    }

}
