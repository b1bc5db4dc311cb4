/*
 * Builds the member account screens in Compose: a six-box verification code entry with a resend
 * countdown, the basic settings page, an email account verify screen written straight against the
 * Composer, one basic-settings row, the contact email page, the identity form with a captcha, an
 * agreement line, the mobile binding page and a third-party binding row. Each screen keeps its UI
 * state in remember or rememberSaveable holders and passes those holders and callbacks down to
 * child composables or action objects. Boolean flags decide which dialog shows. View models supply
 * account data and run binding and verification work from coroutines launched in a composition
 * scope. Screens leave through onBackClicked and onNavigateTo callbacks, or through a
 * NavController whose saved state handle carries results back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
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
import theme.AppTextStyles as AppTypography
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
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.noRippleInteractionSource
import tw.com.quavazo.app24h.ui.customer.account.NoVerifyCodeDialog
import tw.com.quavazo.app24h.util.scaledDp
import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import settings.SettingItemBase
import theme.AppTheme
import tw.com.quavazo.app24h.ui.common.BasicHeader
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.common.UIDialog
import tw.com.quavazo.app24h.ui.common.UIToast
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.u2_2
import androidx.compose.material3.f3_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.R.string
import tw.com.quavazo.app24h.ScaleMode
import tw.com.quavazo.app24h.service.LayoutPolicyHelper
import tw.com.quavazo.app24h.ui.collection.RestartComposeLambda
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.FocusRequestAction
import tw.com.quavazo.app24h.ui.customer.account.AccountStateUpdater
import tw.com.quavazo.app24h.ui.customer.account.VerifyAuthCodeAction
import tw.com.quavazo.app24h.util.UiUtil
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import java.time.Year
import java.util.ArrayList
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.navigation.BasicSettingItem
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import tw.com.quavazo.app24h.navigation.NavResultCallback
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.ui.customer.LoginRequiredDialog
import android.media.MediaPlayer
import android.net.Uri
import android.webkit.CookieManager
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.DisposableEffect
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import theme.BrandBlue
import theme.ButtonPrimary
import theme.DefaultTextStyle
import theme.DividerGray
import theme.ErrorRed
import theme.TextPrimary
import theme.toBodyStyle
import theme.toCaptionStyle
import tw.com.quavazo.app24h.AppScreen.designWidth as uiScale
import tw.com.quavazo.app24h.userAgent
import tw.com.quavazo.app24h.ui.common.CommonAlertDialog
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.OptionSelection
import tw.com.quavazo.app24h.util.topBorder
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import kotlin.text.Regex
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.draw.clip
import tw.com.quavazo.app24h.thirdparty.TooltipBox
import theme.ActionColor
import theme.AlertColor
import theme.BodyStyle
import theme.CardShape
import theme.DividerColor
import theme.SecondaryTextStyle
import theme.SubTextColor
import theme.emphasized
import theme.strong
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.ui.common.SilentInteractionSource
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import tw.com.quavazo.app24h.util.conditional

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
    // Used only by the tap handler on the root column, which clears focus so that no code box
    // keeps it after a tap outside the boxes.
    val focusManager = LocalFocusManager.current

    // Six one-character strings, one per box. Each write replaces the whole list with a modified
    // copy. Changing the held list in place would not count as a state change, so the boxes would
    // not recompose.
    val codeDigits = remember { mutableStateOf(List(6) { "" }) }
    // One requester per box, remembered so that the same instances stay attached to their fields.
    // Entering a digit in box i asks box i + 1 for focus, and Backspace on an empty box asks box i
    // − 1.
    val focusRequesters = remember { List(6) { FocusRequester() } }
    // One focus flag per box, updated from onFocusChanged. While a box's flag is true and no error
    // is set, its outline image uses the focus drawable.
    val digitsFocusState = remember { mutableStateOf(List(6) { false }) }
    // Opened from the "no code received" link. The dialog's close callback sets it back to false.
    val showNoCodeDialog = remember { mutableStateOf(false) }

    // The six digits joined into one string. It is rebuilt after every digit change and every
    // Backspace jump, so it always matches codeDigits, and the verify button passes it to
    // onVerify. For boxes holding 1, 2 and four empty strings it is "12".
    val inputText = remember { mutableStateOf("") }

    // Seconds left before resend is allowed. The effect keyed on this value counts down from 30,
    // and an accepted resend tap sets it back to 30.
    val resendTimer = remember { mutableStateOf(30) }
    // Starts false, so the first resend only becomes possible after the first 30-second countdown
    // ends.
    val resendEnabled = remember { mutableStateOf(false) }

    // Together with triggerError, this selects the second branch of the message below. Each verify
    // tap resets both, so a new attempt starts without a local error.
    val errorMessage = remember { mutableStateOf("") }
    val triggerError = remember { mutableStateOf(false) }
    // Text shown under the boxes after a resend, as long as no error message takes precedence.
    val resendHint = remember { mutableStateOf("驗證碼已發送") }
    // Set by a resend tap and cleared by the verify button, so the sent hint lasts only until the
    // next verification attempt.
    val resendSent = remember { mutableStateOf(false) }
    // Cleared on each verify tap so that a second tap is blocked. The effect below turns it back
    // on after one second.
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
        // The remember call is keyed on every input, so a new derived state is built whenever any
        // of them changes. This covers hasError and responseMessage, which are plain parameters
        // the derived block could not track on its own.
        derivedStateOf {
            // Precedence runs from the caller's result down to local state. A server error in
            // responseMessage wins over a local error, which wins over the resend hint. With none
            // of them set, the message is empty and no text is drawn. Example: after a resend,
            // with hasError false, the hint text shows.
            when {
                hasError -> responseMessage
                triggerError.value -> errorMessage.value
                resendSent.value -> resendHint.value
                else -> ""
            }
        }
    }

    // Each decrement changes the key, which cancels this effect and starts a new one, so the
    // one-second delays chain 30, 29, … 1, 0. At 0 the else branch enables resend and the chain
    // stops, until a resend tap sets the value back to 30.
    LaunchedEffect(resendTimer.value) {
        if (resendTimer.value > 0) {
            delay(1000)
            resendTimer.value--
        } else {
            resendEnabled.value = true
        }
    }

    // Keyed on the flag, so it runs each time the button is disabled and turns the button back on
    // after one second. If the screen leaves composition first, the delay is cancelled along with
    // the effect.
    LaunchedEffect(verifyButtonEnabled.value) {
        if (!verifyButtonEnabled.value) {
            delay(1000)
            verifyButtonEnabled.value = true
        }
    }

    // Tapping any empty area of the screen clears focus. The ripple-free interaction source and
    // the null indication keep that tap invisible.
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
        // Fixed title at the top of the screen, with its top padding scaled from the design width.
        Text(
            text = "輸入驗證碼",
            modifier = Modifier.padding(top = scaledDp(24, AppScreen.designWidth)),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            style = AppTypography.textTitle
        )

        // The when has no else branch, so each VerifySource value needs its own prefix text here.
        val codeSentPrefix = when (verifySource) {
            VerifySource.MOBILE -> "我們已發送驗證碼至您的手機：\n "
            VerifySource.EMAIL -> "我們已發送驗證碼至您的Email：\n "
        }
        // The prefix ends in a line break, so the mobile number or email in target sits on its own
        // centered line.
        Text(
            text = "$codeSentPrefix$target",
            modifier = Modifier.padding(top = scaledDp(8, AppScreen.designWidth)),
            color = ColorTextSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography.textBody
        )

        // Transparent wrapper that adds 12 scaled units of horizontal padding and 24 of vertical
        // padding around the digit boxes and the message.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .padding(
                    horizontal = scaledDp(12, AppScreen.designWidth),
                    vertical = scaledDp(24, AppScreen.designWidth)
                )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed dp value, not a scaled one. The digit row and the message text share it,
                // so the message lines up with the first and last box.
                val sidePadding = 23.5.dp

                // 6 格驗證碼輸入框
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = sidePadding, end = sidePadding, bottom = scaledDp(4, AppScreen.designWidth)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only the index is used. The row draws one 40-unit box per entry in
                    // codeDigits, six in all, spread out with SpaceBetween.
                    codeDigits.value.forEachIndexed { index, _ ->
                        Box(
                            modifier = Modifier
                                .size(scaledDp(40, AppScreen.designWidth))
                                .background(Color.Transparent)
                        ) {
                            // Chooses the outline drawable behind each box. It is the error
                            // outline when the caller reports an error or a local error is set.
                            // Otherwise it is the focus outline for the focused box, and the plain
                            // outline for the rest.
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

                            // Keeps only the last typed character, and only if it is a digit.
                            // Typing 5 into a box holding 3 gives input "35", so the box becomes
                            // "5"; typing a letter or deleting gives "". The box is written before
                            // inputText is rebuilt from the updated list. Focus moves forward only
                            // on a non-empty digit.
                            BasicTextField(
                                value = codeDigits.value[index],
                                onValueChange = { input ->
                                    val digit = input.lastOrNull()?.takeIf { it.isDigit() }?.toString() ?: ""
                                    codeDigits.value = codeDigits.value.toMutableList().also { it[index] = digit }
                                    inputText.value = codeDigits.value.joinToString("")
                                    if (digit.isNotEmpty() && index < focusRequesters.size - 1) {
                                        // The last box, index 5, has no next requester, so focus
                                        // stays there after its digit is entered.
                                        focusRequesters[index + 1].requestFocus()
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxSize()
                                    .focusRequester(focusRequesters[index])
                                    .onFocusChanged { fs ->
                                        digitsFocusState.value = digitsFocusState.value.toMutableList().also {
                                            // Each focus event writes a copied list with this
                                            // box's flag updated, so every box keeps its own focus
                                            // flag.
                                            it[index] = fs.isFocused
                                        }
                                    }
                                    .background(Color.Transparent)
                                    .onKeyEvent { event ->
                                        // 空白格按刪除鍵時清除前一格並移回前一格
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace &&
                                            codeDigits.value[index].isEmpty() && index > 0
                                        ) {
                                            // Handles Backspace on an empty box after the first
                                            // one. It clears the previous box, rebuilds inputText
                                            // and moves focus back. Returning true consumes the
                                            // key so the field does not process it as well.
                                            // Example: with 1 and 2 entered and focus in the empty
                                            // third box, one Backspace leaves "1" with focus in
                                            // the second box.
                                            codeDigits.value = codeDigits.value.toMutableList().also { it[index - 1] = "" }
                                            inputText.value = codeDigits.value.joinToString("")
                                            focusRequesters[index - 1].requestFocus()
                                            true
                                        } else {
                                            // Returning false leaves every other key to the text
                                            // field. That includes Backspace in a box that holds a
                                            // digit, which then reaches onValueChange as "" and
                                            // clears that box.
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

                // The message is drawn only when the chosen text is non-empty, so no empty line
                // takes up space under the boxes.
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
                .padding(start = scaledDp(24, AppScreen.designWidth), end = scaledDp(24, AppScreen.designWidth)),
            enabled = verifyButtonEnabled.value,
            shape = ButtonShape,
            colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary, contentColor = Color.White),
        ) {
            // The button around this label first disables itself, then clears the local error and
            // resend flags, and only then passes inputText to onVerify, whatever its length. The
            // one-second effect above turns the button back on.
            Text(text = "驗證")
        }

        // 重新獲取碼
        Row(
            modifier = Modifier.padding(top = scaledDp(24, AppScreen.designWidth), bottom = scaledDp(24, AppScreen.designWidth)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Opens NoVerifyCodeDialog, which is drawn after the column at the end of this
            // function.
            Text(
                text = "沒有收到驗證碼？",
                modifier = Modifier.clickable { showNoCodeDialog.value = true },
                color = ColorLink,
                style = AppTypography.textBody
            )

            // Spacers of 8 scaled units on each side of the divider separate the two links.
            Spacer(Modifier.width(scaledDp(8, AppScreen.designWidth)))

            VerticalDivider(
                modifier = Modifier
                    .height(scaledDp(20, AppScreen.designWidth))
                    .width(scaledDp(1, AppScreen.designWidth)),
                color = ColorDivider
            )

            Spacer(Modifier.width(scaledDp(8, AppScreen.designWidth)))

            // While the countdown runs, the label carries the seconds left, for example "(12s)".
            // At 0 only the plain resend text remains.
            val resendText = if (resendTimer.value > 0) {
                "${stringResource(R.string.new_mobile_resend_auth_code)} (${resendTimer.value}s)"
            } else {
                stringResource(R.string.new_mobile_resend_auth_code)
            }

            Text(
                text = resendText,
                modifier = Modifier.clickable {
                    // Taps during the countdown do nothing. An accepted tap asks for a new code,
                    // disables resend, shows the sent hint, clears any local error and resets the
                    // timer to 30, which restarts the countdown effect.
                    if (resendEnabled.value) {
                        onResendCode()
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

    // Shown only while showNoCodeDialog is true. Its close callback resets the flag.
    NoVerifyCodeDialog(showNoCodeDialog.value) { showNoCodeDialog.value = false }
}


/**
 * Holds the basic-setting composables, the email account verify screen with the composable lambda
 * fields it reads, and small state helpers. Because this is an object, each lambda field is shared
 * by every caller.
 */
object AccountVerifyScreen{

  /**
   * Draws the item's optional icon in its own colours, since the tint is Unspecified, followed by
   * the title. The title uses Medium weight for a SettingHorizontalItem and Normal weight
   * otherwise.
   */
  @Composable
  fun SettingItemLabel(item: SettingItemBase) {
      val icon = item.icon
      Row(verticalAlignment = Alignment.CenterVertically) {
          if (icon != null) {
              Icon(
                  painter = painterResource(id = icon),
                  contentDescription = null,
                  modifier = Modifier.size(scaledDp(16, AppScreen.designWidth)),
                  tint = Color.Unspecified
              )
          }
          Text(
              text = stringResource(id = item.title),
              fontWeight = if (item is SettingHorizontalItem) FontWeight.Medium else FontWeight.Normal,
              color = AppTheme.Color.DarkGrey9,
              style = AppTheme.Typography.fixedSize(AppTheme.Typography.body)
          )
      }
  }

  /**
   * Shows the basic settings page: a header, a personal-data card and a third-party login card. It
   * adds success toasts for mobile and email binding, plus three dialogs for third-party
   * unbinding. A true value stored under mobileBindingResult or emailBindingResult in this page's
   * back stack entry shows the matching toast.
   */
  @Composable
  fun AccountBasicScreen(
      onBackClicked: () -> Unit,
      onNavigateTo: (Screen) -> Unit,
      navController: NavController,
  ) {
      // The view model is scoped to the nearest ViewModelStoreOwner, so every recomposition reuses
      // the same instance and its account flow.
      val customerAccountViewModel: CustomerAccountViewModel = viewModel()
      // Null until the view model has account data. Both cards receive the value as it is.
      val accountInfo: AccountUserInfo? by customerAccountViewModel.accountStateFlow.collectAsStateWithLifecycle()

      // Bind results handed back by the verify screens through the saved state handle
      val mobileBindingResult = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("mobileBindingResult")
      // Each lookup goes through currentBackStackEntry. With no entry, both LiveData values are
      // null and the effects below collect nothing.
      val emailBindingResult = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("emailBindingResult")

      // Each flag below drives one toast or dialog: the two bind-success toasts, the new-password
      // dialog (unbindapp), the bind-failure dialog (fbErrorState) and the unbind confirmation.
      var mobileBindSuccessState by remember { mutableStateOf(false) }
      var emailBindSuccessState by remember { mutableStateOf(false) }
      var unbindapp by remember{ mutableStateOf(false)}
      var fbErrorState by remember{ mutableStateOf(false)}
      var openSSOUnBindAlert by remember{ mutableStateOf(false) }
      // The provider most recently reported through loginWay. The unbind confirmation passes it to
      // thirdPartyUnBind, so Google is used if loginWay has not reported one yet.
      var thirdPartyType by remember { mutableStateOf<ThirdPartyType>(ThirdPartyType.Google) }
      var isShowUnBindSuccessToast by remember { mutableStateOf(false) }
      // Starts as true and is overwritten once by the view model's answer in the first effect
      // below.
      var isAgreeFgPrivacy by remember { mutableStateOf(true) }

      // Scope for the bind, unbind and navigation calls. It is cancelled when the page leaves
      // composition.
      val scope = rememberCoroutineScope()
      val context :Context  = LocalContext.current

      // Keyed on Unit, so it runs once each time the page enters composition.
      LaunchedEffect(Unit) {
          isAgreeFgPrivacy = customerAccountViewModel.isAgreeFgPrivacy()
      }

      // Collects the LiveData for as long as this page is composed. A true result raises the toast
      // flag and then removes the key from the saved state handle, so the same result is not shown
      // again. False or null values are ignored.
      LaunchedEffect(mobileBindingResult) {
          mobileBindingResult?.asFlow()?.collect { isSuccess ->
              if (isSuccess == true) {
                  mobileBindSuccessState = true
                  navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("mobileBindingResult")
              }
          }
      }

      // Same handling as the mobile result, using the email binding key and toast.
      LaunchedEffect(emailBindingResult) {
          emailBindingResult?.asFlow()?.collect { isSuccess ->
              if (isSuccess == true) {
                  emailBindSuccessState = true
                  navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("emailBindingResult")
              }
          }
      }


      // The toast's onDismiss lowers the flag, which removes the toast from composition.
      if(mobileBindSuccessState){
          UIToast(
              message = context.getString(R.string.contact_mobile_verify_success),
              type = ToastType.Success,
              onDismiss = {
                  mobileBindSuccessState = false
              })
      }
      if(emailBindSuccessState){
          UIToast(
              message = context.getString(R.string.contact_email_verify_success),
              type = ToastType.Success,
              onDismiss = {
                  emailBindSuccessState = false
              })
      }


      // The test tags on this column and on the two cards identify the page and its blocks in UI
      // tests.
      Column(
          modifier = Modifier
              .fillMaxSize()
              .testTag("setting_basic_page")
      ) {
          BasicHeader(
              isShowBack = true,
              title = stringResource(id = R.string.account_title_basic_setting),
              onBackClicked = onBackClicked)

          // Scrolls both cards as one block. spacedBy adds 16 scaled units between them, on top of
          // each card's own bottom padding.
          Column(
              modifier = Modifier
                  .verticalScroll(rememberScrollState())
                  .fillMaxSize()
                  .padding(
                      horizontal = scaledDp(12, AppScreen.designWidth),
                      vertical = scaledDp(16, AppScreen.designWidth)),
              verticalArrangement = Arrangement.spacedBy(scaledDp(16, AppScreen.designWidth))
          ) {
              Card(
                  modifier = Modifier
                      .fillMaxWidth()
                      .padding(bottom = scaledDp(8, AppScreen.designWidth))
                      .testTag("setting_basic_personal_block"),
                  shape = AppTheme.Shapes.small,
                  colors = CardDefaults.cardColors(Color.White)
              ) {
                  // Receives the account data and onNavigateTo, so the rows inside can open their
                  // edit screens.
                  BasicPersonalBlock(
                      accountInfo = accountInfo,
                      onNavigateTo  = onNavigateTo)

              }

              Card(
                  modifier = Modifier
                      .fillMaxWidth()
                      .padding(bottom = scaledDp(8, AppScreen.designWidth))
                      .testTag("setting_basic_sso_block"),
                  shape = AppTheme.Shapes.small,
                  colors = CardDefaults.cardColors(Color.White)
              ) {
                  // The first four arguments pass the dialog flags, the chosen provider and the
                  // account. Each callback only flips state or launches work. unbindapp opens the
                  // unbind confirmation and newPasswordRequired opens the new-password dialog.
                  // errUnBind and a failed bind open the failure dialog, and loginWay records the
                  // provider for a later unbind.
                  BasicSSOBlock(
                      openSSOUnBindAlert,
                      thirdPartyType,
                      fbErrorState,
                      accountInfo,
                      unbindapp = { openSSOUnBindAlert = true },
                      newPasswordRequired = { unbindapp = true },
                      errUnBind = { fbErrorState = true },
                      loginWay ={
                          thirdPartyType = it
                      },
                      onClicked={
                          scope.launch {
                              // onSuccess raises isShowUnBindSuccessToast, and the trailing lambda
                              // raises fbErrorState, which opens the bind-failure dialog.
                              customerAccountViewModel.thirdPartyBind(context, it, onSuccess = {
                                  isShowUnBindSuccessToast = true
                              }){
                                  fbErrorState = true }
                          }
                      }
                  )
              }

          }

      }


      // Confirming closes the dialog first and then starts thirdPartyUnBind with the provider
      // recorded through loginWay. Declining only closes it.
      UIDialog(
          isShow = openSSOUnBindAlert,
          title = stringResource(id = R.string.account_unbind_alert),
          content = stringResource(id = R.string.account_unbind_alert_description),
          leftAction = { openSSOUnBindAlert = false },
          leftTitle = stringResource(id = R.string.btn_no),
          rightTitle = stringResource(id = R.string.btn_yes),
          rightAction = {
              openSSOUnBindAlert = false
              scope.launch {
                  // Runs in the page scope, so it is cancelled if the page leaves composition
                  // before the call finishes.
                  customerAccountViewModel.thirdPartyUnBind(context, thirdPartyType)
              }
          }

      )


      // Confirming closes the dialog and opens the change-password screen through onNavigateTo.
      UIDialog(
          isShow = unbindapp,
          title = stringResource(id = R.string.account_unbind_new_password),
          content = stringResource(id = R.string.account_unbind_new_password_description),
          leftTitle = stringResource(id = R.string.btn_cancel),
          leftAction = { unbindapp = false },
          rightAction = {
              unbindapp = false
              scope.launch { onNavigateTo(Screen.ChangePWD()) }
          },
          rightTitle = stringResource(id = R.string.btn_navigate_new_password)
      )

      // Has only a confirm button, which clears fbErrorState.
      UIDialog(
          isShow = fbErrorState , title = stringResource(id = R.string.platform_bind_fail),
          content = stringResource(id = R.string.account_bind_status_400_00_010),
          leftTitle = stringResource(id = R.string.btn_confirm),
          leftAction = {fbErrorState = false },
      )


  }

    /**
     * These fields are lateinit, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var `lambda-1`: androidx.compose.runtime.internal.ComposableLambda
    lateinit var `lambda-2`: androidx.compose.runtime.internal.ComposableLambda

    // Content of the confirm button on the email account verify screen
    lateinit var verifyButtonContent: androidx.compose.runtime.internal.ComposableLambda
    lateinit var `lambda-4`: androidx.compose.runtime.internal.ComposableLambda
    lateinit var `lambda-5`: androidx.compose.runtime.internal.ComposableLambda
    lateinit var `lambda-6`: androidx.compose.runtime.internal.ComposableLambda
    lateinit var `lambda-7`: androidx.compose.runtime.internal.ComposableLambda
    lateinit var `lambda-8`: androidx.compose.runtime.internal.ComposableLambda
    lateinit var `lambda-9`: androidx.compose.runtime.internal.ComposableLambda

    /**
     * Draws the email account verify screen by driving the Composer directly: a restart group,
     * change bits for the parameters, remembered values read slot by slot, and layout nodes opened
     * and closed by hand. Remembered values are matched by position, so adding, removing or
     * reordering any rememberedValue read shifts every later slot. The root column holds the top
     * bar and a content column. The content holds the form (description, email section, auth code
     * row) above a footer with the confirm button, and the result dialog follows.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun EmailAccountVerifyScreen(
        changed: Int,
        composer: androidx.compose.runtime.Composer,
        onBackClicked: () -> Unit,
        onNavigateTo: (String) -> Unit,
        email: String
    ) {
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startRestartGroup(1963737532)
        // Adds one change flag per tracked parameter to the bits passed in. For email the flag is
        // 4 when it differs from the last call and 2 when it is the same. For onNavigateTo it is
        // 256 for a different instance and 128 for the same one.
        val dirty = changed or (if (composerImpl.changed(email)) 4 else 2) or (if (composerImpl.changedInstance(onNavigateTo)) 256 else 128)
        // Unless bit 1 forces a run, the body is skipped only when the bits masked with 0x93 equal
        // 146, meaning 2, 16 and 128 are set. Example: with changed = 16 and both parameters
        // unchanged, dirty is 16 + 2 + 128 = 146, so the group is skipped. If email changed, dirty
        // is 16 + 4 + 128 = 148, 148 and 0x93 is 144, and the body runs.
        if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val storeOwner = J1.a_2.a(composerImpl)
            // Without an owner no view model can be created, so composition stops with this
            // exception.
            if (storeOwner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            val creationExtras: I1.c_2 =
                if (storeOwner is androidx.lifecycle.j_2) storeOwner.c() else I1.a_2.b
            // Returns the instance the owner already stores for this class, or creates and stores
            // one, so every recomposition talks to the same view model.
            val viewModel = androidx.lifecycle.ViewModelProvider.create(
                storeOwner,
                extras = creationExtras
            )[EmailAccountVerifyViewModel::class]
            // The first read of this group's remembered values. On first composition the slot
            // holds Composer.Empty, so the scope is created and stored; later passes read the
            // stored scope back.
            var scopeSlot: Any? = composerImpl.rememberedValue()
            val emptySlot = androidx.compose.runtime.Composer.Empty
            if (scopeSlot === emptySlot) {
                scopeSlot = androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                composerImpl.updateRememberedValue(scopeSlot)
            }
            val scope = scopeSlot as CoroutineScope
            val focusManager = composerImpl.consume(androidx.compose.ui.platform.LocalFocusManager) as androidx.compose.ui.focus.FocusManager
            val context = composerImpl.consume(LocalContext) as Context
            // Error text shown under the auth code input. The done, resend and verify actions all
            // receive this state.
            var inputErrorSlot: Any? = composerImpl.rememberedValue()
            if (inputErrorSlot === emptySlot) {
                inputErrorSlot = mutableStateOf("")
                composerImpl.updateRememberedValue(inputErrorSlot)
            }
            val inputError = inputErrorSlot as androidx.compose.runtime.MutableState<Any?>
            // The typed auth code. It is read by the input field, the derived confirm-enabled
            // state and the done and verify actions.
            var authCodeSlot: Any? = composerImpl.rememberedValue()
            if (authCodeSlot === emptySlot) {
                authCodeSlot = mutableStateOf("")
                composerImpl.updateRememberedValue(authCodeSlot)
            }
            val authCode = authCodeSlot as androidx.compose.runtime.MutableState<Any?>
            // Built once over authCode and stored. Its Boolean value enables or disables the
            // confirm button in the footer.
            var confirmEnabledSlot: Any? = composerImpl.rememberedValue()
            if (confirmEnabledSlot === emptySlot) {
                confirmEnabledSlot = derivedStateOf(BasicSettingStateLambda(authCode, 11))
                composerImpl.updateRememberedValue(confirmEnabledSlot)
            }
            val confirmEnabledState = confirmEnabledSlot as androidx.compose.runtime.State<Any?>
            // showDialog and dialogMessage are passed to the verify action and read by the message
            // dialog at the end.
            var showDialogSlot: Any? = composerImpl.rememberedValue()
            if (showDialogSlot === emptySlot) {
                showDialogSlot = mutableStateOf(false)
                composerImpl.updateRememberedValue(showDialogSlot)
            }
            val showDialog = showDialogSlot as androidx.compose.runtime.MutableState<Any?>
            var dialogMessageSlot: Any? = composerImpl.rememberedValue()
            if (dialogMessageSlot === emptySlot) {
                dialogMessageSlot = mutableStateOf("")
                composerImpl.updateRememberedValue(dialogMessageSlot)
            }
            val dialogMessage = dialogMessageSlot as androidx.compose.runtime.MutableState<Any?>
            // The effect block is rebuilt when the view model or context instance changes.
            // LaunchedEffect is keyed on Unit, though, so only the block from the first
            // composition actually runs.
            val effectChanged = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
            var effect: Any? = composerImpl.rememberedValue()
            if (effectChanged || effect === emptySlot) {
                effect = EmailVerifyInitEffect(viewModel, context, null)
                composerImpl.updateRememberedValue(effect)
            }
            androidx.compose.runtime.LaunchedEffect(
                composerImpl,
                effect as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                Unit
            )

            // Screen root: top bar above the content
            val verticalTop = androidx.compose.foundation.layout.Arrangement.Top
            // Every column in this screen aligns its children to the start edge, and the root
            // stacks its children from the top.
            val alignStart = androidx.compose.ui.Alignment.Start
            val rootPolicy = ColumnMeasurePolicy(verticalTop, alignStart)
            // Every layout node below follows the same steps: policy, locals and the materialized
            // modifier are applied. The hash is written only when composerImpl.inserting is set or the
            // stored value differs from it.
            val rootHash = composerImpl.compositeKeyHashCode.hashCode()
            // Captured before the node is opened and written into it below, so the node resolves
            // composition locals from this position.
            val rootLocals = composerImpl.currentCompositionLocalMap
            val emptyModifier = androidx.compose.ui.Modifier
            val rootModifier = composerImpl.materialize(emptyModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Each startReusableNode must be closed by exactly one endNode. Ten nodes are opened
            // in this function. They are closed in this order: the email section, the input box,
            // the four closes after the resend text, the form, the footer, the content and the
            // root.
            composerImpl.startReusableNode()
            // inserting is true on first composition, when a new node is created. On later passes
            // the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // These Updater calls write the measure policy, locals and modifier into the node.
            // Updater.set applies a value only when it differs from the one already stored.
            Updater<ComposeUiNode>(composerImpl).set(rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != rootHash) {
                composerImpl.updateRememberedValue(rootHash); composerImpl.apply(rootHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(rootModifier, setModifier)
            // Passes a title string from resources and onBackClicked. The top bar is the root
            // column's first child, placed above the content column.
            CommonComposables.TopBar(
                null, 0L, 0L, true, composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(string.basic_setting_email_account_verify_title), onBackClicked,
                null, null, null, null, composerImpl, 199680, 967
            )

            // Content area; tapping it clears the focus
            val fillMaxSize: FillElement = FillElement.size(1.0f)
            // White is used both as the content background here and as the content colour of the
            // confirm button in the footer.
            val surfaceColor = androidx.compose.ui.graphics.Color.White
            // Fills the available space with a white rectangle. The clear-focus tap handler is
            // added on top of it below.
            val backgroundModifier = fillMaxSize.background(surfaceColor, androidx.compose.ui.graphics.RectangleShape)
            // EmptyInteractionSource combined with a null indication makes the tap show no ripple.
            var interactionSlot: Any? = composerImpl.rememberedValue()
            if (interactionSlot === emptySlot) {
                interactionSlot = EmptyInteractionSource
                composerImpl.updateRememberedValue(interactionSlot)
            }
            val interactionSource = interactionSlot as androidx.compose.foundation.interaction.MutableInteractionSource
            // The clear-focus action is rebuilt only when focusManager changes, so the clickable
            // modifier normally keeps the same lambda across recompositions.
            val focusChanged = composerImpl.changedInstance(focusManager)
            var clearFocus: Any? = composerImpl.rememberedValue()
            if (focusChanged || clearFocus === emptySlot) {
                clearFocus = FocusRequestAction(focusManager, 7)
                composerImpl.updateRememberedValue(clearFocus)
            }
            val contentModifier = backgroundModifier.clickable(interactionSource = interactionSource, indication = null, onClick = clearFocus as () -> Unit)
            // SpaceBetween pushes the form to the top of the content area and the footer to the
            // bottom.
            val contentPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, alignStart)
            val contentHash = composerImpl.compositeKeyHashCode.hashCode()
            val contentLocals = composerImpl.currentCompositionLocalMap
            val contentMaterialized = composerImpl.materialize(contentModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(contentPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(contentLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != contentHash) {
                composerImpl.updateRememberedValue(contentHash); composerImpl.apply(contentHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(contentMaterialized, setModifier)

            // Form column: description and input sections
            val verticalPadding = scaledDp(12, AppScreen.designWidth)
            // 16 scaled units of horizontal padding and 12 of vertical padding around the form.
            val paddedModifier = emptyModifier.padding(scaledDp(16, AppScreen.designWidth), verticalPadding)
            val formPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(32), alignStart)
            val formHash = composerImpl.compositeKeyHashCode.hashCode()
            val formLocals = composerImpl.currentCompositionLocalMap
            val formMaterialized = composerImpl.materialize(paddedModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(formPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(formLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != formHash) {
                composerImpl.updateRememberedValue(formHash); composerImpl.apply(formHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(formMaterialized, setModifier)
            // Description text at the top of the form column, read from resources on each pass.
            val description = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(string.email_account_verify_description)
            val typography: u2_2 = k8.e_2.n
            val descriptionStyle = k8.e_2.f(typography)
            val lineHeight = 21.sp
            val textColor = k8.a_2.y
            androidx.compose.material3.Text(
                description, null, textColor, 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                descriptionStyle, composerImpl, 384, 1572870, 64506
            )
            // Groups the email section and the auth code section with a 24 gap, scaled with
            // ScaleMode.STANDARD.
            val sectionsPolicy = LayoutPolicyHelper.spacedColumnPolicy(
                24,
                ScaleMode.STANDARD, alignStart, composerImpl, 0
            )
            val sectionsHash = composerImpl.compositeKeyHashCode.hashCode()
            val sectionsLocals = composerImpl.currentCompositionLocalMap
            val sectionsMaterialized = composerImpl.materialize(emptyModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(sectionsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(sectionsLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != sectionsHash) {
                composerImpl.updateRememberedValue(sectionsHash); composerImpl.apply(sectionsHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(sectionsMaterialized, setModifier)

            // Email section
            val emailPolicy = LayoutPolicyHelper.spacedColumnPolicy(
                12,
                ScaleMode.STANDARD, alignStart, composerImpl, 0
            )
            val emailHash = composerImpl.compositeKeyHashCode.hashCode()
            val emailLocals = composerImpl.currentCompositionLocalMap
            val emailMaterialized = composerImpl.materialize(emptyModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(emailPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(emailLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != emailHash) {
                composerImpl.updateRememberedValue(emailHash); composerImpl.apply(emailHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(emailMaterialized, setModifier)
            // Label above the email value.
            val emailTitle = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(string.email_account_input_title)
            val emailTitleStyle = k8.e_2.f(typography)
            androidx.compose.material3.Text(
                emailTitle, null, textColor, 0L, null, null, null, 0L, null, null, 21.sp, 0, false, 0, 0, null,
                emailTitleStyle, composerImpl, 384, 1572870, 64506
            )
            val emailStyle = k8.e_2.f(typography)
            val emailLineHeight = 21.sp
            val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
            // The email's own change bits, dirty and 0xe, are forwarded so that this Text can skip
            // when the email is unchanged.
            androidx.compose.material3.Text(
                email, null, k8.a_2.s, 0L, null, fontWeight, null, 0L, null, null, emailLineHeight, 0, false, 0, 0, null,
                emailStyle, composerImpl,
                (dirty and 0xe) or 0x30180, 1572870, 64474
            )
            // Closes the email section. The auth code section that follows is its sibling inside
            // the sections column.
            composerImpl.endNode()

            // Auth code section
            val authSectionPolicy = LayoutPolicyHelper.spacedColumnPolicy(
                12,
                ScaleMode.STANDARD, alignStart, composerImpl, 0
            )
            val authSectionHash = composerImpl.compositeKeyHashCode.hashCode()
            val authSectionLocals = composerImpl.currentCompositionLocalMap
            val authSectionMaterialized = composerImpl.materialize(emptyModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(authSectionPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(authSectionLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != authSectionHash) {
                composerImpl.updateRememberedValue(authSectionHash); composerImpl.apply(authSectionHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(authSectionMaterialized, setModifier)
            // Label above the auth code row.
            val authTitle = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(string.new_mobile_input_auth_code_title)
            val authTitleStyle = k8.e_2.f(typography)
            androidx.compose.material3.Text(
                authTitle, null, textColor, 0L, null, null, null, 0L, null, null, 21.sp, 0, false, 0, 0, null,
                authTitleStyle, composerImpl, 384, 1572870, 64506
            )

            // Row with the auth code input and the resend action
            val rowModifier = emptyModifier.fillMaxWidth(1.0f)
            // Items in this row are top-aligned, so the 40-high resend box stays beside the input
            // when an error shows under it, and spaced 16 apart, scaled with ScaleMode.STANDARD.
            val topAlignment = androidx.compose.ui.Alignment.Top
            val rowPolicy = com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2.e(
                16,
                ScaleMode.STANDARD, topAlignment, composerImpl, 48
            )
            val rowHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = composerImpl.materialize(rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill set to true gives the input box all the row width the resend box
            // does not use.
            val element = LayoutWeightElement(1.0f, true)
            // Box measure policy with top-start alignment for the input field.
            val inputBoxPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val inputBoxHash = composerImpl.compositeKeyHashCode.hashCode()
            val inputBoxLocals = composerImpl.currentCompositionLocalMap
            val inputBoxMaterialized = composerImpl.materialize(element)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(inputBoxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(inputBoxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != inputBoxHash) {
                composerImpl.updateRememberedValue(inputBoxHash); composerImpl.apply(inputBoxHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(inputBoxMaterialized, setModifier)
            // Both states were created holding "", so these String casts hold as long as only
            // strings are written to them.
            val authCodeText = authCode.value as String
            val placeholder = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(string.new_mobile_input_auth_code_placeholder)
            val errorText = inputError.value as String
            // Remembered with no change check. It only needs authCode, whose holder does not
            // change after the first composition.
            var onAuthCodeChange: Any? = composerImpl.rememberedValue()
            if (onAuthCodeChange === emptySlot) {
                onAuthCodeChange = AccountStateUpdater(authCode, 14)
                composerImpl.updateRememberedValue(onAuthCodeChange)
            }
            // Rebuilt when context changes. It receives context, authCode and inputError.
            val contextChanged = composerImpl.changedInstance(context)
            var onAuthCodeDone: Any? = composerImpl.rememberedValue()
            if (contextChanged || onAuthCodeDone === emptySlot) {
                onAuthCodeDone = AuthCodeDoneAction(context, authCode, inputError, 0)
                composerImpl.updateRememberedValue(onAuthCodeDone)
            }
            // Passes the current text, the placeholder and the error text. Typing goes through
            // onAuthCodeChange, and the keyboard action goes through onAuthCodeDone.
            CommonComposables.InputField(
                authCodeText, onAuthCodeChange as (String) -> Unit, 0.0f, null, placeholder, false, 0, 0, null, false, false, 3,
                onAuthCodeDone as (String) -> Unit, errorText, false, false,
                false, null, null, null, null, composerImpl, 48, 48, 0, 2082796
            )
            // Closes the input box. The resend box is the next child of the same row.
            composerImpl.endNode()

            // Resend auth code
            val resendModifier = emptyModifier.height(scaledDp(40, AppScreen.designWidth))
            // Centers the resend text inside its box, which is 40 scaled units high.
            val resendBoxPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val resendBoxHash = composerImpl.compositeKeyHashCode.hashCode()
            val resendBoxLocals = composerImpl.currentCompositionLocalMap
            val resendBoxMaterialized = composerImpl.materialize(resendModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(resendBoxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(resendBoxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != resendBoxHash) {
                composerImpl.updateRememberedValue(resendBoxHash); composerImpl.apply(resendBoxHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(resendBoxMaterialized, setModifier)
            var resendInteractionSlot: Any? = composerImpl.rememberedValue()
            if (resendInteractionSlot === emptySlot) {
                resendInteractionSlot = EmptyInteractionSource
                composerImpl.updateRememberedValue(resendInteractionSlot)
            }
            val resendInteraction = resendInteractionSlot as androidx.compose.foundation.interaction.MutableInteractionSource
            // The resend action is rebuilt when the scope, view model or context instance changes.
            // It also receives inputError.
            val resendChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
            var resendAction: Any? = composerImpl.rememberedValue()
            if (resendChanged || resendAction === emptySlot) {
                val action = androidx.compose.animation.core.P_2(
                    scope, viewModel, context,
                    inputError, 17
                )
                composerImpl.updateRememberedValue(action)
                resendAction = action
            }
            // The tap runs the resend action with no ripple.
            val resendClickModifier = emptyModifier.clickable(interactionSource = resendInteraction, indication = null, onClick = resendAction as () -> Unit)
            val resendText = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(string.new_mobile_resend_auth_code)
            val resendStyle = k8.e_2.f(typography)
            val resendLineHeight = 21.sp
            androidx.compose.material3.Text(
                resendText, resendClickModifier, k8.a_2.i, 0L, null, fontWeight, null, 0L, null, null, resendLineHeight, 0, false, 0, 0, null,
                resendStyle, composerImpl, 196992,
                1572870, 64472
            )
            // Closes the resend box, the row, the auth code section and the sections column, in
            // that order.
            composerImpl.endNode(); composerImpl.endNode(); composerImpl.endNode(); composerImpl.endNode()
            // Closes the form column, which leaves the footer as the content column's second
            // child.
            composerImpl.endNode()

            // Footer with the confirm button
            val footerModifier = UiUtil.borderLine(emptyModifier, k8.a_2.u_2, 1).padding(scaledDp(32, AppScreen.designWidth), scaledDp(12, AppScreen.designWidth))
            // The footer stacks its content from the top. It carries the border line and the 32/12
            // scaled padding from the modifier above.
            val footerPolicy = ColumnMeasurePolicy(verticalTop, alignStart)
            val footerHash = composerImpl.compositeKeyHashCode.hashCode()
            val footerLocals = composerImpl.currentCompositionLocalMap
            val footerMaterialized = composerImpl.materialize(footerModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(footerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(footerLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != footerHash) {
                composerImpl.updateRememberedValue(footerHash); composerImpl.apply(footerHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(footerMaterialized, setModifier)
            val buttonModifier = emptyModifier.fillMaxWidth(1.0f)
            val buttonContentPadding = androidx.compose.material3.E_2.a
            val buttonColors = androidx.compose.material3.E_2.a(k8.a_2.a, surfaceColor, 0L, composerImpl, 12)
            // Read from the derived state. A false value disables the confirm button.
            val confirmEnabled = confirmEnabledState.value as Boolean
            val buttonShape = k8.b_2.c
            // Rebuilt when the scope, view model or context instance changes, or when the
            // onNavigateTo bits equal 256, meaning a new callback instance was passed. Example: if
            // the caller passes a fresh lambda, dirty holds 256 in that field and the new action
            // captures the new callback.
            val verifyChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context) or
                ((dirty and 0x380) == 256)
            var verifyAction: Any? = composerImpl.rememberedValue()
            if (verifyChanged || verifyAction === emptySlot) {
                // Receives the scope, view model and context, plus authCode, inputError,
                // onNavigateTo, dialogMessage and showDialog.
                val action = VerifyAuthCodeAction(
                    scope,
                    viewModel, context, authCode, inputError, onNavigateTo, dialogMessage, showDialog
                )
                composerImpl.updateRememberedValue(action)
                verifyAction = action
            }
            // verifyButtonContent is passed as the button's content, so it must be assigned before
            // this screen composes.
            f3_2.g(
                verifyAction as () -> Unit, buttonModifier, confirmEnabled, buttonShape, buttonColors, null, null, null, null,
                verifyButtonContent, composerImpl, 805309488, 480
            )
            // Closes the footer, then the content column, then the root column.
            composerImpl.endNode()
            composerImpl.endNode()
            composerImpl.endNode()

            // Result dialog
            val dialogVisible = showDialog.value as Boolean
            // The dialog is visible while showDialog is true, and it shows dialogMessage as its
            // text.
            val dialogText = dialogMessage.value as String
            val confirmText = composerImpl.consume(androidx.compose.ui.platform.LocalResources).getString(string.btn_confirm)
            var dismissAction: Any? = composerImpl.rememberedValue()
            // Remembered once. It only needs showDialog, whose holder does not change.
            if (dismissAction === emptySlot) {
                dismissAction = BasicSettingStateLambda(showDialog, 12)
                composerImpl.updateRememberedValue(dismissAction)
            }
            CommonComposables.MessageDialog(
                dialogVisible, null, dialogText, null, confirmText, dismissAction as () -> Unit, null, null, null, null, null,
                composerImpl, 196608, 0, 4042
            )
        } else {
            // When the parameters are unchanged and nothing forces a run, the previous output is
            // kept as it is.
            composerImpl.skipToGroupEnd()
        }
        // endRestartGroup returns null when nothing in the body needs a later restart. Otherwise a
        // RestartComposeLambda holding email, both callbacks and changed is stored on the returned
        // scope, so the screen can recompose on its own.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = RestartComposeLambda(email, onBackClicked, onNavigateTo, changed, 1)
        }
    }


        /**
         * Writes next into the state. Readers recompose only if the value differs from the current
         * one.
         */
        @JvmStatic
        fun MutableState<Boolean>.writeValue(next: Boolean) {
            value = next
        }

        /**
         * Returns the current value, so a composable that calls this subscribes to the state.
         */
        @JvmStatic
        fun MutableState<Int>.readIntState(): Int = value

        /**
         * Draws one row of the basic settings list for the given item: its title, an optional
         * value line with a status label, and a right arrow when the item can still be edited. The
         * value and the status come from memberProfile. A tap calls onNavigateTo unless the item
         * is a bound email account or a bound identity.
         */
        @JvmStatic
        @Composable
        fun BasicSettingItemRow(
            memberProfile: MemberLoginInfoVo,
            item: BasicSettingItem,
            onNavigateTo: (BasicSettingItem) -> Unit,
            handleClick: String
        ) {
            // For each field below, a blank string counts as not set.
            val uuidGeneric = memberProfile.uuid
            val mobileBinding = memberProfile.mobile
            val isMobileBinding = mobileBinding.isNotBlank()
            val emailContactSaved = memberProfile.e_account
            val hasEmailContact = emailContactSaved.isNotBlank()
            val emailAccountSaved = memberProfile.email
            val hasEmailAccount = emailAccountSaved.isNotBlank()
            val identityId = memberProfile.identityId
            val hasIdentityId = identityId.isNotBlank()
            val isIdentityBinding = memberProfile.isIdentityBinding
            val isEmailBinding = memberProfile.isEmailBinding

            // Chooses what the value line shows. UUID gives null when blank, which drops the value
            // line. Mobile and contact email give NotSetEntry when blank and status 0 otherwise.
            // Email account and identity give NotSetEntry when blank, status 0 when bound and
            // status 1 when not. Example: a saved email account with isEmailBinding false becomes
            // a VerifiedStatusEntry with status 1.
            val entry = when (item) {
                BasicSettingItem.UUID ->
                    uuidGeneric.takeIf { it.isNotBlank() }
                        ?.let { uuidNumber ->
                            PlainSettingEntry(
                                value = uuidNumber,
                                hintPresetRes = R.string.basic_setting_empty,
                                presetComposeField = null,
                            )
                        }

                BasicSettingItem.Mobile ->
                    when {
                        !isMobileBinding -> NotSetEntry()
                        isMobileBinding -> VerifiedStatusEntry(
                            value = mobileBinding,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = mobileBinding,
                            verifiedStatus = 1,
                        )
                    }

                BasicSettingItem.EmailContact ->
                    when {
                        !hasEmailContact -> NotSetEntry()
                        hasEmailContact -> VerifiedStatusEntry(
                            value = emailContactSaved,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = emailContactSaved,
                            verifiedStatus = 1,
                        )
                    }

                BasicSettingItem.EmailAccount ->
                    when {
                        !hasEmailAccount -> NotSetEntry()
                        isEmailBinding -> VerifiedStatusEntry(
                            value = emailAccountSaved,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = emailAccountSaved,
                            verifiedStatus = 1,
                        )
                    }

                BasicSettingItem.Identity ->
                    when {
                        !hasIdentityId -> NotSetEntry()
                        isIdentityBinding -> VerifiedStatusEntry(
                            value = identityId,
                            verifiedStatus = 0,
                        )
                        else -> VerifiedStatusEntry(
                            value = identityId,
                            verifiedStatus = 1,
                        )
                    }
                // Fixed descriptive text, not profile data, with the same empty-hint resource as
                // UUID.
                BasicSettingItem.UserProfile -> PlainSettingEntry(
                    value = "姓名、生日、地址等會員資料設定",
                    hintPresetRes = R.string.basic_setting_empty,
                    presetComposeField = null
                )
            }

            // True only for a bound email account. Such a row ignores taps.
            val isEmailAccountVerified = item == BasicSettingItem.EmailAccount && isEmailBinding

            // The arrow is hidden for the UUID row and for a bound email account or identity. It
            // is shown in every other case.
            val showArrowIcon = when (item) {
                BasicSettingItem.UUID -> false
                BasicSettingItem.EmailAccount ->
                    !isEmailBinding

                BasicSettingItem.Identity -> !isIdentityBinding
                else -> true
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.scaleWidthFactor(AppScreen.designWidth))
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null
                    ) {
                        // Taps navigate unless the row is a bound email account or a bound
                        // identity.
                        if (!isEmailAccountVerified &&
                            !(item == BasicSettingItem.Identity && memberProfile.isIdentityBinding)
                        ) {
                            onNavigateTo(item)
                        }
                    },
                Arrangement.SpaceBetween,
                Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.scaleWidthFactor(AppScreen.designWidth)),
                    horizontalAlignment = Alignment.Start
                ) {
                    // handleClick is used only as the test tag on the title.
                    Text(
                        text = stringResource(item.itemName),
                        modifier = Modifier
                            .testTag(handleClick),
                        lineHeight = 21.sp,
                        style = AppTextStyles.titleStyle(AppTextStyles.Normal)
                    )

                    // A null entry, which only the UUID item can produce, leaves just the title.
                    entry?.let {
                        Row(
                            Modifier,
                            Arrangement.spacedBy(8.scaleWidthFactor(AppScreen.designWidth)),
                            Alignment.CenterVertically
                        ) {
                            // A blank value draws no text, so only the label remains.
                            if (it.value.isNotBlank()) {
                                Text(
                                    text = it.value,
                                    color = AppColors.section_test_title,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 18.sp,
                                    style = AppTextStyles.MediumNormal
                                )
                            }

                            when {
                                // Plain entries show only their value. Every other entry also gets
                                // its label through SettingItemLabel.
                                it is PlainSettingEntry -> {}

                                else -> SettingItemLabel(it)
                            }
                        }
                    }
                }

                if (showArrowIcon) {
                    // Scale relative to a 375-wide layout, capped at 1.4x; unknown widths keep 1x.
                    val screenWidth = AppScreen.designWidth
                    // Example: a width of 414 gives 414 / 375 ≈ 1.10. A width of 600 gives 1.6,
                    // which is capped to 1.4.
                    val iconScale = if (screenWidth > 0 && screenWidth != 375) {
                        val ratio = screenWidth / 375.0f
                        if (ratio >= 1.4f) 1.4f else ratio
                    } else {
                        1.0f
                    }
                    // The up arrow turned 90 degrees points right.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(90.0f)
                            .scale(iconScale),
                        tint = AppColors.white
                    )
                }
            }
        }
}


/**
 * 聯絡 Email 設定頁面：未登入時只顯示登入提示，登入後顯示 Email 內容與各提示彈窗。
 */
@Composable
fun AccountVerifyScreen(
    bindStatus: String,
    bindChannel: String,
    fromSignUpCart: Boolean,
    fromCart: Boolean,
    showBasicSettings: Boolean,
    isTest: Boolean,
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
    navController: NavController
){
    // Throws IllegalStateException with this message when the composition provides no owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel: CustomerAccountViewModel = viewModel(viewModelStoreOwner)
    val accountState = viewModel.accountStateFlow.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Recreated only when navController changes.
    val resultCallbackHandler = remember(navController) { NavResultCallback(navController) }

    // Survives recreation. It starts from bindStatus and is passed to the sync effect and to the
    // content below.
    val from = rememberSaveable { mutableStateOf(bindStatus) }
    // Saveable flag passed to the content.
    val hasTriedSave = rememberSaveable { mutableStateOf(false) }
    // 當前登入狀態
    val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
    // 未登入時顯示登入提示
    val flagDataBind = remember(isLoggedIn) { mutableStateOf(!isLoggedIn) }
    // Shown while flagDataBind is true. One callback closes it and goes back; the other closes it
    // and navigates to the route it receives.
    LoginRequiredDialog(
        flagDataBind.value,
        {
            flagDataBind.value = false
            onBackClicked()
        },
        { route ->
            flagDataBind.value = false
            onNavigateTo(route)
        }
    )
    // Everything below, effects and dialogs included, composes only while the user is logged in.
    // When the login flow turns true, the screen recomposes and builds the rest.
    if (!isLoggedIn) {
        return
    }

    val fromSignUpCartState = remember { mutableStateOf(fromSignUpCart) }
    val fromCartState = remember { mutableStateOf(fromCart) }
    // Starts at the first ContactEmailStatus entry and survives recreation. It drives the title
    // and the animated content.
    val emailStatus = rememberSaveable { mutableStateOf(ContactEmailStatus.entries.first()) }
    val hasTriedSendVerifyCode = rememberSaveable { mutableStateOf(false) }
    val alertMessage = remember { mutableStateOf("") }
    val showBindMobileConfirmDialog = remember { mutableStateOf(false) }
    val showAlertDialog = remember { mutableStateOf(false) }
    val isSubmitting = remember { mutableStateOf(false) }
    val showBasicSettingsState = rememberSaveable { mutableStateOf(showBasicSettings) }
    val showEmailError = remember { mutableStateOf(false) }
    // The local part allows letters, digits, hyphens, underscores and dots. Each domain label
    // before a dot needs at least two lowercase letters, digits, hyphens or underscores. The last
    // part needs 2 to 20 lowercase letters or digits. So a one-character label before a dot fails,
    // and so does any uppercase letter after the at sign.
    val regex = Regex("[0-9a-zA-Z-_.]+@([0-9a-z][0-9a-z-_]+\\.)+[0-9a-z]{2,20}")
    val showConfirmDialog = remember { mutableStateOf(false) }

    // Runs once per entry into composition. It loads the contact email and sets the starting
    // status.
    LaunchedEffect(Unit) {
        loadContactEmail(
            showBasicSettings,
            bindStatus,
            viewModel,
            context,
            onBackClicked,
            isTest,
            hasTriedSendVerifyCode,
            emailStatus
        )
    }
    // Re-syncs the form whenever the account's emailContact changes.
    LaunchedEffect(accountState.value.emailContact) {
        syncContactEmail(
            bindStatus,
            isTest,
            accountState,
            from,
            emailStatus,
            fromSignUpCartState,
            fromCartState
        )
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The back action goes through handleContactEmailBack, which receives emailStatus and
        // showConfirmDialog.
        TopBarWithBack(
            showBackButton = true,
            title = stringResource(emailStatus.value.statusName),
            onBack = { handleContactEmailBack(onBackClicked, emailStatus, showConfirmDialog) }
        )
        // Cross-fades between status pages. During a transition the content lambda runs for both
        // the outgoing and the incoming status, so ContactEmailContent must use the status
        // argument and not emailStatus.value.
        AnimatedContent(
            targetState = emailStatus.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { status ->
            ContactEmailContent(
                status,
                focusManager,
                coroutineScope,
                viewModel,
                from,
                showBasicSettingsState,
                hasTriedSendVerifyCode,
                onNavigateTo,
                context,
                resultCallbackHandler,
                emailStatus,
                hasTriedSave,
                bindChannel,
                showBindMobileConfirmDialog,
                onBackClicked,
                regex,
                showEmailError,
                alertMessage,
                showAlertDialog,
                isSubmitting,
                fromSignUpCartState,
                fromCartState
            )
        }
    }

    // 綁定手機提示彈窗
    ConfirmDialog(
        show = showBindMobileConfirmDialog.value,
        title = stringResource(R.string.contact_email_bind_mobile_alert_title),
        message = stringResource(R.string.contact_email_bind_mobile_alert_content),
        cancelText = stringResource(R.string.contact_email_bind_mobile_alert_cancel),
        onCancel = { showBindMobileConfirmDialog.value = false },
        confirmText = stringResource(R.string.contact_email_bind_mobile_alert_add),
        onConfirm = {
            navigateToBindMobile(coroutineScope, showBindMobileConfirmDialog, onNavigateTo, accountState)
        }
    )

    // 訊息提示彈窗
    ConfirmDialog(
        show = showAlertDialog.value,
        title = alertMessage.value,
        cancelText = stringResource(R.string.btn_confirm),
        onCancel = { dismissContactEmailAlert(context, onBackClicked, alertMessage, showAlertDialog) }
    )

    // 返回確認彈窗
    ConfirmDialog(
        show = showConfirmDialog.value,
        title = stringResource(R.string.back_alert),
        cancelText = stringResource(R.string.btn_no),
        onCancel = { showConfirmDialog.value = false },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            showConfirmDialog.value = false
            onBackClicked()
        }
    )
}

/**
 * Writes value into state. Readers recompose only if the value differs from the current one.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}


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
    // One player for the captcha audio, kept across recompositions. It is released by the
    // DisposableEffect below when the screen leaves composition.
    val player = remember { MediaPlayer() }
    val viewModel: CustomerAccountViewModel = viewModel()
    val identity by viewModel.identity.collectAsState()
    var formState by remember { mutableStateOf(IdentityVo()) }
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    // Copy the loaded identity into the editable form
    LaunchedEffect(identity) {
        // Runs whenever identity emits a new value and replaces the whole form, including any
        // edits made before the new value arrived.
        formState = identity
    }
    val locationList by viewModel.locations.collectAsState()
    val captchaImageUrl by viewModel.captchaImageUrl.collectAsState()
    val captchaAudioUrl by viewModel.captchaAudioUrl.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The year, month and type lists are built once. Only the day list follows the form.
    val yearList by remember { mutableStateOf(rocYearOptions()) }
    val monthList by remember { mutableStateOf(monthOptions()) }
    // Recomputed whenever formState is replaced, so the day choices are rebuilt from the current
    // form.
    val dayList by remember { derivedStateOf { formState.dayOptions() } }
    val typeList by remember { mutableStateOf(identityTypeOptions(context)) }
    var showBackAlert by remember { mutableStateOf(false) }
    var showBindAlert by remember { mutableStateOf(false) }
    var showStatusAlert by remember { mutableStateOf(false) }
    var showMessageDialog by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }
    var verifyCode by remember { mutableStateOf("") }
    // The guard makes loadIdentity run once per composition. Because it uses remember and not
    // rememberSaveable, it starts over after recreation.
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
        // Back opens the leave confirmation instead of leaving at once.
        CommonTopBar(
            showBack = true,
            title = stringResource(R.string.basic_setting_identity_setting_title),
            onBackClicked = { showBackAlert = true },
        )
        // weight(1f) keeps the footer visible below the scrolling fields. Tapping empty space
        // clears focus.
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

                // Each edit replaces formState with a copy. Leaving the field runs
                // validateIdentityId, and its result is read back through identityIdError.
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
                    // The three pickers share the row equally. One date error text under the row
                    // serves all three.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, uiScale)),
                    ) {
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

                    // A single message for the whole date group, drawn only when dateError is
                    // non-blank.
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
                // The options come from the view model's locations flow.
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
                        // The code is kept outside formState and is passed to validateVerifyCode
                        // when the field loses focus.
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
                    // Stacks the captcha image above the play and refresh actions. The image
                    // request disables the memory cache and sends the stored cookie and the user
                    // agent.
                    Column {
                        // Captcha image, loaded with the session cookie
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(captchaImageUrl)
                                .memoryCachePolicy(CachePolicy.DISABLED)
                                .addHeader("Cookie", CookieManager.getInstance().getCookie(".shop.example") ?: "")
                                .addHeader("User-Agent", userAgent)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .height(scaledDp(40, uiScale))
                                .width(scaledDp(129, uiScale)),
                        )
                        Row {
                            // reset returns the player to its idle state first, so setDataSource
                            // can be called again on repeated taps. Playback starts from the
                            // prepared listener once prepareAsync finishes.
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
                            // Asks the view model for a new captcha.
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
        // Footer below the scroll area, separated from it by a one-unit top border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .topBorder(DividerGray, 1)
                .padding(horizontal = scaledDp(32, uiScale), vertical = scaledDp(12, uiScale))
        ) {
            Button(
                onClick = {
                    focusManager.clearFocus()
                    scope.launch {
                        // Submits the form and the code. Success opens the bind choice dialog; an
                        // error puts its text in the message dialog.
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

    // Offers two ways on: the dismiss button saves without verification, and the confirm button
    // starts verification. Both close the dialog before launching their call, and success on
    // either path calls onBackClicked.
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
                // verifyIdentity may ask for confirmation through onConfirmRequired, which opens
                // the status dialog below.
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

    // Confirming calls confirmVerifyIdentity; cancelling only closes the dialog.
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

    // Shared by every error callback above. message holds the most recent error text.
    CommonAlertDialog(
        show = showMessageDialog,
        message = message,
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = { scope.launch { showMessageDialog = false } },
    )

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

    // A modal spinner shown while the view model reports loading. Its empty dismiss handler keeps
    // it open until loading ends.
    if (isLoading) {
        BasicAlertDialog(onDismissRequest = {}) {
            CircularProgressIndicator()
        }
    }
}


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
    // Built once and remembered, so the four strings are read at that time.
    val agreementText = remember {
        buildAnnotatedString {
            append(regulation)
            append(" ")
            // Each link is an annotation tagged "url", pushed before its styled text and popped
            // after it, so its range covers exactly that span.
            pushStringAnnotation("url", "https://secure.example/sys/cflow/m/staticPage/CLAUSE")
            withStyle(style = SpanStyle(color = AppColors.link,
                fontWeight = FontWeight.Normal)){
                append(clause)
            }
            pop()
            // The joining word is plain text placed between the two annotated spans.
            append(" $and ")
            pushStringAnnotation("url", "https://member.example/m/pages/privacy.htm")
            withStyle(
                style = SpanStyle(color = AppColors.link,
                    fontWeight = FontWeight.Normal)){
                append(privacy)
            }.also { pop() }
        }
    }
    // A tap looks up the "url" annotations that cover the tapped offset. A tap on plain text finds
    // none and does nothing; otherwise the value of the first match goes to onNavigateTo.
    ClickableText(text = agreementText,
        style = AppTypography.style(AppTypography.caption).copy(color = AppColors.gray,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,),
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
    navController: androidx.navigation.NavHostController?,
) {
    val viewModel: MobileBindViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Navigates through navController when there is one. With a null controller the call does
    // nothing.
    val navigateRoute: (String) -> Unit = { route -> navController?.navigate(route) }
    // null until the first status is chosen; the title then falls back to SettingMobile
    val mobileStatus = remember { mutableStateOf<MobileStatus?>(null) }
    val mobileText = remember { mutableStateOf("") }
    val verifyCode = remember { mutableStateOf("") }
    val alertMessage = remember { mutableStateOf("") }
    val showBindEmailAlert = remember { mutableStateOf(false) }
    val showMessageAlert = remember { mutableStateOf(false) }
    // Passed to the status page, which receives it along with the other holders.
    val isProcessing = remember { mutableStateOf(false) }
    // editable survives activity recreation, while the plain remember values, initialized
    // included, restart from their defaults.
    val editable = rememberSaveable { mutableStateOf(enabled) }
    val showMobileError = remember { mutableStateOf(false) }
    val initialized = remember { mutableStateOf(false) }
    // Describes ten digits that start with 09.
    val mobileRegex = Regex("09[0-9]{8}")
    // Runs when the screen enters composition. The initialized guard seeds the mobile number,
    // editability and first status only once per composition.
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
        // Back leaves directly from the first status, or before any status is set. On later
        // statuses it asks for confirmation first.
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
        // As on the contact email page, the content lambda receives the status being shown, which
        // is null until the first effect runs.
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
    // Texts for the dialog that offers adding a contact email.
    val completeTitle = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_title)
    val completeContent = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_content)
    val completeCancel = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_cancel)
    val completeAdd = stringResource(tw.com.quavazo.app24h.R.string.contact_mobile_bind_email_alert_add)
    CommonComposables.ConfirmDialog(showBindEmailAlert.value,
        title = completeTitle,
        content = completeContent,
        dismissText = completeCancel,
        onDismiss = { showBindEmailAlert.value = false },
        confirmText = completeAdd,
        onConfirm = {
            scope.launch {
                showBindEmailAlert.value = false
                // Passes the contact email, the login mobile and a fromMobilePage flag to the
                // email contact destination. The dialog flag is cleared first, inside the launched
                // block.
                onNavigateTo(tw.com.quavazo.app24h.navigation.EmailContactDestination.INSTANCE.buildDestination(mapOf("contactEmail" to email, "loginmobile" to mobile, "fromMobilePage" to true)).route)
            }},
        )
    // Opens the message dialog whenever alertMessage becomes non-empty. Dismissing clears it to
    // "", so the same text set again later changes the key and opens the dialog again.
    LaunchedEffect(alertMessage.value) {
        if (alertMessage.value.isNotEmpty()) {
            showMessageAlert.value = true
        }
    }
    val confirmBtn = stringResource(tw.com.quavazo.app24h.R.string.btn_confirm)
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
    // Leave confirmation. Yes closes it and calls onBackClicked; no only closes it.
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


/**
 * Draws one third-party login row: the provider avatar or icon, the provider name with the linked
 * account, and a trailing action chosen from the login account and the account type. For the
 * provider the login account was created with, a ThirdParty account shows a warning with a tooltip
 * instead of an unbind action. An unset third-party account shows a warning whose icon calls
 * onUnBindRejectClicked. Otherwise a bind or unbind text button calls the matching callback.
 */
@Composable
fun renderThirdPartyBindingRow(
    thirdPartyType: ThirdPartyType,
    memberProfile: ThirdPartyMemberProfile,
    loginAccount: String,
    accountType: MemberAccountType,
    onBindingClicked: () -> Unit,
    onUnbindingClicked: () -> Unit,
    onUnBindRejectClicked: () -> Unit,
    typeNameTestTag: String,
    buttonTestTag: String
) {
    // Tooltip visibility, local to this row.
    val showUnBindingReject = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                border = BorderStroke(scaledDp(1, AppScreen.designWidth), DividerColor),
                shape = CardShape
            )
            .padding(vertical = scaledDp(12, AppScreen.designWidth), horizontal = scaledDp(12, AppScreen.designWidth)),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(scaledDp(48, AppScreen.designWidth)),
            contentAlignment = Alignment.Center
        ) {
            // Uses the remote avatar when there is one, except for Apple, which always shows its
            // type icon.
            if (memberProfile.imgSrc.isNotBlank() && thirdPartyType != ThirdPartyType.Apple) {
                NetworkImage(
                    Modifier.fillMaxSize().clip(CardShape),
                    memberProfile.imgSrc
                )
            } else {
                Icon(
                    painter = painterResource(thirdPartyType.typeSrc),
                    contentDescription = null,
                    modifier = Modifier.size(scaledDp(20, AppScreen.designWidth)),
                    tint = Color.Unspecified
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(scaledDp(2, AppScreen.designWidth))
        ) {
            Text(
                text = stringResource(thirdPartyType.typeName),
                modifier = Modifier.testTag(typeNameTestTag),
                lineHeight = 21.sp,
                style = BodyStyle.emphasized()
            )

            // Hides a blank account and any account that contains "@privaterelay".
            if (memberProfile.account.isNotBlank() && !memberProfile.account.contains("@privaterelay")) {
                Text(
                    text = memberProfile.account,
                    color = SubTextColor,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = SecondaryTextStyle
                )
            }
        }
        // The login account carries a suffix that tells which third party it was created with
        val binContainThird = mapOf(
            "@oau_Facebook".toRegex(RegexOption.IGNORE_CASE) to ThirdPartyType.Facebook,
            "@oau_Google".toRegex(RegexOption.IGNORE_CASE) to ThirdPartyType.Google,
            "@oau_Apple".toRegex(RegexOption.IGNORE_CASE) to ThirdPartyType.Apple
        ).entries.firstOrNull { it.key.containsMatchIn(loginAccount) }?.value
        // The map keeps the order Facebook, Google, Apple, and the first case-insensitive match
        // wins. For example, a login account ending in "@OAU_google" maps to Google. The warning
        // shows only when that provider belongs to this row and the account type is ThirdParty.
        if (binContainThird === thirdPartyType && accountType === MemberAccountType.ThirdParty) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.basic_setting_third_party_unbinding_invalid),
                    color = AlertColor,
                    lineHeight = 21.sp,
                    style = BodyStyle.strong()
                )
                // The tooltip content repeats the warning text. Its last two callbacks set
                // showUnBindingReject to false and to true.
                TooltipBox(
                    Modifier,
                    {
                        Icon(
                            painter = painterResource(R.drawable.ic_question_circle),
                            contentDescription = null,
                            modifier = Modifier.size(scaledDp(16, AppScreen.designWidth)),
                            tint = AlertColor
                        )
                    },
                    {
                        Text(text = stringResource(R.string.basic_setting_third_party_unbinding_invalid))
                    },
                    showUnBindingReject.value,
                    { showUnBindingReject.value = false },
                    { showUnBindingReject.value = true }
                )
            }
        } else if (accountType === MemberAccountType.ThirdPartyUnset) {
            // For an unset third-party account, this warning appears on every provider row, and
            // its icon reports taps through onUnBindRejectClicked.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.basic_setting_third_party_unbinding_invalid),
                    color = AlertColor,
                    lineHeight = 21.sp,
                    style = BodyStyle.strong()
                )
                Icon(
                    painter = painterResource(R.drawable.ic_question_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(scaledDp(16, AppScreen.designWidth))
                        .clickable(
                            interactionSource = remember { SilentInteractionSource },
                            indication = null,
                            onClick = { onUnBindRejectClicked() }
                        ),
                    tint = AlertColor
                )
            }
        } else {
            // Bound rows show the unbind text in the secondary colour. Unbound rows show the bind
            // text inside an action-coloured border. The clickable comes first in the modifier
            // chain, so the tap area includes the border and the padding.
            Text(
                text = stringResource(if (memberProfile.isBinding) R.string.btn_unbinding else R.string.btn_binding),
                color = if (memberProfile.isBinding) SubTextColor else ActionColor,
                lineHeight = 21.sp,
                style = BodyStyle.emphasized(),
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { SilentInteractionSource },
                        indication = null,
                        onClick = {
                            if (memberProfile.isBinding) {
                                onUnbindingClicked()
                            } else {
                                onBindingClicked()
                            }
                        }
                    )
                    .wrapContentSize()
                    .conditional(
                        !memberProfile.isBinding,
                        { border(BorderStroke(scaledDp(1, AppScreen.designWidth), ActionColor), CardShape) },
                        null
                    )
                    .padding(vertical = scaledDp(8, AppScreen.designWidth), horizontal = scaledDp(12, AppScreen.designWidth))
                    .testTag(buttonTestTag)
            )
        }
    }
}

