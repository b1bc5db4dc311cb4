/*
 * Builds the page where a member sets a new password with a captcha code and submits it. The whole
 * form is one immutable NewPasswordVo held in a mutableStateOf. Each keystroke, focus-lost check
 * and submit replaces that value through copy, and every check merges its result map into
 * errorMessages. NewPasswordVo drops entries equal to R.string.err_msg_empty, so a check that
 * passes clears its message. The captcha image and audio URLs come from two MemberSettingViewModel
 * state flows, which holderData fills on first composition and on each refresh tap. Submit
 * validates all three inputs, stops on any remaining error, and otherwise calls modifyPassword;
 * the screen closes only when that call returns true.
 */
package tw.com.quavazo.app24h.ui.customer.account

import tw.com.quavazo.app24h.ui.customer.account.NewPasswordVo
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
import kotlinx.coroutines.launch
import theme.AppColors as CommonColors
import theme.AppShapes as CommonShapes
import theme.AppTextStyles as CommonTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import coil.request.ImageRequest
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.ui.platform.LocalDensity
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringArrayResource
import tw.com.quavazo.app24h.ui.common.FormTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import theme.AppTextStyles as AppTypography
import theme.ButtonShape
import theme.LabelTextColor
import theme.PrimaryColor
import theme.SwitchOffColor
import theme.ValueTextColor
import theme.baseTextStyle
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.util.responsiveDp
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import tw.com.quavazo.app24h.util.scaleWidth
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.draw.rotate
import icons.ResourceIcons
import images.IconResolver
import strings.StringResources
import theme.body
import tw.com.quavazo.app24h.ui.customer.order.OrderLine
import tw.com.quavazo.app24h.ui.customer.order.SectionDivider
import tw.com.quavazo.app24h.ui.customer.order.OrderDivider
import android.content.res.Configuration
import androidx.compose.animation.core.tween
import androidx.compose.material3.DropdownMenu
import androidx.compose.ui.draw.clip
import tw.com.quavazo.app24h.ui.webview.WebViewConfig
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.product.ProductComposables
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material3.TextField
import theme.DescriptionText
import theme.PageBackground
import theme.PrimaryText
import theme.SecondaryText
import theme.smallTextStyle
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.internal.ComposableLambda
import tw.com.quavazo.app24h.service.rememberLoginPromptState
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.Year
import java.time.YearMonth
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.util.adaptiveDp
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.account.basic.GenderType

/*
 * The new-password page (setting/newPassword, for members without a password): ModifyPasswordScreen,
 * the second version, moved here from AccountComposables.kt; the parts of it that were lost are in
 * NewPasswordParts.kt.
 */

// Change-password screen: new password, confirmation, captcha code and submit button.
@Composable
fun ModifyPasswordScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    // Used in two places: the tap on empty space clears focus to run the focus-lost checks, and
    // the submit clears focus only once validation has passed.
    val focusManager = LocalFocusManager.current
    // The same context serves the captcha ImageRequest, the MediaPlayer data source and
    // modifyPassword, which needs it for its warning toast strings.
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse one view model and its captcha states instead of creating a new one.
    val viewModel: MemberSettingViewModel = viewModel()
    // One player is kept for the life of this composition, so the play toggle and the completion
    // reset both act on the same instance.
    val mediaPlayer: MediaPlayer = remember { MediaPlayer() }
    // collectAsState recomposes the screen whenever the view model publishes a new URL. The
    // ImageRequest below is then rebuilt with it, so a refresh redraws the captcha image without
    // any extra wiring.
    val captchaUrl by viewModel.captchaUrlState.collectAsState()
    // The play handler reads this value at tap time, so it uses whatever audio URL the last
    // refresh produced.
    val audioUrl by viewModel.audioUrlState.collectAsState()
    // Held with remember, not rememberSaveable, so the typed values and errors live exactly as
    // long as this composition. Writers always assign a whole new NewPasswordVo, never mutate it,
    // so every change goes through the constructor's filter of empty messages.
    val formState = remember { mutableStateOf(NewPasswordVo()) }
    // Only checks that the three fields are non-empty. It ignores errorMessages, so the button can
    // be enabled while errors are showing. The submit handler checks the errors itself.
    val enableSubmit = remember { derivedStateOf { formState.value.newPassword.isNotEmpty() && formState.value.checkNewPassword.isNotEmpty() && formState.value.authCode.isNotEmpty() } }
    val agreement = remember { mutableStateOf(true) }

    // Loads the captcha image and audio URLs once when the screen is first shown. The refresh
    // button below calls the same method to fetch a new captcha.
    LaunchedEffect(Unit) {
        viewModel.holderData()
    }

    // The scope is tied to this composition, so blur checks and an in-flight submit are cancelled
    // if the screen leaves the composition before they finish.
    val scope = rememberCoroutineScope()

    // Remembered so the scroll position is kept across the recompositions caused by each
    // keystroke.
    val scrollState = rememberScrollState()

    // A tap on empty space clears the focus. This hides the keyboard and fires each field's
    // focus-lost validation.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .clickable(
                indication = null,
                interactionSource = remember { EmptyInteractionSource.INSTANCE },
                onClick = { focusManager.clearFocus() },
            )
    ) {

        // onBackButtonClick gets the same callback that a successful submit calls, so both ways
        // out of the screen leave it the same way.
        CommonComposables.Header(
            isHidePersonalBarTitle = true,
            personalBarTitle = stringResource(R.string.account_title_new_password),
            onBackButtonClick = onBackClicked
        )

        // Splits the page into the scrolling form and the fixed bottom bar, with 24 scaled units
        // between them. Apart from the fixed 16.dp and 6.dp gaps, every size here goes through
        // scaledDp with AppScreen.designWidth.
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

                // Groups the two password blocks and the captcha block with a fixed 16.dp gap, the
                // only unscaled spacing inside the form.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Pairs the new-password title with its field, 12 scaled units apart; the next
                    // two blocks repeat this layout.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
                    ) {
                        Text(
                            text = stringResource(R.string.modify_password_new_password_title),
                            lineHeight = 21.sp,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography())
                        )

                        // This is the overload that lists the rules under the field. The list it
                        // gets is formState's passwordConditions, the same list validatePassword
                        // checks, so each rule's colour and the field's error message use the same
                        // test. The onValueChange guard drops a whole change that would exceed 12
                        // characters. A 13-character paste therefore leaves the field as it was
                        // instead of cutting it down.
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
                                        // Only newPassword is passed, so the map holds a single
                                        // NEW_PASSWORD entry. That entry is R.string.err_msg_empty
                                        // when every condition passes and
                                        // modify_password_new_password_error otherwise.
                                        val result =
                                            formState.value.validatePassword(newPassword = formState.value.newPassword)

                                        // Example: errorMessages is {NEW_PASSWORD:
                                        // modify_password_new_password_error} and the retyped
                                        // password now passes. plus gives {NEW_PASSWORD:
                                        // err_msg_empty}, and the NewPasswordVo constructor
                                        // filters that entry out, leaving an empty map and no
                                        // message under the field.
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
                                            // The rules-listing field reports NEW_PASSWORD on
                                            // every non-empty text change. A password that meets
                                            // all rules therefore loses its red message while it
                                            // is typed, without waiting for the field to lose
                                            // focus.
                                            Field.NEW_PASSWORD -> if (pass) remove(key)
                                            // A CHECK_NEW_PASSWORD failure is stored as
                                            // err_msg_enter_correct_password_again, a different
                                            // message from the one validatePassword uses for a
                                            // mismatch.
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
                        verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
                    ) {
                        // Keyed on newPassword, so the confirmation is checked again whenever the
                        // new password changes. Each new keystroke cancels the check still in
                        // progress and starts a new one. It only runs once both fields have text,
                        // so clearing either field leaves the last confirmation error in place.
                        LaunchedEffect(formState.value.newPassword) {
                            // Both fields must have text. Without the second condition, a
                            // half-filled form would show a mismatch error under an untouched
                            // confirmation field.
                            if (formState.value.newPassword.isNotEmpty() && formState.value.checkNewPassword.isNotEmpty()) {
                                // Passing newPassword as well means this also writes the rule
                                // result for NEW_PASSWORD. While the confirmation has text, a rule
                                // failure therefore shows on the new-password field as it is
                                // typed, not only when the field loses focus.
                                val result =
                                    formState.value.validatePassword(
                                        newPassword = formState.value.newPassword,
                                        checkNewPassword = formState.value.checkNewPassword
                                    )

                                // The block has no suspension point, so it reads and writes
                                // formState in one step. Both entries pass through the constructor
                                // filter, which clears whichever check now passes.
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

                        // This call has no passwordStatus argument, so it resolves to the plain
                        // NormalPasswordTextField overload, the one the rules-listing version
                        // wraps. No rule list appears under the confirmation. The same
                        // 12-character guard drops a longer change whole, matching the
                        // new-password field so both can hold the same text.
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
                                        // With only checkNewPassword given, validatePassword
                                        // compares it against the form's current newPassword.
                                        // Example: "Abcd1234" against "Abcd123" yields
                                        // modify_password_check_new_password_error, and matching
                                        // text yields err_msg_empty.
                                        val result =
                                            formState.value.validatePassword(
                                                checkNewPassword = formState.value.checkNewPassword
                                            )

                                        // Merges the single CHECK_NEW_PASSWORD entry. A match
                                        // clears that message through the constructor filter, and
                                        // a mismatch replaces any earlier message for the key.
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
                        verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
                    ) {
                        Text(
                            text = stringResource(R.string.verify_code_input_title),
                            lineHeight = 21.sp,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography())
                        )

                        // Top alignment pins both children to the row's top edge, so whichever
                        // child is taller sets the row height without moving the other.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))
                        ) {
                            // weight(1f) gives the code field the width left after the right-hand
                            // column is measured; that column is at least the 156-unit image
                            // width.
                            Box(
                                modifier = Modifier.weight(1f),
                            ) {
                                // The plain overload again, with no rule list. Changes longer than
                                // four characters are dropped whole, so a five-character paste
                                // leaves the field unchanged. At submit, validate() checks this
                                // text with isNotBlank, so a code of only spaces is the one
                                // non-empty input that still fails.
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
                            // End alignment lines the play and refresh controls up with the right
                            // edge of the captcha image above them.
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
                                        .height(scaledDp(40, AppScreen.designWidth))
                                        .width(scaledDp(156, AppScreen.designWidth)),
                                    model = ImageRequest.Builder(context)
                                        .data(captchaUrl)
                                        .addHeader("Cookie", CookieManager.getInstance().getCookie(
                                            ".shop.example") ?: "")
                                        .addHeader("User-Agent", AppScreen.userAgent)
                                        .build(),
                                    contentDescription = null
                                )
                                // Holds the play-audio control and the refresh control side by
                                // side under the image.
                                Row(
                                    modifier = Modifier
                                ) {
                                    // Remembered so the clickable below keeps one interaction
                                    // source across recompositions; indication = null means it
                                    // draws no ripple.
                                    val interactionSource = remember { CommonComposables.getEmptyMutableInteractionSource() }
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppScreen.designWidth),
                                                vertical = scaledDp(3, AppScreen.designWidth)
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
                                                            // Reached only when the player is not playing and
                                                            // audioUrl has text. The URL string is converted to
                                                            // a Uri and loaded from the latest collected
                                                            // audioUrl.
                                                            setDataSource(context, audioUrl.toUri())
                                                            // This is the synchronous prepare, so start() on the
                                                            // next line runs only once the player has reached
                                                            // the Prepared state.
                                                            prepare()
                                                            start()
                                                            // The listener is set again on each tap that loads a
                                                            // source. Within this screen it is the only place
                                                            // the player is returned to Idle.
                                                            setOnCompletionListener {
                                                                // reset drops the data source and returns to Idle,
                                                                // which is the state the next setDataSource call
                                                                // requires.
                                                                reset()
                                                            }
                                                        }
                                                    }
                                                }
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth))
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_graphic_megaphone),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(scaledDp(16, AppScreen.designWidth)),
                                            tint = AppColors.primaryText()
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_play),
                                            color = AppColors.primaryText(),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 18.sp,
                                            style = AppTextStyles.labelStyle(AppTextStyles.typography())
                                        )
                                    }

                                    val interactionSource2 = remember { CommonComposables.getEmptyMutableInteractionSource() }
                                    // The refresh tap asks for a new captcha. New URLs arrive
                                    // through the two collected states and redraw the image. The
                                    // typed authCode is not cleared here.
                                    Row(
                                        modifier = Modifier
                                            .padding(
                                                horizontal = scaledDp(8, AppScreen.designWidth),
                                                vertical = scaledDp(3, AppScreen.designWidth)
                                            )
                                            .clickable(
                                                indication = null,
                                                interactionSource = interactionSource2,
                                                onClick = {
                                                    viewModel.holderData()
                                                }
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, AppScreen.designWidth))
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_reload),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(scaledDp(16, AppScreen.designWidth)),
                                            tint = AppColors.primaryText()
                                        )
                                        Text(
                                            text = stringResource(R.string.enter_coupon_auth_code_update),
                                            color = AppColors.primaryText(),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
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

            // This bottom part sits outside the scrolling column. The scroll area's weight(1f)
            // keeps it at the bottom, and the 6.dp gap separates the divider from the button.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {

                // Thickness goes through scaledDp like the other sizes; the colour comes from
                // AppColors.divider().
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppColors.divider(),
                    thickness = scaledDp(1, AppScreen.designWidth)
                )

                // enabled follows enableSubmit, so the button responds only when all three inputs
                // have text. Each tap starts its own coroutine in the composition scope.
                Button(
                    onClick = {
                        scope.launch {
                            // The full validation result is merged into errorMessages before the
                            // errors are checked. Fields the user never blurred are then validated
                            // at submit time.
                            if (formState.value.shouldInitValidate) {
                                // Example: newPassword "abc" fails the rules, checkNewPassword
                                // "abc" matches it, and authCode "  " is blank. The merge leaves
                                // NEW_PASSWORD and AUTH_CODE errors, while CHECK_NEW_PASSWORD
                                // resolves to err_msg_empty and is filtered out, so the return
                                // below is taken.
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
                                // return@launch ends only this coroutine. The button stays
                                // enabled, so the user can correct the inputs and tap again.
                                return@launch

                            // The focus is cleared only after validation has passed, just before
                            // the request is sent.
                            focusManager.clearFocus()
                            // Only the new password and the captcha code are sent; the
                            // confirmation is used only for local checks. The screen closes only
                            // when the call returns true. On false the form stays filled in so the
                            // user can retry.
                            if (viewModel.modifyPassword(context,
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
                        .height(scaledDp(40, AppScreen.designWidth))
                        .padding(horizontal = scaledDp(32, AppScreen.designWidth)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.buttonPrimary(),
                        disabledContainerColor = AppColors.disabledBackground()
                    ),
                    shape = AppShapes.buttonShape(),
                    enabled = enableSubmit.value
                ) {
                    // The label fills 80% of the button's content width; its text style comes from
                    // ContinueButtonStyle.current.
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
