package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.PasswordCondition

/**
 * Password form state; every field is Compose state, so writes trigger recomposition.
 */
data class ModifyPasswordVo(
    val _currentPassword: MutableState<String>,
    val _newPassword: MutableState<String>,
    val _checkNewPassword: MutableState<String>,
    val _authCode: MutableState<String>,
    val _toastMessage: MutableState<Int>,
    val errorMessages: SnapshotStateMap<Field, Int>,
    var passwordConditions: List<PasswordCondition>,
) {
    val authCode: String
        get() = _authCode.value

    val checkNewPassword: String
        get() = _checkNewPassword.value

    val newPassword: String
        get() = _newPassword.value

    val toastMessage: Int
        get() = _toastMessage.value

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
                    label = "length",
                    description = "至少8個字元",
                    check = { it.length >= 8 },
                    isValid = false,
                ), PasswordCondition(
                    label = "uppercase",
                    description = "至少1個大寫英文",
                    check = { it.any { c -> c.isUpperCase() } },
                    isValid = false,
                ), PasswordCondition(
                    label = "lowercase",
                    description = "至少1個小寫英文",
                    check = { it.any { c -> c.isLowerCase() } },
                    isValid = false,
                ), PasswordCondition(
                    label = "digit",
                    description = "至少1個數字",
                    check = { it.any { c -> c.isDigit() } },
                    isValid = false,
                ), PasswordCondition(
                    label = "special",
                    description = "至少1個特殊字元 ~ # @ \$ % & ! * _ ? ^ - <> 等",
                    check = { it.any { c -> c.isLetterOrDigit().not() } },
                    isValid = false,
                )
            ))
    )
}
