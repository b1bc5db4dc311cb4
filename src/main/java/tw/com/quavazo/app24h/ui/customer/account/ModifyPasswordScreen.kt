/*
 * Renders the change-password form over a MemberSettingViewModel and one remembered
 * ModifyPasswordVo, which holds the field values, the per-field error map and the overall validity
 * flag. On first show the screen asks the view model for a captcha. The captcha image is loaded
 * with the session cookie and user agent, and its audio plays through a MediaPlayer that is
 * released when the screen leaves composition. Fields validate on losing focus, and the
 * confirmation is re-checked whenever the new password changes. The bottom button is enabled only
 * while the form reports itself valid. Submitting routes the mapped server status either to one
 * field's error text or to a toast, and the success toast closes the page when it is dismissed.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import android.media.MediaPlayer
import android.webkit.CookieManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import theme.AppColors as CommonColors
import theme.AppShapes as CommonShapes
import theme.AppTextStyles as CommonTypography
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.PasswordCondition
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.util.scaledDp

/*
 * The change-password page (setting/modifyPassword): ModifyPasswordContent, moved here from
 * AccountComposables.kt, over MemberSettingViewModel (the captcha and the password change) and the
 * form state ModifyPasswordVo.
 */

/*
 * Composables of the modify-password screen: the password fields, the
 * verification-code input with its captcha image and audio, and the
 * confirm button.
 */
@Composable
fun ModifyPasswordContent(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val accountViewModel: MemberSettingViewModel = viewModel()
    // One player is kept across recompositions so every tap on the audio control reuses it; the
    // DisposableEffect below releases it.
    val mediaPlayer = remember { MediaPlayer() }
    // Both URLs are collected as state, so a new captcha from the view model recomposes the image
    // request and the audio action with the new values.
    val captchaUrl by accountViewModel.captchaUrlState.collectAsState()
    val audioUrl by accountViewModel.audioUrlState.collectAsState()

    // The same ModifyPasswordVo instance lives for the whole screen, and every input reads and
    // writes through it. The object itself is never replaced, so the state wrapper only keeps it
    // across recompositions.
    val modifyPasswordVo by remember { mutableStateOf(ModifyPasswordVo()) }
    // Reading isValidState inside derivedStateOf makes the button's enabled flag and text colour
    // follow the form's validity without extra wiring.
    val isFormValid by remember {
        derivedStateOf { modifyPasswordVo.isValidState.value }
    }
    var isFirstLoad by remember { mutableStateOf(true) }
    // Jobs launched from this scope are cancelled when the composable leaves composition, so a
    // pending submit stops with the screen.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Loads the verification code once when the screen is first shown
    LaunchedEffect(Unit) {
        // The flag is set false after the first call, so this block requests a captcha at most
        // once for each time the remembered state is created.
        if (isFirstLoad) {
            accountViewModel.refreshCaptchas()
            isFirstLoad = false
        }
    }
    DisposableEffect(Unit) {
        // Runs when the screen leaves composition; the player is not used after this.
        onDispose { mediaPlayer.release() }
    }

    // Tapping anywhere outside the fields hides the keyboard
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .clickable(
                interactionSource = remember { EmptyInteractionSource.INSTANCE },
                indication = null
            ) { focusManager.clearFocus() }
    ) {
        CommonComposables.TopBarWithBack(
            showBack = true,
            title = stringResource(R.string.account_title_modify_password),
            onBack = onBackClicked
        )
        // SpaceBetween together with the weighted scrolling column below pins the divider and
        // button block to the bottom, while the inputs take the remaining height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = scaledDp(16, AppScreen.designWidth)),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives this column whatever height the bottom block leaves free. The IME
            // insets padding keeps the scrolled fields above the soft keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = scaledDp(16, AppScreen.designWidth))
                    .verticalScroll(scrollState)
                    .windowInsetsPadding(WindowInsets.ime),
                verticalArrangement = Arrangement.spacedBy(scaledDp(24, AppScreen.designWidth))
            ) {
                Text(
                    text = stringResource(R.string.modify_password_description),
                    lineHeight = 21.sp,
                    style = CommonTypography.body
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(16, AppScreen.designWidth))
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.modify_password_current_password_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.body
                        )
                        // The current password is written through its .value and has no focus
                        // callback. Its error text therefore only changes when a submit maps a
                        // status to Field.CURRENT_PASSWORD. A missing map entry falls back to the
                        // err_msg_empty resource.
                        ButtonBorder(
                            value = modifyPasswordVo.currentPassword.value,
                            onValueChange = {
                                modifyPasswordVo.currentPassword.value = it
                            },
                            placeholder = stringResource(R.string.current_password_input_placeholder),
                            isPassword = true,
                            keyboardType = KeyboardType.Password,
                            error = stringResource(
                                modifyPasswordVo.errorMessages[Field.CURRENT_PASSWORD]
                                    ?: R.string.err_msg_empty
                            )
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.modify_password_new_password_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.body
                        )
                        // Input is cut to 30 characters by ButtonBorder, so pasting 35 characters
                        // keeps only the first 30. With collapseConditions false, the rule list
                        // shows even while the field is empty. The all-met result is stored in
                        // newPasswordConditionsMet.
                        ButtonBorder(
                            value = modifyPasswordVo.newPassword,
                            onValueChange = {
                                scope.launch {
                                    // Changing newPassword changes the key of the confirmation
                                    // group's LaunchedEffect, which triggers a re-check of the
                                    // confirmation.
                                    modifyPasswordVo.newPassword = it
                                }
                            },
                            placeholder = stringResource(R.string.new_password_input_placeholder),
                            maxLength = 30,
                            showLengthCounter = false,
                            isPassword = true,
                            keyboardType = KeyboardType.Password,
                            onFocusChanged = { focused ->
                                if (!focused) modifyPasswordVo.validate(Field.NEW_PASSWORD)
                            },
                            error = stringResource(
                                modifyPasswordVo.errorMessages[Field.NEW_PASSWORD]
                                    ?: R.string.err_msg_empty
                            ),
                            collapseConditions = false,
                            conditions = modifyPasswordVo.passwordConditions,
                            onConditionsChecked = {
                                modifyPasswordVo.newPasswordConditionsMet = it
                            }
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
                        // Re-checks the confirmation whenever the new password changes
                        LaunchedEffect(modifyPasswordVo.newPassword) {
                            // Keeps the mismatch error in step with the first field. For example,
                            // if the confirmation holds "abc123" and the new password is edited to
                            // "abc124", this re-validates the confirmation without the user
                            // touching it.
                            modifyPasswordVo.validate(Field.CHECK_NEW_PASSWORD)
                        }
                        Text(
                            text = stringResource(R.string.modify_password_check_password_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.body
                        )
                        // The confirmation is checked when it loses focus and, through the effect
                        // above, whenever the new password changes. Both paths use
                        // Field.CHECK_NEW_PASSWORD.
                        ButtonBorder(
                            value = modifyPasswordVo.checkNewPassword,
                            onValueChange = {
                                modifyPasswordVo.checkNewPassword = it
                            },
                            placeholder = stringResource(R.string.modify_password_check_password_placeholder),
                            maxLength = 30,
                            showLengthCounter = false,
                            isPassword = true,
                            keyboardType = KeyboardType.Password,
                            onFocusChanged = { focused ->
                                if (!focused) modifyPasswordVo.validate(Field.CHECK_NEW_PASSWORD)
                            },
                            error = stringResource(
                                modifyPasswordVo.errorMessages[Field.CHECK_NEW_PASSWORD]
                                    ?: R.string.err_msg_empty
                            )
                        )
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.verify_code_input_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.body
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(modifier = Modifier.weight(1f)) {
                                // The verification code has no length cap or focus validation. Its
                                // error only appears when a submit maps a status to
                                // Field.AUTH_CODE.
                                ButtonBorder(
                                    value = modifyPasswordVo.authCode,
                                    onValueChange = {
                                        modifyPasswordVo.authCode = it
                                    },
                                    placeholder = stringResource(R.string.verify_code_input_placeholder),
                                    error = stringResource(
                                        modifyPasswordVo.errorMessages[Field.AUTH_CODE]
                                            ?: R.string.err_msg_empty
                                    )
                                )
                            }
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // The image is drawn at 156 by 40 design units, scaled to the
                                // screen width like the rest of the layout.
                                val captchaModifier = Modifier
                                    .height(scaledDp(40, AppScreen.designWidth))
                                    .width(scaledDp(156, AppScreen.designWidth))
                                // The captcha image is tied to the session, so the request carries its cookies
                                val cookie: String = CookieManager.getInstance().getCookie(".store.example") ?: ""
                                // Coil loads whatever captchaUrl currently holds. The request
                                // carries the cookie string from CookieManager, or an empty string
                                // when it has none, and the app's user agent. A refreshed URL
                                // builds a new request and reloads the image.
                                val request = ImageRequest.Builder(context)
                                    .data(captchaUrl)
                                    .addHeader("Cookie", cookie)
                                    .addHeader("User-Agent", AppScreen.userAgent)
                                    .build()
                                // contentDescription is null, so accessibility services get no
                                // label for the captcha image.
                                AsyncImage(
                                    model = request,
                                    contentDescription = null,
                                    modifier = captchaModifier
                                )
                                Row {
                                    // Each tap builds a fresh AudioPrepareAction around the shared
                                    // player, a new state holding the audioUrl collected at that
                                    // moment and 0. The action is invoked at once.
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppScreen.designWidth),
                                                vertical = scaledDp(3, AppScreen.designWidth)
                                            )
                                            .clickable(
                                                interactionSource = remember { EmptyInteractionSource.INSTANCE },
                                                indication = null
                                            ) { AudioPrepareAction(mediaPlayer, context, mutableStateOf(audioUrl), 0)() },
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_graphic_megaphone),
                                            contentDescription = null,
                                            modifier = Modifier.size(scaledDp(16, AppScreen.designWidth)),
                                            tint = CommonColors.mainBlack
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_play),
                                            color = CommonColors.mainBlack,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                            style = CommonTypography.small
                                        )
                                    }
                                    // Asks the view model for a new captcha. The collected
                                    // captchaUrl and audioUrl then change, and the image reloads.
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppScreen.designWidth),
                                                vertical = scaledDp(3, AppScreen.designWidth)
                                            )
                                            .clickable(
                                                interactionSource = remember { EmptyInteractionSource.INSTANCE },
                                                indication = null
                                            ) { accountViewModel.refreshCaptchas() },
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth)),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_reload),
                                            contentDescription = null,
                                            modifier = Modifier.size(scaledDp(16, AppScreen.designWidth)),
                                            tint = CommonColors.mainBlack
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_update),
                                            color = CommonColors.mainBlack,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                            style = CommonTypography.small
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(scaledDp(6, AppScreen.designWidth))
            ) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = CommonColors.dividerGray,
                    thickness = scaledDp(1, AppScreen.designWidth)
                )
                // Clearing focus first hides the keyboard and delivers onFocusChanged(false) to
                // the focused field, so its blur validation runs before the submit coroutine
                // starts.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        scope.launch {
                            // The submit runs in the composition scope, because modifyPassword
                            // suspends on the network call.
                            accountViewModel.modifyPassword(context, modifyPasswordVo, onBackClicked)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaledDp(40, AppScreen.designWidth))
                        .padding(horizontal = scaledDp(32, AppScreen.designWidth)),
                    enabled = isFormValid,
                    shape = CommonShapes.button,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = CommonColors.mainRed,
                        disabledContainerColor = CommonColors.darkGray_82
                    )
                ) {
                    // The label colour tracks the same isFormValid flag as enabled: white on the
                    // red container, main black on the disabled grey one.
                    Text(
                        text = stringResource(R.string.account_title_modify_password),
                        color = if (isFormValid) Color.White else CommonColors.mainBlack
                    )
                }
            }
        }
    }
}

/**
 * Submits the change of [form]: a message meant for an input is shown under it; any other is
 * shown as a toast, and after the success toast the page closes through [onBackClicked].
 */
private suspend fun MemberSettingViewModel.modifyPassword(context: Context, form: ModifyPasswordVo, onBackClicked: () -> Unit) {
    // Sends the current, new and confirmation passwords and the captcha code. The returned status
    // may be null.
    val status = submitWithPushToken(form.currentPassword.value, form.newPassword, form.checkNewPassword, form.authCode, context)
    // A null status is mapped as an empty string, so mapErrorStatus always gets a value and always
    // returns a message with a target field.
    val message = mapErrorStatus(status ?: "")
    // Field.TOAST messages become a toast. Any other target stores the message resource in
    // errorMessages under that field, and the field shows it below itself on the next
    // recomposition.
    when (message.targetField) {
        Field.TOAST -> {
            // The resource id is also kept in the form's _toastMessage, besides being shown.
            form._toastMessage.value = message.messageResId
            // Success is decided only by the mapped resource being modify_password_status_200.
            // Every other toast message is treated as a warning.
            val success = message.messageResId == R.string.modify_password_status_200
            // onDismiss calls onBackClicked only for the success toast, so the page closes after
            // that toast ends and stays open after a warning.
            ToastHelper.showToast(
                context.getString(message.messageResId),
                type = if (success) ToastType.Success else ToastType.Warning,
                onDismiss = { if (success) onBackClicked() },
            )
        }
        else -> form.errorMessages[message.targetField] = message.messageResId
    }
}

/**
 * An input of the password form (the form's own field piece was lost; written over the project's
 * password field): [value] with [placeholder], hidden when [isPassword], at most [maxLength]
 * characters, [error] below it when not blank. With [conditions], the rules are listed under the
 * field (unless [collapseConditions] while it is empty) and [onConditionsChecked] tells whether
 * the value meets all of them.
 */
@Composable
private fun ButtonBorder(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isPassword: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    error: String = "",
    maxLength: Int = Int.MAX_VALUE,
    showLengthCounter: Boolean = false,
    onFocusChanged: (Boolean) -> Unit = {},
    collapseConditions: Boolean = true,
    conditions: List<PasswordCondition> = emptyList(),
    onConditionsChecked: (Boolean) -> Unit = {},
) {
    // Keyed on value and conditions, this reruns on every edit and reports whether all rules pass.
    // With an empty conditions list it never calls onConditionsChecked.
    LaunchedEffect(value, conditions) {
        if (conditions.isNotEmpty()) onConditionsChecked(conditions.all { it.check(value) })
    }
    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth))) {
        // Every edit is cut with take(maxLength) before it reaches the caller, so the stored value
        // never exceeds maxLength. With the default Int.MAX_VALUE nothing is cut.
        // isPasswordVerified receives the negation of isPassword.
        CommonComposables.NormalPasswordTextField(
            text = value,
            onValueChange = { onValueChange(it.take(maxLength)) },
            placeholder = placeholder,
            isPasswordVerified = !isPassword,
            keyboardType = keyboardType,
            focusStatusChanged = onFocusChanged,
            errorMessage = error,
        )
        // The counter shows the current length against the cap, for example "12/30". Both calls
        // here pass false, so it is off on this screen.
        if (showLengthCounter) {
            Text(text = "${value.length}/$maxLength", style = CommonTypography.caption, color = CommonColors.hintText)
        }
        // The list shows when there are rules, unless collapsing is on and the field is empty. For
        // example, with collapseConditions true, "" hides it and "a" shows it. With
        // collapseConditions false, it always shows.
        if (conditions.isNotEmpty() && !(collapseConditions && value.isEmpty())) {
            conditions.forEach { condition ->
                val met = condition.check(value)
                // Each rule is re-checked on every recomposition. A met rule gets a check mark and
                // the primary text colour; an unmet one gets a bullet and the hint colour.
                Text(
                    text = (if (met) "✓ " else "• ") + condition.description,
                    style = CommonTypography.caption,
                    color = if (met) CommonColors.textPrimary else CommonColors.hintText,
                )
            }
        }
    }
}
