/*
 * Builds a new edit form from a loaded member record. It splits the birthday into year, month and
 * day, and matches the address against the fetched region list to find a city and region.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.mutableStateOf
import app.vo.MembrVo

internal suspend fun profileFormInitCoroutine(viewModel: CustomerAccountViewModel, memberVo: MembrVo) {
    // The result is read at indexes 0 to 2, so splitBirthday must return at least three parts.
    val birthDay = viewModel.splitBirthday(memberVo.birthday)
    // A null region list becomes an empty list, so matching is still called.
    val addressResult = viewModel.api.matchAddress(memberVo.address, viewModel.api.fetchRegions()?: emptyList(), null)
    // Name and masked address are each passed twice, as original and modified values, so
    // validation can tell whether the user changed them. The eight error states are taken from the
    // current form instead of being recreated.
    viewModel.editForm.value = MemberProfileVo(
        mutableStateOf(memberVo.name),
        mutableStateOf(memberVo.name),
        mutableStateOf(memberVo.gender),
        mutableStateOf(birthDay[0]),
        mutableStateOf(birthDay[1]),
        mutableStateOf(birthDay[2]),
        mutableStateOf(memberVo.zip),
        mutableStateOf(addressResult.city),
        mutableStateOf(addressResult.region),
        mutableStateOf(memberVo.address),
        mutableStateOf(viewModel.maskAddress(memberVo.address)),
        mutableStateOf(viewModel.maskAddress(memberVo.address)),
        viewModel.editForm.value.nameErrMsg,
        viewModel.editForm.value.genderErrMsg,
        viewModel.editForm.value.birthYearErrMsg,
        viewModel.editForm.value.birthMonthErrMsg,
        viewModel.editForm.value.birthDayErrMsg,
        viewModel.editForm.value.countyErrMsg,
        viewModel.editForm.value.townShipErrMsg,
        viewModel.editForm.value.addressErrMsg,
    )
}
