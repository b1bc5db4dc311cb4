package tw.com.quavazo.app24h.ui.customer.account.basic

import android.media.MediaPlayer
import android.net.Uri
import android.webkit.CookieManager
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import theme.BrandBlue
import theme.ButtonPrimary
import theme.ButtonShape
import theme.DefaultTextStyle
import theme.DividerGray
import theme.ErrorRed
import theme.TextPrimary
import theme.toBodyStyle
import theme.toCaptionStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.uiScale
import tw.com.quavazo.app24h.userAgent
import tw.com.quavazo.app24h.ui.common.CommonAlertDialog
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.OptionSelection
import tw.com.quavazo.app24h.ui.common.noRippleInteractionSource
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topBorder

/*
 * Identity setting screen: ID number, birth date, identity type and location inputs,
 * the captcha row and the confirmation dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // One player serves every tap on the audio button. It is remembered so it survives
    // recomposition, and released in the DisposableEffect below when the screen leaves
    // composition.
    val player = remember { MediaPlayer() }
    // The view model is scoped to the nearest ViewModelStoreOwner, not to this composable. Its
    // identity and captcha state can outlive the screen's own remembered state.
    val viewModel: CustomerAccountViewModel = viewModel()
    val identity by viewModel.identity.collectAsState()
    // This is the editable copy of the identity. Every edit replaces it with a copy() so the
    // screen recomposes.
    var formState by remember { mutableStateOf(IdentityVo()) }
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    // Copy the loaded identity into the editable form
    LaunchedEffect(identity) {
        // This runs again whenever the view model emits a new identity. Each new emission replaces
        // the whole form, including any edits the user has not yet submitted.
        formState = identity
    }
    val locationList by viewModel.locations.collectAsState()
    val captchaImageUrl by viewModel.captchaImageUrl.collectAsState()
    val captchaAudioUrl by viewModel.captchaAudioUrl.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The year, month and type lists are built once, when the screen enters composition, and are
    // not rebuilt on recomposition.
    val yearList by remember { mutableStateOf(rocYearOptions()) }
    val monthList by remember { mutableStateOf(monthOptions()) }
    // The remember has no keys, but formState is read inside derivedStateOf, so the day options
    // are recomputed whenever the form changes, for example after a new year or month is picked.
    val dayList by remember { derivedStateOf { formState.dayOptions() } }
    val typeList by remember { mutableStateOf(identityTypeOptions(context)) }
    var showBackAlert by remember { mutableStateOf(false) }
    var showBindAlert by remember { mutableStateOf(false) }
    var showStatusAlert by remember { mutableStateOf(false) }
    var showMessageDialog by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }
    var verifyCode by remember { mutableStateOf("") }
    // The flag is remembered, not saved. It resets when the screen leaves composition, so the
    // identity loads again each time the screen is entered.
    var isFirstLaunch by remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        if (isFirstLaunch) {
            isFirstLaunch = false
            viewModel.loadIdentity()
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White)
    ) {
        CommonTopBar(
            showBack = true,
            title = stringResource(R.string.basic_setting_identity_setting_title),
            onBackClicked = { showBackAlert = true },
        )
        // A tap on empty space clears focus. Losing focus triggers the blur validation in the text
        // fields' onFocusChanged handlers.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = scaledDp(16, uiScale), vertical = scaledDp(12, uiScale))
                .clickable(
                    interactionSource = remember { noRippleInteractionSource() },
                    indication = null,
                    onClick = { focusManager.clearFocus() },
                ),
            verticalArrangement = Arrangement.spacedBy(scaledDp(16, uiScale)),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, uiScale))) {
                Text(
                    text = stringResource(R.string.identity_input_title_identity),
                    color = TextPrimary,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = DefaultTextStyle.toBodyStyle(),
                )

                // The ID number is validated only when the field loses focus, not on every
                // keystroke.
                FormTextField(
                    value = formState.identityId,
                    onValueChange = { formState = formState.copy(identityId = it) },
                    placeholder = stringResource(R.string.identity_input_identity_placeholder),
                    onFocusChanged = { focused -> if (!focused) formState.validateIdentityId(context) },
                    errorMessage = formState.identityIdError.value,
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, uiScale))) {
                Text(
                    text = stringResource(R.string.identity_input_title_date),
                    color = TextPrimary,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = DefaultTextStyle.toBodyStyle(),
                )

                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(4, uiScale))) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, uiScale)),
                    ) {
                        // The three date pickers share one dateError. Each picker gets a single
                        // space as its error so its invalid styling shows, while the message
                        // itself appears once below the row.
                        Box(modifier = Modifier.weight(1f)) {
                            OptionSelection(
                                placeholder = stringResource(R.string.identity_input_tw_year_placeholder),
                                options = yearList,
                                selected = formState.year,
                                onSelected = { formState = formState.copy(year = it) },
                                // A blank-but-not-empty message marks the field as invalid without text
                                errorMessage = if (formState.dateError.value.isNotBlank()) " " else "",
                            )
                        }
                        Box(modifier = Modifier.weight(1f)) {
                            OptionSelection(
                                placeholder = stringResource(R.string.identity_input_month_placeholder),
                                options = monthList,
                                selected = formState.month,
                                onSelected = { formState = formState.copy(month = it) },
                                errorMessage = if (formState.dateError.value.isNotBlank()) " " else "",
                            )
                        }
                        Box(modifier = Modifier.weight(1f)) {
                            OptionSelection(
                                placeholder = stringResource(R.string.identity_input_day_placeholder),
                                options = dayList,
                                selected = formState.day,
                                onSelected = { formState = formState.copy(day = it) },
                                errorMessage = if (formState.dateError.value.isNotBlank()) " " else "",
                            )
                        }
                    }

                    // The date error is drawn once under all three pickers, not under each one.
                    if (formState.dateError.value.isNotBlank()) {
                        Text(
                            text = formState.dateError.value,
                            modifier = Modifier.fillMaxWidth().padding(top = scaledDp(4, uiScale)),
                            color = ErrorRed,
                            fontWeight = FontWeight.Medium,
                            style = DefaultTextStyle.toBodyStyle(),
                        )
                    }
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, uiScale))) {
                Text(
                    text = stringResource(R.string.identity_input_title_type),
                    color = TextPrimary,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = DefaultTextStyle.toBodyStyle(),
                )
                OptionSelection(
                    placeholder = stringResource(R.string.identity_input_type_placeholder),
                    options = typeList,
                    selected = formState.identityType,
                    onSelected = { formState = formState.copy(identityType = it) },
                    errorMessage = formState.identityTypeError.value,
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, uiScale))) {
                Text(
                    text = stringResource(R.string.identity_input_title_location),
                    color = TextPrimary,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = DefaultTextStyle.toBodyStyle(),
                )
                OptionSelection(
                    placeholder = stringResource(R.string.identity_input_location_placeholder),
                    options = locationList,
                    selected = formState.location,
                    onSelected = { formState = formState.copy(location = it) },
                    errorMessage = formState.locationError.value,
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, uiScale))) {
                Text(
                    text = stringResource(R.string.verify_code_input_title),
                    color = TextPrimary,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = DefaultTextStyle.toBodyStyle(),
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(12, uiScale)),
                    verticalAlignment = Alignment.Top,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        // The captcha answer is kept outside formState, so a reload of the
                        // identity does not clear it. Its error is still stored on formState by
                        // validateVerifyCode.
                        FormTextField(
                            value = verifyCode,
                            onValueChange = { verifyCode = it },
                            placeholder = stringResource(R.string.verify_code_input_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) formState.validateVerifyCode(context, verifyCode)
                            },
                            errorMessage = formState.verifyCodeError.value,
                        )
                    }
                    // The in-memory cache is off and the cookie is read again on each composition.
                    // A refreshed captcha is therefore not served from memory even if its URL is
                    // unchanged.
                    Column {
                        // Captcha image, loaded with the session cookie
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(captchaImageUrl)
                                .memoryCachePolicy(CachePolicy.DISABLED)
                                .addHeader("Cookie", CookieManager.getInstance().getCookie(".shop.example"))
                                .addHeader("User-Agent", userAgent)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .height(scaledDp(40, uiScale))
                                .width(scaledDp(129, uiScale)),
                        )
                        Row {
                            // reset() returns the player to its idle state, which setDataSource
                            // requires. This lets the button be tapped repeatedly, even while
                            // earlier audio is still preparing or playing. prepareAsync keeps the
                            // main thread free while the stream loads, and playback starts in the
                            // prepared listener.
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = scaledDp(8, uiScale), vertical = scaledDp(3, uiScale))
                                    .clickable(
                                        interactionSource = remember { noRippleInteractionSource() },
                                        indication = null,
                                        onClick = {
                                            player.reset()
                                            player.setDataSource(context, Uri.parse(captchaAudioUrl))
                                            player.setOnPreparedListener { it.start() }
                                            player.prepareAsync()
                                        },
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(scaledDp(4, uiScale)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_graphic_megaphone),
                                    contentDescription = null,
                                    modifier = Modifier.size(scaledDp(16, uiScale)),
                                    tint = BrandBlue,
                                )
                                Text(
                                    text = stringResource(R.string.enter_coupon_auth_code_play),
                                    color = BrandBlue,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 18.sp,
                                    style = DefaultTextStyle.toCaptionStyle(),
                                )
                            }
                            // This asks the view model for a new captcha. The image above reloads
                            // when captchaImageUrl changes.
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = scaledDp(8, uiScale), vertical = scaledDp(3, uiScale))
                                    .clickable(
                                        interactionSource = remember { noRippleInteractionSource() },
                                        indication = null,
                                        onClick = { viewModel.refreshCaptcha() },
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(scaledDp(4, uiScale)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_reload),
                                    contentDescription = null,
                                    modifier = Modifier.size(scaledDp(16, uiScale)),
                                    tint = BrandBlue,
                                )
                                Text(
                                    text = stringResource(R.string.enter_coupon_auth_code_update),
                                    color = BrandBlue,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 18.sp,
                                    style = DefaultTextStyle.toCaptionStyle(),
                                )
                            }
                        }
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .topBorder(DividerGray, 1)
                .padding(horizontal = scaledDp(32, uiScale), vertical = scaledDp(12, uiScale))
        ) {
            // Focus is cleared first so the focused field's blur validation runs before the form
            // is handed to submitIdentity.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    scope.launch {
                        // A successful submit does not leave the screen. It opens the bind dialog,
                        // where the user chooses to save without verification or to verify.
                        viewModel.submitIdentity(
                            context = context,
                            form = formState,
                            verifyCode = verifyCode,
                            onSuccess = { showBindAlert = true },
                            onError = {
                                message = it
                                showMessageDialog = true
                            },
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = ButtonShape,
                colors = ButtonDefaults.buttonColors(containerColor = ButtonPrimary, contentColor = Color.White),
            ) {
                Text(text = stringResource(R.string.btn_submit))
            }
        }
    }

    // In this dialog the dismiss button is not a cancel: it saves without verification. Both of
    // its choices return through onBackClicked on success.
    CommonAlertDialog(
        show = showBindAlert,
        message = stringResource(R.string.identity_before_bind_description),
        dismissText = stringResource(R.string.btn_save_no_verify),
        onDismiss = {
            showBindAlert = false
            scope.launch {
                viewModel.saveWithoutVerify(
                    context = context,
                    onSuccess = onBackClicked,
                    onError = {
                        message = it
                        showMessageDialog = true
                    },
                )
            }
        },
        confirmText = stringResource(R.string.btn_verify),
        onConfirm = {
            showBindAlert = false
            scope.launch {
                // verifyIdentity may end in onConfirmRequired instead of success. That opens the
                // status dialog, whose confirm button calls confirmVerifyIdentity.
                viewModel.verifyIdentity(
                    context = context,
                    onSuccess = onBackClicked,
                    onConfirmRequired = { showStatusAlert = true },
                    onError = {
                        message = it
                        showMessageDialog = true
                    },
                )
            }
        },
    )

    // This dialog appears only after verifyIdentity has asked for confirmation. Cancelling just
    // closes it, and the form stays as it was.
    CommonAlertDialog(
        show = showStatusAlert,
        message = context.getString(R.string.verify_status_400_00_004),
        dismissText = context.getString(R.string.btn_cancel),
        onDismiss = { showStatusAlert = false },
        confirmText = context.getString(R.string.btn_submit),
        onConfirm = {
            showStatusAlert = false
            scope.launch {
                viewModel.confirmVerifyIdentity(
                    context = context,
                    onSuccess = onBackClicked,
                    onError = {
                        message = it
                        showMessageDialog = true
                    },
                )
            }
        },
    )

    // Every onError callback on this screen writes into the same message and opens this dialog, so
    // only the latest error is shown.
    CommonAlertDialog(
        show = showMessageDialog,
        message = message,
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = { scope.launch { showMessageDialog = false } },
    )

    // The top bar's back button always asks for confirmation before leaving, because leaving
    // discards unsubmitted edits in formState.
    CommonAlertDialog(
        show = showBackAlert,
        message = stringResource(R.string.back_alert),
        dismissText = stringResource(R.string.btn_no),
        onDismiss = { showBackAlert = false },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            showBackAlert = false
            onBackClicked()
        },
    )

    // The dismiss request is ignored, so this modal spinner blocks all input until isLoading turns
    // false.
    if (isLoading) {
        BasicAlertDialog(onDismissRequest = {}) {
            CircularProgressIndicator()
        }
    }
}
