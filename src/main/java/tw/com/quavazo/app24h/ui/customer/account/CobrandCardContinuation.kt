/*
 * Clears the birth year, month and day error messages when the state holds false, and leaves them
 * as they are otherwise; the state's value must be a Boolean or the cast fails.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.State

fun CobrandCardContinuation(
    currentProfileForm: AccountFormState,
    isAnyBirthEmpty: State<*>
) {
    if (!(isAnyBirthEmpty.value as Boolean)) {
        val item = currentProfileForm.birthYearErrMsg
        currentProfileForm.birthMonthErrMsg.value = ""
        currentProfileForm.birthDayErrMsg.value = ""
        item.value = ""
    }
}
