/*
 * Builds the Compose screens and panels of the customer account area: binding points platforms
 * through web panels and confirm dialogs, the delete-member form and its dialogs, invoice lists
 * with month navigation and detail sheets, the brand-member view and edit form, and the
 * member-binding tabs. Screens read view-model flows with collectAsState and keep their own UI
 * flags in remember or rememberSaveable. Leaf composables only receive callbacks, and those
 * callbacks flip the flags that make sheets, dialogs and slide-in panels appear beside the main
 * content. Two screens check login state first and return early, so the view model and the rest of
 * their state are created only once the user is logged in. Several dialogs are built from two-step
 * sequences in which a flag is cleared before a suspend call or a navigation runs.
 */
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
import theme.AppColors as CommonColors
import theme.AppShapes as CommonShapes
import theme.AppTextStyles as CommonTypography
import tw.com.quavazo.app24h.AppConstants
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ButtonBorder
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
import tw.com.quavazo.app24h.ui.webview.rememberWebViewController
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient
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
import tw.com.quavazo.app24h.AppScreen.designWidth as screenWidthDp
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import tw.com.quavazo.app24h.AppScreen.designWidth
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.product.BottomSheetDialog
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
import tw.com.quavazo.app24h.ScreenConfig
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
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2
import tw.com.quavazo.app24h.ui.webview.WebPageSheet
import androidx.compose.material3.DropdownMenu
import androidx.compose.ui.draw.clip
import tw.com.quavazo.app24h.service.AccountService
import tw.com.quavazo.app24h.ui.webview.WebViewConfig
import tw.com.quavazo.app24h.util.Dimens
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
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
import tw.com.quavazo.app24h.ui.common.ClickableTextBox
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.internal.ComposableLambda
import tw.com.quavazo.app24h.service.rememberLoginPromptState
import tw.com.quavazo.app24h.ui.categories.region.RegionPagerContent
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.customer.LoginPromptDialog
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.c
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.Year
import java.time.YearMonth
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.DialogCommon
import tw.com.quavazo.app24h.ui.common.MemberDropdownItemVo
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.util.adaptiveDp
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.common.BrandAuthTextField
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItem
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.account.basic.GenderType



/**
 * Fades a web page panel in and out as visible changes. The page's title and URL are not chosen by
 * the caller; the web view client reports them back into local state, and PlatformWebView reads
 * that state on the next recomposition.
 */
@Composable
fun BindingWebPanel(
    visible: Boolean,
    onBackPressed: () -> Unit,
    onBound: () -> Unit,
) {
    // Starts empty and is filled only by the client's title callback, so PlatformWebView gets an
    // empty title and URL until the client reports its first page.
    val pageTitle = remember {
        mutableStateOf("")
    }

    val pageUrl = remember {
        mutableStateOf("")
    }

    // Passed to PlatformWebView as a plain value. Inside this function the only write to it is the
    // reset in the client's back callback.
    val colorVisible = remember {
        mutableStateOf<Int?>(value = null)
    }

    // The controller is remembered, so the same navigator survives recompositions. The client's
    // back callback uses that same instance to step back in the page history.
    val webViewController = rememberWebViewController()

    // One bridge per time this panel enters composition. It is handed unchanged to PlatformWebView
    // on every recomposition.
    val webBridge = remember {
        WebBridge()
    }

    // Because remember has no keys, the client and its three lambdas are built once. The onBound
    // and onBackPressed that they call are the instances from the first composition.
    val webViewClient = remember {
        AppWebViewClient(
            {
                // Reports the binding before closing the panel, so the caller's bind logic starts
                // while the panel is still visible.
                onBound()
                onBackPressed()
            },
            { title: String, url: String ->
                pageTitle.value = title
                // The title and the URL arrive together and are stored as a pair, so the two stay
                // consistent on the next recomposition.
                pageUrl.value = url
            },
            {
                // Steps back inside the web page history rather than closing the panel. Closing
                // the panel is left to onBackPressed.
                webViewController.navigateBack()
                colorVisible.value = null
            },
            true
        )
    }

    // Starts at false so that the first true value passed in runs the fade-in instead of appearing
    // at once. targetState is then reassigned from visible on every recomposition.
    val visibleState = remember {
        MutableTransitionState(false)
    }
    visibleState.targetState = visible

    // Fade-in uses the default spec. The fade-out uses a high-stiffness spring, so the panel
    // leaves faster than it arrives.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(
            animationSpec = spring(
                stiffness = Spring.StiffnessHigh,
            )
        )
    ) {
        PlatformWebView(
            url = pageUrl.value,
            title = pageTitle.value,
            colorVisible = colorVisible.value,
            onBackPressed = onBackPressed,
            webBridge = webBridge,
            webViewClient = webViewClient,
            navigator = webViewController,
        )
    }
}

/**
 * Lists the points platforms and opens the right sheet or dialog for the tapped action. Each row
 * callback first records which platform was tapped, then raises one flag. The web sheets and
 * dialogs below read that platform when they finish, so the recorded platform must be set before
 * any of them completes.
 */
@Composable
fun PlatformBindingSection(
    platformList: List<PointsPlatform>,
    callSheetLayout: (() -> Unit),
    unBindPlatform: ((PointsPlatform, String) -> Unit),
    bindPlatForm: (suspend (PointsPlatform) -> Unit),
    scanVisible: Boolean,
    loginVisible: Boolean,
    onNavigateTo: ((App24HScreen) -> Unit),
) {

    // Needed because bindPlatForm is a suspend function and is called from plain click callbacks.
    val scope = rememberCoroutineScope()

    // Shows InvoiceWebPage. It is set by a row's scan callback and cleared by either of that
    // page's callbacks.
    val showMemberInvoiceSheet = remember {
        mutableStateOf(false)
    }

    // Shows BindingWebPanel. It is set by a row's link callback and cleared when the panel goes
    // back or reports a binding.
    val showMemberInvoiceSheetWeb = remember {
        mutableStateOf(false)
    }

    // Shows the bind-first alert raised by a row's binding callback.
    val showJumpAlert = remember {
        mutableStateOf(false)
    }

    // Shows the unbind confirmation. The platform and the account id it needs are stored together
    // with this flag.
    val showUnBindAlert = remember {
        mutableStateOf(false)
    }

    // Holds the account id from the last unbind request. A successful bind through either web
    // sheet resets it to an empty string.
    val unbindPlatform = remember {
        mutableStateOf("")
    }

    // The platform the user last acted on. It starts as PointsPlatform.None, and every row
    // callback overwrites it before raising a flag.
    val platform = remember {
        mutableStateOf(PointsPlatform.None)
    }

    // Loaded once for the whole list. Every row receives the same composition and the same
    // progress value, so all loading animations play in step.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.ic_loading_lottie)
    )

    // Plays at 1.5 times normal speed. The resulting progress value is shared by every row instead
    // of each row animating on its own.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        speed = 1.5f
    )

    // The top and bottom padding and the gap between rows both use the same scaled value of 16, so
    // the first and last rows sit as far from the edges as rows sit from each other.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            vertical = scaleWidthFactor(16, AppScreen.designWidth)
        ),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.designWidth))
    ) {
        items(items = platformList) {
            // Each row reports its actions through callbacks. The dialogs and sheets that follow
            // are composed outside the list, so only one of each exists, whatever the number of
            // rows.
            MemberPlatformBinding(
                pointsPlatformEntity = it,
                modifier = Modifier.fillMaxSize(),
                shakingCallback = callSheetLayout,
                scanVisible = scanVisible,
                loginVisible = loginVisible,
                scanCallback = {
                    showMemberInvoiceSheet.value = true

                    platform.value = it
                },
                bindingCallback = {
                    showJumpAlert.value = true

                    platform.value = it
                },
                linkCallback = {
                    showMemberInvoiceSheetWeb.value = true

                    platform.value = it
                },
                unBindingCallback = { id ->
                    showUnBindAlert.value = true

                    platform.value = it

                    unbindPlatform.value = id
                },
                lottieComposition = composition,
                lottieProgress = progress
            )
        }
    }

    // Its second callback hides the sheet before the suspend bind runs. It then binds the recorded
    // platform and clears the stored unbind id after bindPlatForm returns.
    InvoiceWebPage(
        showMemberInvoiceSheet.value,
        {
            showMemberInvoiceSheet.value = false
        },
        {
            scope.launch {
                showMemberInvoiceSheet.value = false

                bindPlatForm.invoke(platform.value)

                unbindPlatform.value = ""
            }
        }
    )

    // Mirrors the invoice sheet flow. Hiding, binding the recorded platform and clearing the
    // stored id run in that order inside one coroutine.
    BindingWebPanel(
        visible = showMemberInvoiceSheetWeb.value,
        onBackPressed = {
            showMemberInvoiceSheetWeb.value = false
        },
        onBound = {
            scope.launch {
                showMemberInvoiceSheetWeb.value = false

                bindPlatForm.invoke(platform.value)

                unbindPlatform.value = ""
            }
        }
    )

    // On confirm it passes both the recorded platform and the stored account id to unBindPlatform,
    // then hides the dialog. Dismissing only hides it.
    ConfirmDialog(
        alertVisible = showUnBindAlert.value,
        alertTitle = stringResource(R.string.platform_unbind_alert),
        alertMessage = stringResource(R.string.platform_unbind_description),
        alertPrimaryTitle = stringResource(R.string.btn_confirm),

        alertPrimaryCallback = {
            unBindPlatform.invoke(platform.value, unbindPlatform.value)
            showUnBindAlert.value = false
        },

        alertDismissText = stringResource(R.string.btn_think),

        alertDismissCallback = {
            showUnBindAlert.value = false
        }
    )

    // The roles are laid out so that the primary button, titled cancel, only closes the alert. The
    // dismiss button, titled setting, navigates to the post office settings screen and then closes
    // the alert.
    ConfirmDialog(
        alertVisible = showJumpAlert.value,
        alertTitle = stringResource(R.string.platform_bind_first_alert),
        alertMessage = stringResource(R.string.platform_bind_first_description),
        alertPrimaryTitle = stringResource(R.string.btn_cancel),
        alertPrimaryCallback = {
            showJumpAlert.value = false
        },
        alertDismissText = stringResource(R.string.btn_setting),
        alertDismissCallback = {
            onNavigateTo.invoke(
                NavConstantUtil.postOfficeSettingScreen
            )
            showJumpAlert.value = false
        }
    )
}


/**
 * @param hasError If represents an error messages must be shown to the UI.
 * @param clickIndex Callback when each options is clicked.
 * @param onValueChange Callback when input text changes.
 */
@Composable
fun DeleteMemberForm(
    hasError: Boolean,
    clickIndex: (Int) -> Unit,
    onValueChange: (String) -> Unit
) {
    // The scaling below reads the device's current width in dp, not the fixed design width used
    // elsewhere in this file.
    val scaleByWidth = LocalConfiguration.current.screenWidthDp
    // Gives one radio option per entry of the string array, in array order. The index passed to
    // clickIndex is the position in this array.
    val optionArray = stringArrayResource(R.array.delete_member_radio_button_list)
    // Starts at index 0, so the first option shows as selected before any tap. clickIndex is not
    // called for that default, so callers must also start their own index at 0.
    val (selectIndex, setIndex) = remember { mutableIntStateOf(0) }
    // Local copy of the typed text. The field displays this copy, and every edit is also forwarded
    // to onValueChange.
    val inputText = remember { mutableStateOf("") }

    Column(verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, scaleByWidth)), horizontalAlignment = Alignment.CenterHorizontally) {
        // The handler is keyed only on setIndex and index. The clickIndex it calls is the one from
        // the composition that first built it for that index.
        optionArray.forEachIndexed { index, text ->
            val handler = remember(setIndex, index) {
                {
                    setIndex(index)
                    clickIndex(index)
                }
            }
            // The whole row is the selectable target. The RadioButton gets onClick null so it does
            // not handle taps itself, and a tap is handled once.
            Row(modifier = Modifier.selectable(selected = (index == selectIndex), onClick = handler), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = (index == selectIndex), onClick = null, modifier = Modifier.size(scaleWidthFactor(14, scaleByWidth)), colors = RadioButtonDefaults.colors(selectedColor = AppColors.primary, unselectedColor = AppColors.unselected))
                // The label colour follows the same selected check as the button, so the chosen
                // option's text turns primary while the others use the secondary text colour.
                Text(text = text, modifier = Modifier.padding(start = scaleWidthFactor(8, AppScreen.designWidth)), color = (if (index == selectIndex) {
                    AppColors.primary
                } else {
                    AppColors.secondaryText
                }), fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 23.sp, style = AppTextStyles.base)
            }
        }
        // The field is multi-line and has a limit of 30. The error line is filled only while
        // hasError is true; otherwise an empty string is passed. The onValueChange lambda is
        // remembered without keys.
        FormTextField(value = inputText.value, height = scaleWidthFactor(60, scaleByWidth), placeholder = stringResource(R.string.delete_member_text_input_placeholder), singleLine = false, limit = 30, error = if (hasError) {
            stringResource(R.string.delete_member_text_input_error)
        } else {
            ""
        }, onValueChange = remember { { text: String -> inputText.value = text; onValueChange(text) } })
    }
}




/**
 * Shows the normal and convenience-store address lists from AccountViewModel3, with a full-width
 * button pinned over the bottom of the list.
 */
@Composable
fun InvoiceScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit
) {
    val viewModel = viewModel<AccountViewModel3>()
    val coroutineScope = rememberCoroutineScope()
    // Both address flows are collected separately and rendered one after the other in the same
    // list.
    val normalAddressState = viewModel.normalAddressesState.collectAsState()
    val cvsAddressState = viewModel.cvsAddressesState.collectAsState()
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val isCombine = rememberSaveable { mutableStateOf(false) }
    val isValid = remember { mutableStateOf(true) }
    // isValid is held by plain remember, so it resets when the screen leaves composition. Coming
    // back therefore calls load again.
    LaunchedEffect(Unit) {
        // Only load once per composition entry
        if (isValid.value) {
            isValid.value = false
            viewModel.load()
        }
    }

    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Normal addresses come first, then store addresses. Each item is drawn with its toString
        // output.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            // Leaves room for the bottom button
            contentPadding = PaddingValues(bottom = scaleWidthFactor(64, designWidth))
        ) {
            items(normalAddressState.value) { item ->
                Text(text = item.toString())
            }
            items(cvsAddressState.value) { item ->
                Text(text = item.toString())
            }
        }
        // Aligned to the bottom of the Box on top of the list. The list's bottom padding keeps the
        // last items from being hidden under it.
        Button(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(
                    horizontal = scaleWidthFactor(16, designWidth),
                    vertical = scaleWidthFactor(8, designWidth)
                ),
            shape = AppShapes.button,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonBackground,
                contentColor = Color.White
            ),
            onClick = { onNavigateTo("invoice_add") }
        ) {
            // Tapping the button navigates with the fixed route string shown in onClick.
            Text(text = stringResource(R.string.invoice_manage))
        }
    }
}

@Composable
fun CloseDialog(
    showDialog: Boolean,
    onCloseClick: () -> Unit
) {
    // Shadows the imported designWidth alias of the same name. Inside this function the name
    // refers to the device's current width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The sheet may grow to half the screen height. For example, a screen 800 dp tall gives a 400
    // dp limit.
    BottomSheetDialog(
        visible = showDialog,
        maxHeight = (LocalConfiguration.current.screenHeightDp * 0.5f).dp,
        onDismissRequest = onCloseClick
    ) {
        // Spans the device width and calls onCloseClick when tapped, the same callback the sheet
        // uses for a dismiss request.
        Box(
            modifier = Modifier
                .width(screenWidthDp.dp)
                .clickable(onClick = onCloseClick)
        )
    }
}

/**
 * Maps a binding error code to a message resource by exact string match. For example, "400-004"
 * gives the matching message, while any unlisted code such as "500-000" falls back to the
 * system-busy message.
 */
fun getErrorStringRes(code: String): Int = when (code) {
    "400-011" -> R.string.platform_bind_error_400_011
    "400-012" -> R.string.platform_bind_error_400_012
    "400-013" -> R.string.platform_bind_error_400_013
    "400-003" -> R.string.platform_bind_error_400_003
    "400-004" -> R.string.platform_bind_error_400_004
    "400-005" -> R.string.platform_bind_error_400_005
    else -> R.string.system_is_busy
}


/**
 * The delete-member flow. The user picks a reason and enters a password in DeleteMemberForm,
 * agrees to the terms, and taps the button. A confirm dialog then calls deleteMember with the
 * reason index and the password, and its Boolean result picks the success or failure dialog. A
 * slide-in notice panel can be opened from either text link.
 */
@Composable
fun deleteMemberScreen(
    onBackToMain: () -> Unit,
    onBackClicked: () -> Unit,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Used to drop keyboard focus from the outer tap target and from the notice link.
    val focusManager: FocusManager = LocalFocusManager.current
    // Runs the suspend deleteMember call and the success dialog's navigation. It is tied to this
    // composable's lifetime.
    val skipdayCoroutineScope: CoroutineScope = rememberCoroutineScope()
    val accountViewModel: AccountViewModel = viewModel()
    val password = remember {
        mutableStateOf("")
    }
    // The reason index from DeleteMemberForm. It starts at 0 to match the form's preselected first
    // option.
    val num = remember { mutableIntStateOf(0) }
    // Toggled by the agreement row. In the shown code it only decides the button's background
    // colour.
    val isAgreeDeleteMember = remember {
        mutableStateOf(false)
    }
    // Passed to the form as its hasError flag. Picking another option or typing clears it.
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
    // Shared by the notice panel, both text links and the back handler. Setting targetState opens
    // or closes the panel with its slide animation.
    val flyInOutTransitionStatus = remember { MutableTransitionState(false) }
    // A remembered interaction source for the outer tap target, used with indication null so the
    // tap draws no ripple.
    val skipdayInteractionSource = remember { EmptyInteractionSource }

    // Tapping anywhere outside an input clears the focus
    Box(
        modifier = Modifier.clickable(
            interactionSource = skipdayInteractionSource,
            indication = null,
        ) {
            // Clearing focus hides the keyboard that the password field brought up.
            focusManager.clearFocus()
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        ) {
            CommonComposables.TopBarWithBack(
                showBack = true,
                title = stringResource(R.string.delete_member_title),
                onBack = onBackClicked,
            )

            // weight(1f, true) makes the scrolling area take all height left over, which pins the
            // agreement row and the button to the bottom of the screen.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .weight(1.0f, true)
                    .verticalScroll(rememberScrollState())
                    .padding(responsiveDp(16, screenWidth)),
                verticalArrangement = Arrangement.spacedBy(responsiveDp(16, AppScreen.designWidth)),
            ) {
                // 小提醒div
                val text = buildAnnotatedString {
                    append(stringResource(R.string.delete_member_content_top))
                    // The tag covers only the link span, because pop ends it before the bottom
                    // text is appended. Tap lookup by offset therefore finds it only inside the
                    // link.
                    pushStringAnnotation(tag = "onClick", annotation = "")
                    withStyle(SpanStyle(color = AppColors.linkColor)) {
                        append(stringResource(R.string.delete_member_click_content))
                    }
                    pop()
                    append(stringResource(R.string.delete_member_content_bottom))
                }
                // Copies the base body style with this screen's colour, size and line height.
                val contentStyle = AppTypography.typography.body2.copy(
                    color = AppColors.contentTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 25.sp,
                )
                // getStringAnnotations with start equal to end at the tapped offset returns a
                // tagged range only if the tap hit the link. A tap on the plain text does nothing.
                ClickableText(
                    text = text,
                    style = contentStyle,
                    onClick = { offset ->
                        text.getStringAnnotations(tag = "onClick", start = offset, end = offset)
                            .firstOrNull()
                            ?.let {
                                focusManager.clearFocus()
                                // Opens the notice panel through the shared transition state. The
                                // back handler and the panel's own back action close it.
                                flyInOutTransitionStatus.targetState = true
                            }
                    },
                )

                // The first argument is positional and is the hasError flag. Both callbacks clear
                // it, so the error disappears on the next change.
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
                        .padding(horizontal = responsiveDp(16, AppScreen.designWidth))
                        .padding(bottom = responsiveDp(8, AppScreen.designWidth))
                        .height(responsiveDp(40, screenWidth))
                        .background(
                            if (isAgreeDeleteMember.value) AppColors.primaryColor else AppColors.disabledColor,
                            AppShapes.buttonShape,
                        )
                        .clickable(
                            interactionSource = remember { EmptyInteractionSource },
                            indication = null,
                        ) {
                            // The password is only checked for emptiness here. A non-empty
                            // password opens the confirmation, and an empty one shows the form's
                            // error.
                            if (password.value.isEmpty()) {
                                _showPasswordEmptyAlert.value = true
                            } else {
                                showDeleteMemberDialog.value = true
                            }
                        },
                ) {
                    // White text centred in the coloured box. The box, not the text, is the tap
                    // target.
                    Text(
                        text = stringResource(R.string.delete_member_content_button),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp,
                        style = AppTypography.typography.body2,
                    )
                }
            }
        }
    }

    // Receives the same transition state that the links set. Its back action only sets targetState
    // to false and does not leave the screen.
    DeleteMemberNotice(
        animVisibleState = flyInOutTransitionStatus,
        onBackClicked = { flyInOutTransitionStatus.targetState = false },
    )

    // Hides the confirmation before the coroutine starts, so the dialog closes while deleteMember
    // is still running.
    CommonComposables.ConfirmDialog(
        show = showDeleteMemberDialog.value,
        title = stringResource(R.string.delete_member_dialog_title),
        dismissText = stringResource(R.string.delete_member_dialog_no),
        onDismiss = {
            showDeleteMemberDialog.value = false
        },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            showDeleteMemberDialog.value = false
            skipdayCoroutineScope.launch {
                // The same num and password values the form last reported are sent. A true result
                // leads to the success dialog, and false leads to the failure dialog.
                if (accountViewModel.deleteMember(num.intValue, password.value)) {
                    showDeleteSuccessDialog.value = true
                } else {
                    showDeleteFailedDialog.value = true
                }
            }
        },
    )

    // The success dialog has only a dismiss action. It hides itself and then calls onBackToMain
    // inside the coroutine scope.
    CommonComposables.ConfirmDialog(
        show = showDeleteSuccessDialog.value,
        title = stringResource(R.string.delete_member_dialog_delete_title),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = {
            skipdayCoroutineScope.launch {
                showDeleteSuccessDialog.value = false
                onBackToMain()
            }
        },
    )

    // The failure message reuses the resource that getErrorStringRes returns for code 400-005.
    CommonComposables.ConfirmDialog(
        show = showDeleteFailedDialog.value,
        title = stringResource(R.string.platform_bind_error_400_005),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = {
            showDeleteFailedDialog.value = false
        },
    )

    // Back first closes the notice panel if it is open
    BackHandler(enabled = true) {
        // currentState becomes true only after the slide-in finishes. A back press during the
        // opening slide therefore calls onBackClicked instead of closing the panel.
        if (flyInOutTransitionStatus.currentState) {
            flyInOutTransitionStatus.targetState = false
        } else {
            onBackClicked()
        }
    }
}


/**
 * A null brand is shown as an empty string, but the null itself is what onNavigateTo receives when
 * that row is tapped.
 */
@Composable
fun BrandList(
    brandList: List<String?>,
    onNavigateTo: (String?) -> Unit,
) {
    // Padding and spacing both use the scaled value of 16, so the list edges and the row gaps
    // match.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = scaleWidth(16, AppScreen.designWidth)),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(16, AppScreen.designWidth))
    ) {
        items(brandList) { brand ->
            Text(
                text = brand ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onNavigateTo(brand) }
            )
        }
    }
}

@Composable
fun MonthHeader(
    hasNext: Boolean,
    enabled: Boolean,
    date: String,
    clickNextMonth: () -> Unit,
    clickPreviousMonth: () -> Unit
) {

    // Holds the device's current width in dp. It is used only for the height of the centre date
    // box.
    val screenCorners = LocalConfiguration.current.screenWidthDp
    val width: Dp = scaleWidth(12, AppScreen.designWidth)
    // The two 36-wide arrow buttons sit at the ends, separated by 12-unit gaps. The date box takes
    // all remaining width through weight.
    Row(
        modifier = Modifier
            .padding(width)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(scaleWidth(12, AppScreen.designWidth)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The previous button is enabled by enabled, while the next button is enabled by hasNext.
        // The two flags are independent.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    enabled = enabled,
                    onClick = { clickPreviousMonth() }
                )
                .border(
                    width = scaleWidth(1, AppScreen.designWidth),
                    color = AppColors.border,
                    shape = RoundedCornerShape(scaleWidth(18, AppScreen.designWidth))
                )
                .padding(scaleWidth(1, AppScreen.designWidth))
                .width(scaleWidth(36, AppScreen.designWidth))
                .height(scaleWidth(36, AppScreen.designWidth))
                .background(
                    Color(0xFFFFFFFF),
                    RoundedCornerShape(scaleWidth(18, AppScreen.designWidth))
                )
        ) {
            // When disabled, the tint is Unspecified, so the drawable's own colours are drawn
            // instead of the enabled tint.
            val iconColor = if (enabled) {
                AppColors.iconEnabled
            } else {
                Color.Unspecified
            }

            // Centred inside the 36-wide circle, with a 24-wide icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_solid_left),
                contentDescription = null,
                modifier = Modifier
                    .size(scaleWidth(24, AppScreen.designWidth))
                    .align(Alignment.Center),
                tint = iconColor
            )
        }
        val text = date
        // The shadow uses RoundedCornerShape(18), which is a percentage of the size. The
        // background uses a scaled dp radius of 18, so the two corner curves are computed
        // differently.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = scaleWidth(6, AppScreen.designWidth),
                    shape = RoundedCornerShape(18),
                    ambientColor = AppColors.textPrimary,
                    spotColor = AppColors.textPrimary
                )
                // Height follows the current configuration's width rather than the stored one
                .height(scaleWidth(36, screenCorners))
                .weight(1f)
                .background(
                    Color.White,
                    RoundedCornerShape(scaleWidth(18, AppScreen.designWidth))
                ),
            contentAlignment = Alignment.Center
        ) {
            // Shows the date string exactly as passed in. No formatting happens here.
            Text(
                text = text,
                color = AppColors.textPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = AppTextStyles.styleOf(AppTextStyles.body)
            )
        }
        // Like the previous button, except that it is gated by hasNext and its border colour is a
        // fixed literal instead of the theme border colour.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    enabled = hasNext,
                    onClick = { clickNextMonth() }
                )
                .border(
                    width = scaleWidth(1, AppScreen.designWidth),
                    color = Color(0xFFE5E5E5),
                    shape = RoundedCornerShape(scaleWidth(18, AppScreen.designWidth))
                )
                .padding(scaleWidth(1, AppScreen.designWidth))
                .width(scaleWidth(36, AppScreen.designWidth))
                .height(scaleWidth(36, AppScreen.designWidth))
                .background(
                    Color(0xFFFFFFFF),
                    RoundedCornerShape(scaleWidth(18, AppScreen.designWidth))
                )
        ) {
            // Same tint rule as the previous button, driven by hasNext.
            val iconColor = if (hasNext) {
                AppColors.iconEnabled

            } else {
                Color.Unspecified
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_solid_right),
                contentDescription = null,
                modifier = Modifier
                    .size(scaleWidth(24, AppScreen.designWidth))
                    .align(Alignment.Center),
                tint = iconColor
            )
        }
    }

}


@Composable
@Suppress("ktlint:compose:modifier-missing-check")
fun AgreementSection(
    checked: Boolean,
    onClickNotice: () -> Unit,
    onClick: () -> Unit,
) {
    // The row's horizontal padding, height and icon sizes scale with the current device width. The
    // vertical padding and the icon's end padding scale with the design width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val scaledHorizontalPadding = scaleWidthFactor(16, screenWidthDp)
    val scaledVerticalPadding = scaleWidthFactor(4, AppScreen.designWidth)
    val rowHeight = scaleWidthFactor(36, screenWidthDp)
    // A remembered interaction source. Together with indication null, the checkbox tap draws no
    // ripple.
    val interactionSource: MutableInteractionSource = remember { EmptyInteractionSource }

    Row(
        modifier = Modifier
            .padding(horizontal = scaledHorizontalPadding, vertical = scaledVerticalPadding)
            .fillMaxWidth()
            .height(rowHeight),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // The end padding of 6 is inside the 20-wide box, so the clickable area is the full 20 but
        // the icon is centred in the space that remains.
        Box(
            modifier = Modifier
                .size(scaleWidthFactor(20, screenWidthDp))
                .padding(end = scaleWidthFactor(6, AppScreen.designWidth))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember { { onClick() } },
                ),
        ) {
            // Only the painter and the tint change with checked. A checked box keeps the
            // drawable's own colours, and an unchecked one is tinted.
            androidx.compose.material.Icon(
                painter = ResourceIcons.load(if (checked) R.drawable.ic_action_check_box_on else R.drawable.ic_action_check_box_off),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(scaleWidthFactor(16, screenWidthDp))
                        .align(androidx.compose.ui.Alignment.Center),
                tint = if (checked) androidx.compose.ui.graphics.Color.Unspecified else AppColors.uncheckedIcon,
            )
        }
        val annotatedString =
            buildAnnotatedString {
                // The text is resolved through StringResources rather than stringResource.
                append(StringResources.resolve(R.string.delete_member_content_agree_top))
                // The highlighted part is tagged so a tap on it can be found by offset
                pushStringAnnotation(tag = "onClick", annotation = "")
                withStyle(SpanStyle(color = AppColors.link)) {
                    append(StringResources.resolve(R.string.delete_member_click_content))
                }
                pop()
                // Appended after pop, so the closing text carries neither the tag nor the link
                // colour.
                append(StringResources.resolve(R.string.delete_member_content_agree_bottom))
            }

        // A tap on the tagged span calls onClickNotice. A tap elsewhere on this text does nothing
        // and does not toggle the checkbox.
        ClickableText(
            text = annotatedString,
            style =
                AppTextStyles.typography.body.copy(
                    color = AppColors.secondaryText,
                    fontSize = 14.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                ),
        ) { offset ->
            annotatedString
                .getStringAnnotations(tag = "onClick", start = offset, end = offset)
                .firstOrNull()
                ?.let { onClickNotice.invoke() }
        }
    }
}




/**
 * A namespace object for the brand-member screen. It holds no state of its own.
 */
object AccountComposables {




    /**
     * Shows one brand platform's member data, either read-only or as an editable form. It loads
     * the brand data once, keeps an editable copy of the form collected from the view model, and
     * derives the day list, the selected county and birthday validity from that copy. Effects
     * clear the district and day fields when they no longer fit. Submitting sends the copy to
     * updateBrandMember, and the result either leaves the screen or shows an alert.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MemberBrandContent(
        brandPlatform: BrandPlatform,
        brandStatus: MemberBrandStatus,
        onBackClicked: () -> Unit
    ) {
        val viewModel: AccountViewModel = viewModel()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        val focusManager = LocalFocusManager.current

        // While this is true, a modal progress dialog covers the screen.
        val isLoading by viewModel.loadingState.collectAsState()
        // A guard so that the effect below requests the brand data only on this screen's first
        // entry into composition.
        var isFirstLoad by remember { mutableStateOf(true) }

        LaunchedEffect(Unit) {
            if (isFirstLoad) {
                isFirstLoad = false
                viewModel.getBrandMemberInfo(brandPlatform)
            }
        }

        // Remembered without keys, so the title and the brand name follow the first brandStatus
        // and brandPlatform received. For example, Add yields the add title, and any non-special
        // platform yields its own platformLabel as the name.
        val (titleRes, brandNameRes) = remember {
            val titleText = if (brandStatus == MemberBrandStatus.Add) R.string.member_brand_add_title else R.string.member_brand_edit_title
            val brandName = if (brandPlatform == BrandPlatform.MUJI) R.string.brand_name_mujipassport else brandPlatform.platformLabel
            Pair(titleText, brandName)
        }

        val formState by viewModel.brandMemberFormState.collectAsState()
        // Editable copy of the collected form, rebuilt whenever the collected form changes
        val form = remember(formState) {
            // Each field is copied value by value, so edits change this copy and not the collected
            // form. A new field added to BrandMemberForm must also be copied here, or it will
            // start blank.
            BrandMemberForm().also { copy ->
                val other = formState
                copy.lastName.value = other.lastName.value
                copy.firstName.value = other.firstName.value
                copy.gender.value = other.gender.value
                copy.mobile.value = other.mobile.value
                copy.email.value = other.email.value
                copy.phone.value = other.phone.value
                copy.cardNumber.value = other.cardNumber.value
                copy.birthYear.value = other.birthYear.value
                copy.birthMonth.value = other.birthMonth.value
                copy.birthDay.value = other.birthDay.value
                copy.nickname.value = other.nickname.value
                copy.zipCode.value = other.zipCode.value
                copy.county.value = other.county.value
                copy.district.value = other.district.value
                copy.address.value = other.address.value
            }
        }

        // Starts from brandStatus. The Edit action in the top bar moves it to Edit.
        var currentStatus by remember { mutableStateOf(brandStatus) }
        // Starts false each time the screen is composed. It is passed to the submit buttons and
        // toggled by them.
        var isTermAgreed by remember { mutableStateOf(false) }
        // Opens the transfer-term page. Both of that page's callbacks below clear it again.
        var showTransferTerm by remember { mutableStateOf(false) }

        val yearList by remember {
            // Read once inside remember. For a current year Y the list runs Y, Y-1 down to Y-100,
            // 101 entries, newest first.
            val thisYear = Year.now().value
            // The value is the bare year number, and the display text appends the year label.
            mutableStateOf((thisYear downTo thisYear - 100).toList().map {
                MemberDropdownItemVo(it.toString(), it.toString() + context.getString(R.string.label_year))
            })
        }

        val monthList by remember {
            // Values are zero-padded, "01" to "12", while the display text uses the unpadded
            // number plus the month label.
            mutableStateOf((1..12).toList().map {
                MemberDropdownItemVo(String.format("%02d", it), it.toString() + context.getString(R.string.label_month))
            })
        }

        // Rebuilt when the year or month value changes. For month "02" in a non-leap year it
        // yields 28 entries. A missing or unparsable year or month gives 31.
        val dayList by remember(form.birthYear.value, form.birthMonth.value) {
            derivedStateOf {
                val year = form.birthYear.value.toIntOrNull()
                val month = form.birthMonth.value.toIntOrNull()
                val dayCount =
                    if (year != null && month != null && month in 1..12) YearMonth.of(year, month).lengthOfMonth() else 31
                (1..dayCount).map {
                    // Zero-padded like the months, so day 5 is stored as "05" and shown as "5"
                    // plus the day label.
                    MemberDropdownItemVo(String.format("%02d", it), it.toString() + context.getString(R.string.label_day))
                }
            }
        }

        val countyList by viewModel.countyListState.collectAsState()
        // Matches the county by exact name. It is null when no county name matches, including when
        // the list is still empty.
        val selectedCounty: CountyVo? by remember(countyList, form.county.value) {
            derivedStateOf { countyList.firstOrNull { it.name == form.county.value } }
        }

        LaunchedEffect(form.district.value, selectedCounty) {
            // Also keyed on the district value, so a district set while no county is selected is
            // cleared again.
            if (selectedCounty == null) form.district.value = ""
        }

        // True whenever any part is missing or the month is outside 1..12. It is false only when
        // the day is past the end of the month.
        val isBirthDayValid by remember(form.birthYear.value, form.birthMonth.value, form.birthDay.value) {
            derivedStateOf {
                val year = form.birthYear.value.toIntOrNull()
                val month = form.birthMonth.value.toIntOrNull()
                val day = form.birthDay.value.toIntOrNull()
                // For example, month "02" in a non-leap year with day "30" gives 30 > 28, so the
                // value is false, and the effect below clears the day.
                year == null || month == null || day == null || month !in 1..12 ||
                    day <= YearMonth.of(year, month).lengthOfMonth()
            }
        }

        LaunchedEffect(isBirthDayValid) {
            // Clearing the day makes every part valid again, because a missing day counts as
            // valid.
            if (!isBirthDayValid) form.birthDay.value = ""
        }

        val isEditing by remember {
            // Add and Edit both count as editing. Every other status is view-only.
            derivedStateOf { currentStatus == MemberBrandStatus.Add || currentStatus == MemberBrandStatus.Edit }
        }
        var isAlertVisible by remember { mutableStateOf(false) }
        var alertMessage by remember { mutableStateOf("") }
        var showCloseDialog by remember { mutableStateOf(false) }

        val descriptionRes =
            if (brandPlatform == BrandPlatform.MUJI) R.string.member_brand_muji_description
            else R.string.member_brand_info_description

        Column(modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White, shape = RectangleShape)
        ) {
            // The title resource takes the brand name as its format argument.
            CommonTopBar(
                showBack = true,
                title = stringResource(titleRes, stringResource(brandNameRes)),
                onBackClick = {
                    if (currentStatus == MemberBrandStatus.Add || currentStatus == MemberBrandStatus.Edit) {
                        // When editing, back first asks for confirmation, so unsaved edits are not
                        // dropped silently.
                        showCloseDialog = true
                    } else {
                        onBackClicked()
                    }
                },
                actions = {
                    if (currentStatus != MemberBrandStatus.Add && currentStatus != MemberBrandStatus.Edit) {
                        // The Edit action appears only outside Add and Edit, and switches the
                        // screen into Edit.
                        Text(
                            text = stringResource(R.string.btn_edit),
                            modifier = Modifier.clickable { currentStatus = MemberBrandStatus.Edit }
                        )
                    }
                }
            )

            // Tapping outside the fields clears the focus
            Column(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null,
                        onClick = { focusManager.clearFocus() }
                    )
                    .imePadding()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(16, AppScreen.designWidth))
            ) {
                // The special-cased platform gets its own description resource. Both resources
                // take the brand name as their format argument.
                Text(
                    text = stringResource(descriptionRes, stringResource(brandNameRes)),
                    modifier = Modifier.padding(
                        start = adaptiveDp(16, AppScreen.designWidth),
                        top = adaptiveDp(12, AppScreen.designWidth),
                        end = adaptiveDp(16, AppScreen.designWidth)
                    )
                )

                // transitionSpec runs after currentStatus has changed, so isEditing reflects the
                // new status. Entering an edit state fades, and leaving one switches without
                // animation.
                AnimatedContent(
                    targetState = currentStatus,
                    transitionSpec = {
                        if (isEditing) fadeIn() togetherWith fadeOut()
                        else EnterTransition.None togetherWith ExitTransition.None
                    },
                    label = ""
                ) { status ->
                    BrandMemberFormContent(
                        status = status,
                        brandPlatform = brandPlatform,
                        memberForm = formState,
                        form = form,
                        context = context,
                        yearList = yearList,
                        monthList = monthList,
                        dayList = dayList,
                        countyList = countyList,
                        selectedCounty = selectedCounty
                    )
                }
            }

            // The same check as isEditing, recomputed as a plain value for the visibility below.
            val isAccountEditOrAddPage = listOf(MemberBrandStatus.Add, MemberBrandStatus.Edit).contains(currentStatus)

            // When the buttons appear, isEditing is true, so they slide up from a full height
            // below. When they leave, it is false, so they slide down by their full height. Both
            // moves take 500 ms.
            AnimatedVisibility(
                visible = isAccountEditOrAddPage,
                enter = slideInVertically(animationSpec = tween(500)) { fullHeight -> if (isEditing) fullHeight else 0 },
                exit = slideOutVertically(animationSpec = tween(500)) { fullHeight -> if (isEditing) 0 else fullHeight },
                label = ""
            ) {
                BrandMemberSubmitButtons(
                    status = currentStatus,
                    isTermAgreed = isTermAgreed,
                    onTermAgreedChange = { isTermAgreed = it },
                    onTermClick = { showTransferTerm = true },
                    onSubmit = {
                        coroutineScope.launch {
                            // A null or empty result means success and leaves the screen. Any
                            // other text is shown in the alert dialog.
                            val errorMessage = viewModel.updateBrandMember(context, brandPlatform, form)
                            if (errorMessage.isNullOrEmpty()) {
                                onBackClicked()
                            } else {
                                alertMessage = errorMessage
                                isAlertVisible = true
                            }
                        }
                    }
                )
            }
        }

        // Confirming clears the flag and then leaves through onBackClicked. The edits in the local
        // copy are not submitted.
        DialogCommon(
            visible = showCloseDialog,
            content = stringResource(id = R.string.back_alert),
            leftBtnText = stringResource(R.string.btn_no),
            onLeftAction = { showCloseDialog = false },
            rightBtnText = stringResource(R.string.btn_yes),
            onRightAction = {
                showCloseDialog = false
                onBackClicked()
            }
        )

        // Has a single button, which only hides the alert. The text is the message from the last
        // failed submit.
        DialogCommon(
            visible = isAlertVisible,
            content = alertMessage,
            leftBtnText = stringResource(R.string.btn_confirm),
            onLeftAction = { isAlertVisible = false }
        )

        if (isLoading) {
            // The dismiss request is a no-op, so neither back nor an outside tap removes the
            // spinner while loading.
            BasicAlertDialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        }

        val mujiBrandMessage = stringResource(id = R.string.transfer_term_title)
        // The query value is the platform label's string passed through URLDecoder.decode with
        // UTF-8.
        val mujiBrandLink = "https://assets.store.example/production/app24h/html/brand-member-desc.html?brand=${URLDecoder.decode(stringResource(brandPlatform.platformLabel), StandardCharsets.UTF_8.toString())}"

        // Both callbacks passed here clear showTransferTerm, so the page flag is reset whichever
        // one fires.
        c(mujiBrandLink, mujiBrandMessage, showTransferTerm, { showTransferTerm = false }, { _ -> showTransferTerm = false }, false)
    }

}






@Composable
fun CvsStoreDialog(cvsEnum: CVSEnum, onClose: (Any?) -> Unit) {
    val url = cvsEnum.url
    // Remembered without keys, so the onClose it forwards to is the one from the first
    // composition.
    val closeCallback = remember { { result: Any? -> onClose(result) } }
    U_2.e(url, closeCallback, { })
}

@Composable
fun DeleteMemberNotice(
    animVisibleState: MutableTransitionState<Boolean>,
    onBackClicked: () -> Unit
) {
    // Both screen dimensions are read from the current configuration when this composes.
    val configuration: Configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp
    val contentText = stringArrayResource(R.array.delete_member_notice_content)

    // The initial and target offsets return the full width, so the panel slides in from the right
    // edge and leaves to the right, each in 300 ms.
    AnimatedVisibility(
        animVisibleState,
        Modifier.fillMaxWidth().height(screenHeight.dp),
        slideInHorizontally(tween(300), { fullShift: Int -> fullShift }),
        slideOutHorizontally(tween(300), { fullShift: Int -> fullShift }),
    ) {
        // Receives the notice lines in array order, along with the current screen width for
        // scaling.
        DeleteMemberNoticeContent(onBackClicked, contentText, screenWidth)
    }
}


// The invoice options menu, the invoice error view with its refresh action,
// and the invoice web page.

@Composable
fun InvoiceOptionsSheet(
    isVisible: Boolean,
    onClickPrintInvoice: () -> Unit,
    onClickInvoiceQuestions: () -> Unit,
    onClose: () -> Unit,
) {
    // expanded follows isVisible, and any outside dismiss calls onClose. The background is drawn
    // in the rounded shape, and the content is clipped to it.
    DropdownMenu(
        expanded = isVisible,
        onDismissRequest = onClose,
        modifier =
            Modifier.background(color = androidx.compose.ui.graphics.Color.White, shape = AppShapes.rounded)
                .clip(AppShapes.rounded),
    ) {
        InvoiceOptionsMenuContent(onClickPrintInvoice, onClickInvoiceQuestions)
    }
}

@Composable
fun InvoiceErrorWithRefresh(onRefresh: () -> Unit) {
    // The top offset scales with screen height, not width, so the error block sits lower on taller
    // screens.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    Box(
        modifier =
            Modifier.fillMaxWidth()
                .padding(top = Dimens.scaledByScreenHeight(150, screenHeightDp)),
    ) {
        Column(
            modifier = Modifier.align(androidx.compose.ui.Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(scaledDp(16, AppScreen.designWidth)),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            // Centred text explaining that the invoice data could not be shown.
            Text(
                text = stringResource(R.string.invoice_error),
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = AppTypography.heading.regular,
            )

            // The icon is wrapped in a padded Column to add fixed space above and below it.
            Column(
                modifier =
                    Modifier.padding(
                        top = scaledDp(26, AppScreen.designWidth),
                        bottom = scaledDp(13, AppScreen.designWidth),
                    ),
            ) {
                // Tint is Unspecified, so the drawable keeps its own colours.
                Icon(
                    painter = painterResource(R.drawable.boxman_error),
                    contentDescription = null,
                    tint = androidx.compose.ui.graphics.Color.Unspecified,
                )
            }

            // Because clickable comes after border and padding in the chain, only the area inside
            // the padding reacts to taps. onRefresh is called with no ripple.
            Box(
                modifier =
                    Modifier.border(1.dp, AppColors.accent, AppShapes.rounded)
                        .padding(
                            vertical = scaledDp(8, AppScreen.designWidth),
                            horizontal = scaledDp(12, AppScreen.designWidth),
                        )
                        .clickable(
                            interactionSource = remember { NoRippleInteractionSource },
                            indication = null,
                        ) { onRefresh() },
            ) {
                Text(
                    text = stringResource(R.string.invoice_error_refresh),
                    modifier = Modifier.align(androidx.compose.ui.Alignment.Center),
                    color = AppColors.accent,
                    fontSize = 14.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = AppTypography.button,
                )
            }
        }
    }
}

/**
 * Like BindingWebPanel, except that the client also reports load errors into webError, and an
 * AccountService instance is handed to the page.
 */
@Composable
fun InvoiceWebPage(
    isVisible: Boolean,
    onBack: () -> Unit,
    onPrimaryAction: () -> Unit,
) {
    // These three are written only by the WebViewConfig callbacks and are read by the page on the
    // next recomposition.
    var pageTitle by remember { mutableStateOf("") }
    var currentUrl by remember { mutableStateOf("") }
    var webError by remember { mutableStateOf<String?>(null) }

    val webView = rememberWebViewController()
    val accountService = remember { AccountService() }

    // Built once with no keys, so onPrimaryAction and onBack here are the instances from the first
    // composition.
    val webViewState = remember {
        WebViewConfig(
            {
                // Runs the caller's action before closing the page. PlatformBindingSection relies
                // on this to start its bind from the still-visible sheet.
                onPrimaryAction()
                onBack()
            },
            { title: String, url: String ->
                pageTitle = title
                currentUrl = url
            },
            { error: String? ->
                webError = error
            },
            true,
        )
    }

    // Starts false so the first true value animates in. It is then updated from isVisible on every
    // recomposition.
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = isVisible
    AnimatedVisibility(
        visibleState,
        Modifier.fillMaxSize(),
        fadeIn(),
        fadeOut(animationSpec = spring(stiffness = Spring.StiffnessHigh)),
    ) {
        WebViewPage.Webview(
            state = webViewState,
            pageTitle = pageTitle,
            currentUrl = currentUrl,
            errorMessage = webError,
            webView = webView,
            onBack = onBack,
            service = accountService,
        )
    }
}


/**
 * The invoice printing screen. It first gates on login, then shows a month selector and, for the
 * chosen period, either a message, a loading indicator or the invoice list. Tapping an invoice
 * stores it, opens the detail sheet and asks the view model to load its detail.
 */
@Composable
fun InvoicePage(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {

    val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
    // Keyed on isLoggedIn, so the prompt flag is rebuilt whenever login state changes and shows
    // while logged out.
    var needLogin by remember(isLoggedIn) {
        mutableStateOf(!isLoggedIn)
    }
    CustomerScreens.RequestLogin({
        // Both prompt actions clear the flag first so the prompt closes, then go back or navigate.
        needLogin = false
        onBackClicked()
    }, {
        needLogin = false
        onNavigateTo(it)
    }, needLogin)
    // Returning here means the view model and the state below are created only once the user is
    // logged in.
    if (!isLoggedIn) return

    // Saveable, so the notice toggle in the top bar survives configuration changes.
    val invoiceNoticeState = rememberSaveable { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    val viewModel = viewModel<BillPeriodViewModel>()

    // All seven flows are collected here and passed down as plain values.
    val periodTitle by viewModel.periodTitleFlow.collectAsState()
    val isBeforeLimit by viewModel.isBeforeLimitFlow.collectAsState()
    val isWithinRange by viewModel.isWithinRangeFlow.collectAsState()
    val isLoading by viewModel.isLoadingFlow.collectAsState()
    val invoiceInfo by viewModel.invoiceInfoFlow.collectAsState()
    val invoiceDetail by viewModel.invoiceDetailFlow.collectAsState()
    val needRefresh by viewModel.needRefreshFlow.collectAsState()

    // Saveable, so an open detail sheet and its invoice survive recreation of the activity.
    var invoiceDetailSelected by rememberSaveable { mutableStateOf(false) }
    var invoiceData by rememberSaveable { mutableStateOf(InvoiceDataVo()) }

    // A plain alias of the collected value. It is read again on each recomposition.
    val invoiceMain: InvoiceMainData = invoiceInfo

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground, RectangleShape)
    ) {
        Column {
            CommonComposables.TopBarWithBack(
                showBack = true,
                title = stringResource(R.string.invoice_print_title),
                onBack = onBackClicked
            ) {
                // The top bar actions share the notice flag and can navigate.
                InvoiceTopBarActions(invoiceNoticeState, onNavigateTo)
            }

            // 避免在加載時顯示查詢列表或其他組件
            if (needRefresh) {
                // When a refresh is needed, the refresh page replaces both the month selector and
                // the list.
                RefreshPage(onRefresh = {
                    coroutineScope.launch { viewModel.refresh() }
                })
            } else {
                MonthSelector(isBeforeLimit, isWithinRange, periodTitle, {
                    // Month changes are suspend calls launched in the screen's scope. Their
                    // results arrive through the collected flows.
                    coroutineScope.launch { viewModel.nextMonth() }
                }, {
                    coroutineScope.launch { viewModel.previousMonth() }
                })
                if (isLoading) {
                    CommonComposables.LoadingIndicator()
                } else {
                    // A null code becomes an empty string. Any non-blank code shows the message
                    // view instead of the list.
                    val printOrderCode = invoiceMain.code ?: ""
                    if(!printOrderCode.isNullOrBlank()){
                        InvoiceMessage(printOrderCode)
                    }else {
                        InvoiceList(invoiceMain, {
                            // A null navigation target is turned into an empty string before
                            // navigating.
                            onNavigateTo(it ?: "")
                        }, { vo ->
                            invoiceData = vo
                            // The sheet opens before loadInvoiceDetail finishes, so it first shows
                            // whatever detail the flow currently holds.
                            invoiceDetailSelected = true
                            coroutineScope.launch { viewModel.loadInvoiceDetail(vo) }
                        })
                    }
                }
            }
        }

        // 發票明細彈出視窗
        val periodStrT = invoiceMain.period?:""
        // The trailing lambda is the close action. It only hides the sheet and keeps the last
        // selected invoice.
        InvoiceDetailDialog(
            periodStrT,
            invoiceData,
            invoiceDetail,
            invoiceDetailSelected,
            {
                onNavigateTo(it)
            }
        ) {
            invoiceDetailSelected = false
        }
    }

}

/**
 * Opens a bottom sheet as tall as the screen that shows one invoice's detail. dss is the period
 * string passed through to the content.
 */
@Composable
fun InvoiceDetailDialog(
    dss: String?,
    data: InvoiceDataVo,
    detail: InvoiceDetailVo,
    isEnabled: Boolean,
    goOrder: (String) -> Unit,
    onClose: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val imageWidth = configuration.screenWidthDp
    val imageHeight = configuration.screenHeightDp
    // The factor 1f makes the sheet height equal the full screen height. For example, 760 dp gives
    // 760f.
    val dialogHeight = (1f * imageHeight)
    // Both the close button inside the content and a dismiss request call the same onClose.
    ProductComposables.BottomSheetDialog(
        atH = dialogHeight,
        isShow = isEnabled,
        rightContent = {
            InvoiceDetailContent(
                onClose = onClose,
                detailVo = detail,
                imageWidth = imageWidth,
                data, goOrder,
                dss = dss
            )
        },
        onDismissRequest = onClose
    )
}

@Composable
fun InvoiceList(
    data: InvoiceMainData,
    goOrder: (String?) -> Unit,
    showInfo: (InvoiceDataVo) -> Unit
) {

    // Uses a plain scrolling Column, so every invoice card is composed at once rather than lazily.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(scaleWidth(12, AppScreen.designWidth)),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(12, AppScreen.designWidth))
    ) {
        // The summary card comes first, followed by one card per invoice in list order.
        Card(
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = scaleWidth(8, AppScreen.designWidth))
        ) {
            InvoiceSummary(data)
        }
        data.invoiceList.forEachIndexed { index, item ->
            Card(
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = scaleWidth(8, AppScreen.designWidth))
            ) {
                // Each item can navigate through goOrder or open its detail through showInfo.
                InvoiceItem(
                    vo = item,
                    goInvoice = goOrder,
                    showInfo = showInfo
                )
            }
        }
    }
}


/**
 * Bordered box telling that the invoice did not win ("400-002") or has not been drawn yet.
 */
@Composable
fun InvoiceResultContent(
    voucherNo: String
) {
    // Padding comes before the border in the chain, so the border is drawn inset from the outer
    // edge.
    Box(
        modifier = Modifier
            .padding(12.scaleWidthFactor(AppScreen.designWidth))
            .border(1.dp, AppColors.border, AppShapes.rounded),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 40.scaleWidthFactor(
                        AppScreen.designWidth
                    )
                ),
            verticalArrangement = Arrangement.spacedBy(
                8.scaleWidthFactor(
                    AppScreen.designWidth
                )
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The exact string "400-002" picks the star icon and the not-won text. Any other
            // value, such as "400-003", picks the clock icon and the not-drawn text.
            Icon(
                imageVector = ImageVector.vectorResource(id = if (voucherNo == "400-002") R.drawable.ic_action_starline else R.drawable.ic_action_clock),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 1.scaleWidthFactor(
                            AppScreen.designWidth
                        )
                    )
                    .size(
                        32.scaleWidthFactor(
                            AppScreen.designWidth
                        )
                    ),
                tint = AppColors.contentTint
            )
            Text(
                text = stringResource(if (voucherNo == "400-002") R.string.invoice_not_win else R.string.invoice_not_draw),
                modifier = Modifier.height(
                    32.scaleWidthFactor(
                        AppScreen.designWidth
                    )
                ),
                color = AppColors.contentTint,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = AppTextStyles.toTextStyle(AppTextStyles.body)
            )
        }
    }
}


/**
 * The member-binding screen, with a points tab and a brand tab in a pager. It gates on login
 * first, starts the view model's initial load, and collects five flows for the tabs. The points
 * description sheet and the result dialog are driven by flags that the points tab receives.
 */
@Composable
fun MemberBindingScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {
    // The login prompt state is derived from the collected login status, and the screen returns
    // early below while not logged in.
    val loginStatusState = LoginManager.loginStatusFlow.collectAsState()
    // Login prompt is shown while the user is not logged in
    val isButtonEnabled = rememberLoginPromptState(!loginStatusState.value)
    LoginPromptDialog(
        remember(isButtonEnabled) {
            {
                // Both prompt actions clear the prompt flag before going back or navigating.
                isButtonEnabled.value = false
                onBackClicked()
            }
        },
        remember(isButtonEnabled, onNavigateTo) {
            { route: String ->
                isButtonEnabled.value = false
                onNavigateTo(route)
            }
        },
        isButtonEnabled.value
    )
    // Everything after this needs a logged-in user, so nothing below is created until login.
    if (!loginStatusState.value) return

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val viewModel: AccountViewModel = viewModel()

    val isActivityReady = remember { mutableStateOf(true) }
    // The load is started once per entry into composition, with a ready flag it can use.
    LaunchedEffect(Unit) { viewModel.startInitialLoad(isActivityReady) }

    val pointsInfo = viewModel.pointsInfo.collectAsState()
    val pointsAccounts = viewModel.pointsAccounts.collectAsState()
    val brandBindings = viewModel.brandBindings.collectAsState()
    val pointsOptions = viewModel.pointsOptions.collectAsState()
    val pointsStatus = viewModel.pointsStatus.collectAsState()

    // isBound shows the points description sheet, and bindingStatus shows the result dialog. Both
    // are handed to the points tab, which can set them.
    val isBound = remember { mutableStateOf(false) }
    val bindingStatus = remember { mutableStateOf(false) }
    val memberName = remember { mutableStateOf("") }
    val memberEmail = remember { mutableStateOf("") }

    // Remembered without keys, so the tab titles come from context at first composition and the
    // tab lambdas capture the first set of states and callbacks.
    val tabTitles = remember {
        listOf(
            FixedTabItem(
                context.getString(R.string.member_binding_points_disc_title),
                content = {
                    PointsBindingTab(
                        coroutineScope, viewModel, context, onNavigateTo, pointsStatus, pointsOptions,
                        pointsInfo, pointsAccounts, isBound, memberName, memberEmail, bindingStatus
                    )
                }
            ),
            FixedTabItem(
                context.getString(R.string.member_binding_brand_title),
                content = { BrandBindingTab(onNavigateTo, brandBindings) }
            )
        )
    }
    // The page count is read from the remembered tab list, which gives two pages.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })

    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        CommonComposables.TitleBar(
            titleText = stringResource(R.string.member_binding_title),
            onBackClicked = onBackClicked
        )

        CommonComposables.FixedTabRow(
            tabTitles = tabTitles, pagerState = pagerState
        )

        // Uses fixed 12 dp side padding and page spacing instead of the scaled sizes used
        // elsewhere in this file.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 12.dp),
            pageSpacing = 12.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            RegionPagerContent(page = page, tabTitles = tabTitles)
        }
    }


    // Visible while isBound is true. Closing clears it, and navigating clears it before routing.
    WebPageSheet(
        "https://vip.shop.example/web/pages/pointdiscinfo.htm",
        stringResource(R.string.points_description_title),
        isBound.value,
        remember { { isBound.value = false } },
        remember(onNavigateTo) {
            { route: String ->
                isBound.value = false
                onNavigateTo(route)
            }
        },
        false
    )

    // Shows the member name and email that the points tab filled in. Its button only clears
    // bindingStatus.
    CommonComposables.MessageDialog(
        isChecked = bindingStatus.value,
        memberId = memberName.value,
        email = memberEmail.value,
        buttonText = stringResource(R.string.btn_confirm),
        onButtonClicked = remember { { bindingStatus.value = false } },
    )
}

/**
 * A top-level lateinit property. Reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
lateinit var titleStyle: ComposableLambda

lateinit var ButtonColors: ComposableLambda


/**
 * Draws a brand member's data for one status. INFO shows saved values from formStateHolder as
 * label and value pairs. Every other status shows an editable form bound to form, which checks
 * each text field when it loses focus. The special-cased platform shows only the passport field in
 * both modes.
 */
@Composable
fun AccountActionContent(
    platform: BrandPlatform,
    formStateHolder: State<AccountFormState>,
    form: AccountFormState,
    context: Context,
    yearState: State<List<FormDropdownMenuItemVo>>,
    monthState: State<List<FormDropdownMenuItemVo>>,
    dayOptionsState: State<List<FormDropdownMenuItemVo>>,
    countyListState: State<List<CountyVo>>,
    countyState: State<CountyVo?>,
    animatedContentScope: AnimatedContentScope,
    status: MemberBrandStatus,
) {
    // Only INFO is read-only. Any other status value falls into the editable branch.
    when (status) {
        MemberBrandStatus.INFO -> {
            // Read-only view of the saved brand member data
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.scaleWidthFactor(AppScreen.designWidth)),
            ) {
                // The special-cased platform shows only its passport id. The other platforms show
                // name, gender, birthday, email, mobile and address.
                if (platform == BrandPlatform.MUJI) {
                    Column(modifier = Modifier.padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.brand_mujipassprot_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Text(
                            text = formStateHolder.value.passportId.value,
                            modifier = Modifier.padding(vertical = 10.scaleWidthFactor(AppScreen.designWidth)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                } else {
                    Column(modifier = Modifier.padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.brand_name_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Text(
                            text = formStateHolder.value.displayName.value,
                            modifier = Modifier.padding(vertical = 10.scaleWidthFactor(AppScreen.designWidth)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.brand_gender_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // Only "M" and "F" map to labels. Any other gender value shows an empty
                        // string.
                        Text(
                            text = when (formStateHolder.value.gender.value) {
                                "M" -> stringResource(GenderType.M.typeName)
                                "F" -> stringResource(GenderType.F.typeName)
                                else -> ""
                            },
                            modifier = Modifier.padding(vertical = 10.scaleWidthFactor(AppScreen.designWidth)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.brand_birth_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // The birthday text comes from formatBirthDate on the saved form, not from
                        // the raw year, month and day fields.
                        Text(
                            text = formStateHolder.value.formatBirthDate(),
                            modifier = Modifier.padding(vertical = 10.scaleWidthFactor(AppScreen.designWidth)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.brand_email_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Text(
                            text = formStateHolder.value.email.value,
                            modifier = Modifier.padding(vertical = 10.scaleWidthFactor(AppScreen.designWidth)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.brand_mobile_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Text(
                            text = formStateHolder.value.displayMobile.value,
                            modifier = Modifier.padding(vertical = 10.scaleWidthFactor(AppScreen.designWidth)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                    Column(modifier = Modifier.padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth))) {
                        Text(
                            text = stringResource(R.string.brand_address_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // County, township and address are joined with no separator between them.
                        Text(
                            text =
                                "${formStateHolder.value.county.value}${formStateHolder.value.townShip.value}${formStateHolder.value.displayAddress.value}",
                            modifier = Modifier.padding(vertical = 10.scaleWidthFactor(AppScreen.designWidth)),
                            color = AppColors.contentColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                    }
                }
            }
        }

        else -> {
            // Editable form bound to the working form state
            Column(
                verticalArrangement = Arrangement.spacedBy(16.scaleWidthFactor(AppScreen.designWidth)),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.scaleWidthFactor(AppScreen.designWidth)),
            ) {
                if (platform == BrandPlatform.MUJI) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Computed from the value at this composition. Regex.matches needs the
                        // whole string to be exactly 12 digits, so an 11-digit value or one with a
                        // space is invalid.
                        val passportInvalid = !Regex("[0-9]{12}").matches(form.passportId.value)
                        Text(
                            text = stringResource(R.string.brand_mujipassprot_edit_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.passportId.value,
                            onValueChange = { value ->
                                form.passportId.value = value
                            },
                            placeholder = stringResource(R.string.brand_mujipassprot_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    // The error is set or cleared only when focus leaves the
                                    // field. Typing alone does not update it.
                                    form.passportIdError.value =
                                        if (passportInvalid) context.getString(R.string.field_error) else ""
                                }
                            },
                            errorMessage = form.passportIdError.value,
                        )
                    }
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        // matches needs the whole name to consist of one or more characters from
                        // the range in the pattern, so an empty name is invalid.
                        val regexName = Regex("^[\\u4e00-\\u9fa5]{1,}$")
                        Text(
                            text = stringResource(R.string.member_profile_input_title_name),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.displayName.value,
                            onValueChange = { value ->
                                form.displayName.value = value
                            },
                            placeholder = stringResource(R.string.member_profile_input_name_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    form.nameError.value =
                                        if (regexName.matches(form.displayName.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.field_error)
                                        }
                                }
                            },
                            errorMessage = form.nameError.value,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        // Drops GenderType.O. The stored value is the enum name, such as "M",
                        // which is the same key the INFO view maps back to a label.
                        val items = GenderType.entries
                            .filter { genderType -> genderType != GenderType.O }
                            .map { genderType ->
                                FormDropdownMenuItemVo(
                                    title = genderType.name,
                                    displayName = stringResource(genderType.typeName),
                                )
                            }
                        Text(
                            text = stringResource(R.string.member_profile_input_title_gender),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Box(modifier = Modifier.fillMaxWidth()) {
                            FormDropdownMenuItem(
                                placeholder = stringResource(R.string.gender_default),
                                items = items,
                                selected = form.gender.value,
                                onItemSelected = { menuItem ->
                                    form.gender.value = menuItem.title
                                },
                            )
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        Text(
                            text = stringResource(R.string.member_profile_input_title_birthday),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(AppScreen.designWidth)),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // Year, month and day share the row equally by weight. Their option
                            // lists come from the states the caller derives.
                            Box(modifier = Modifier.weight(1.0f)) {
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.birth_year_placeholder),
                                    items = yearState.value,
                                    selected = form.year.value,
                                    onItemSelected = { menuItem ->
                                        form.year.value = menuItem.title
                                    },
                                    errorMessage = form.yearError.value,
                                )
                            }
                            Box(modifier = Modifier.weight(1.0f)) {
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.birth_month_placeholder),
                                    items = monthState.value,
                                    selected = form.month.value,
                                    onItemSelected = { menuItem ->
                                        form.month.value = menuItem.title
                                    },
                                    errorMessage = form.monthError.value,
                                )
                            }
                            Box(modifier = Modifier.weight(1.0f)) {
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.birth_day_placeholder),
                                    items = dayOptionsState.value,
                                    selected = form.day.value,
                                    onItemSelected = { menuItem ->
                                        form.day.value = menuItem.title
                                    },
                                    errorMessage = form.dayError.value,
                                )
                            }
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        val regexEmail = Regex("[0-9a-zA-Z-_.]+@([0-9a-zA-Z][0-9a-zA-Z-_]+\\.)+[0-9a-zA-Z]{2,20}")
                        Text(
                            text = stringResource(R.string.contact_email_input_title),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.email.value,
                            onValueChange = { value ->
                                form.email.value = value
                            },
                            placeholder = stringResource(R.string.contact_email_input_email_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    form.emailError.value =
                                        if (regexEmail.matches(form.email.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.email_error)
                                        }
                                }
                            },
                            errorMessage = form.emailError.value,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        // matches needs exactly "09" followed by eight digits, ten characters in
                        // all. "0912345678" passes, and the same digits with spaces fail.
                        val regexMobile = Regex("09[0-9]{8}")
                        Text(
                            text = stringResource(R.string.new_mobile_input_phone_number_title),
                            color = AppColors.titleColor,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.displayMobile.value,
                            placeholder = stringResource(R.string.new_mobile_input_phone_number_placeholder),
                            errorMessage = form.mobileError.value,
                            onValueChange = { value ->
                                form.displayMobile.value = value
                            },
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    form.mobileError.value =
                                        if (regexMobile.matches(form.displayMobile.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.field_error)
                                        }
                                }
                            },
                            keyboardType = KeyboardType.Number,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        Text(
                            text = stringResource(R.string.member_profile_input_title_county),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(AppScreen.designWidth)),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Box(modifier = Modifier.weight(1.0f)) {
                                // Each county's name serves as both value and display text, so
                                // form.county holds the name that the caller matches to pick the
                                // county.
                                val countyItems = countyListState.value.map { county ->
                                    FormDropdownMenuItemVo(
                                        title = county.name,
                                        displayName = county.name,
                                    )
                                }
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.county_default),
                                    items = countyItems,
                                    selected = form.county.value,
                                    onItemSelected = { menuItem ->
                                        form.county.value = menuItem.title
                                    },
                                    errorMessage = form.countyError.value,
                                )
                            }
                            Box(modifier = Modifier.weight(1.0f)) {
                                // With no county selected, the township list is empty.
                                val townShipItems = countyState.value?.townShips?.map { townShip ->
                                    FormDropdownMenuItemVo(
                                        title = townShip.name,
                                        displayName = townShip.name,
                                    )
                                } ?: emptyList()
                                FormDropdownMenuItem(
                                    placeholder = stringResource(R.string.township_default),
                                    items = townShipItems,
                                    selected = form.townShip.value,
                                    onItemSelected = { menuItem ->
                                        form.townShip.value = menuItem.title
                                    },
                                    errorMessage = form.townShipError.value,
                                )
                            }
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        Text(
                            text = stringResource(R.string.member_profile_input_title_postcode),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        // Disabled, with a no-op change handler, so the postcode can't be typed
                        // here and changes only when form.postcode is set elsewhere.
                        BrandAuthTextField(
                            value = form.postcode.value,
                            onValueChange = {},
                            enabled = false,
                            showClearIcon = false,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.scaleWidthFactor(AppScreen.designWidth)),
                    ) {
                        // matches needs the whole address to be digits, hyphens or characters from
                        // the range, ending with one or more of the two characters listed at the
                        // end of the pattern.
                        val regexAddress = Regex("^[0-9\\u4e00-\\u9fa5-]*[\\u865F\\u53F7]+")
                        Text(
                            text = stringResource(R.string.member_profile_input_title_address),
                            color = AppColors.titleColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.withDefaults(
                                AppTextStyles.baseStyle,
                            ),
                        )
                        BrandAuthTextField(
                            value = form.displayAddress.value,
                            onValueChange = { value ->
                                form.displayAddress.value = value
                            },
                            placeholder = stringResource(R.string.member_profile_input_address_placeholder),
                            onFocusChanged = { focused ->
                                if (!focused) {
                                    // As with the other fields, this check runs only when focus
                                    // leaves the address field.
                                    form.addressError.value =
                                        if (regexAddress.matches(form.displayAddress.value)) {
                                            ""
                                        } else {
                                            context.getString(R.string.field_error)
                                        }
                                }
                            },
                            errorMessage = form.addressError.value,
                        )
                    }
                }
            }
        }
    }
}

