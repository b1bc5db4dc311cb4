/*
 * Holds identity-card form input as plain immutable strings, along with one observable error
 * message per checked field, so a screen can show or clear each error without copying the whole
 * value object.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class IdentityVo(
    val identityId: String = "",
    val exchangeYear: String = "",
    val exchangeMonth: String = "",
    val exchangeDay: String = "",
    val exchangeLocation: String = "",
    val exchangeType: String = "",
    val identityIdErrMsg: MutableState<String> = mutableStateOf(""),
    val exchangeDateErrMsg: MutableState<String> = mutableStateOf(""),
    val exchangeTypeErrMsg: MutableState<String> = mutableStateOf(""),
    val locationErrMsg: MutableState<String> = mutableStateOf(""),
    val authCodeErrMsg: MutableState<String> = mutableStateOf("")
)
