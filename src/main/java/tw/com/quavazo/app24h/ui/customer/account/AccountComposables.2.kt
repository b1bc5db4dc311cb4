package tw.com.quavazo.app24h.ui.customer.account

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.gms.internal.mlkit_vision_barcode.m7_2
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaledDp

// Change-password screen: new password, confirmation, captcha code and submit button.
@Composable
fun ModifyPasswordScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val viewModel: AccountViewModel = viewModel()
    // One player is kept for the life of this composition, so the play toggle and the completion
    // reset both act on the same instance.
    val mediaPlayer: MediaPlayer = remember { MediaPlayer() }
    val captchaUrl by viewModel.captchaUrlState.collectAsState()
    val audioUrl by viewModel.audioUrlState.collectAsState()
    val formState = remember { mutableStateOf(ModifyPasswordVo()) }
    // Only checks that the three fields are non-empty. It ignores errorMessages, so the button can
    // be enabled while errors are showing. The submit handler checks the errors itself.
    val enableSubmit = remember { derivedStateOf { formState.value.newPassword.isNotEmpty() && formState.value.checkNewPassword.isNotEmpty() && formState.value.authCode.isNotEmpty() } }
    val agreement = remember { mutableStateOf(true) }

    // Loads the captcha image and audio URLs once when the screen is first shown. The refresh
    // button below calls the same method to fetch a new captcha.
    LaunchedEffect(Unit) {
        viewModel.holderData()
    }

    val scope = rememberCoroutineScope()

    val scrollState = rememberScrollState()

    // A tap on empty space clears the focus. This hides the keyboard and fires each field's
    // focus-lost validation.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .clickable(
                indication = null,
                interactionSource = remember { EmptyInteractionSource },
                onClick = { focusManager.clearFocus() },
            )
    ) {

        CommonComposables.Header(
            isHidePersonalBarTitle = true,
            personalBarTitle = stringResource(R.string.account_title_new_password),
            onBackButtonClick = onBackClicked
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = scaledDp(16, AppScreen.designWidth)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(24, AppScreen.designWidth)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this scrolling area all the height left over, which keeps the
            // divider and button pinned at the bottom. The ime padding keeps the fields above the
            // keyboard while it is open.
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
                    style = AppTextStyles.bodyStyle(AppTextStyles.typography())
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.screenWidth())),
                    ) {
                        Text(
                            text = stringResource(R.string.modify_password_new_password_title),
                            lineHeight = 21.sp,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography())
                        )

                        CommonComposables.NormalPasswordTextField(
                            text = formState.value.newPassword,
                            onValueChange = { value ->
                                if (value.length > 12)
                                    return@NormalPasswordTextField

                                formState.value =
                                    formState.value.copy(newPassword = value)
                            },
                            placeholder = stringResource(R.string.new_password_input_placeholder),
                            textFieldHeight = 30,
                            isPasswordVerified = false,
                            singleLine = true,
                            keyboardType = KeyboardType.Password,
                            focusStatusChanged = { focus ->
                                if (!focus && formState.value.newPassword.isNotEmpty()) {
                                    // Runs only when the field loses focus and is non-empty. The
                                    // returned entries are added to errorMessages and replace any
                                    // earlier entry for the same key.
                                    scope.launch {
                                        val result =
                                            formState.value.validatePassword(newPassword = formState.value.newPassword)

                                        formState.value = formState.value.copy(
                                            errorMessages = formState.value.errorMessages.plus(
                                                result
                                            )
                                        )
                                    }
                                }
                            },
                            errorMessage = stringResource(
                                formState.value.errorMessages[Field.NEW_PASSWORD] ?: R.string.err_msg_empty
                            ),
                            passwordStatus = formState.value.passwordConditions,
                            onPasswordStatusChange = { key, pass ->
                                formState.value = formState.value.copy(
                                    errorMessages = formState.value.errorMessages.toMutableMap().apply {
                                        // The two keys are handled differently. A NEW_PASSWORD
                                        // error is only removed when the rule passes and is never
                                        // added here. A CHECK_NEW_PASSWORD error is only added
                                        // when the rule fails and is never cleared here.
                                        when (key) {
                                            Field.NEW_PASSWORD -> if (pass) remove(key)
                                            Field.CHECK_NEW_PASSWORD -> if (!pass) put(
                                                key,
                                                R.string.err_msg_enter_correct_password_again
                                            )

                                            else -> {}
                                        }
                                    },
                                )
                            }
                        )
                    }

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.screenWidth())),
                    ) {
                        // Keyed on newPassword, so the confirmation is checked again whenever the
                        // new password changes. Each new keystroke cancels the check still in
                        // progress and starts a new one. It only runs once both fields have text,
                        // so clearing either field leaves the last confirmation error in place.
                        LaunchedEffect(formState.value.newPassword) {
                            if (formState.value.newPassword.isNotEmpty() && formState.value.checkNewPassword.isNotEmpty()) {
                                val result =
                                    formState.value.validatePassword(
                                        newPassword = formState.value.newPassword,
                                        checkNewPassword = formState.value.checkNewPassword
                                    )

                                formState.value = formState.value.copy(
                                    errorMessages = formState.value.errorMessages.plus(
                                        result
                                    )
                                )
                            }
                        }

                        Text(
                            text = stringResource(R.string.modify_password_check_password_title),
                            lineHeight = 21.sp,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography())
                        )

                        CommonComposables.NormalPasswordTextField(
                            text = formState.value.checkNewPassword,
                            onValueChange = { value ->
                                if (value.length > 12)
                                    return@NormalPasswordTextField

                                formState.value =
                                    formState.value.copy(checkNewPassword = value)
                            },
                            placeholder = stringResource(R.string.modify_password_check_password_placeholder),
                            textFieldHeight = 30,
                            isPasswordVerified = false,
                            singleLine = true,
                            keyboardType = KeyboardType.Password,
                            focusStatusChanged = { focus ->
                                if (!focus && formState.value.checkNewPassword.isNotEmpty()) {
                                    // Same as the new-password check, but only the confirmation is
                                    // passed in. The match with the new password is also checked
                                    // again by the LaunchedEffect above whenever the new password
                                    // changes.
                                    scope.launch {
                                        val result =
                                            formState.value.validatePassword(
                                                checkNewPassword = formState.value.checkNewPassword
                                            )

                                        formState.value = formState.value.copy(
                                            errorMessages = formState.value.errorMessages.plus(
                                                result
                                            )
                                        )
                                    }
                                }
                            },
                            errorMessage = stringResource(
                                formState.value.errorMessages[Field.CHECK_NEW_PASSWORD] ?: R.string.err_msg_empty
                            )
                        )
                    }


                    //驗證碼
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.screenWidth())),
                    ) {
                        Text(
                            text = stringResource(R.string.verify_code_input_title),
                            lineHeight = 21.sp,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography())
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.screenWidth()))
                        ) {
                            Box(
                                modifier = Modifier.weight(1f),
                            ) {
                                CommonComposables.NormalPasswordTextField(
                                    text = formState.value.authCode,
                                    onValueChange = { value ->
                                        if (value.length > 4)
                                            return@NormalPasswordTextField

                                        formState.value =
                                            formState.value.copy(authCode = value)
                                    },
                                    placeholder = stringResource(R.string.verify_code_input_placeholder),
                                    errorMessage = stringResource(
                                        formState.value.errorMessages[Field.AUTH_CODE]
                                            ?: R.string.err_msg_empty
                                    ),
                                )
                            }
                            Column(
                                modifier = Modifier,
                                horizontalAlignment = Alignment.End,
                            ) {
                                // The captcha image is requested with the cookies the WebView
                                // cookie store holds for this domain and with the app's
                                // User-Agent. The image request then carries the same cookies as
                                // the web pages.
                                AsyncImage(
                                    modifier = Modifier
                                        .height(scaledDp(40, AppScreen.screenWidth()))
                                        .width(scaledDp(156, AppScreen.screenWidth())),
                                    model = ImageRequest.Builder(context)
                                        .data(captchaUrl)
                                        .addHeader("Cookie", CookieManager.getInstance().getCookie(
                                            ".shop.example"))
                                        .addHeader("User-Agent", AppScreen.userAgent)
                                        .build(),
                                    contentDescription = null
                                )
                                Row(
                                    modifier = Modifier
                                ) {
                                    val interactionSource = remember { CommonComposables.getEmptyMutableInteractionSource() }
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppScreen.screenWidth()),
                                                vertical = scaledDp(3, AppScreen.screenWidth())
                                            )
                                            .clickable(
                                                indication = null,
                                                interactionSource = interactionSource,
                                                onClick = {
                                                    when {
                                                        // stop() leaves the player in the Stopped state,
                                                        // from which start() is not allowed; prepare()
                                                        // brings it back to Prepared. A tap while audio is
                                                        // playing therefore only stops it and never restarts
                                                        // it.
                                                        mediaPlayer.isPlaying -> {
                                                            mediaPlayer.stop()
                                                            mediaPlayer.prepare()
                                                        }

                                                        // setDataSource is only accepted in the Idle state.
                                                        // The completion listener resets the player to Idle
                                                        // after each full playback so that a later tap can
                                                        // load the source again. When audioUrl is empty, a
                                                        // tap does nothing.
                                                        audioUrl.isNotEmpty() -> mediaPlayer.apply {
                                                            setDataSource(context, audioUrl.toUri())
                                                            prepare()
                                                            start()
                                                            setOnCompletionListener {
                                                                reset()
                                                            }
                                                        }
                                                    }
                                                }
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.screenWidth()))
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_graphic_megaphone),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(scaledDp(16, AppScreen.screenWidth())),
                                            tint = AppColors.primaryText()
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_play),
                                            color = AppColors.primaryText(),
                                            fontSize = 12.sp,
                                            fontWeight = m7_2.b(),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                            style = AppTextStyles.labelStyle(AppTextStyles.typography())
                                        )
                                    }

                                    val interactionSource2 = remember { CommonComposables.getEmptyMutableInteractionSource() }
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppScreen.screenWidth()),
                                                vertical = scaledDp(3, AppScreen.screenWidth())
                                            )
                                            .clickable(
                                                indication = null,
                                                interactionSource = interactionSource2,
                                                onClick = {
                                                    viewModel.holderData()
                                                }
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.screenWidth()))
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_reload),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(scaledDp(16, AppScreen.screenWidth())),
                                            tint = AppColors.primaryText()
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_update),
                                            color = AppColors.primaryText(),
                                            fontSize = 12.sp,
                                            fontWeight = m7_2.b(),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                            style = AppTextStyles.labelStyle(AppTextStyles.typography())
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
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {

                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppColors.divider(),
                    thickness = scaledDp(1, AppScreen.screenWidth())
                )

                Button(
                    onClick = {
                        scope.launch {
                            // The full validation result is merged into errorMessages before the
                            // errors are checked. Fields the user never blurred are then validated
                            // at submit time.
                            if (formState.value.shouldInitValidate) {
                                formState.value = formState.value
                                    .run {
                                        // validate() reads the current formState. Its entries are
                                        // added after the existing ones, so they win on duplicate
                                        // keys.
                                        copy(errorMessages = errorMessages + formState.value.validate())
                                    }
                            }
                            // Any remaining error entry, from this run or from an earlier blur,
                            // stops the submit. No request is sent and the focus stays where it
                            // is.
                            if (formState.value.errorMessages.isNotEmpty())
                                return@launch

                            // The focus is cleared only after validation has passed, just before
                            // the request is sent.
                            focusManager.clearFocus()
                            // Only the new password and the captcha code are sent; the
                            // confirmation is used only for local checks. The screen closes only
                            // when the call returns true. On false the form stays filled in so the
                            // user can retry.
                            if (viewModel.modifyPassword(
                                    password = formState.value.newPassword,
                                    authCode = formState.value.authCode
                                )) {
                                // Leaves the screen only after a successful change.
                                onBackClicked()
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaledDp(40, AppScreen.screenWidth()))
                        .padding(horizontal = scaledDp(32, AppScreen.screenWidth())),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.buttonPrimary(),
                        disabledContainerColor = AppColors.disabledBackground()
                    ),
                    shape = AppShapes.buttonShape(),
                    enabled = enableSubmit.value
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        text = stringResource(R.string.btn_finished_label),
                        style = CommonComposables.ContinueButtonStyle.current.textStyle
                    )
                }
            }
        }
    }
}
