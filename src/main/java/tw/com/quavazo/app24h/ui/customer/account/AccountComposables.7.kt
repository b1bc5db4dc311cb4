package tw.com.quavazo.app24h.ui.customer.account

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.responsiveDp

@Composable
fun deleteMemberScreen(
    onBackToMain: () -> Unit,
    onBackClicked: () -> Unit,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val focusManager: FocusManager = LocalFocusManager.current
    val skipdayCoroutineScope: CoroutineScope = rememberCoroutineScope()
    val accountViewModel: AccountViewModel = viewModel()
    val password = remember {
        mutableStateOf("")
    }
    // This holds the index last reported by the form's clickIndex and is sent with the password to
    // deleteMember. It starts at 0 if the form never reports a choice.
    val num = remember { mutableIntStateOf(0) }
    val isAgreeDeleteMember = remember {
        mutableStateOf(false)
    }
    val _showPasswordEmptyAlert = remember {
        mutableStateOf(false)
    }
    val showDeleteMemberDialog = remember {
        mutableStateOf(false)
    }
    val showDeleteSuccessDialog = remember {
        mutableStateOf(false)
    }
    val showDeleteFailedDialog = remember {
        mutableStateOf(false)
    }
    // false means the notice panel is hidden. Setting targetState animates it in or out, and
    // currentState reaches the target only when the animation ends.
    val flyInOutTransitionStatus = remember { MutableTransitionState(false) }
    val skipdayInteractionSource = remember { EmptyInteractionSource }

    // Tapping anywhere outside an input clears the focus
    Box(
        modifier = Modifier.clickable(
            interactionSource = skipdayInteractionSource,
            indication = null,
        ) {
            focusManager.clearFocus()
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.d),
        ) {
            CommonComposables.TopBarWithBack(
                showBack = true,
                title = stringResource(R.string.delete_member_title),
                onBackPressed = onBackClicked,
            )

            // weight(1f, fill = true) makes this scrolling column take all leftover height. That
            // keeps the agreement section and the delete button pinned below it.
            Column(
                modifier = Modifier
                    .background(Color.d)
                    .weight(1.0f, true)
                    .verticalScroll(rememberScrollState())
                    .padding(responsiveDp(16, screenWidth)),
                verticalArrangement = Arrangement.spacedBy(responsiveDp(16, AppScreen.screenWidthDp)),
            ) {
                // 小提醒div
                val text = buildAnnotatedString {
                    append(stringResource(R.string.delete_member_content_top))
                    // This tag must match the one queried in ClickableText's onClick. Only the
                    // linked segment between push and pop carries it, so taps elsewhere in the
                    // text find no annotation and do nothing.
                    pushStringAnnotation(tag = "onClick", annotation = "")
                    withStyle(SpanStyle(color = AppColors.linkColor)) {
                        append(stringResource(R.string.delete_member_click_content))
                    }
                    pop()
                    append(stringResource(R.string.delete_member_content_bottom))
                }
                val contentStyle = AppTypography.typography.j.copy(
                    color = AppColors.contentTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.p,
                    lineHeight = 25.sp,
                )
                ClickableText(
                    text = text,
                    style = contentStyle,
                    onClick = { offset ->
                        text.getStringAnnotations(tag = "onClick", start = offset, end = offset)
                            .firstOrNull()
                            ?.let {
                                focusManager.clearFocus()
                                // Focus is cleared before the notice flies in, so an open password
                                // field does not keep the keyboard up over the panel.
                                flyInOutTransitionStatus.targetState = true
                            }
                    },
                )

                // Any change to the selected index or to the password hides the empty-password
                // alert again. The alert comes back only on the next press of the delete button.
                DeleteMemberForm(
                    _showPasswordEmptyAlert.value,
                    clickIndex = { index: Int ->
                        num.intValue = index
                        _showPasswordEmptyAlert.value = false
                    },
                    onValueChange = { value: String ->
                        password.value = value
                        _showPasswordEmptyAlert.value = false
                    },
                )
            }

            Column {
                // 同意條款div
                AgreementSection(
                    isAgreeDeleteMember.value,
                    onClickNotice = {
                        flyInOutTransitionStatus.targetState = true
                    },
                    onClick = { isAgreeDeleteMember.value = !isAgreeDeleteMember.value },
                )

                // 刪除會員按鈕div
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(horizontal = responsiveDp(16, AppScreen.screenWidthDp))
                        .padding(bottom = responsiveDp(8, AppScreen.screenWidthDp))
                        .height(responsiveDp(40, screenWidth))
                        .background(
                            if (isAgreeDeleteMember.value) AppColors.primaryColor else AppColors.disabledColor,
                            AppShapes.buttonShape,
                        )
                        .clickable(
                            interactionSource = remember { EmptyInteractionSource },
                            indication = null,
                        ) {
                            // An empty password shows the inline alert instead of the confirm
                            // dialog, so deleteMember is never reached with an empty password.
                            if (password.value.isEmpty()) {
                                _showPasswordEmptyAlert.value = true
                            } else {
                                showDeleteMemberDialog.value = true
                            }
                        },
                ) {
                    Text(
                        text = stringResource(R.string.delete_member_content_button),
                        modifier = Modifier.align(Alignment.f),
                        color = Color.d,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.v,
                        lineHeight = 24.sp,
                        style = AppTypography.typography.j,
                    )
                }
            }
        }
    }

    DeleteMemberNotice(
        animVisibleState = flyInOutTransitionStatus,
        onBackClicked = { flyInOutTransitionStatus.targetState = false },
    )

    // The confirm dialog is hidden before the request starts, so only a result dialog is showing
    // once deleteMember returns.
    CommonComposables.ConfirmDialog(
        show = showDeleteMemberDialog.value,
        title = stringResource(R.string.delete_member_dialog_title),
        cancelText = stringResource(R.string.delete_member_dialog_no),
        onCancelClick = {
            showDeleteMemberDialog.value = false
        },
        confirmText = stringResource(R.string.btn_yes),
        onConfirmClick = {
            showDeleteMemberDialog.value = false
            skipdayCoroutineScope.launch {
                // The result of deleteMember decides which dialog appears: true shows the success
                // dialog and false shows the failed dialog. The coroutine belongs to the
                // remembered scope, so it is cancelled if this screen leaves composition.
                if (accountViewModel.deleteMember(num.intValue, password.value)) {
                    showDeleteSuccessDialog.value = true
                } else {
                    showDeleteFailedDialog.value = true
                }
            }
        },
    )

    CommonComposables.ConfirmDialog(
        show = showDeleteSuccessDialog.value,
        title = stringResource(R.string.delete_member_dialog_delete_title),
        cancelText = stringResource(R.string.btn_confirm),
        onCancelClick = {
            skipdayCoroutineScope.launch {
                // Dismissing the success dialog hides it first and then returns to the main
                // screen.
                showDeleteSuccessDialog.value = false
                onBackToMain()
            }
        },
    )

    CommonComposables.ConfirmDialog(
        show = showDeleteFailedDialog.value,
        title = stringResource(R.string.platform_bind_error_400_005),
        cancelText = stringResource(R.string.btn_confirm),
        onCancelClick = {
            showDeleteFailedDialog.value = false
        },
    )

    // Back first closes the notice panel if it is open
    BackHandler(enabled = true) {
        // The notice counts as open only once its fly-in has finished (currentState). A back press
        // then sets targetState to false so the panel slides out. Otherwise back leaves the screen
        // through onBackClicked.
        if (flyInOutTransitionStatus.currentState) {
            flyInOutTransitionStatus.targetState = false
        } else {
            onBackClicked()
        }
    }
}
