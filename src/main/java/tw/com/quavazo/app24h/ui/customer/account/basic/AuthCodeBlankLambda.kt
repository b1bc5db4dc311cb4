/*
 * When invoked with false, sets or clears a "code is blank" error message, and when invoked with
 * true it does nothing. The constructor arguments choose which state is read and which message
 * state is written.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R

class AuthCodeBlankLambda(
    private val context: Context,
    private val authCodeState: MutableState<*>,
    private val errorMessageState: MutableState<String>,
    private val kind: Int
) : Function1<Boolean, Unit> {

    override fun invoke(booleanValue: Boolean) {
        // For kind 0, authCodeState must hold a String and the message goes into
        // errorMessageState. For any other kind, authCodeState must hold an IdentityVo and its
        // authCodeErrMsg is set from whether errorMessageState is empty. A mismatched kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                if (!booleanValue) {
                    // Whitespace counts as blank: "  " gets the message, while "12" clears it to
                    // "".
                    errorMessageState.value = if ((authCodeState.value as String).isBlank()) {
                        context.getString(R.string.auth_code_blank)
                    } else {
                        ""
                    }
                }
            }
            else -> {
                if (!booleanValue) {
                    (authCodeState.value as IdentityVo).authCodeErrMsg.value =
                        if (errorMessageState.value.isEmpty()) {
                            context.getString(R.string.auth_code_blank)
                        } else {
                            ""
                        }
                }
            }
        }
    }
}
