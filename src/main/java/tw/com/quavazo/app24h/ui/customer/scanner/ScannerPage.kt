package tw.com.quavazo.app24h.ui.customer.scanner

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.navigation.CustomerScannerDetailDestination
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.ResolveNavWithTimeout
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.ui.home.HomeAnalytics
import tw.com.quavazo.app24h.ui.home.HomeBlockList
import tw.com.quavazo.app24h.ui.home.HomeViewModel

/**
 * The scanner page (customer/scanner). Its decompiled screen (ScannerScreen.kt) reads a view model
 * and composables that exist nowhere, so this is the plainest page written from its pieces: the
 * camera permission step (CameraPermissionEffect), the camera with its scan frame (cameraPreview),
 * the denied state (permissionDeniedContent, whose link opens the permission page), and what a
 * scanned code does ([ScannedCodeHandler]). A home link previews the home page of its time in the
 * page, as ScannerNavEffect's home branch loads it; a region or web link opens its page (the
 * region preview, ScannerNavEffect's loadRegionBanner, is lost with its view model); any other
 * code leaves the camera on, as the screen's switch (PermissionSwitchMap) has no case for it.
 */
@Composable
fun ScannerPage(onBackClicked: () -> Unit, onNavigateTo: (NavigationVo) -> Unit) {
    val context = LocalContext.current
    val cameraPermission = remember { mutableStateOf(CameraPermissionState.WAIT) }
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        cameraPermission.value =
            if (granted) CameraPermissionState.GRANTED else CameraPermissionState.NOT_GRANTED
    }
    val navDest = remember { mutableStateOf(NavDestEnum.APP) }
    val navDests = remember { mutableStateOf<Map<String, Any?>>(emptyMap()) }
    val scope = rememberCoroutineScope()
    val onCodeScanned = remember { ScannedCodeHandler(scope, navDest, navDests, onNavigateTo) }

    LaunchedEffect(Unit) {
        CameraPermissionEffect(context, Manifest.permission.CAMERA, cameraPermissionLauncher, cameraPermission)
    }
    DisposableEffect(Unit) {
        onDispose { cameraPermission.value = CameraPermissionState.WAIT }
    }

    Column(Modifier.fillMaxSize()) {
        TopBarWithBack(
            title = if (navDest.value != NavDestEnum.APP) "預覽佈置" else "Scanner",
            onBack = onBackClicked,
        )
        if (navDest.value == NavDestEnum.HOME) {
            HomePreview(navDests.value)
        } else {
            when (cameraPermission.value) {
                CameraPermissionState.WAIT -> {}
                CameraPermissionState.GRANTED -> Surface(Modifier.fillMaxSize()) {
                    cameraPreview { onCodeScanned(it) }
                }
                CameraPermissionState.NOT_GRANTED -> permissionDeniedContent(
                    goDetail = { onNavigateTo(NavRoute.buildDestination(CustomerScannerDetailDestination.INSTANCE)) }
                )
            }
        }
    }
}

/**
 * What the scanner does with a scanned [code]: finds the screen it links to through the app's link
 * rules (ResolveNavWithTimeout, APP when none); a home link becomes the page's preview (its
 * destination and values), a region or web link opens its page.
 */
class ScannedCodeHandler(
    private val scope: CoroutineScope,
    private val navDest: MutableState<NavDestEnum>,
    private val navDests: MutableState<Map<String, Any?>>,
    private val onNavigateTo: (NavigationVo) -> Unit,
) : (String) -> Unit {

    override fun invoke(code: String) {
        scope.launch {
            val navigationVo = ResolveNavWithTimeout(code, emptyMap(), false)()
            when (navigationVo.navDest) {
                NavDestEnum.HOME -> {
                    @Suppress("UNCHECKED_CAST")
                    navDests.value = (navigationVo.valueMap as Map<String, Any?>?) ?: emptyMap()
                    navDest.value = NavDestEnum.HOME
                }
                NavDestEnum.REGION, NavDestEnum.WEB_VIEW -> onNavigateTo(navigationVo)
                else -> Unit
            }
        }
    }
}

/** The home page's blocks as they stand at the link's "ts" (epoch milliseconds); links don't open. */
@Composable
private fun HomePreview(values: Map<String, Any?>) {
    val context = LocalContext.current
    val application = context.applicationContext as App24hApplication
    val homeViewModel: HomeViewModel = viewModel(key = "scannerHomePreview") { HomeViewModel(application, "") }
    val fixedBlockVos = homeViewModel.fixedBlockVos.collectAsState()
    val sortedBlockVos = homeViewModel.sortedBlockVos.collectAsState()
    val blockVos = homeViewModel.blockVos.collectAsState()
    val isHomeLoaded = homeViewModel.isHomeLoaded.collectAsState()
    val memberInfo = LoginManager.userInfoStateFlow.collectAsState()
    val isLoggedIn = LoginManager.loggedInStateFlow.collectAsState()
    val regexWindow = remember { HomeAnalytics.createWindowRegex() }
    val regexWindowStyle2 = remember { HomeAnalytics.createWindowStyle2Regex() }

    // As ScannerNavEffect's home branch: without a String "ts" nothing loads.
    LaunchedEffect(values) {
        val ts = values["ts"] as? String ?: return@LaunchedEffect
        val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(ts.toLongOrNull() ?: return@LaunchedEffect), ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
        val homeBlocks = homeViewModel.viewModelScope.async(Dispatchers.IO) {
            homeViewModel.fetchHomeBlocks(time)
        }
        homeViewModel.viewModelScope.async(Dispatchers.Default) {
            homeViewModel.showHomeBlocks(homeBlocks, time)
        }
    }
    HomeBlockList(
        context = context,
        compactPadding = true,
        isRefreshing = false,
        lazyListState = rememberLazyListState(),
        fixedBlockVos = fixedBlockVos.value,
        sortedBlockVos = sortedBlockVos.value,
        blockVos = blockVos.value,
        isHomeLoaded = isHomeLoaded.value,
        onNavigateTo = {},
        onSortBlockReload = { homeViewModel.reloadSortBlock(it) },
        memberInfo = memberInfo.value,
        isLoggedIn = isLoggedIn.value,
        windowRegex = regexWindow,
        windowStyle2Regex = regexWindowStyle2,
    )
}
