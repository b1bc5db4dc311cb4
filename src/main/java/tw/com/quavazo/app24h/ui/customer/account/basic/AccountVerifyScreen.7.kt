package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.W_2
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import kotlinx.coroutines.launch
import kotlin.text.Regex
import theme.AppColors
import theme.AppTypography
import tw.com.quavazo.app24h.ui.common.CommonComposables

/**
 * Terms-of-service and privacy agreement line; tapping a highlighted part passes its "url"
 * annotation to [onNavigateTo].
 */
@Composable
fun ClauseAgreementText(onNavigateTo: (String) -> Unit){
    val regulation = stringResource(tw.com.quavazo.app24h.R.string.click_declaration)
    val clause = stringResource(tw.com.quavazo.app24h.R.string.team_of_service)
    val and = stringResource(tw.com.quavazo.app24h.R.string.label_and)
    val privacy = stringResource(tw.com.quavazo.app24h.R.string.privacy_description)
    // Built once and kept across recompositions, so the four strings read on first composition are
    // the ones shown afterwards.
    val agreementText = remember {
        buildAnnotatedString {
            append(regulation)
            append(" ")
            pushStringAnnotation("url", "https://secure.example/sys/cflow/m/staticPage/CLAUSE")
            withStyle(style = SpanStyle(color = AppColors.link,
                fontWeight = FontWeight.p)){
                append(clause)
            }
            // Closes the first "url" annotation so the joining word is not clickable and does not
            // open the terms page.
            pop()
            append(" $and ")
            pushStringAnnotation("url", "https://member.example/m/pages/privacy.htm")
            withStyle(
                style = SpanStyle(color = AppColors.link,
                    fontWeight = FontWeight.p)){
                // The trailing pop closes the privacy annotation, leaving each annotation covering
                // only its highlighted span.
                append(privacy)
            }.also { pop() }
        }
    }
    // A tap looks up "url" annotations at the tapped offset; taps on plain text find none and do
    // nothing.
    ClickableText(text = agreementText,
        style = AppTypography.style(AppTypography.caption).copy(color = AppColors.gray,
            fontWeight = FontWeight.p,
            lineHeight = R4_2.b(18),),
        onClick = { offset ->
            agreementText.getStringAnnotations("url", offset, offset)
                .firstOrNull()
                ?.let { onNavigateTo(it.item) }
        })
}

/**
 * Mobile binding screen: a top bar and the page for the current [MobileStatus],
 * followed by the bind-email, message and leave-confirmation dialogs.
 */
@Composable
fun MobileBindContent(
    mobile: String?,
    email: String?,
    enabled: Boolean,
    loading: Boolean,
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
    navController: W_2?,
) {
    val viewModel: MobileBindViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // With a null navController this becomes a no-op.
    val navigateRoute: (String) -> Unit = { route -> navController?.navigate(route) }
    // null until the first status is chosen; the title then falls back to SettingMobile
    val mobileStatus = remember { mutableStateOf<MobileStatus?>(null) }
    val mobileText = remember { mutableStateOf("") }
    val verifyCode = remember { mutableStateOf("") }
    val alertMessage = remember { mutableStateOf("") }
    val showBindEmailAlert = remember { mutableStateOf(false) }
    val showMessageAlert = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    // editable and initialized survive activity recreation, while the plain remember values
    // restart from their defaults.
    val editable = rememberSaveable { mutableStateOf(enabled) }
    val showMobileError = remember { mutableStateOf(false) }
    val initialized = rememberSaveable { mutableStateOf(false) }
    // Ten digits beginning with 09, e.g. 0912345678.
    val mobileRegex = Regex("09[0-9]{8}")
    // Runs when the screen enters composition. The initialized guard seeds the mobile number,
    // editability and first status only once per saved state.
    LaunchedEffect(Unit) {
        if (!initialized.value) {
            initialized.value = true
            mobileText.value = mobile.orEmpty()
            editable.value = enabled
            mobileStatus.value = MobileStatus.SettingMobile
        }
    }
    val showBackAlert = remember { mutableStateOf(false) }
    Column {
        CommonComposables.TopBarWithBack(
            showBackButton = true,
            title = stringResource((mobileStatus.value ?: MobileStatus.SettingMobile).statusName),
            onBack = {
                if (mobileStatus.value == null || mobileStatus.value == MobileStatus.SettingMobile) {
                    onBackClicked()
                } else {
                    showBackAlert.value = true
                }
            })
        // Cross-fades between pages whenever mobileStatus changes. The first frame can pass a null
        // status to MobileStatusPage.
        AnimatedContent(
            targetState = mobileStatus.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
        ) { status ->
            MobileStatusPage(
                status = status,
                focusManager = focusManager,
                scope = scope,
                viewModel = viewModel,
                editable = editable,
                onNavigateTo = onNavigateTo,
                context = context,
                navigateRoute = navigateRoute,
                uiState = uiState,
                mobileText = mobileText,
                verifyCode = verifyCode,
                mobileRegex = mobileRegex,
                showMobileError = showMobileError,
                mobileStatus = mobileStatus,
                alertMessage = alertMessage,
                isProcessing = isProcessing,
                mobile = mobile,
                email = email,
                showBindEmailAlert = showBindEmailAlert,
            )
        }
    }
    val completeTitle = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_title)
    val completeContent = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_content)
    val completeCancel = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_cancel)
    val completeAdd = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_add)
    // Bind-email prompt. It is shown when showBindEmailAlert is set and hidden again on dismiss.
    CommonComposables.ConfirmDialog(showBindEmailAlert.value,
        title = completeTitle,
        content = completeContent,
        dismissText = completeCancel,
        onDismiss = { showBindEmailAlert.value = false },
        confirmText = completeAdd,
        onConfirm = {
            scope.launch {
                onNavigateTo("")
            }},
        )
    val confirmBtn = stringResource(tw.com.quavazo.app24h.R.string.btn_confirm)
    // Message dialog with only a confirm button. Its title is whatever alertMessage holds.
    CommonComposables.ConfirmDialog(showMessageAlert.value,
        title = alertMessage.value,
        dismissText = confirmBtn,
        onDismiss = {
            showMessageAlert.value = false
            alertMessage.value = ""
        },)
    val backAlertTitle = stringResource(tw.com.quavazo.app24h.R.string.back_alert)
    val backAlertNoBtn = stringResource(tw.com.quavazo.app24h.R.string.btn_no)
    val backAlertYesBtn = stringResource(tw.com.quavazo.app24h.R.string.btn_yes)
    CommonComposables.ConfirmDialog(showBackAlert.value,
        title = backAlertTitle,
        dismissText = backAlertNoBtn,
        onDismiss = { showBackAlert.value = false },
        confirmText = backAlertYesBtn,
        onConfirm = {
            showBackAlert.value = false
            onBackClicked()
        },)
}
