/*
 * Holds the member profile form as Compose MutableState fields, so writing any field's value
 * redraws the screens that read it.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState

/**
 * Name and address each keep the original value next to the edited one, and the address also keeps
 * a masked original. Each input that can be checked has its own error-message state.
 */
data class MemberProfileVo(
    val originName: MutableState<String>,
    val modifyName: MutableState<String>,
    val gender: MutableState<String>,
    val birthYear: MutableState<String>,
    val birthMonth: MutableState<String>,
    val birthDay: MutableState<String>,
    val postCode: MutableState<String>,
    val county: MutableState<String>,
    val townShip: MutableState<String>,
    val originAddress: MutableState<String>,
    val originMaskAddress: MutableState<String>,
    val modifyAddress: MutableState<String>,

    val nameErrMsg: MutableState<String>,
    val genderErrMsg: MutableState<String>,
    val birthYearErrMsg: MutableState<String>,
    val birthMonthErrMsg: MutableState<String>,
    val birthDayErrMsg: MutableState<String>,
    val countyErrMsg: MutableState<String>,
    val townShipErrMsg: MutableState<String>,
    val addressErrMsg: MutableState<String>,
)
