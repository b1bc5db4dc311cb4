package tw.com.quavazo.app24h

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import tw.com.quavazo.app24h.navigation.BottomBarVisibilityStatusEnum
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.StatusBarStyle
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.NetworkStateCollector
import tw.com.quavazo.app24h.util.NetworkStatus
import tw.com.quavazo.app24h.util.getNetworkStatus
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.util.PreferenceFlowHolder
import tw.com.quavazo.app24h.util.conditional

/**
 * The activity's whole screen: a Scaffold in the status-bar style colour whose content is
 * [MainContent] (navigation host, overlays and the bottom bar). [hvm] is the activity-scoped home
 * view model; passing it here creates it before the navigation host shows home.
 */
@Composable
fun MainScreen(hvm: HomeViewModel) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    val statusBarStyle by AppStartupManager.statusBarStyle.collectAsState()
    // The secure dialog shows while the screen-protection notice flag is up (SetFlagTrueCoroutine).
    val showSecureDialog by PreferenceFlowHolder.secureNoticeFlow.collectAsState()
    // Quick actions step aside while the keyboard is open.
    val imeState = CommonComposables.rememberImeState()
    // The bar mode (BottomBarVisibilityStatusEnum name): NORMAL shows the bottom bar, HIDE hides it,
    // SCROLLABLE lets content run under it. Each destination sets its mode through AppNavHost.
    val bottomBarMode = rememberSaveable { mutableStateOf(BottomBarVisibilityStatusEnum.NORMAL.name) }
    val barOffset = remember { mutableStateOf(IntOffset(0, 0)) }
    // Quick actions slide by the bar's height (62dp).
    val slideOffset = remember(density) { with(density) { 62.dp.roundToPx() } }
    val showStartFloating = remember { mutableStateOf(false) }
    val startFloatingContent = remember { mutableStateOf("") }
    val showEndFloating = remember { mutableStateOf(false) }
    val endFloatingContent = remember { mutableStateOf("") }
    // The cart tab's badge is the cart's item count (AppSession.counter), read again whenever the
    // sign-in changes, as the recovered bottom bar does.
    val bottomBarBadge = AppSession.counter.collectAsState()
    val signedIn by LoginManager.loggedInStateFlow.collectAsState()
    LaunchedEffect(signedIn) { AppSession.runOnIo(0) }

    val isDarkBar = statusBarStyle == StatusBarStyle.DARK_BLACK

    // The link the activity was started with (an app link, a custom scheme, a push notification's
    // click) opens its screen once the navigation host exists; bound once per navController.
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    DisposableEffect(navController) {
        (context as? MainActivity)?.bindNavigation(coroutineScope, context, launcher, navController)
        onDispose { }
    }
    // The offline page opens when the device loses its network: NetworkStateCollector follows the
    // connectivity callbacks, NavigationCallback kind 0 navigates to NetworkDisconnect.
    val connectivityManager = remember(context) { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    val networkStatus by produceState<Any?>(connectivityManager.getNetworkStatus(), connectivityManager, NetworkStateCollector(connectivityManager))
    LaunchedEffect(networkStatus) {
        if (networkStatus == NetworkStatus.Disconnected) NavigationCallback(navController, 0).invoke()
    }

    // Status bar padding applies only to DARK_BLACK; other styles draw under the status bar over
    // the style colour.
    Scaffold(
        modifier = Modifier
            .conditional(isDarkBar, { statusBarsPadding() }, null)
            .fillMaxSize()
            .background(statusBarStyle.color)
            .navigationBarsPadding()
            .semantics { testTagsAsResourceId = true }
    ) { paddingValues ->
        MainContent(
            innerPadding = paddingValues,
            bottomBarMode = bottomBarMode,
            navController = navController,
            onNavigate = { mode ->
                bottomBarMode.value = mode
                barOffset.value = IntOffset(0, 0)
            },
            onFinish = {
                bottomBarMode.value = BottomBarVisibilityStatusEnum.NORMAL.name
                barOffset.value = IntOffset(0, 0)
            },
            bottomInset = screenWidthDp,
            showSecureDialog = showSecureDialog,
            onDismissSecureDialog = { PreferenceFlowHolder.secureNoticeFlow.value = false },
            coroutineScope = coroutineScope,
            barOffset = barOffset,
            hideQuickActions = imeState,
            slideOffset = slideOffset,
            showStartFloating = showStartFloating,
            startFloatingContent = startFloatingContent,
            showEndFloating = showEndFloating,
            endFloatingContent = endFloatingContent,
            bottomBarBadge = bottomBarBadge,
        )
    }
}
