/*
 * Builds the activity's app screen: a Scaffold around MainContent, with the analytics and API log
 * tools drawn over it while their AppState flags are on. One offset state (showExpand) is moved by
 * AppBarScrollConnection only while the toolbar mode is "SCROLLABLE", and is set back to 0
 * whenever MainContent changes or clears the mode. Effects keep NavStackResetObserver on the
 * lifecycle, bind the activity's deep-link handling to the nav controller, and open the offline
 * page when the network status turns Disconnected.
 */
package tw.com.quavazo.app24h

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.rememberNavController
import io.sentry.compose.withSentryObservableEffect
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.NetworkStateCollector
import tw.com.quavazo.app24h.util.NetworkStatus
import tw.com.quavazo.app24h.util.getNetworkStatus
import tw.com.quavazo.app24h.util.conditional as modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The app screen as the released activity hosts it: a Scaffold around AppScaffoldContent with the
 * log tools on top.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AppScreen.Companion.AppContent(drawerOpen: Boolean, onDismiss: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    val context = LocalContext.current
    // This scope is shared by MainContent and the DeepLinkHandler launches, and it is cancelled
    // when AppContent leaves the composition.
    val speechScope = rememberCoroutineScope()
    // The launcher's result is ignored; it only opens system screens for DeepLinkHandler.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }
    val showLog by AppState.showAnalyticsLog.collectAsState()
    val showApiLog by AppState.showApiLog.collectAsState()
    val statusBarStyle by AppStartupManager.statusBarStyle.collectAsState()
    val imeState = CommonComposables.rememberImeState()
    // imeState's value is passed to MainContent as hideQuickActions.
    val isImeVisible = remember { derivedStateOf { imeState.value } }
    val density = LocalDensity.current
    // The collapse range is 56 scaled to the screen width, in pixels. remember has no keys, so the
    // value stays fixed even if screenWidthDp later changes.
    val fabHeightPx: Float = remember {
        with(density) { scaleWidthFactor(56, screenWidthDp).roundToPx().toFloat() }
    }
    // The snap threshold is half the range. With a 154 px range it is 77: a fling that ends at
    // offset -70 reopens the bar to 0, and one that ends at -80 collapses it to -154. The fling's
    // leftover velocity is not added.
    val fabOffset = remember { fabHeightPx / 2 }
    // This offset runs from 0 (shown) to -fabHeightPx (hidden) and reaches MainContent as
    // bottomBarBadge.
    val showExpand = remember { mutableStateOf(0f) }
    val scrollConnection = remember { AppBarScrollConnection(fabHeightPx, fabOffset, showExpand) }
    // rememberSaveable keeps the mode across recreation; "" means no mode, which turns the nested
    // scroll off.
    val toolbarMode = rememberSaveable { mutableStateOf("") }
    // Resetting the offset means each new mode starts with the bar fully shown.
    val onToolbarModeChange: (String) -> Unit = { mode ->
        toolbarMode.value = mode
        showExpand.value = 0f
    }
    val onToolbarReset: () -> Unit = {
        toolbarMode.value = ""
        showExpand.value = 0f
    }
    val onSheet = remember { mutableStateOf(IntOffset(0, 0)) }
    // Both casts need LocalContext to be the hosting MainActivity, or they throw
    // ClassCastException.
    val window = (context as Activity).window
    val activity = LocalContext.current as MainActivity

    val decorView = window.decorView
    val insetsListener = remember {
        // Clears any padding given to the decor view and returns the insets unchanged, so the
        // Compose modifiers below do the padding.
        OnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, 0, 0, 0)
            insets
        }
    }
    // This runs on every recomposition, but it always installs the same remembered listener.
    ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener)

    val lifecycleObserver = remember { NavStackResetObserver() }
    // The observer is added for the current lifecycle owner and removed on dispose or when the
    // owner changes.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    val navController = rememberNavController().withSentryObservableEffect()

    val analyticsExpanded = remember { mutableStateOf(false) }
    val apiLogExpanded = remember { mutableStateOf(false) }
    // The 62 dp bottom bar height in pixels, passed as slideOffset.
    val bottomBarHeightPx = remember { with(density) { 62.dp.roundToPx() } }
    // Local copies of the log flags, updated by the two effects below.
    var viewToolState by remember { mutableStateOf(false) }
    var analyticsViewToolState by remember { mutableStateOf(false) }

    // Mirror the log flags into the local tool view states
    LaunchedEffect(showApiLog) { viewToolState = showApiLog }
    LaunchedEffect(showLog) { analyticsViewToolState = showLog }

    // statusBarsPadding is added only for the DARK_BLACK style.
    val isDarkBar = statusBarStyle == StatusBarStyle.DARK_BLACK

    // nestedScroll is attached only in SCROLLABLE mode, so other modes leave showExpand unchanged
    // by scrolling.
    Scaffold(
        modifier = Modifier
            .modifyIf(isDarkBar, { statusBarsPadding() }, null)
            .fillMaxSize()
            .background(statusBarStyle.color)
            .navigationBarsPadding()
            .semantics { testTagsAsResourceId = true }
            .modifyIf(toolbarMode.value == "SCROLLABLE", { nestedScroll(scrollConnection) }, null)
    ) { paddingValues ->
        MainContent(
            innerPadding = paddingValues,
            bottomBarMode = toolbarMode,
            navController = navController,
            onNavigate = onToolbarModeChange,
            onFinish = onToolbarReset,
            bottomInset = screenWidthDp,
            showSecureDialog = drawerOpen,
            onDismissSecureDialog = onDismiss,
            coroutineScope = speechScope,
            barOffset = onSheet,
            hideQuickActions = isImeVisible,
            slideOffset = bottomBarHeightPx,
            showStartFloating = showApiLog,
            startFloatingContent = apiLogExpanded,
            showEndFloating = showLog,
            endFloatingContent = analyticsExpanded,
            bottomBarBadge = showExpand,
        )
    }

    // Drawn after the Scaffold so the tools sit above it; each lambda flips that tool's own
    // expanded state.
    if (showLog) {
        AnalyticsViewTool(
            analyticsExpanded.value,
            { analyticsExpanded.value = !analyticsExpanded.value },
            analyticsViewToolState
        )
    }
    if (showApiLog) {
        ApiLogViewTool(
            apiLogExpanded.value,
            { apiLogExpanded.value = !apiLogExpanded.value },
            viewToolState
        )
    }

    // Keyed on navController, so the binding runs once per controller; the empty onDispose leaves
    // bindNavigation's new-intent listener registered.
    DisposableEffect(navController) {
        activity.bindNavigation(speechScope, context, launcher, navController)
        onDispose { }
    }
    // The offline page opens when the device loses its network: NetworkStateCollector follows the
    // connectivity callbacks, NavigationCallback kind 0 navigates to NetworkDisconnect.
    val connectivityManager = remember(context) { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    // Starts from the status read at once, and later values come from NetworkStateCollector.
    val networkStatus by produceState<Any?>(connectivityManager.getNetworkStatus(), connectivityManager, NetworkStateCollector(connectivityManager))
    // Only Disconnected navigates; a return to Connected does not leave the offline page here.
    LaunchedEffect(networkStatus) {
        if (networkStatus == NetworkStatus.Disconnected) NavigationCallback(navController, 0).invoke()
    }
}
