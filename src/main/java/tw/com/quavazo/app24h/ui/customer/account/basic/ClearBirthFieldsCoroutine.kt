/*
 * Clears all three birth error messages once every birth field is filled, but only while the year
 * message still shows the blank alert.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.R

internal fun clearBirthFieldsCoroutine(
    context: Context,
    isAnyBirthEmpty: State<Boolean>,
    currentProfileForm: State<MemberProfileVo>,
) {
    // Any other year message is left in place, including the birth error alert set after an
    // update.
    if (!isAnyBirthEmpty.value && currentProfileForm.value.birthYearErrMsg.value == context.getString(
            R.string.birth_blank_alert
        )
    ) {
        currentProfileForm.value.birthYearErrMsg.value = ""
        currentProfileForm.value.birthMonthErrMsg.value = ""
        currentProfileForm.value.birthDayErrMsg.value = ""
    }
}
