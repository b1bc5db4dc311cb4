/*
 * Holds customer-facing composables of two kinds, and some of them call the Compose runtime
 * directly. The direct-runtime functions are showSpotlight, showLabel, NotificationSettingsScreen,
 * showCloseableContainer, showCenteredColumn and showStatusMessage. Each one casts its Composer
 * argument, opens a restart group, builds a bitmask of which arguments changed, and either skips
 * or emits a Popup or a layout node before closing the group. showLabel and showStatusMessage both
 * wrap their content in showCloseableContainer. The ordinary composables cover a login prompt,
 * buttons, a search bar, text fields, web view sheets, a scroll indicator and login observers.
 * Login flows from LoginPromptDialog into webViewPopup, whose web client reports a result string
 * back to the dialog; the popup is gated by LoginManager.adultAgreedStateFlow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("CustomerScreens")
@file:JvmMultifileClass
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.MemberService
import tw.com.quavazo.app24h.service.event.LoginEvent
import tw.com.quavazo.app24h.ui.common.CommonDialog
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.setting.SettingViewModel
import tw.com.quavazo.app24h.util.SecurityPreferences
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchField
import tw.com.quavazo.app24h.ui.common.AlertMessageDialog
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.drawBottomShadow
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import theme.AccentColor
import theme.BodyTextStyle
import theme.BotButtonBackground
import theme.SecondaryTextColor
import theme.adaptiveTextStyle
import tw.com.quavazo.app24h.service.LoginStateManager
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.NoRippleIndication
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.ui.webview.WebViewEventHandler
import tw.com.quavazo.app24h.ui.webview.rememberWebViewController
import android.content.Context
import android.content.res.Configuration
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.LabelContent
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.MaintenanceVo
import tw.com.quavazo.app24h.service.StatusBarStyle
import tw.com.quavazo.app24h.ui.categories.region.product.ClickTrackingAction
import tw.com.quavazo.app24h.util.ScreenScale
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.zIndex
import login.LoginHelper
import registry.CallbackRegistry
import registryimpl.CallbackRegistryImpl
import theme.DisabledBorderColor
import theme.TextFieldShape
import tw.com.quavazo.app24h.service.LoginEvents
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import android.app.Activity
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import theme.CardShape
import theme.PageBackground
import tw.com.quavazo.app24h.ScreenInfo
import tw.com.quavazo.app24h.ui.common.TopBar
import tw.com.quavazo.app24h.ui.customer.setting.NotificationVo
import tw.com.quavazo.shared24h.client.EndpointResolver

// Screen composables for notification settings, the login prompt, member SMS and security settings.
object CustomerScreens {

    /**
     * Login happens in two stages: a confirm dialog, then the webViewPopup login page. isShow
     * keeps the dialog hidden while the popup is open. On a successful result the optional event
     * is handled with the current login state, and only then is onSuccess called.
     */
    @Composable
    fun LoginPromptDialog(
        visible: Boolean,
        event: LoginEvent? = null,
        onClose: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        // Starts true, so the dialog shows as soon as the caller's visible flag is true.
        // Confirming clears it to make room for the popup, and closing the popup sets it back, so
        // the prompt can reappear if the caller keeps visible set.
        val isShow = remember { mutableStateOf(true) }
        // Gates the login popup; it is true only between a confirm click and the popup's close or
        // result callback.
        val openLogin = remember { mutableStateOf(false) }
        // Collected as state so that the coroutine below reads the login state current at the
        // moment of success, not at first composition.
        val loginState = MemberService.loginState.collectAsState()
        // Scope bound to this composition, so the launched success handling is cancelled if the
        // dialog leaves composition first.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // Shown only while the caller's visible and the local isShow are both true. Cancel calls
        // onClose without touching local state.
        CommonDialog(
            visible = visible && isShow.value,
            message = stringResource(R.string.login_prompt),
            dismissButtonText = stringResource(R.string.btn_cancel),
            dismissButtonClick = { onClose() },
            confirmButtonText = stringResource(R.string.btn_login),
            confirmButtonClick = {
                isShow.value = false
                openLogin.value = true
            },
        )
        // Arguments are positional: the show flag, the close handler, then the result handler that
        // receives the popup's result string.
        webViewPopup(
            visible && openLogin.value,
            {
                // Order matters here: the popup is hidden and the dialog flag restored before
                // onClose runs, so a caller that recomposes during onClose already sees consistent
                // local state.
                openLogin.value = false
                isShow.value = true
                onClose()
            },
            { success ->
                openLogin.value = false
                // toBoolean is true only for "true" in any letter case. For example "TRUE" counts
                // as success, while "1" or "ok" only closes the popup; isShow stays false from the
                // confirm click and neither callback runs.
                if (success.toBoolean()) {
                    isShow.value = false
                    // event may be null, in which case only onSuccess runs. When it is present,
                    // onSuccess runs after event.handle returns, inside the same coroutine.
                    scope.launch {
                        event?.handle(context, loginState.value)
                        onSuccess()
                    }
                }
            },
        )
    }


    /**
     * Writes a Boolean into an untyped state holder; any reader of the same state has to cast the
     * value back to Boolean.
     */
    @JvmStatic
    fun setStateValue(
        state: androidx.compose.runtime.MutableState<Any?>,
        value: Boolean
    ) {
        state.value = value
    }

    /**
     * Chooses the dark status bar style while the MaintenanceVo in the state has isShow set, and
     * the light one otherwise. The cast throws if the state holds null or any other type.
     */
    @JvmStatic
    fun updateStatusBarStyle(
        context: Context,
        state: androidx.compose.runtime.State<Any?>
    ) {
        val newStyle = if ((state.value as MaintenanceVo).isShow) StatusBarStyle.DARK else StatusBarStyle.LIGHT
        AppStartupManager.setStatusBarStyle(context, newStyle)
    }

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var contentLambda: androidx.compose.runtime.internal.ComposableLambda

    /**
     * Records which arguments changed, and skips when none did. Otherwise it turns defaulted
     * arguments into null, remembers two state holders, and shows a Popup whose content is
     * SpotlightContent built from the colours, screen width, texts and those states. A
     * SpotlightRestartBlock with the same arguments lets the function be re-run on its own.
     */
    @JvmStatic
    fun showSpotlight(
        backgroundColor: Long,
        sizeClass: androidx.compose.ui.unit.IntOffset?,
        borderColor: Long,
        borderStroke: N0.h_2?,
        title: String?,
        subtitle: String?,
        hint: String?,
        closeSpotlight: () -> Unit,
        composer: androidx.compose.runtime.Composer?,
        changedFlags: Int,
        defaults: Int
    ) {
        // Requires a non-null Composer: the cast throws on null before any group is opened.
        val composer = composer as androidx.compose.runtime.Composer
        // Every path below, skipping included, must reach endRestartGroup, or the composer's group
        // nesting breaks.
        composer.startRestartGroup(1947761194)
        var ms3 = sizeClass
        var msB = borderStroke
        var hintValue = hint
        // Bits of "defaults" mark the parameters that take their default value
        var dirty = changedFlags or (if (composer.changed(backgroundColor)) 4 else 2)
        // Each argument owns a bit field in dirty. The higher value of each pair (4, 32, 256,
        // 2048, 16384, 131072, 1048576, 8388608) marks it changed and the lower value (2, 16, 128,
        // ...) marks it unchanged. A defaulted argument gets both bits, for example 0x30 = 32 | 16
        // for sizeClass.
        val sizeClassDefault = defaults and 2
        dirty = if (sizeClassDefault != 0) {
            dirty or 0x30
        } else {
            dirty or (if (composer.changed(sizeClass)) 32 else 16)
        }
        dirty = dirty or (if (composer.changed(borderColor)) 256 else 128)
        val borderStrokeDefault = defaults and 8
        dirty = if (borderStrokeDefault != 0) {
            dirty or 0xc00
        } else {
            dirty or (if (composer.changed(borderStroke)) 2048 else 1024)
        }
        dirty = dirty or (if (composer.changed(title)) 16384 else 8192) or (if (composer.changed(subtitle)) 131072 else 65536)
        val hintDefault = defaults and 0x40
        dirty = if (hintDefault != 0) {
            dirty or 0x180000
        } else {
            dirty or (if (composer.changed(hint)) 1048576 else 524288)
        }
        dirty = dirty or (if (composer.changedInstance(closeSpotlight)) 8388608 else 4194304)
        // The mask keeps bit 0 plus the unchanged bit of every argument (bits 1, 4, 7, ..., 22).
        // It equals 0x492492 only when every argument is unchanged or defaulted and bit 0 is
        // clear; a single changed argument sets its higher bit instead, and the function runs.
        if (composer.shouldExecute((dirty and 0x492493) != 4793490, dirty and 1)) {
            // Defaulted arguments are replaced only on the executing path, so the restart block
            // below receives null for them after a run.
            if (sizeClassDefault != 0) {
                ms3 = null
            }
            if (borderStrokeDefault != 0) {
                msB = null
            }
            if (hintDefault != 0) {
                hintValue = null
            }
            // Reading the configuration ties this call to configuration changes, so the popup
            // content is rebuilt with the new width after rotation or resizing.
            val screenWidthDp = (composer.consume(LocalConfiguration) as Configuration).screenWidthDp
            // Hand-written remember: rememberedValue returns Composer.Empty on the first
            // composition, and the new state is then stored in that slot. Slots are positional, so
            // these reads must happen in the same order on every composition.
            var targetStateObj = composer.rememberedValue()
            if (targetStateObj == androidx.compose.runtime.Composer.Empty) {
                targetStateObj = mutableStateOf(null)
                composer.updateRememberedValue(targetStateObj)
            }
            val targetState = targetStateObj as androidx.compose.runtime.MutableState<Any?>
            val titleText = title ?: ""
            val subtitleText = subtitle ?: ""
            // True when either text is non-empty. For example a null title with subtitle "x" gives
            // "" and "x", so the result is true; both null gives false.
            val isEnabled = titleText.length > 0 || subtitleText.length > 0
            var stateObj = composer.rememberedValue()
            if (stateObj == androidx.compose.runtime.Composer.Empty) {
                stateObj = mutableStateOf(o0.b_2.e)
                composer.updateRememberedValue(stateObj)
            }
            val state = stateObj as androidx.compose.runtime.MutableState<Any?>
            // The Popup content is a tracked composable lambda keyed for this call site, capturing
            // every value SpotlightContent needs. The last two integers are the Popup's change and
            // default flags.
            androidx.compose.ui.window.Popup(
                null,
                0L,
                null,
                null,
                androidx.compose.runtime.internal.composableLambda(composer, 1763436557, true, SpotlightContent(
                        borderColor, screenWidthDp, closeSpotlight, backgroundColor, ms3, msB, isEnabled,
                        state, targetState, hintValue, titleText, subtitleText
                    )),
                composer,
                24576,
                15
            )
        } else {
            // Nothing changed, so the previous output of this group is kept as it is.
            composer.skipToGroupEnd()
        }
        // endRestartGroup returns a scope only when one is needed; only then is a
        // SpotlightRestartBlock holding this call's arguments stored on it.
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.d = SpotlightRestartBlock(
                backgroundColor, ms3, borderColor, msB, title, subtitle, hintValue, closeSpotlight, changedFlags, defaults
            )
        }
    }

    /**
     * Wraps LabelContent in showCloseableContainer. The Long named titleText is passed in that
     * function's background colour position, and no click handler is given. The defaults value 5
     * includes bit 4, so the container treats the click handler as defaulted, while bit 2 is
     * clear, so the colour is used.
     */
    @JvmStatic
    fun showLabel(
        modifi: String,
        titleText: Long,
        onClick: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer?,
        xFlag: Int
    ) {
        val composer = composer as androidx.compose.runtime.Composer
        composer.startRestartGroup(-980251175)
        // Only modifi is compared here; the bits for titleText and onClick come only from xFlag as
        // the caller passed it.
        val dirty = (if (composer.changed(modifi)) 4 else 2) or xFlag
        // The mask keeps bits 0, 1, 4 and 7. Skipping needs the value 146 (0x92): modifi
        // unchanged, the caller's bits 4 and 7 set, and bit 0 clear.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val screenWidthDp = (composer.consume(LocalConfiguration) as Configuration).screenWidthDp
            showCloseableContainer(
                null,
                titleText,
                null,
                androidx.compose.runtime.internal.composableLambda(composer, -325925140, true, LabelContent(modifi, screenWidthDp, onClick)),
                composer,
                3120,
                5
            )
        } else {
            composer.skipToGroupEnd()
        }
        val recomposeScope = composer.endRestartGroup()
        recomposeScope?.d = androidx.compose.foundation.text.a_2(modifi, titleText, onClick, xFlag, 5)
    }

    /**
     * Collects phone, email, login, region and banner flows from AppState and LoginManager, and
     * remembers six string states, four fetching flags, a passcode flag and a coroutine scope. It
     * then shows a centred Popup whose NotificationSettingsContent receives all of them together
     * with onClose and onNavigateTo.
     */
    @JvmStatic
    fun NotificationSettingsScreen(
        changedFlags: Int,
        composer: androidx.compose.runtime.Composer?,
        onClose: () -> Unit,
        onNavigateTo: (Int) -> Unit
    ) {
        val composer = composer as androidx.compose.runtime.Composer
        composer.startRestartGroup(465604746)
        // When the caller left the first field of changedFlags empty (bits 1–2), the constant true
        // is compared, which decides that field's bits here.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (composer.changed(true)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // Each lambda's field is filled by an instance comparison only when the caller left that
        // field empty: onNavigateTo uses 0x30 and onClose uses 0x180.
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onNavigateTo)) 32 else 16)
        }
        if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(onClose)) 256 else 128)
        }
        // Skipped only when all three fields are marked unchanged (masked value 0x92) and bit 0 is
        // clear.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            val context = composer.consume(androidx.compose.ui.platform.LocalContext) as Context
            val localConfiguration = LocalConfiguration
            val screenWidthDp = (composer.consume(localConfiguration) as Configuration).screenWidthDp
            val screenHeightDp = (composer.consume(localConfiguration) as Configuration).screenHeightDp
            val phoneString = AppState.phoneFlow.collectAsState(composer, 0)
            val emailString = AppState.emailFlow.collectAsState(composer, 0)
            val onHomeActionFlow = AppState.homeActionFlow.collectAsState()
            val isOverseaLogin = AppState.overseaLoginFlow.collectAsState()
            val isSOW = AppState.sowFlow.collectAsState()
            val isRegistered = AppState.registeredFlow.collectAsState()
            // Every remembered slot below uses the Empty check. Their order — phone, email,
            // country, country2, region, region2, four fetching flags, the passcode flag, then the
            // scope — has to stay fixed across compositions.
            val empty = androidx.compose.runtime.Composer.Empty
            var phone = composer.rememberedValue()
            if (phone == empty) {
                phone = mutableStateOf("")
                composer.updateRememberedValue(phone)
            }
            val phoneState = phone as androidx.compose.runtime.MutableState<Any?>
            var email = composer.rememberedValue()
            if (email == empty) {
                email = mutableStateOf("")
                composer.updateRememberedValue(email)
            }
            val emailState = email as androidx.compose.runtime.MutableState<Any?>
            var country = composer.rememberedValue()
            if (country == empty) {
                country = mutableStateOf("")
                composer.updateRememberedValue(country)
            }
            val countryState = country as androidx.compose.runtime.MutableState<Any?>
            var country2 = composer.rememberedValue()
            if (country2 == empty) {
                country2 = mutableStateOf("")
                composer.updateRememberedValue(country2)
            }
            val country2State = country2 as androidx.compose.runtime.MutableState<Any?>
            var region = composer.rememberedValue()
            if (region == empty) {
                region = mutableStateOf("")
                composer.updateRememberedValue(region)
            }
            val regionState = region as androidx.compose.runtime.MutableState<Any?>
            var region2 = composer.rememberedValue()
            if (region2 == empty) {
                region2 = mutableStateOf("")
                composer.updateRememberedValue(region2)
            }
            val region2State = region2 as androidx.compose.runtime.MutableState<Any?>
            var fetchingEmail = composer.rememberedValue()
            if (fetchingEmail == empty) {
                fetchingEmail = mutableStateOf(false)
                composer.updateRememberedValue(fetchingEmail)
            }
            val fetchingEmailState = fetchingEmail as androidx.compose.runtime.MutableState<Any?>
            var fetchingEmail2 = composer.rememberedValue()
            if (fetchingEmail2 == empty) {
                fetchingEmail2 = mutableStateOf(false)
                composer.updateRememberedValue(fetchingEmail2)
            }
            val fetchingEmail2State = fetchingEmail2 as androidx.compose.runtime.MutableState<Any?>
            var fetchingEmail3 = composer.rememberedValue()
            if (fetchingEmail3 == empty) {
                fetchingEmail3 = mutableStateOf(false)
                composer.updateRememberedValue(fetchingEmail3)
            }
            val fetchingEmail3State = fetchingEmail3 as androidx.compose.runtime.MutableState<Any?>
            var fetchingEmail4 = composer.rememberedValue()
            if (fetchingEmail4 == empty) {
                fetchingEmail4 = mutableStateOf(false)
                composer.updateRememberedValue(fetchingEmail4)
            }
            val fetchingEmail4State = fetchingEmail4 as androidx.compose.runtime.MutableState<Any?>
            val useCameraForScan = AppState.useCameraForScanFlow.collectAsState()
            var showPasscodeScreen = composer.rememberedValue()
            if (showPasscodeScreen == empty) {
                showPasscodeScreen = mutableStateOf(false)
                composer.updateRememberedValue(showPasscodeScreen)
            }
            val showPasscodeScreenState = showPasscodeScreen as androidx.compose.runtime.MutableState<Any?>
            val isAppleLoggedIn = LoginManager.appleLoggedInFlow.collectAsState()
            val isGoogleLoggedIn = LoginManager.googleLoggedInFlow.collectAsState()
            var scope = composer.rememberedValue()
            if (scope == empty) {
                // Created only on the first composition and then reused, so work launched from the
                // content survives recomposition; the scope is tied to the composition's lifetime.
                scope = androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(scope)
            }
            val coroutineScope = scope as CoroutineScope
            val appleBannerList = AppState.appleBannerListFlow.collectAsState()
            val googleBannerList = AppState.googleBannerListFlow.collectAsState()
            // Although named density, this holds the clipboard manager from LocalClipboardManager,
            // and the content receives it under that name.
            val density = composer.consume(androidx.compose.ui.platform.LocalClipboardManager) as androidx.compose.ui.platform.ClipboardManager
            // The Popup is aligned to the centre, and the full set of states is captured into one
            // tracked lambda for NotificationSettingsContent.
            androidx.compose.ui.window.Popup(
                androidx.compose.ui.Alignment.Center,
                0L,
                null,
                androidx.compose.ui.window.S_2(14),
                androidx.compose.runtime.internal.composableLambda(composer, 1102150151, true, NotificationSettingsContent(
                        screenWidthDp, screenHeightDp, onClose, onNavigateTo, context,
                        isAppleLoggedIn, density, onHomeActionFlow, showPasscodeScreenState,
                        phoneState, fetchingEmail4State, emailState, countryState,
                        isGoogleLoggedIn, country2State, fetchingEmail2State,
                        fetchingEmailState, coroutineScope, regionState, fetchingEmail3State,
                        region2State, phoneString, emailString, isOverseaLogin,
                        isSOW, isRegistered, useCameraForScan, appleBannerList, googleBannerList
                    )),
                composer,
                0x6C06,
                6
            )
        } else {
            composer.skipToGroupEnd()
        }
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.d = androidx.compose.animation.core.o0_2(onNavigateTo, onClose, changedFlags, 16)
        }
    }

    /**
     * Emits a full-width row directly. It has a scaled minimum height of 44, a rectangular
     * background in the given colour, scaled horizontal padding of 12 and SpaceBetween
     * arrangement. The title argument, when present, makes the whole row clickable, and the
     * subtitle lambda supplies the row's children in RowScope.
     */
    @JvmStatic
    fun showCloseableContainer(
        modifier: androidx.compose.ui.Modifier?,
        backgroundColor: Long,
        title: (() -> Unit)?,
        subtitle: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer?,
        changedFlags: Int,
        defaults: Int
    ) {
        val composer = composer as androidx.compose.runtime.Composer
        composer.startRestartGroup(-1211927717)
        var backgroundColorValue = backgroundColor
        var titleValue = title
        // The first field always carries both bits 2 and 4 (6), so the modifier is never compared.
        var dirty = changedFlags or 6
        val backgroundColorDefault = defaults and 2
        // A defaulted colour rebuilds dirty from changedFlags with 0x36, which marks both the
        // first field and the colour field as fully set.
        if (backgroundColorDefault != 0) {
            dirty = changedFlags or 0x36
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(backgroundColor)) 32 else 16)
        }
        val titleDefault = defaults and 4
        if (titleDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changedFlags and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(title)) 256 else 128)
        }
        if ((changedFlags and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(subtitle)) 2048 else 1024)
        }
        val resultModifier: androidx.compose.ui.Modifier?
        if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            if (backgroundColorDefault != 0) {
                // Color.value is an unsigned packed value; it is stored as Long to match the
                // parameter type.
                backgroundColorValue = androidx.compose.ui.graphics.Color.Transparent.value.toLong()
            }
            if (titleDefault != 0) {
                titleValue = null
            }
            val screenWidthDp = (composer.consume(LocalConfiguration) as Configuration).screenWidthDp
            val companion = androidx.compose.ui.Modifier
            val background = (companion.fillMaxWidth(1.0f).heightIn(min = ScreenScale.scaledDp(44, screenWidthDp))).background(backgroundColorValue, androidx.compose.ui.graphics.RectangleShape)
            // Only clickable when a click handler was given
            val clickable: androidx.compose.ui.Modifier
            // Both branches open a replace group, each with its own key, so switching between
            // clickable and plain rows replaces that part of the slot table rather than misreading
            // it.
            if (titleValue != null) {
                composer.startReplaceGroup(-726383374)
                // The click action is rebuilt when the title field reads exactly 256 (changed).
                // For example 0x180, a defaulted title, never reaches this branch, and 0x80
                // (unchanged) reuses the remembered ClickTrackingAction.
                val changed = (dirty and 0x380) == 256
                var onClickObj = composer.rememberedValue()
                if (changed || onClickObj == androidx.compose.runtime.Composer.Empty) {
                    onClickObj = ClickTrackingAction(22, titleValue)
                    composer.updateRememberedValue(onClickObj)
                }
                clickable = companion.clickable(onClick = onClickObj as () -> Unit)
                composer.endReplaceGroup()
            } else {
                // The empty group keeps the slot layout parallel to the clickable branch.
                composer.startReplaceGroup(-726382461)
                composer.endReplaceGroup()
                clickable = companion
            }
            // Background comes first, then clickable, then padding, so the click target covers the
            // padded area and the background fills behind it.
            val rowModifier = background.then(clickable).padding(horizontal = ScreenScale.scaledDp(12, screenWidthDp))
            val arrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
            val alignment = androidx.compose.ui.Alignment.CenterVertically
            // Keeps the subtitle's bits (0x1c00) and adds fixed bits. After shifting right by 6
            // and masking with 0x70, only the subtitle's bits reach the content, plus 6. For
            // example, an unchanged subtitle (0x400) gives 0x10 | 6 = 0x16.
            val contentFlags = (dirty and 0x1c00) or 0x1b0
            val measurePolicy = RowMeasurePolicy(arrangement, alignment)
            // Emit the row's layout node
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A node is created only while inserting new content; on later compositions the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Measure policy, composition locals, composite hash and modifier are all pushed into
            // the node before the children run.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied only on insert or when it differs from the
            // remembered one, so unchanged rows do no extra work.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, setHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // Children are emitted between startReusableNode and endNode, so they become children
            // of this row.
            subtitle.invoke(androidx.compose.foundation.layout.RowScopeInstance, composer, ((contentFlags shr 6) and 0x70) or 6)
            composer.endNode()
            // After a run the restart block receives the bare Modifier; after a skip it keeps the
            // modifier that was passed in.
            resultModifier = companion
        } else {
            composer.skipToGroupEnd()
            resultModifier = modifier
        }
        val recomposeScope = composer.endRestartGroup()
        if (recomposeScope != null) {
            recomposeScope.d = androidx.compose.material.N0_2(
                resultModifier, backgroundColorValue, titleValue, subtitle, changedFlags, defaults
            )
        }
    }

    /**
     * Emits a full-width column with a rectangular background and scaled padding of 8. Children
     * are spaced a scaled 8 apart and aligned to the start edge, not centred, and are run from the
     * content lambda in ColumnScope.
     */
    @JvmStatic
    fun showCenteredColumn(
        modifier: androidx.compose.ui.Modifier?,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer?,
        xFlag: Int
    ) {
        var modifierValue = modifier
        val composer = composer as androidx.compose.runtime.Composer
        composer.startRestartGroup(-2123873623)
        // Bit 1 is always set by the constant 6, so skipping depends only on the caller's bit 4
        // for the content lambda and on bit 0.
        val dirty = xFlag or 6
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val screenWidthDp = (composer.consume(LocalConfiguration) as Configuration).screenWidthDp
            val companion = androidx.compose.ui.Modifier
            val columnModifier = (companion.fillMaxWidth(1.0f).background(k8.a_2.t, androidx.compose.ui.graphics.RectangleShape)).padding(ScreenScale.scaledDp(8, screenWidthDp))
            val measurePolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(ScreenScale.scaledDp(8, screenWidthDp)), androidx.compose.ui.Alignment.Start)
            // Emit the column's layout node
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(columnModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, setHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // Children receive 54 (0x36) as their change flags.
            content.invoke(androidx.compose.foundation.layout.ColumnScopeInstance, composer, 54)
            composer.endNode()
            modifierValue = companion
        } else {
            composer.skipToGroupEnd()
        }
        val recomposeScope = composer.endRestartGroup()
        recomposeScope?.d = androidx.compose.foundation.text.selection.G_2(modifierValue, content, xFlag, 2)
    }

    /**
     * Builds a closeable container with the given colour and click handler, showing
     * StatusMessageContent for path and isEnabled. defaults of 1 sets neither bit 2 nor bit 4, so
     * the container uses both the colour and the handler.
     */
    @JvmStatic
    fun showStatusMessage(
        path: String,
        isEnabled: Boolean,
        backgroundColor: Long,
        title: () -> Unit,
        composer: androidx.compose.runtime.Composer?,
        changedFlags: Int
    ) {
        val composer = composer as androidx.compose.runtime.Composer
        composer.startRestartGroup(2063183631)
        // Only isEnabled is compared here; the other arguments rely on the bits the caller put in
        // changedFlags.
        val dirty = (if (composer.changed(isEnabled)) 32 else 16) or changedFlags
        // Same skip rule as the container: the masked value must equal 0x492.
        if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            showCloseableContainer(
                null,
                backgroundColor,
                title,
                androidx.compose.runtime.internal.composableLambda(composer, -1890621022, true, StatusMessageContent(path, isEnabled, title)),
                composer,
                3504,
                1
            )
        } else {
            composer.skipToGroupEnd()
        }
        val recomposeScope = composer.endRestartGroup()
        recomposeScope?.d = StatusMessageRestartBlock(path, isEnabled, backgroundColor, title, changedFlags)
    }
}

/**
 * Puts ObserveAccountState inside a container with the page background. The login callback ignores
 * both of its strings and only calls onLoginSuccess, while cancelling calls onLogout.
 */
@Composable
fun screenLayout(
  onLoginSuccess: () -> Unit,
  onLogout: () -> Unit,
) {
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  showCloseableContainer(
    backgroundColor = AppColors.pageBackground,
    content = {
      ObserveAccountState({ _, _ -> onLoginSuccess() }, onLogout)
    }
  )
}

/**
 * Places PromotionSearchField in a container and forwards every argument to it. The no-op
 * interaction source is remembered once, so the same instance is reused across recompositions.
 */
@Composable
fun promotionSearchBar(
  modifier: Modifier = Modifier,
  keyword: String,
  hint: String,
  onKeywordChange: (String) -> Unit,
  keyboardOptions: androidx.compose.foundation.text.KeyboardOptions = KeyboardOptions.Default,
  onSearch: () -> Unit,
  textShowSearIcon: Boolean = false,
) {
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  val interactionSource = remember { EmptyInteractionSource }
  showCloseableContainer(
    content = {
      PromotionSearchField(
        keyword,
        modifier,
        screenWidthDp,
        textShowSearIcon,
        hint,
        onKeywordChange,
        keyboardOptions,
        interactionSource,
        onSearch,
      )
    }
  )
}

/**
 * Stacks the title, the message and one yes button in a column inside a container; onConfirm is
 * the only action.
 */
@Composable
fun messageDialog(
  title: String,
  message: String,
  onConfirm: () -> Unit,
  backgroundColor: Color = androidx.compose.ui.graphics.Color.Transparent,
) {
  showCloseableContainer(
    backgroundColor = backgroundColor,
    content = {
      Column {
        Text(text = title)
        Text(text = message)
        outlinedButton(
          text = stringResource(R.string.btn_yes),
          onClick = onConfirm,
        )
      }
    }
  )
}

/**
 * Draws a rounded, bordered box of scaled height 32 with centred 13sp medium text. enabled only
 * switches the fill between primary and transparent, and the click still fires when it is false.
 */
@Composable
fun outlinedButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = false,
) {
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  Box(
    modifier = modifier
      .height(32.scaleWidthFactor(screenWidthDp))
      .border(
        width = 1.scaleWidthFactor(screenWidthDp),
        color = AppColors.border,
        shape = AppShapes.rounded)
      .background(
        color = if (enabled) AppColors.primary else androidx.compose.ui.graphics.Color.Transparent,
        shape = AppShapes.rounded,
      )
      .clickable { onClick() }
      .padding(horizontal = 12.scaleWidthFactor(screenWidthDp)),
    contentAlignment = androidx.compose.ui.Alignment.Center,
  ) {
    Text(
      text = text,
      fontSize = 13.sp,
      fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
    )
  }
}

/**
 * Body-medium text at 12sp with lines centred and no trimming. Because the getter is composable,
 * it can only be read during composition.
 */
private val labelStyle: TextStyle
  @Composable get() = MaterialTheme.typography.bodyMedium.copy(
    fontSize = 12.sp,
    lineHeightStyle = LineHeightStyle(
      alignment = LineHeightStyle.Alignment.Center,
      trim = LineHeightStyle.Trim.None
    )
  )


/**
 * Slides a web view sheet up from below the screen. The sheet is always loaded from
 * appleMembercenterUrl, while the client records the latest URL in currentUrl, stores load errors
 * and reports success.
 */
@Composable
fun AppleLoginSheet(visible: Boolean, onClose: () -> Unit, onSuccess: () -> Unit) {
    val appleMembercenterUrl = remember {
        "https://member.shop.example/oauth/member/v2/apple/membercenter?to=apple"
    }
    var currentUrl by remember { mutableStateOf(appleMembercenterUrl) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val webViewController: WebViewController = rememberWebViewController()
    val bridgeCallback = remember { WebBridge() }
    // remember has no keys, so the client keeps the onSuccess and controller from the first
    // composition even if the caller passes a new onSuccess later.
    val customerWebViewClientCreator = remember {
        CustomerWebViewClient(
            { newUrl: String -> currentUrl = newUrl },
            { errorMessage: String? ->
                loadError.value = errorMessage
                // Loading is stopped after an error so the failed page does not keep spinning
                // behind the error state.
                webViewController.stopLoading()
            },
            { onSuccess() },
            {},
        )
    }

    // Starting from false means the first time visible is true there is a transition, so the enter
    // animation plays. targetState is then updated on every composition.
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = visible

    val density = LocalDensity.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Converted to pixels only once, so a later change in screen height does not move the sheet's
    // starting offset.
    val screenHeightPx = remember { with(density) { screenHeightDp.dp.roundToPx() } }
    // The sheet slides in from below the bottom edge of the screen.
    val initialOffsetY: (Int) -> Int = remember { { screenHeightPx } }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(initialOffsetY = initialOffsetY) + fadeIn(),
        exit = fadeOut(),
    ) {
        AppleWebViewSheet(
            onClose = onClose,
            url = appleMembercenterUrl,
            webViewClient = customerWebViewClientCreator,
            webBridge = bridgeCallback,
            loadError = loadError,
            controller = webViewController,
        )
    }
}

/**
 * Finds the four-character contact-email phrase in the resource string, styles it in the accent
 * colour and bold, and tags it with a LINK annotation. For example, if the phrase starts at index
 * 10 it covers offsets 10 until 14, and only taps inside that range call onLinkClick.
 */
@Composable
fun contactEmailLink(onLinkClick: () -> Unit) {
    val text = stringResource(R.string.setting_newsletter_bind)
    val linkStart = text.indexOf("聯絡信箱")
    val linkEnd = linkStart + 4
    val builder = AnnotatedString.Builder()
    builder.append(text)
    builder.addStyle(SpanStyle(color = AccentColor, fontWeight = FontWeight.Bold), linkStart, linkEnd)
    builder.addStringAnnotation("LINK", "contact_email", linkStart, linkEnd)
    val annotatedString = builder.toAnnotatedString()
    val textStyle = adaptiveTextStyle(BodyTextStyle).copy(color = SecondaryTextColor)
    // Rebuilt only when the text or callback changes. A tap offset calls onLinkClick only when a
    // LINK annotation covers that exact offset.
    val onClick: (Int) -> Unit = remember(annotatedString, onLinkClick) {
        { offset: Int ->
            annotatedString.getStringAnnotations("LINK", offset, offset).firstOrNull()?.let { onLinkClick() }
        }
    }
    ClickableText(
        text = annotatedString,
        modifier = Modifier.padding(top = 4.dp),
        style = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        onClick = onClick,
    )
}

/**
 * A scaled 52dp circular button with no ripple, tagged for UI tests, that calls openSheet when
 * tapped. The click lambda is rebuilt only when openSheet changes.
 */
@Composable
fun customerServiceButton(modifier: Modifier = Modifier, openSheet: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val onClick: () -> Unit = remember(openSheet) { { openSheet() } }
    Box(
        modifier = modifier
            .clickable(interactionSource = null, indication = NoRippleIndication, onClick = onClick)
            .size(scaledDp(52, screenWidthDp))
            .clip(CircleShape)
            .background(BotButtonBackground)
            .testTag("customer_aics_btn"),
        contentAlignment = Alignment.Center,
    ) {
        // Scales the icon relative to a 375dp-wide screen, capped at 1.4x.
        val iconScale = if (screenWidthDp > 0 && screenWidthDp != 375) {
            (screenWidthDp / 375f).coerceAtMost(1.4f)
        } else {
            // A width of 0 or exactly 375 keeps the scale at 1. For example, 430dp gives 430 / 375
            // ≈ 1.147, and 600dp would give 1.6, which is capped to 1.4.
            1f
        }
        Icon(
            painter = painterResource(R.drawable.boxman_bot),
            contentDescription = null,
            modifier = Modifier.scale(iconScale),
            tint = Color.Unspecified,
        )
    }
}

/**
 * Shows CustomerWebViewContent with no enter or exit animation. Every URL the page tries to load
 * goes to handleCustomerUrl together with the sheet's callbacks and the pendingUrl and pageTitle
 * states, and a change to logged in clears any earlier load error.
 */
@Composable
fun webViewSheet(
    url: String?,
    visible: Boolean,
    closeSheet: () -> Unit,
    openLoginView: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {
    val context = LocalContext.current
    val loadError = remember { mutableStateOf<String?>(null) }
    val pageTitle = remember { mutableStateOf("") }
    val isLoggedInState = LoginStateManager.isLoggedIn.collectAsState()
    val pendingUrl = remember { mutableStateOf("") }
    val webBridge = remember { WebBridge() }
    // Remembered without keys, so the handler keeps the url, closeSheet, openLoginView and
    // onNavigateTo from the first composition.
    val eventHandler = remember {
        WebViewEventHandler(
            onUrlLoading = { requestUrl: String ->
                handleCustomerUrl(
                    requestUrl,
                    openLoginView,
                    url,
                    closeSheet,
                    onNavigateTo,
                    context,
                    pendingUrl,
                    pageTitle,
                )
            },
            onPageFinished = {},
            showLoading = false,
            onError = null,
        )
    }
    val onWebEvent: (String) -> Unit = remember { {} }

    val isLoggedIn = isLoggedInState.value
    // Runs again each time the login flag changes, but acts only when it has become true. For
    // example, false to true clears loadError, and true to false leaves it as it is.
    LaunchedEffect(isLoggedIn) {
        if (isLoggedInState.value) {
            loadError.value = null
        }
    }

    AnimatedVisibility(
        visible = visible,
        enter = EnterTransition.None,
        exit = ExitTransition.None,
    ) {
        CustomerWebViewContent(
            closeSheet = closeSheet,
            url = url,
            onNavigateTo = onNavigateTo,
            onWebEvent = onWebEvent,
            eventHandler = eventHandler,
            webBridge = webBridge,
            loadError = loadError,
            pendingUrl = pendingUrl,
            pageTitle = pageTitle,
        )
    }
}

/**
 * A dropdown entry whose text is bold only when selected.
 */
@Composable
private fun customerMenuItem(text: String, selected: Boolean, onClick: () -> Unit) {
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        },
        onClick = onClick,
    )
}

/**
 * Draws 14sp text centred in a box with scaled padding of 8 on every side.
 */
@Composable
private fun styledText(
    modifier: Modifier,
    text: String,
    color: Color,
    fontWeight: FontWeight?,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    Box(modifier = modifier) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(scaledDp(8, screenWidthDp)),
            color = color,
            fontSize = 14.sp,
            fontWeight = fontWeight,
        )
    }
}


// ── LabeledTextField（標籤 + 單行輸入框） ──
@Composable
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    // Every size below scales with the current screen width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "$label\uFF1A",
            modifier = Modifier.padding(end = scaledDp(8, screenWidthDp)),
        )
        // The field is single-line and disabled unless enabled is passed, with a grey border when
        // enabled and DisabledBorderColor otherwise. The Done key clears focus and hides the
        // keyboard; the hide call is skipped when no keyboard controller is available.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            modifier = Modifier
                .weight(1f)
                .height(scaledDp(30, screenWidthDp))
                .border(
                    scaledDp(1, screenWidthDp),
                    if (enabled) Color.Gray else DisabledBorderColor,
                    TextFieldShape,
                )
                .background(Color.White, TextFieldShape),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
            ),
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.padding(horizontal = scaledDp(5, screenWidthDp)),
                    contentAlignment = Alignment.CenterStart,
                ) { innerTextField() }
            },
        )
    }
}

// ── ObserveAccountState：監聽登入請求，透過 callback 管理器回傳登入結果 ──
@Composable
fun ObserveAccountState(
    callback: (String, String) -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    val loginRequested by LoginEvents.callbackLoginRequested.collectAsState()
    // The registry lives as long as this composable stays in composition, so the same instance
    // sees the register, startLogin and unregister calls.
    val callbackManager: CallbackRegistry = remember { CallbackRegistryImpl() }

    // Keyed on the request flag, so it runs on every change but starts a login only for true. For
    // example, false to true starts login, and true to false does nothing.
    LaunchedEffect(loginRequested) {
        if (loginRequested) {
            callbackManager.startLogin(context)
        }
    }

    // Registers once on entering composition and unregisters on leaving. A callback or onCancel
    // passed in a later recomposition is not registered.
    DisposableEffect(Unit) {
        callbackManager.register(callback, onCancel)
        onDispose { callbackManager.unregister() }
    }
}

// ── RegisterActivityLauncher：登入請求時啟動外部 Activity，結果交給 callback ──
@Composable
fun RegisterActivityLauncher(callback: (ActivityResult) -> Unit) {
    val context = LocalContext.current
    // The launcher forwards each activity result unchanged to callback.
    val launcher = rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        callback(result)
    }
    // Not remembered, so a new helper is made on each recomposition. The effect uses the one from
    // the composition in which the request flag changed.
    val loginHelper = LoginHelper()
    val loginRequested by LoginEvents.activityLoginRequested.collectAsState()

    // Launches the login activity only when the request flag changes to true.
    LaunchedEffect(loginRequested) {
        if (loginRequested) {
            loginHelper.launchLogin(context, launcher, callback)
        }
    }
}

// ── ScrollIndicatorBar ──
// 寬度 = 24dp + 12dp × N，滑塊寬 24dp，每頁位移 12dp
@Composable
fun ScrollIndicatorBar(
    modifier: Modifier = Modifier,
    totalVisibleItems: Int,
    scrollState: ScrollState,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Subtracts 4 from the item count with a floor of 1. For example, 10 items give 6, which makes
    // an indicator width of 6 × 12 + 24 = 96 before scaling, while 3 items still give 1.
    val effectiveTotal = remember(totalVisibleItems) { maxOf(1, totalVisibleItems - 4) }
    val indicatorWidthDp = remember(totalVisibleItems) { effectiveTotal * 12 + 24 }
    val rectWidthDp = scaledDp(24, screenWidthDp)
    val rectHeightDp = scaledDp(6, screenWidthDp)
    val spaceBetween = scaledDp(12, screenWidthDp)
    // 以頁為單位的捲動位置（0..effectiveTotal）
    val indicatorOffset = if (scrollState.maxValue <= 0) {
        // A maxValue of 0 or less means there is nothing to scroll, so the thumb stays at the
        // start; this also avoids dividing by zero.
        0f
    } else {
        // For example, with maxValue 600 and effectiveTotal 6, each page is 100px. A scroll value
        // of 250 gives an offset of 2.5, which places the thumb 30dp from the start, scaled. At
        // full scroll the offset is 6, so the thumb ends exactly at the track's 96dp edge.
        scrollState.value / (scrollState.maxValue.toFloat() / effectiveTotal)
    }
    Canvas(
        modifier = Modifier
            .height(rectHeightDp)
            .width(scaledDp(indicatorWidthDp, screenWidthDp)),
    ) {
        // A corner radius of half the height gives both bars rounded pill ends.
        val cornerRadius = CornerRadius(size.height / 2)
        // The track fills the whole canvas in light grey.
        drawRoundRect(
            color = Color.LightGray,
            cornerRadius = cornerRadius,
        )
        // The grey thumb is drawn over the track and shifted by the page offset times the 12dp
        // step.
        drawRoundRect(
            color = Color.Gray,
            topLeft = Offset(indicatorOffset * spaceBetween.toPx(), 0f),
            size = Size(rectWidthDp.toPx(), size.height),
            cornerRadius = cornerRadius,
        )
    }
}


/**
 * Shows a login web page that slides up from the bottom. Nothing is composed until both the
 * adult-agreed flag and show are true. The page URL comes from EndpointResolver each time show
 * turns true, and the web client's intercepted result goes to onSuccess from a coroutine. While
 * the popup is shown, the bridge and login observers write into webViewState.
 */
@Composable
fun webViewPopup (show: Boolean, onClose: () -> Unit, onSuccess: (String) -> Unit) {
    // Collected before the early return, so a change to this flag recomposes the popup even while
    // it is hidden.
    val isAdultAgreed by LoginManager.adultAgreedStateFlow.collectAsState()
    // Nothing to show unless the flag is set and the popup was requested
    if (!isAdultAgreed || !show) {
        return
    }
    val context = LocalContext.current
    var urlString by remember { mutableStateOf("") }
    val coroutine = rememberCoroutineScope()
    var titleString by remember { mutableStateOf("") }
    var tag by remember { mutableStateOf("WEB_VIEW_POP_UP") }
    var loadUrl by remember { mutableStateOf<String?>(null) }
    val webViewController: WebViewController = rememberWebViewController()
    var webViewState by remember { mutableStateOf<String?>(null) }

    val webBridge = remember { WebBridge() }
    val token = webBridge.userTokenMutable.collectAsState()

    // Rebuilt when the token state, onClose or the controller changes. It clears the web view
    // state before calling onClose.
    val onBack = remember(token, onClose, webViewController) {
        {
            webViewState = null
            onClose()
        }
    }
    // Created once: the page title and load URL go into local state, and the intercepted result is
    // passed to onSuccess inside a coroutine. This is the string that LoginPromptDialog checks for
    // "true".
    val client = remember {
        CustomerWebViewClient(
            onPageFinished = { title -> titleString = title },
            onLoad = { url -> loadUrl = url },
            onInterceptOverride = { result -> coroutine.launch { onSuccess(result) } },
            onUrlUpdate = { nextTag -> tag = nextTag }
        )
    }
    val visibleState = remember { MutableTransitionState(false) }
    // Updated on every composition, so the slide-in animation runs whenever show is true and the
    // popup is composed.
    visibleState.targetState = show
    val endpointResolver = remember { EndpointResolver() }
    val density = LocalDensity.current
    val h = LocalConfiguration.current.screenHeightDp
    val screenHeightPx : Int = remember {
        with(density) { h.dp.roundToPx() }
    }

    // Resolves the endpoint again each time show changes to true, so reopening the popup fetches a
    // fresh URL.
    LaunchedEffect(show) {
        if (show) {
            urlString = endpointResolver.resolve()
        }
    }

    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier.fillMaxSize(),
        enter = slideInVertically(initialOffsetY = { screenHeightPx }) + fadeIn(),
        exit = fadeOut()
    ) {
        // State is passed as getter and setter lambdas, so WebViewPage reads the current URL and
        // web view state when it needs them rather than values captured at this call.
        WebViewPage(
            urlString = { urlString },
            nextUrl = { s -> urlString = s },
            title = { WebViewTitle(titleString) },
            client = client,
            webViewState = { webViewState },
            setWebViewState = { o -> webViewState = o },
            webViewController = webViewController,
            actionButton = { state, _ ->
                if (state == 0) {
                    CloseButton {
                        onBack()
                    }
                }
            }
        )
    }

    if (show) {
        // Messages from the web bridge replace the current web view state.
        webBridge.Observe { s -> webViewState = s }

        // A login result string becomes the web view state. Cancelling finishes the host screen
        // only when the context is an Activity and does nothing otherwise.
        ObserveAccountState(
            { s, _ -> webViewState = s },
            {
                if (context is Activity) {
                    context.finish()
                }
            }
        )
        RegisterActivityLauncher { s -> webViewState = s }
    }
}
