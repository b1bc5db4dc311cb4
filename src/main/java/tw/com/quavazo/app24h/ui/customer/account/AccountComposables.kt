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
import image.RequestBuilder
import kotlinx.coroutines.launch
import theme.CommonColors
import theme.CommonShapes
import theme.CommonTypography
import tw.com.quavazo.app24h.AppConstants
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ButtonBorder
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.util.scaledDp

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
    val accountViewModel: AccountViewModel = viewModel()
    // Player for the verification-code audio. It is released in the DisposableEffect below.
    val mediaPlayer = MediaPlayer()
    val captchaUrl by accountViewModel.captchaUrlState.collectAsState()
    val audioUrl by accountViewModel.audioUrlState.collectAsState()

    // One ModifyPasswordVo lives for as long as this composition does. Every field reads and
    // writes it directly, so it is never replaced and the typed input survives recomposition.
    val modifyPasswordVo by remember { mutableStateOf(ModifyPasswordVo()) }
    val isFormValid by remember {
        // Reads isValidState through derivedStateOf, so the confirm button's enabled flag changes
        // only when that value flips, not on every keystroke in the form.
        derivedStateOf { modifyPasswordVo.isValidState.value }
    }
    var isFirstLoad by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Loads the verification code once when the screen is first shown
    LaunchedEffect(Unit) {
        // The flag is cleared after the first request, so the code is not fetched again while this
        // composition stays.
        if (isFirstLoad) {
            accountViewModel.refreshAuthCode()
            isFirstLoad = false
        }
    }
    DisposableEffect(Unit) {
        // Frees the player's native resources when the screen leaves composition. The audio button
        // below plays through this player.
        onDispose { mediaPlayer.release() }
    }

    // Tapping anywhere outside the fields hides the keyboard
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null
            ) { focusManager.clearFocus() }
    ) {
        TopBarWithBack(
            showBack = true,
            title = stringResource(R.string.account_title_modify_password),
            onBack = onBackClicked
        )
        // SpaceBetween keeps the button bar pinned to the bottom under the scrolling form.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = scaledDp(16, AppConstants.designScale())),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the scrolling form all the height left above the button bar. The
            // IME insets padding keeps the lower fields reachable above the keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = scaledDp(16, AppConstants.designScale()))
                    .verticalScroll(scrollState)
                    .windowInsetsPadding(WindowInsets.ime),
                verticalArrangement = Arrangement.spacedBy(scaledDp(24, AppConstants.designScale()))
            ) {
                Text(
                    text = stringResource(R.string.modify_password_description),
                    lineHeight = 21.sp,
                    style = CommonTypography.regular(CommonTypography.base)
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(scaledDp(16, AppConstants.designScale()))
                ) {
                    // Each field block is a title followed by its input, spaced 12 apart. The
                    // blocks are 16 apart, and the description sits 24 above them.
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppConstants.designScale()))) {
                        Text(
                            text = stringResource(R.string.modify_password_current_password_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.regular(CommonTypography.base)
                        )
                        // When errorMessages has no entry for the field, the id falls back to
                        // R.string.err_msg_empty, so stringResource always receives an id. The
                        // other fields use the same pattern.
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
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppConstants.designScale()))) {
                        Text(
                            text = stringResource(R.string.modify_password_new_password_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.regular(CommonTypography.base)
                        )
                        // The new value is written through the composition scope's coroutine, so
                        // the assignment lands after this callback returns rather than inside it.
                        // Input is capped at 30 characters, and the field validates only when it
                        // loses focus.
                        ButtonBorder(
                            value = modifyPasswordVo.newPassword,
                            onValueChange = {
                                scope.launch {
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
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppConstants.designScale()))) {
                        // Re-checks the confirmation whenever the new password changes
                        LaunchedEffect(modifyPasswordVo.newPassword) {
                            modifyPasswordVo.validate(Field.CHECK_NEW_PASSWORD)
                        }
                        Text(
                            text = stringResource(R.string.modify_password_check_password_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.regular(CommonTypography.base)
                        )
                        // The confirmation field is validated when it loses focus and whenever the
                        // new password changes (see the effect above), not on each keystroke.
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
                    Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppConstants.designScale()))) {
                        Text(
                            text = stringResource(R.string.verify_code_input_title),
                            lineHeight = 21.sp,
                            style = CommonTypography.regular(CommonTypography.base)
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(scaledDp(12, AppConstants.designScale())),
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) gives the input the width left beside the fixed 156-wide
                            // captcha column.
                            Box(modifier = Modifier.weight(1f)) {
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
                                // The captcha is drawn at 40 by 156 design units, scaled by
                                // designScale like every other size on this screen.
                                val captchaModifier = Modifier
                                    .height(scaledDp(40, AppConstants.designScale()))
                                    .width(scaledDp(156, AppConstants.designScale()))
                                // The captcha image is tied to the session, so the request carries its cookies
                                val cookie: String = CookieManager.getInstance().getCookie(".store.example")
                                // Rebuilt on each recomposition with the current captchaUrl as
                                // data. A new URL from captchaUrlState therefore loads a new
                                // image. The User-Agent header is AppConstants.userAgent.
                                val request = RequestBuilder(context).apply {
                                    data = captchaUrl
                                    applyDefaults()
                                    addHeader("Cookie", cookie)
                                    addHeader("User-Agent", AppConstants.userAgent)
                                }.build()
                                AsyncImage(
                                    model = request,
                                    contentDescription = null,
                                    modifier = captchaModifier
                                )
                                // The two text buttons under the captcha: play the audio code, and
                                // load a new code.
                                Row {
                                    // Plays the latest audioUrl through the screen's single
                                    // player. There is no ripple, to match the other text buttons.
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppConstants.designScale()),
                                                vertical = scaledDp(3, AppConstants.designScale())
                                            )
                                            .clickable(
                                                interactionSource = remember { EmptyInteractionSource },
                                                indication = null
                                            ) { playAudio(mediaPlayer, context, audioUrl) },
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppConstants.designScale())),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_graphic_megaphone),
                                            contentDescription = null,
                                            modifier = Modifier.size(scaledDp(16, AppConstants.designScale())),
                                            tint = CommonColors.mainBlack
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_play),
                                            color = CommonColors.mainBlack,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                            style = CommonTypography.medium(CommonTypography.base)
                                        )
                                    }
                                    // Asks the view model for a new code. The image and the audio
                                    // follow captchaUrlState and audioUrlState.
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppConstants.designScale()),
                                                vertical = scaledDp(3, AppConstants.designScale())
                                            )
                                            .clickable(
                                                interactionSource = remember { EmptyInteractionSource },
                                                indication = null
                                            ) { accountViewModel.refreshAuthCode() },
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppConstants.designScale())),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_reload),
                                            contentDescription = null,
                                            modifier = Modifier.size(scaledDp(16, AppConstants.designScale())),
                                            tint = CommonColors.mainBlack
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_update),
                                            color = CommonColors.mainBlack,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                            style = CommonTypography.medium(CommonTypography.base)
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
                verticalArrangement = Arrangement.spacedBy(scaledDp(6, AppConstants.designScale()))
            ) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = CommonColors.dividerGray,
                    thickness = scaledDp(1, AppConstants.designScale())
                )
                // Focus is cleared before submitting, so no field keeps focus during the request.
                // The whole form is passed to modifyPassword along with onBackClicked.
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        scope.launch {
                            accountViewModel.modifyPassword(context, modifyPasswordVo, onBackClicked)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(scaledDp(40, AppConstants.designScale()))
                        .padding(horizontal = scaledDp(32, AppConstants.designScale())),
                    enabled = isFormValid,
                    shape = CommonShapes.button,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = CommonColors.mainRed,
                        disabledContainerColor = CommonColors.darkGray_82
                    )
                ) {
                    // The label turns dark on the gray disabled container and white on the red
                    // enabled one, so it stays readable in both states.
                    Text(
                        text = stringResource(R.string.account_title_modify_password),
                        color = if (isFormValid) Color.White else CommonColors.mainBlack
                    )
                }
            }
        }
    }
}
