/*
 * Renders the contact-email setting flow. It switches between an address-entry form and a
 * code-verification step, chosen by the ContactEmailStatus receiver. The caller owns every piece
 * of state as MutableState holders, and this composable only reads and writes them. Writing
 * statusState is how the form asks for the Verify step and how a failed resend returns to Edit,
 * while the branch on screen follows the receiver. The Next button checks the address against
 * emailRegex and then viewState.verifyEmail. The verification step sends codes and resend requests
 * to viewState with the unmasked address from emailState.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.ButtonShape
import theme.AppTextStyles as P24Typography
import theme.P24_Accent
import theme.P24_Divider
import theme.P24_Red
import theme.TitleTextStyle
import theme.body
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.InputTextField
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topBorder

/**
 * The receiver selects the branch. Besides the viewState calls and the onNext, onRemoveCallback
 * and onSubmitCallback callbacks, the only effects are writes to the caller's MutableState
 * arguments.
 */
@Composable
private fun ContactEmailStatus.ContactEmailContent(
    context: Context,
    focusManager: FocusManager,
    scope: CoroutineScope,
    viewState: AccountBasicViewModel,
    emailState: MutableState<String>,
    isVerifiedState: MutableState<Boolean>,
    setFlagState: MutableState<Boolean>,
    pendingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    sendState: MutableState<Boolean>,
    statusState: MutableState<ContactEmailStatus>,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<Boolean>,
    verifyMessageState: MutableState<String>,
    errorMessageState: MutableState<String>,
    emailRegex: Regex,
    verifyState: MutableState<Boolean>,
    currentEmail: String,
    onRemoveCallback: (String) -> Unit,
    onNext: () -> Unit,
    onSubmitCallback: (String) -> Unit,
) {
    // Animates on the receiver value itself. The empty label leaves the transition unnamed in
    // animation tooling.
    AnimatedContent(
        targetState = this@ContactEmailContent,
        label = "",
    ) { status ->
        when (status) {
            // Set and Edit share one layout. Set shows a blank initial field and Edit adds a
            // remove link, and both differences are keyed on statusState rather than on status.
            ContactEmailStatus.Set, ContactEmailStatus.Edit -> {
                // SpaceBetween pushes the action bar to the bottom. Tapping any empty area clears
                // focus, with no ripple.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.White)
                        .clickable(
                            interactionSource = remember { NoRippleInteractionSource },
                            indication = null,
                            onClick = {
                                focusManager.clearFocus()
                            }
                        ),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.scaledDp(AppScreen.designWidth))
                    ) {
                        Text(
                            text = stringResource(id = R.string.contact_email_setting_description),
                            modifier = Modifier.padding(top = 24.scaledDp(AppScreen.designWidth)),
                            lineHeight = 21.sp,
                            style = P24Typography.body,
                        )

                        Column(
                            modifier = Modifier
                                .padding(top = 16.scaledDp(AppScreen.designWidth), bottom = 16.scaledDp(AppScreen.designWidth))
                        ) {
                            Text(
                                text = stringResource(id = R.string.contact_email_input_title),
                                modifier = Modifier.padding(top = 16.scaledDp(AppScreen.designWidth)),
                                lineHeight = 21.sp,
                                style = TitleTextStyle,
                            )

                            Row(
                                modifier = Modifier.padding(top = 12.scaledDp(AppScreen.designWidth)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The field takes whatever width is left beside the optional
                                // remove link.
                                Box(modifier = Modifier.weight(1f)) {
                                    // In Set mode the field shows "" until the first keystroke,
                                    // because setFlagState only becomes true in onValueChange. For
                                    // example, entering Set while emailState still holds an old
                                    // address shows a blank field until the user types. The field
                                    // is read-only only while statusState is Verify.
                                    InputTextField(
                                        value = if (statusState.value == ContactEmailStatus.Set && !setFlagState.value) "" else emailState.value,
                                        onValueChange = {
                                            emailState.value = it
                                            setFlagState.value = true
                                        },
                                        placeholder = stringResource(id = R.string.contact_email_input_email_placeholder),
                                        errorMessage = errorMessageState.value,
                                        readOnly = statusState.value == ContactEmailStatus.Verify
                                    )
                                }

                                // The remove link appears only when statusState is Edit.
                                if (statusState.value == ContactEmailStatus.Edit) {
                                    Box(
                                        modifier = Modifier
                                            .width(80.scaledDp(AppScreen.designWidth))
                                            .height(40.scaledDp(AppScreen.designWidth)),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.contact_email_remove_title),
                                            modifier = Modifier.clickable(
                                                interactionSource = NoRippleInteractionSource,
                                                indication = null,
                                                onClick = {
                                                    scope.launch {
                                                        // The loading flag is raised before the removal
                                                        // call, and nothing in this composable lowers it
                                                        // again. The removal uses currentEmail, not the
                                                        // possibly edited text in emailState.
                                                        loadingState.value = true
                                                        onRemoveCallback(currentEmail)
                                                    }
                                                }
                                            ),
                                            color = P24_Accent,
                                            fontWeight = FontWeight.W500,
                                            lineHeight = 21.sp,
                                            style = P24Typography.body.copy(textAlign = TextAlign.Center),
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // This is the bottom action bar, separated from the form by a 1-unit top
                    // border.
                    Column(
                        modifier = Modifier
                            .topBorder(P24_Divider, 1)
                            .padding(horizontal = 32.scaledDp(AppScreen.designWidth), vertical = 12.scaledDp(AppScreen.designWidth)),
                        verticalArrangement = Arrangement.spacedBy(10.scaledDp(AppScreen.designWidth)),
                    ) {
                        // onNext runs synchronously on click, before the coroutine starts, so it
                        // fires even when validation later fails.
                        Button(
                            onClick = {
                                onNext()
                                scope.launch {
                                    when {
                                        // The format check comes first, so viewState.verifyEmail
                                        // is only reached for addresses that match emailRegex.
                                        !emailState.value.matches(emailRegex) -> {
                                            errorState.value = true
                                            errorMessageState.value = context.getString(R.string.contact_email_error)
                                        }
                                        // A true result moves the flow toward Verify. pendingState
                                        // is raised and any old verify message is cleared before
                                        // statusState switches.
                                        viewState.verifyEmail(email = emailState.value) -> {
                                            pendingState.value = true
                                            verifyMessageState.value = ""
                                            statusState.value = ContactEmailStatus.Verify
                                        }
                                        else -> {
                                            // A false result marks an error with the
                                            // contact_email_error_exist string. errorState is only
                                            // reset to false after a successful code check.
                                            errorState.value = true
                                            errorMessageState.value = context.getString(R.string.contact_email_error_exist)
                                        }
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = ButtonShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = P24_Red,
                                contentColor = Color.White,
                            ),
                        ) {
                            Text(
                                text = "下一步",
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }

            }
            ContactEmailStatus.Verify -> {
                // Only the displayed text is masked. Every viewState call and onSubmitCallback
                // still receive the full address from emailState.
                val emailAddress = emailState.value.run {
                    val indexAt = indexOf("@")

                    // Addresses without "@", or with fewer than three characters before it, are
                    // shown unmasked.
                    if (indexAt == -1 || indexAt < 3) {
                        this
                    } else {
                        val localPart = substring(0, indexAt) // @ 前面部分
                        val domainPart = substring(indexAt) // @ 及後面部分
                        val length = localPart.length / 3 // 長度的三分之一

                        val maskedPart = "*".repeat(localPart.length - length) // 用 * 號替換前面的部分
                        val visiblePart = localPart.substring(0, length) // 前三分之一的可見字符
                        visiblePart + maskedPart + domainPart // 返回隱藏後的郵箱
                    }
                }
                // The arguments are positional: source, masked address, current verify message and
                // send flag. They are followed by the code-submit, resend and reset callbacks, in
                // that order.
                VerifyContent(
                    VerifySource.EMAIL,
                    emailAddress,
                    verifyMessageState.value,
                    sendState.value,
                    { code: String ->
                        scope.launch {
                            // On success every message and error flag is cleared, the email is
                            // marked verified, resultState is set, and verifyState and sendState
                            // are dropped. onSubmitCallback runs last, so the caller already sees
                            // the cleared state.
                            if (viewState.verifyEmailCode(email = emailState.value, code = code)) {
                                isVerifiedState.value = true
                                resultState.value = true
                                verifyState.value = false
                                errorState.value = false
                                sendState.value = false
                                errorMessageState.value = ""
                                verifyMessageState.value = ""
                                onSubmitCallback(emailState.value)
                            } else {
                                // A wrong code only sets the message. statusState stays Verify, so
                                // another code can be entered.
                                verifyMessageState.value = context.getString(R.string.contact_email_error)
                            }
                        }
                    },
                    {
                        // Resend clears both messages and the verified flag before the request, so
                        // earlier text is gone while the request runs.
                        scope.launch {
                            verifyMessageState.value = ""
                            errorMessageState.value = ""
                            isVerifiedState.value = false
                            sendState.value = viewState.sendEmailCode(email = emailState.value)
                            // When sending fails, statusState falls back to Edit so the address
                            // can be changed.
                            if (!sendState.value) {
                                statusState.value = ContactEmailStatus.Edit
                            }
                        }
                    },
                    {
                        // This reset runs synchronously rather than in scope. It clears the
                        // messages and the send flag without calling viewState.
                        verifyMessageState.value = ""
                        errorMessageState.value = ""
                        sendState.value = false
                    },
                )
            }
        }
    }
}
