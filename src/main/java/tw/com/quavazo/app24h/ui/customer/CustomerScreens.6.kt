package tw.com.quavazo.app24h.ui.customer

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.V_2
import kotlinx.coroutines.launch
import theme.CardShape
import theme.PageBackground
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScreenInfo
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.TopBar
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.setting.NotificationVo
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.shared24h.client.EndpointResolver

@Composable
fun webViewPopup (show: Boolean, onClose: () -> Unit, onSuccess: (String) -> Unit) {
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
    val webViewController: WebViewController = V_2.b()
    var webViewState by remember { mutableStateOf<String?>(null) }

    val webBridge = remember { WebBridge() }
    val token = webBridge.userTokenMutable.collectAsState()

    // The web view state is cleared before onClose, so the next opening starts without the old
    // page state.
    val onBack = remember(token, onClose, webViewController) {
        {
            webViewState = null
            onClose()
        }
    }
    // The client is created once per composition, and its callbacks write into the state held
    // above, so page events update the title, tag and URL shown here.
    val client = remember {
        CustomerWebViewClient(
            onPageFinished = { title -> titleString = title },
            onLoad = { url -> loadUrl = url },
            onInterceptOverride = { result -> coroutine.launch { onSuccess(result) } },
            onUrlUpdate = { nextTag -> tag = nextTag }
        )
    }
    // The transition starts hidden and its target follows show on every recomposition, so the
    // first time it is shown the enter animation runs.
    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = show
    val endpointResolver = remember { EndpointResolver() }
    val density = LocalDensity.current
    val h = LocalConfiguration.current.screenHeightDp
    // This is the screen height in pixels, so the slide starts one full screen below. For example,
    // 800 dp at density 2.75 gives 2200 px.
    val screenHeightPx : Int = remember {
        with(density) { h.dp.roundToPx() }
    }

    // The URL is resolved again each time show turns true.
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

    // These observers are composed only while the popup is shown, so their updates stop once it is
    // hidden.
    if (show) {
        webBridge.Observe { s -> webViewState = s }

        ObserveAccountState(
            { s, _ -> webViewState = s },
            {
                // The close path finishes the host only when the context is an Activity; for any
                // other context it does nothing.
                if (context is Activity) {
                    context.finish()
                }
            }
        )
        RegisterActivityLauncher { s -> webViewState = s }
    }
}

@Composable
fun customerTopBar(
    topBarTitle: String?,
    onBackClicked: () -> Unit,
    onBackHomePage: () -> Unit
    ) {
    val config = LocalConfiguration.current
    val w = config.screenWidthDp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBackground, RectangleShape)
            .pointerInput(Unit) {
                // The empty tap handler consumes taps, so they do not reach whatever lies beneath
                // this page.
                detectTapGestures { }
            }
    ) {

        TopBar(
            title = stringResource(R.string.customer_title),
            onBack = onBackClicked
        )

        // The spacing is scaled by the actual screen width, while the cards below scale by
        // ScreenInfo.designWidth.
        Card(
            modifier = Modifier
                .padding(horizontal = scaleWidthFactor(12, w).dp)
                .padding(
                    top = scaleWidthFactor(16, w).dp,
                    bottom = scaleWidthFactor(12, w).dp
                )
                .fillMaxWidth()
                .cardShadow(0.dp, scaleWidthFactor(8, w).dp),
            shape = CardShape,
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Text (
                modifier = Modifier
                    .clickable { onBackHomePage() }
                    .padding(scaleWidthFactor(12, w).dp),
                text = topBarTitle.orEmpty())
        }
    }
}

@Composable
fun memberProfileContent(
    memberProfile: MemberLoginInfoVo,
    newsLetterClick: (String, Boolean) -> Unit,
    onNavigateTo: (String) -> Unit
    ) {

    Card (
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(12, ScreenInfo.designWidth).dp)
            .fillMaxWidth()
            .cardShadow(0.dp, scaleWidthFactor(8, ScreenInfo.designWidth).dp),
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        MemberProfileSection(memberProfile, newsLetterClick, onNavigateTo)
    }
}

@Composable
fun notificationSwitches(
    notificationState: NotificationVo,
    switchClick: (String, Boolean) -> Unit
) {

    Card(
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(12, ScreenInfo.designWidth).dp)
            .fillMaxWidth()
            .cardShadow(0.dp, scaleWidthFactor(8, ScreenInfo.designWidth).dp),
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        NotificationSwitchList(notificationState, switchClick)
    }
}
