/*
 * Builds the identity form from an editable IdentityVo held in currentIdentity, which starts empty
 * and is overwritten from the view model's contact form state each time that state changes. Field
 * edits replace the whole value through copy, and error messages are written into the MutableState
 * fields inside it, which the form reads back. The bottom button runs the submit action, and three
 * ConfirmDialogs driven by Boolean states carry the flow after it. The helpers at the end supply
 * the dropdown lists and the ID-number check.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import java.time.Year
import java.util.ArrayList
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.OptionSelection
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topBorder

/*
 * The identity page (basicSetting/identity). Its screen is lost (VerifyScreen in
 * AccountVerifyScreen.kt is another version's, over a view model that no longer exists); this is
 * written from its pieces over CustomerAccountViewModel: InitialLoadAction loads the offices, the
 * captcha and the member's card once, IdentityCopyAction puts the loaded card into the form,
 * AuthCodeBlankLambda checks the code on blur, IdentitySubmitAction checks the form and sends it
 * (a good check opens the bind dialog), saveSettingLambda / verifyIdentityLambda bind it (the
 * "400-00-004" answer opens the save dialog, saveSettingFromDialogLambda), hideAlertLambda closes
 * the alert. Below it: the form helpers moved here from AccountVerifyScreen.kt.
 */

/** The identity page: the member's ID number, issue date, issue type and office, and the captcha code. */
@Composable
fun IdentityScreen(onBackClicked: () -> Unit) {
    val viewModel: CustomerAccountViewModel = viewModel()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Kept as a State, not unwrapped with by, because the State object itself goes to
    // IdentityCopyAction and its value keys the copy effect below.
    val originIdentity = viewModel.contactFormStateFlow.collectAsState()
    val sites by viewModel.addressesFlow.collectAsState()
    val captchaUrl by viewModel.captchaUrlFlow.collectAsState()
    // The form's working copy. Every onValueChange writes a new copy into it, so a recomposition
    // sees the change and the validators read the latest fields.
    val currentIdentity = remember { mutableStateOf(IdentityVo()) }
    val authCode = remember { mutableStateOf("") }
    // Only handed to InitialLoadAction. Nothing on this page reads it.
    val initial = remember { mutableStateOf(true) }
    val isActionDialogVisible = remember { mutableStateOf(false) }
    val isSaveDialogVisible = remember { mutableStateOf(false) }
    val isAlertVisible = remember { mutableStateOf(false) }
    val alertMessage = remember { mutableStateOf("") }
    // remember has no key here, so the year list is built once when the page enters composition
    // and does not roll over while the page stays open.
    val years = remember { rocYearOptions() }
    val months = remember { monthOptions() }
    // Also remembered without keying on context, so the labels are resolved from the context of
    // the first composition only.
    val types = remember { identityTypeOptions(context) }
    @Suppress("UNCHECKED_CAST")
    val dayOptions by remember { derivedStateOf { StateSetter(currentIdentity, 15).invoke() as List<FormDropdownMenuItemVo> } }

    // Keyed on Unit, so the load runs once per entry into composition and not on recomposition.
    LaunchedEffect(Unit) { InitialLoadAction(viewModel, initial)() }
    // Keyed on the flow's value, so each new emission restarts this effect and copies the loaded
    // card over the form, replacing anything the member has typed.
    LaunchedEffect(originIdentity.value) { IdentityCopyAction(currentIdentity, originIdentity)() }

    // A snapshot for this composition. The event lambdas below read currentIdentity.value instead,
    // so they act on the value at the time of the event and not the one captured here.
    val identity = currentIdentity.value
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.basic_setting_identity_setting_title),
            onBack = onBackClicked,
        )
        // weight(1f) gives the scrolling form all the height left over, which keeps the submit bar
        // pinned at the bottom. A tap on empty space clears focus, and that blur fires the fields'
        // onFocusChanged checks.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .clickable(interactionSource = EmptyInteractionSource.INSTANCE, indication = null) { focusManager.clearFocus() }
                .padding(horizontal = scaledDp(16, AppScreen.designWidth), vertical = scaledDp(12, AppScreen.designWidth)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
        ) {
            Title(stringResource(R.string.identity_input_title_identity))
            // The ID number is checked only on blur, when focus is lost. Typing does not clear an
            // earlier error until the field loses focus again.
            FormTextField(
                value = identity.identityId,
                onValueChange = { currentIdentity.value = currentIdentity.value.copy(identityId = it) },
                modifier = Modifier.testTag("identity_id"),
                placeholder = stringResource(R.string.identity_input_identity_placeholder),
                onFocusChanged = { focused ->
                    if (!focused) currentIdentity.value.identityIdErrMsg.value = validateIdentity(context, currentIdentity.value.identityId)
                },
                errorMessage = identity.identityIdErrMsg.value,
            )
            Title(stringResource(R.string.identity_input_title_date))
            // The year, month and day pickers share one error line, shown below the row instead of
            // under each picker.
            Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth))) {
                Box(Modifier.weight(1f)) {
                    OptionSelection(stringResource(R.string.identity_input_tw_year_placeholder), years, identity.exchangeYear, {
                        currentIdentity.value = currentIdentity.value.copy(exchangeYear = it)
                    })
                }
                Box(Modifier.weight(1f)) {
                    OptionSelection(stringResource(R.string.identity_input_month_placeholder), months, identity.exchangeMonth, {
                        currentIdentity.value = currentIdentity.value.copy(exchangeMonth = it)
                    })
                }
                Box(Modifier.weight(1f)) {
                    // The day options come from dayOptions, so the list can change when the other
                    // date fields change.
                    OptionSelection(stringResource(R.string.identity_input_day_placeholder), dayOptions, identity.exchangeDay, {
                        currentIdentity.value = currentIdentity.value.copy(exchangeDay = it)
                    })
                }
            }
            // The text is composed only when the message is non-empty, so no blank line takes
            // space when there is no error.
            if (identity.exchangeDateErrMsg.value.isNotEmpty()) {
                Text(identity.exchangeDateErrMsg.value, color = AppColors.primary, style = AppTextStyles.body)
            }
            Title(stringResource(R.string.identity_input_title_type))
            // The fifth argument is the error message shown with the picker. The type and office
            // pickers take theirs this way, while the date pickers do not.
            OptionSelection(stringResource(R.string.identity_input_type_placeholder), types, identity.exchangeType, {
                currentIdentity.value = currentIdentity.value.copy(exchangeType = it)
            }, identity.exchangeTypeErrMsg.value)
            Title(stringResource(R.string.identity_input_title_location))
            // sites comes from addressesFlow and starts as whatever that flow holds before
            // InitialLoadAction fills it.
            OptionSelection(
                stringResource(R.string.identity_input_location_placeholder), sites, identity.exchangeLocation, {
                    currentIdentity.value = currentIdentity.value.copy(exchangeLocation = it)
                }, identity.locationErrMsg.value,
            )
            Title(stringResource(R.string.verify_code_input_title))
            Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
                Box(Modifier.weight(1f)) {
                    // The focus handler is built anew on each recomposition here, unlike the
                    // remembered one on the e-mail verify page. It gets the whole form state and
                    // the flag 1.
                    FormTextField(
                        value = authCode.value,
                        onValueChange = { authCode.value = it },
                        modifier = Modifier.testTag("identity_auth_code"),
                        placeholder = stringResource(R.string.verify_code_input_placeholder),
                        onFocusChanged = AuthCodeBlankLambda(context, currentIdentity, authCode, 1),
                        errorMessage = identity.authCodeErrMsg.value,
                    )
                }
                Column {
                    // AsyncImage loads again whenever captchaUrl changes, so a new URL from
                    // captchaUrlFlow replaces the picture.
                    AsyncImage(
                        model = captchaUrl,
                        contentDescription = null,
                        modifier = Modifier.height(scaledDp(40, AppScreen.designWidth)).width(scaledDp(129, AppScreen.designWidth)),
                    )
                    // Only refreshCaptcha is called here. The typed code is left as it is.
                    Text(
                        text = stringResource(R.string.enter_coupon_auth_code_update),
                        modifier = Modifier.clickable(interactionSource = EmptyInteractionSource.INSTANCE, indication = null) { viewModel.refreshCaptcha() },
                        color = AppColors.textLink,
                        fontSize = 12.sp,
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .topBorder(AppColors.divider)
                .padding(horizontal = scaledDp(32, AppScreen.designWidth), vertical = scaledDp(12, AppScreen.designWidth)),
        ) {
            // The action runs in the composition's coroutine scope, so it is cancelled if the page
            // leaves composition before it finishes.
            Button(
                onClick = {
                    scope.launch {
                        // Gets every state it may change: the form for its error messages, focus
                        // to clear, and both the bind dialog and the alert to open.
                        IdentitySubmitAction(focusManager, context, viewModel, currentIdentity, authCode, isActionDialogVisible, alertMessage, isAlertVisible)()
                    }
                },
                modifier = Modifier.fillMaxWidth().testTag("identity_submit"),
                shape = AppShapes.button,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = Color.White),
            ) {
                Text(stringResource(R.string.btn_submit))
            }
        }
    }

    // The checked card: save it as it is, or have it verified.
    CommonComposables.ConfirmDialog(
        show = isActionDialogVisible.value,
        title = stringResource(R.string.identity_before_bind_description),
        dismissText = stringResource(R.string.btn_save_no_verify),
        onDismiss = { scope.launch { saveSettingLambda(viewModel, context, isActionDialogVisible, onBackClicked, isAlertVisible, alertMessage) } },
        confirmText = stringResource(R.string.btn_verify),
        onConfirm = {
            scope.launch {
                // Only the verify path gets isSaveDialogVisible, since only its result can open
                // the save dialog.
                verifyIdentityLambda(viewModel, isActionDialogVisible, context, onBackClicked, isSaveDialogVisible, isAlertVisible, alertMessage)
            }
        },
    )
    // The verification could not be done ("400-00-004"): save the card unverified, or not.
    CommonComposables.ConfirmDialog(
        show = isSaveDialogVisible.value,
        title = stringResource(R.string.verify_status_400_00_004),
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { isSaveDialogVisible.value = false },
        confirmText = stringResource(R.string.btn_submit),
        onConfirm = {
            scope.launch { saveSettingFromDialogLambda(viewModel, context, isSaveDialogVisible, onBackClicked, isAlertVisible, alertMessage) }
        },
    )
    // This alert has no dismiss button, so only its confirm button closes it, through
    // hideAlertLambda.
    CommonComposables.ConfirmDialog(
        show = isAlertVisible.value,
        title = alertMessage.value,
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = { hideAlertLambda(isAlertVisible) },
    )
}

/**
 * The fixed section heading style used above each group of fields.
 */
@Composable
private fun Title(text: String) {
    Text(text = text, color = AppColors.textPrimary, fontWeight = FontWeight.Medium, lineHeight = 21.sp, style = AppTextStyles.body)
}

/** Sets a Boolean state; the writer the identity page's failure paths show their alert with. */
fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    // Lets a non-composable caller set a dialog flag without touching the state directly.
    state.value = value
}

/**
 * For example, month 3 gives the key "03" and the label "3".
 */
fun monthOptions(): ArrayList<FormDropdownMenuItemVo> {
    // Key is zero-padded ("01".."12"), label is not ("1".."12"), 12 entries.
    return (1..12).map { month -> FormDropdownMenuItemVo(String.format("%02d", month), month.toString()) }
        .toCollection(ArrayList())
}

/**
 * The loop walks the ROC years and adds 1911 back for each key, so every key is exactly 1911 more
 * than its label.
 */
fun rocYearOptions(): ArrayList<FormDropdownMenuItemVo> {
    // Read once per call; with the remember above, that is once per entry into composition.
    val currentYear = Year.now().value
    // Key is the Gregorian year and label the ROC year (Gregorian minus 1911), newest
    // first. The range covers the current year and the 100 before it, 101 entries in all;
    // Year.now() uses the device clock and zone.
    return (currentYear - 1911 downTo currentYear - 2011).map { year ->
        FormDropdownMenuItemVo((year + 1911).toString(), year.toString())
    }.toCollection(ArrayList())
}

/**
 * Keys are "2", "4", "3" in display order, so callers must match on key, not on position.
 */
fun identityTypeOptions(context: Context): List<FormDropdownMenuItemVo> =
    listOf(
        FormDropdownMenuItemVo("2", context.getString(R.string.identity_select_type_first)),
        FormDropdownMenuItemVo("4", context.getString(R.string.identity_select_type_exchange)),
        FormDropdownMenuItemVo("3", context.getString(R.string.identity_select_type_reissue))
    )

/**
 * Returns the message to show, or "" when the value passes. Callers write the result straight into
 * identityIdErrMsg, so "" clears the error.
 */
fun validateIdentity(context: Context, value: String): String =
    when {
        // The blank check comes first and has its own message. For example, a 9-character value
        // fails the length test and gets the input alert without reaching isValidIdentityNumber.
        value.isEmpty() -> context.getString(R.string.identity_identity_blank_alert)
        // The isValidIdentityNumber check runs only on 10-character input because || short-circuits.
        // Whitespace is not trimmed, so ten spaces reach that check.
        value.length != 10 || !isValidIdentityNumber(value) ->
            context.getString(R.string.identity_identity_input_alert)
        else -> ""
    }
