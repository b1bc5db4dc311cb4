/*
 * Holds the change-password form's inputs, errors and password rules as Compose state, so
 * composables that read them recompose when they change. Each text input sits in a MutableState
 * behind a plain property, and errorMessages maps each Field to a string resource, where
 * err_msg_empty means no error. isValidState derives the submit condition from all of these. The
 * no-argument constructor starts with every input empty, every error cleared and five character
 * rules.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.PasswordCondition

/**
 * equals and copy use only the constructor parameters; a copy shares the same MutableState
 * objects, but it gets its own newPasswordConditionsMet, which starts at false, and its own
 * isValidState.
 */
data class ModifyPasswordVo(
    val _currentPassword: MutableState<String>,
    val _newPassword: MutableState<String>,
    val _checkNewPassword: MutableState<String>,
    val _authCode: MutableState<String>,
    val _toastMessage: MutableState<Int>,
    val errorMessages: SnapshotStateMap<Field, Int>,
    @JvmField
    var passwordConditions: List<PasswordCondition>,
) {
    /**
     * The setters write straight into the shared MutableState, so an instance and its copies see
     * each other's edits.
     */
    var authCode: String
        get() = _authCode.value
        set(value) { _authCode.value = value }

    var checkNewPassword: String
        get() = _checkNewPassword.value
        set(value) { _checkNewPassword.value = value }

    var newPassword: String
        get() = _newPassword.value
        set(value) { _newPassword.value = value }

    /**
     * Read-only here; it starts at modify_password_status_200.
     */
    val toastMessage: Int
        get() = _toastMessage.value

    /** The current password's input state. */
    val currentPassword: MutableState<String>
        get() = _currentPassword

    /** Whether the new password meets every one of [passwordConditions]. */
    var newPasswordConditionsMet by mutableStateOf(false)

    /** True once every input is filled in, the new password meets the rules and the repeat matches it. */
    val isValidState: State<Boolean> = derivedStateOf {
        // The derived value is recomputed only when one of these states changes. If
        // newPasswordConditionsMet is false, the result is false even when every input is filled
        // and the two new passwords match.
        _currentPassword.value.isNotBlank() && newPassword.isNotBlank() && newPasswordConditionsMet &&
            checkNewPassword == newPassword && authCode.isNotBlank()
    }

    /** Sets (or clears) the error message of [field] from its input. */
    fun validate(field: Field) {
        when (field) {
            // A blank new password clears the error, and a non-blank one gets the error unless
            // every check passes. For example, "abc" fails the length rule and gets
            // modify_password_new_password_error.
            Field.NEW_PASSWORD -> errorMessages[field] =
                if (newPassword.isNotBlank() && !passwordConditions.all { it.check(newPassword) }) R.string.modify_password_new_password_error
                else R.string.err_msg_empty
            // newPassword is read at call time, so changing the new password later leaves this
            // entry unchanged until validate runs again for this field.
            Field.CHECK_NEW_PASSWORD -> errorMessages[field] =
                if (checkNewPassword.isNotBlank() && checkNewPassword != newPassword) R.string.modify_password_check_new_password_error
                else R.string.err_msg_empty
            else -> Unit
        }
    }

    /**
     * Every rule starts with isPass false. The special rule accepts any character that is not a
     * letter or digit, spaces included. For example, "Abcdefg1!" meets all five rules: 9
     * characters, A, lowercase letters, 1 and !.
     */
    constructor() : this(
        _currentPassword = mutableStateOf(""),
        _newPassword = mutableStateOf(""),
        _checkNewPassword = mutableStateOf(""),
        _authCode = mutableStateOf(""),
        _toastMessage = mutableIntStateOf(R.string.modify_password_status_200),
        errorMessages = mutableStateMapOf(
            Pair(Field.CURRENT_PASSWORD, R.string.err_msg_empty),
            Pair(Field.NEW_PASSWORD, R.string.err_msg_empty),
            Pair(Field.CHECK_NEW_PASSWORD, R.string.err_msg_empty),
            Pair(Field.AUTH_CODE, R.string.err_msg_empty)
        ),
        passwordConditions = listOf(*arrayOf(
                PasswordCondition(
                    id = "length",
                    description = "至少8個字元",
                    check = { it.length >= 8 },
                    isPass = false,
                ), PasswordCondition(
                    id = "uppercase",
                    description = "至少1個大寫英文",
                    check = { it.any { c -> c.isUpperCase() } },
                    isPass = false,
                ), PasswordCondition(
                    id = "lowercase",
                    description = "至少1個小寫英文",
                    check = { it.any { c -> c.isLowerCase() } },
                    isPass = false,
                ), PasswordCondition(
                    id = "digit",
                    description = "至少1個數字",
                    check = { it.any { c -> c.isDigit() } },
                    isPass = false,
                ), PasswordCondition(
                    id = "special",
                    description = "至少1個特殊字元 ~ # @ \$ % & ! * _ ? ^ - <> 等",
                    check = { it.any { c -> c.isLetterOrDigit().not() } },
                    isPass = false,
                )
            ))
    )
}
