/*
 * Routes callbacks from the account screens through one Function1, where the integer caseId picks
 * how the argument updates a shared MutableState<Any>. Each case first casts the argument to the
 * type that case expects. It then either replaces state.value outright or edits fields of the
 * ModifyPasswordVo already held in the state. The password string cases store input and can only
 * clear a mismatch error, while the Boolean cases recompute error messages when false arrives.
 * Each instance must be paired with a state whose value has the type its case reads, or the cast
 * fails.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.PasswordCondition
import tw.com.quavazo.app24h.ui.customer.account.basic.IdentityVo
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import tw.com.quavazo.shared24h.client.CouponClient

/**
 * Shared state callback; [caseId] selects which update of [state] is applied to the argument.
 */
class AccountStateUpdater(private val state: MutableState<Any>, private val caseId: Int) : Function1<Any, kotlin.Unit>{

    /**
     * Runs the branch chosen by caseId. A cast such as arg as Boolean throws ClassCastException
     * when the argument has another type, and the List casts check only the list type at runtime
     * because element types are erased.
     */
    override fun invoke(arg: Any): kotlin.Unit {
        when (caseId) {
            0 -> {
                arg as Boolean
                state.value = arg
            }
            1 -> {
                // The navigation target is not read; any NavigationVo just resets the flag to
                // false.
                arg as NavigationVo
                state.value = false
            }
            2 -> {
                arg as Boolean
                // Validation runs only when false arrives; a true argument changes nothing.
                if (!arg) {
                    val modifyPasswordVo = state.value as ModifyPasswordVo
                    val field = Field.NEW_PASSWORD
                    // Flags the new password only when it is non-blank and at least one condition
                    // fails. For example, "abc1" with conditions [pass, fail] gives
                    // modify_password_new_password_error, while a blank password always gets
                    // err_msg_empty.
                    val errorString = if ((!modifyPasswordVo.newPassword.isBlank()) && modifyPasswordVo.passwordConditions.any { passwordCondition -> !passwordCondition.isPass }) {
                        R.string.modify_password_new_password_error
                    } else {
                        R.string.err_msg_empty
                    }
                    // Writes into the errorMessages map of the held object without assigning
                    // state.value, so the state keeps the same ModifyPasswordVo instance.
                    modifyPasswordVo.errorMessages[field] = errorString
                }
            }
            3 -> {
                // Replaces the whole condition list that the new-password check reads.
                arg as List<PasswordCondition>
                (state.value as ModifyPasswordVo).passwordConditions = arg
                Unit
            }
            4 -> {
                arg as String
                (state.value as ModifyPasswordVo).checkNewPassword = arg
                val modifyPasswordVo = state.value as ModifyPasswordVo
                // Typing can clear the mismatch error but never sets it. The error is removed only
                // while it is the mismatch message and the new text equals newPassword; only case
                // 5, on false, sets it.
                if (modifyPasswordVo.errorMessages[Field.CHECK_NEW_PASSWORD] == R.string.modify_password_check_new_password_error && arg == modifyPasswordVo.newPassword) {
                    modifyPasswordVo.errorMessages[Field.CHECK_NEW_PASSWORD] = R.string.err_msg_empty
                }
            }
            5 -> {
                arg as Boolean
                if (!arg) {
                    val modifyPasswordVo = state.value as ModifyPasswordVo
                    val errorMessages = modifyPasswordVo.errorMessages
                    val field = Field.CHECK_NEW_PASSWORD
                    // Uses equals, so case matters: "Abc" against "abc" yields
                    // modify_password_check_new_password_error, and two empty strings count as a
                    // match.
                    val errorResId = if (modifyPasswordVo.checkNewPassword.equals(modifyPasswordVo.newPassword)) {
                        R.string.err_msg_empty
                    } else R.string.modify_password_check_new_password_error
                    errorMessages[field] = errorResId
                }
                Unit
            }
            6 -> {
                arg as String
                (state.value as ModifyPasswordVo).authCode = arg
            }
            7 -> {
                arg as String
                (state.value as ModifyPasswordVo).currentPassword.value = arg
                Unit
            }
            8 -> {
                arg as String
                (state.value as ModifyPasswordVo).authCode = arg
            }
            9 -> {
                arg as Boolean
                // Applies the same new-password rule as case 2 when false arrives.
                if (!arg) {
                    val modifyPasswordVo = state.value as ModifyPasswordVo
                    val field = Field.NEW_PASSWORD
                    val errorString = if ((!modifyPasswordVo.newPassword.isBlank()) && modifyPasswordVo.passwordConditions.any { passwordCondition -> !passwordCondition.isPass }) {
                        R.string.modify_password_new_password_error
                    } else {
                        R.string.err_msg_empty
                    }
                    modifyPasswordVo.errorMessages[field] = errorString
                }
                Unit
            }
            10 -> {
                arg as List<PasswordCondition>
                (state.value as ModifyPasswordVo).passwordConditions = arg
                Unit
            }
            11 -> {
                arg as String
                (state.value as ModifyPasswordVo).checkNewPassword = arg
                val modifyPasswordVo = state.value as ModifyPasswordVo
                // Same clearing rule as case 4; only case 12 sets the mismatch error.
                if (modifyPasswordVo.errorMessages[Field.CHECK_NEW_PASSWORD] == R.string.modify_password_check_new_password_error && arg == modifyPasswordVo.newPassword) {
                    modifyPasswordVo.errorMessages[Field.CHECK_NEW_PASSWORD] = R.string.err_msg_empty
                }
            }
            12 -> {
                arg as Boolean
                if (!arg) {
                    val modifyPasswordVo = state.value as ModifyPasswordVo
                    val errorMessages = modifyPasswordVo.errorMessages
                    val field = Field.CHECK_NEW_PASSWORD
                    val errorResId = if (modifyPasswordVo.checkNewPassword.equals(modifyPasswordVo.newPassword)) {
                        R.string.err_msg_empty
                    } else R.string.modify_password_check_new_password_error
                    errorMessages[field] = errorResId
                }
                Unit
            }
            13 -> {
                arg as CVSEnum
                state.value = arg
            }
            14 -> {
                arg as String
                state.value = arg
            }
            15 -> {
                arg as String
                val value = state.value as IdentityVo
                // copy builds a new IdentityVo with one field changed, so state.value receives a
                // new instance rather than a mutated one.
                state.value = value.copy(identityId = arg)
            }
            16 -> {
                arg as FormDropdownMenuItemVo
                val value2 = state.value as IdentityVo
                // Only the selected item's itemId is stored, here and in cases 17 to 20.
                state.value = value2.copy(exchangeLocation = arg.itemId)
            }
            17 -> {
                arg as FormDropdownMenuItemVo
                val value3 = state.value as IdentityVo
                state.value = value3.copy(exchangeYear = arg.itemId)
            }
            18 -> {
                arg as FormDropdownMenuItemVo
                val value4 = state.value as IdentityVo
                state.value = value4.copy(exchangeMonth = arg.itemId)
            }
            19 -> {
                arg as FormDropdownMenuItemVo
                val value5 = state.value as IdentityVo
                state.value = value5.copy(exchangeDay = arg.itemId)
            }
            20 -> {
                arg as FormDropdownMenuItemVo
                val value6 = state.value as IdentityVo
                state.value = value6.copy(exchangeType = arg.itemId)
            }
            21 -> {
                arg as String
                state.value = arg
            }
            22 -> {
                arg as String
                state.value = arg
            }
            23 -> {
                arg as CouponClient.CouponActStatus
                state.value = arg
            }
            24 -> {
                arg as LayoutCoordinates
                // A detached node has no position relative to the root, so the result falls back
                // to IntOffset(0, 0).
                state.value = if (arg.isAttached) {
                    // packed position: x in the high 32 bits, y in the low 32 bits
                    val position = arg.localToRoot(Offset.Zero).packedValue
                    // Each half is reread as a Float and rounded to the nearest Int, e.g. x 10.6f
                    // and y 3.2f become IntOffset(11, 3).
                    IntOffset(
                        Float.fromBits((position shr 32).toInt()).roundToInt(),
                        Float.fromBits((position and 0xffffffffL).toInt()).roundToInt(),
                    )
                } else {
                    IntOffset(0, 0)
                }
            }
            25 -> {
                arg as CouponVo
                // The coupon is not stored; any CouponVo sets the flag to true, as do the
                // Throwable cases 26 and 27.
                state.value = true
            }
            26 -> {
                arg as Throwable
                state.value = true
            }
            27 -> {
                arg as Throwable
                state.value = true
            }
            28 -> {
                arg as androidx.compose.ui.text.input.TextFieldValue
                state.value = arg
            }
            else -> {
                // Any caseId outside 0 to 28 expects a String, ignores its content and sets the
                // state to an empty string.
                arg as String
                state.value = ""
            }
        }

        return kotlin.Unit
    }

}
