package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import theme.AppTypography
import theme.ButtonShape
import theme.ColorDisabled
import theme.ColorDivider
import theme.ColorError
import theme.ColorLink
import theme.ColorPrimary
import theme.ColorTextSecondary
import theme.textBody
import theme.textNumber
import theme.textTitle
import tw.com.quavazo.app24h.DpScale
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.noRippleInteractionSource
import tw.com.quavazo.app24h.ui.customer.account.NoVerifyCodeDialog
import tw.com.quavazo.app24h.util.scaledDp

// ---------------------------------------------------------------------------
// 驗證碼輸入畫面
// ---------------------------------------------------------------------------

@Composable
fun VerifyCodeContent(
    verifySource: VerifySource,
    target: String?,
    responseMessage: String,
    hasError: Boolean,
    onVerify: (String) -> Unit,
    onResendCode: () -> Unit,
    onVerified: (() -> Unit)?
) {
    val focusManager = LocalFocusManager.current

    // Six slots, each holding "" or a single digit. inputText is always rebuilt by joining these,
    // so it can be shorter than six characters when boxes are empty.
    val codeDigits = remember { mutableStateOf(List(6) { "" }) }
    val focusRequesters = remember { List(6) { FocusRequester() } }
    val digitsFocusState = remember { mutableStateOf(List(6) { false }) }
    val showNoCodeDialog = remember { mutableStateOf(false) }

    val inputText = remember { mutableStateOf("") }

    // Resend starts disabled and stays that way until this 30-second countdown reaches 0.
    val resendTimer = remember { mutableStateOf(30) }
    val resendEnabled = remember { mutableStateOf(false) }

    val errorMessage = remember { mutableStateOf("") }
    val triggerError = remember { mutableStateOf(false) }
    val resendHint = remember { mutableStateOf("驗證碼已發送") }
    val resendSent = remember { mutableStateOf(false) }
    val verifyButtonEnabled = remember { mutableStateOf(true) }

    // 輸入框下方要顯示的訊息
    val displayMessage = remember(
        resendSent.value,
        hasError,
        responseMessage,
        triggerError.value,
        resendHint.value,
        errorMessage.value
    ) {
        // Priority is fixed: the caller's error (hasError with responseMessage) beats the local
        // error, which beats the resend hint; with none set, the message row is hidden. The
        // remember keys rebuild this when any input changes, including the hasError and
        // responseMessage parameters.
        derivedStateOf {
            when {
                hasError -> responseMessage
                triggerError.value -> errorMessage.value
                resendSent.value -> resendHint.value
                else -> ""
            }
        }
    }

    // This ticks once per second. Each decrement changes the key, which cancels this effect and
    // starts it again. At 0 it enables resend. Setting the timer back to 30 after a resend changes
    // the key from 0, so the countdown starts again.
    LaunchedEffect(resendTimer.value) {
        if (resendTimer.value > 0) {
            delay(1000)
            resendTimer.value--
        } else {
            resendEnabled.value = true
        }
    }

    // Keeps the verify button disabled for one second after each tap so it can't be tapped again
    // at once. It comes back on whatever onVerify does.
    LaunchedEffect(verifyButtonEnabled.value) {
        if (!verifyButtonEnabled.value) {
            delay(1000)
            verifyButtonEnabled.value = true
        }
    }

    // A tap anywhere outside the boxes clears focus, which also hides the keyboard. The no-ripple
    // source keeps the whole screen from flashing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .clickable(
                interactionSource = remember { noRippleInteractionSource },
                indication = null
            ) { focusManager.clearFocus() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "輸入驗證碼",
            modifier = Modifier.padding(top = scaledDp(24, DpScale.DEFAULT)),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            style = AppTypography.textTitle
        )

        // This is exhaustive over VerifySource. A new source value has to be added here.
        val codeSentPrefix = when (verifySource) {
            VerifySource.MOBILE -> "我們已發送驗證碼至您的手機：\n "
            VerifySource.EMAIL -> "我們已發送驗證碼至您的Email：\n "
        }
        Text(
            text = "$codeSentPrefix$target",
            modifier = Modifier.padding(top = scaledDp(8, DpScale.DEFAULT)),
            color = ColorTextSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography.textBody
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .padding(
                    horizontal = scaledDp(12, DpScale.DEFAULT),
                    vertical = scaledDp(24, DpScale.DEFAULT)
                )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shared by the box row and the message so the message's left edge lines up with
                // the first box.
                val sidePadding = 23.5.dp

                // 6 格驗證碼輸入框
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = sidePadding, end = sidePadding, bottom = scaledDp(4, DpScale.DEFAULT)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    codeDigits.value.forEachIndexed { index, _ ->
                        Box(
                            modifier = Modifier
                                .size(scaledDp(40, DpScale.DEFAULT))
                                .background(Color.Transparent)
                        ) {
                            // The outline follows the same priority as the message: error, then
                            // focus, then plain. After a resend the plain outline is used.
                            Image(
                                painter = painterResource(
                                    if (hasError) R.drawable.ic_outline_error
                                    else if (triggerError.value) R.drawable.ic_outline_error
                                    else if (digitsFocusState.value[index]) R.drawable.ic_outline_focus
                                    else if (resendSent.value) R.drawable.ic_outline_non
                                    else R.drawable.ic_outline_non
                                ),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize()
                            )

                            BasicTextField(
                                value = codeDigits.value[index],
                                onValueChange = { input ->
                                    val digit = input.lastOrNull()?.takeIf { it.isDigit() }?.toString() ?: ""
                                    codeDigits.value = codeDigits.value.toMutableList().also { it[index] = digit }
                                    inputText.value = codeDigits.value.joinToString("")
                                    if (digit.isNotEmpty() && index < focusRequesters.size - 1) {
                                        focusRequesters[index + 1].requestFocus()
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxSize()
                                    .focusRequester(focusRequesters[index])
                                    .onFocusChanged { fs ->
                                        digitsFocusState.value = digitsFocusState.value.toMutableList().also {
                                            // Each box writes only its own entry, so at most the
                                            // focused box shows the focus outline.
                                            it[index] = fs.isFocused
                                        }
                                    }
                                    .background(Color.Transparent)
                                    .onKeyEvent { event ->
                                        // 空白格按刪除鍵時清除前一格並移回前一格
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace &&
                                            codeDigits.value[index].isEmpty() && index > 0
                                        ) {
                                            // Backspace on an empty box clears the previous box
                                            // rather than this one, then moves focus back. Box 0
                                            // is never handled here.
                                            codeDigits.value = codeDigits.value.toMutableList().also { it[index - 1] = "" }
                                            inputText.value = codeDigits.value.joinToString("")
                                            focusRequesters[index - 1].requestFocus()
                                            // Returning true consumes the key so the field doesn't
                                            // handle the same Backspace again.
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                textStyle = AppTypography.textNumber.copy(textAlign = TextAlign.Center),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = if (index == codeDigits.value.size - 1) ImeAction.Done else ImeAction.Next
                                ),
                                singleLine = true,
                                cursorBrush = SolidColor(Color.DarkGray),
                                decorationBox = { inner ->
                                    Box(contentAlignment = Alignment.Center) { inner() }
                                }
                            )
                        }
                    }
                }

                if (displayMessage.value.isNotEmpty()) {
                    Text(
                        text = displayMessage.value,
                        modifier = Modifier.padding(start = sidePadding, end = sidePadding),
                        color = ColorError,
                        style = AppTypography.textBody
                    )
                }
            }
        }

        // 驗證按鈕
        Button(
            onClick = {
                verifyButtonEnabled.value = false
                errorMessage.value = ""
                triggerError.value = false
                resendSent.value = false
                onVerify(inputText.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = scaledDp(24, DpScale.DEFAULT), end = scaledDp(24, DpScale.DEFAULT)),
            enabled = verifyButtonEnabled.value,
            shape = ButtonShape,
            colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary, contentColor = Color.White),
        ) {
            Text(text = "驗證")
        }

        // 重新獲取碼
        Row(
            modifier = Modifier.padding(top = scaledDp(24, DpScale.DEFAULT), bottom = scaledDp(24, DpScale.DEFAULT)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "沒有收到驗證碼？",
                modifier = Modifier.clickable { showNoCodeDialog.value = true },
                color = ColorLink,
                style = AppTypography.textBody
            )

            Spacer(Modifier.width(scaledDp(8, DpScale.DEFAULT)))

            VerticalDivider(
                modifier = Modifier
                    .height(scaledDp(20, DpScale.DEFAULT))
                    .width(scaledDp(1, DpScale.DEFAULT)),
                color = ColorDivider
            )

            Spacer(Modifier.width(scaledDp(8, DpScale.DEFAULT)))

            // Shows seconds left while counting down. For example, at 12 it shows the resend label
            // followed by "(12s)".
            val resendText = if (resendTimer.value > 0) {
                "${stringResource(R.string.new_mobile_resend_auth_code)} (${resendTimer.value}s)"
            } else {
                stringResource(R.string.new_mobile_resend_auth_code)
            }

            Text(
                text = resendText,
                modifier = Modifier.clickable {
                    // Taps are ignored until the countdown ends. This block clears the local error
                    // and sets the resend hint before resetting the timer. The timer reset
                    // restarts the countdown and disables resend again.
                    if (resendEnabled.value) {
                        onResendCode()
                        // Called on every accepted resend, right after onResendCode.
                        onVerified?.invoke()
                        resendEnabled.value = false
                        resendSent.value = true
                        triggerError.value = false
                        resendTimer.value = 30
                    }
                },
                color = if (!resendEnabled.value) ColorDisabled else ColorLink,
                lineHeight = 21.sp,
                style = AppTypography.textBody,
            )
        }
    }

    // The dialog is driven only by this flag. Dismissing it resets the flag, so it can be opened
    // again from the link.
    NoVerifyCodeDialog(showNoCodeDialog.value) { showNoCodeDialog.value = false }
}
