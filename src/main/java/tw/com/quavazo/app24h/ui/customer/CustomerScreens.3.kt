package tw.com.quavazo.app24h.ui.customer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AccentColor
import theme.BodyTextStyle
import theme.BotButtonBackground
import theme.SecondaryTextColor
import theme.adaptiveTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginStateManager
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.NoRippleIndication
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.ui.webview.WebViewEventHandler
import tw.com.quavazo.app24h.ui.webview.rememberWebViewController
import tw.com.quavazo.app24h.util.scaledDp

@Composable
fun AppleLoginSheet(visible: Boolean, onClose: () -> Unit, onSuccess: () -> Unit) {
    val appleMembercenterUrl = remember {
        "https://member.shop.example/oauth/member/v2/apple/membercenter?to=apple"
    }
    var currentUrl by remember { mutableStateOf(appleMembercenterUrl) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val webViewController: WebViewController = rememberWebViewController()
    val bridgeCallback = remember { WebBridge() }
    // Remembered without keys, so the callbacks capture onSuccess from the first composition only.
    val customerWebViewClientCreator = remember {
        CustomerWebViewClient(
            { newUrl: String -> currentUrl = newUrl },
            { errorMessage: String? ->
                loadError.value = errorMessage
                // Halts the page load once an error is reported, after recording the message for
                // the sheet to show.
                webViewController.stopLoading()
            },
            { onSuccess() },
            {},
        )
    }

    val visibleState = remember { MutableTransitionState(false) }
    // Assigned on every recomposition so the transition follows visible; starting from false makes
    // the first show run the enter animation.
    visibleState.targetState = visible

    val density = LocalDensity.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Computed once without keys, so it keeps the height from the first composition even if the
    // configuration later changes.
    val screenHeightPx = remember { with(density) { screenHeightDp.dp.roundToPx() } }
    // The sheet slides in from below the bottom edge of the screen.
    val initialOffsetY: (Int) -> Int = remember { { screenHeightPx } }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(initialOffsetY = initialOffsetY) + fadeIn(),
        exit = fadeOut(),
    ) {
        // Content leaves composition when hidden, but the controller, bridge and loadError are
        // remembered outside it and survive a close and reopen.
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

@Composable
fun contactEmailLink(onLinkClick: () -> Unit) {
    val text = stringResource(R.string.setting_newsletter_bind)
    // The range end is the start plus the length of the searched substring, which is four
    // characters; the styled link assumes the resource text contains it.
    val linkStart = text.indexOf("聯絡信箱")
    val linkEnd = linkStart + 4
    val builder = AnnotatedString.Builder()
    builder.append(text)
    builder.addStyle(SpanStyle(color = AccentColor, fontWeight = FontWeight.Bold), linkStart, linkEnd)
    builder.addStringAnnotation("LINK", "contact_email", linkStart, linkEnd)
    val annotatedString = builder.toAnnotatedString()
    val textStyle = adaptiveTextStyle(BodyTextStyle).copy(color = SecondaryTextColor)
    // Only a tap whose character offset lies inside the annotated range triggers onLinkClick; taps
    // elsewhere in the sentence do nothing.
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

@Composable
fun customerServiceButton(modifier: Modifier = Modifier, openSheet: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Keyed on openSheet so the lambda stays the same instance until the callback changes.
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
            // Used when the width is unknown (0) or exactly 375dp; e.g. 320dp gives about 0.85,
            // and 600dp gives 1.6, which is capped to 1.4.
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
    // Created once, so later changes to url, closeSheet or onNavigateTo are not seen by this
    // handler; it keeps the values from the first composition.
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
    // Remembered so the same no-op instance is passed on every recomposition.
    val onWebEvent: (String) -> Unit = remember { {} }

    val isLoggedIn = isLoggedInState.value
    LaunchedEffect(isLoggedIn) {
        // Reads the current value instead of the key, so the error is cleared only when the state
        // becomes logged in, not on logout.
        if (isLoggedInState.value) {
            loadError.value = null
        }
    }

    // With no transitions, the sheet appears and disappears at once; the web content is removed
    // from composition while hidden.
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
