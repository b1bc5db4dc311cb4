/*
 * Shows either a preview of a home or activity layout, or a camera barcode scanner, depending on
 * the NavDestEnum held in navDest. On entry it checks for the camera permission and requests it if
 * needed, and the scanner branch appears only once that permission is granted. A scanned code is
 * stored under the "barcode" key of navDests. The LaunchedEffect keyed on navDest, navDests and
 * density then passes these values to ScannerViewModel.loadPreview. The view model's flows are
 * collected as state and feed HomeContent, the floating banner buttons and the paged activity
 * grid, so each branch redraws as loadPreview fills those flows.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryPanel
import tw.com.quavazo.app24h.ui.categories.region.category.rememberCategoryPanelState
import tw.com.quavazo.app24h.ui.home.floatingbtn.FloatingBannerButton
import tw.com.quavazo.app24h.ui.home.FloatingCoverButton
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import theme.AppTextStyles as AppTypography
import theme.ButtonShape
import theme.ColorPageBackground
import theme.ColorPrimaryText
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStateHolder
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavDestination
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityBlockEnum
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityBrandLogo
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityLoadingContent
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityProductItem
import tw.com.quavazo.app24h.ui.collection.CollectionViewModelFactory
import tw.com.quavazo.app24h.ui.common.AppButton
import tw.com.quavazo.app24h.ui.common.AppTopBar
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.ScrollToTopButton
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeContent
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.util.scaleDp

// scannerScreen
@Composable
fun scannerScreen(
    onBackClicked: () -> Unit, onNavigateTo: (NavDestination) -> Unit
) {
    // Read once here so the permission check in the first LaunchedEffect can use it.
    val context = LocalContext.current
    // 相機權限
    val cameraPermission = remember { mutableStateOf(CameraPermissionState.WAIT) }
    // The launcher is registered during composition, which has to happen before launch() is called
    // from the effect below. Its callback maps the boolean result onto the tri-state permission
    // value.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        cameraPermission.value =
            if (granted) CameraPermissionState.GRANTED else CameraPermissionState.NOT_GRANTED
    }
    // Passed to HomeContent so the preview can depend on whether a member is logged in.
    val isLoggedIn = AppStateHolder.isLoggedIn.collectAsState()
    // Each pattern is the block value followed by any run of digits, including none. Wrapping it
    // in remember compiles each Regex once for the life of this composition instead of on every
    // recomposition.
    val regexWindow = remember { Regex("${HomeBlockEnum.WINDOW.value}\\d*") }
    val regexWindowStyle2 = remember { Regex("${HomeBlockEnum.WINDOW_STYLE2.value}\\d*") }
    // This cast throws if the application object is not an App24hApplication.
    val application = LocalContext.current.applicationContext as App24hApplication
    // A new factory object is built on every recomposition. viewModel() only uses it the first
    // time, because later calls return the instance already stored for this ViewModelStoreOwner.
    val factory = CollectionViewModelFactory(application, 1)
    val viewModel: ScannerViewModel = viewModel(factory = factory)
    val activityBlocks = viewModel.activityBlocks.collectAsState()
    viewModel.activityInfo.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val categoryList = viewModel.categoryList.collectAsState()
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    // Paging items are collected separately from the other flows, because the grid below indexes
    // into them lazily rather than reading a whole list.
    val pagedProducts = viewModel.pagedProducts.collectAsLazyPagingItems()
    val floatingBanners = viewModel.floatingBanners.collectAsState()
    val homeBlocks = viewModel.homeBlocks.collectAsState()
    val homeBanners = viewModel.homeBanners.collectAsState()
    val homeProducts = viewModel.homeProducts.collectAsState()
    val appConfig = AppStateHolder.appConfig.collectAsState()
    val listState = rememberLazyListState()
    // Converted to Double for loadPreview. Because it is one of the effect keys, a density change
    // such as a configuration change reloads the preview.
    val density = LocalDensity.current.density.toDouble()
    // Passed to scaleDp for every spacing on this screen, and to the activity items, so sizes
    // follow the current screen width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val scope = rememberCoroutineScope()

    // Starts at APP, which selects the close icon and the "Scanner" title in the top bar below.
    val navDest = remember { mutableStateOf(NavDestEnum.APP) }
    // Extra values for loadPreview. It is replaced with a new map rather than mutated, so the
    // state change is seen and restarts the effect.
    val navDests = remember { mutableStateOf(emptyMap<String, Any>()) }
    val pendingNavigation = remember { mutableStateOf<NavDestination?>(null) }
    val gridState = rememberLazyGridState()
    val categoryFilterState = rememberCategoryPanelState()

    // If the permission is already granted, the system dialog is skipped. Otherwise the launcher
    // result sets GRANTED or NOT_GRANTED, and WAIT renders nothing until then.
    LaunchedEffect(Unit) {
        // If the permission is already granted, the launcher is not used at all.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            cameraPermission.value = CameraPermissionState.GRANTED
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
    // Keyed on the list only. A change of selectedCategory alone does not push new categories into
    // the filter state.
    LaunchedEffect(categoryList.value) {
        // The currently selected category is handed over together with the list, so the panel can
        // mark it.
        categoryFilterState.setCategories(selectedCategory.value, categoryList.value)
    }
    // Any change to destination, extra values or density cancels the running load and starts
    // loadPreview again with the new values.
    LaunchedEffect(navDest.value, navDests.value, density) {
        viewModel.loadPreview(navDest.value, navDests.value, density)
    }
    DisposableEffect(navDest.value) {
        onDispose { }
    }
    DisposableEffect(Unit) {
        onDispose {
            cameraPermission.value = CameraPermissionState.WAIT
        }
    }

    // Outside APP the bar shows a back action. In APP it shows a close icon instead, so only one
    // of the two is ever set, and both call onBackClicked.
    val onBack: (() -> Unit)? =
        if (navDest.value != NavDestEnum.APP) {
            { onBackClicked() }
        } else {
            null
        }
    val navigationIcon: (@Composable () -> Unit)? =
        if (navDest.value == NavDestEnum.APP) {
            {
                IconButton(onClick = onBackClicked) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        } else {
            null
        }

    // The top bar is fixed, and the content below it is chosen by the ordinal of navDest.
    Column(Modifier.fillMaxSize()) {
        AppTopBar(
            title = if (navDest.value != NavDestEnum.APP) "預覽佈置" else "Scanner",
            onBackClick = onBack,
            navigationIcon = navigationIcon,
        )
        // branches are keyed by the NavDestEnum ordinal
        when (navDest.value.ordinal) {
            // The home layout preview. Its item and banner click handlers are empty, so tapping
            // previewed content goes nowhere.
            0 -> {
                Box(Modifier.fillMaxSize()) {
                    Box(Modifier.align(Alignment.TopCenter)) {
                        // The regex pair is handed over so HomeContent can recognise the numbered
                        // WINDOW and WINDOW_STYLE2 block keys.
                        HomeContent(
                            context, true, false,
                            listState = listState,
                            blocks = homeBlocks.value,
                            banners = homeBanners.value,
                            products = homeProducts.value,
                            isLoading = isLoading.value,
                            onItemClick = {},
                            onBannerClick = {},
                            appConfig = appConfig.value,
                            isLoggedIn = isLoggedIn.value,
                            windowRegex = regexWindow,
                            windowStyle2Regex = regexWindowStyle2,
                        )
                    }
                    // Floating buttons sit stacked at the bottom end. animateContentSize with
                    // spring stiffness 200 animates the column's size as buttons appear or
                    // disappear, for example when the scroll-to-top button shows.
                    Column(
                        Modifier
                            .animateContentSize(spring(stiffness = 200f))
                            .wrapContentSize()
                            .align(Alignment.BottomEnd)
                            .padding(scaleDp(8, screenWidthDp)),
                        verticalArrangement = Arrangement.spacedBy(scaleDp(8, screenWidthDp)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // floatingBanners is a map keyed by block value. A missing key means no
                        // button is drawn.
                        if (floatingBanners.value[HomeBlockEnum.BUT.value] != null) {
                            // The key is checked first, but the value is force-cast. A value of
                            // another type throws ClassCastException.
                            val banner = floatingBanners.value[HomeBlockEnum.BUT.value] as BannerVo
                            FloatingBannerButton(banner) { onNavigateTo(it) }
                        }
                        if (floatingBanners.value[HomeBlockEnum.COV.value] != null) {
                            val coverBanner =
                                floatingBanners.value[HomeBlockEnum.COV.value] as PrestitialAdsBannerVo
                            // The cover banner is hidden only when it has neither an image nor
                            // items; either one is enough to show it.
                            if (!(coverBanner.imageUrl.isBlank() && coverBanner.items.isEmpty())) {
                                // The map value is cast again here rather than reusing
                                // coverBanner. Both reads return the same entry within this
                                // composition.
                                FloatingCoverButton(
                                    null, false,
                                    floatingBanners.value[HomeBlockEnum.COV.value] as PrestitialAdsBannerVo,
                                    { destination, _ -> onNavigateTo(destination) },
                                    { },
                                    appConfig.value,
                                )
                            }
                        }
                        // derivedStateOf limits recomposition to the moment the index crosses 0,
                        // not every scroll step. The button shows once the first item has scrolled
                        // out.
                        val showScrollToTop = remember {
                            derivedStateOf { listState.firstVisibleItemIndex > 0 }
                        }
                        // Once pressed, the list animates back to item 0. The index then drops to
                        // 0 and the button is removed.
                        if (showScrollToTop.value) {
                            ScrollToTopButton(onClick = {
                                scope.launch { listState.animateScrollToItem(0) }
                            })
                        }
                    }
                }
            }

            // The activity layout preview. While isLoading is true only the loading placeholder is
            // shown, and the grid appears once loading ends.
            10 -> {
                if (!isLoading.value) {
                    // Only the first BRAND_LOGO block is used, and it spans both grid columns as a
                    // header.
                    val brandLogo = activityBlocks.value.firstOrNull {
                        it.blockType == ActivityBlockEnum.BRAND_LOGO.value
                    }
                    // Fixed(2) gives two equal columns. Each product takes one cell, so products
                    // fill rows two at a time beneath the logo header.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .background(ColorPageBackground, RectangleShape)
                            .fillMaxSize(),
                        state = gridState,
                        verticalArrangement = Arrangement.spacedBy(scaleDp(16, screenWidthDp), Alignment.Top),
                        horizontalArrangement = Arrangement.spacedBy(
                            scaleDp(7, screenWidthDp),
                            Alignment.CenterHorizontally
                        ),
                    ) {
                        // If no BRAND_LOGO block exists, the grid starts directly with products.
                        brandLogo?.let { logo ->
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                ActivityBrandLogo(logo, screenWidthDp)
                            }
                        }
                        // Reading pagedProducts[index] is what makes paging load further pages.
                        // Null placeholders render nothing.
                        items(pagedProducts.itemCount) { index ->
                            pagedProducts[index]?.let { product ->
                                ActivityProductItem(product, screenWidthDp) { onNavigateTo(it) }
                            }
                        }
                    }
                } else {
                    // Shown in place of the whole grid, including the brand logo.
                    ActivityLoadingContent()
                }
            }

            // Forwards pendingNavigation when it holds a destination. When it is null, nothing is
            // drawn below the top bar.
            46 -> {
                val destination = pendingNavigation.value
                if (destination != null) {
                    onNavigateTo(destination)
                }
            }

            else -> {
                // Every other ordinal shows the scanner. What is drawn depends on the permission
                // state.
                when (cameraPermission.value) {
                    CameraPermissionState.WAIT -> {}
                    CameraPermissionState.GRANTED -> {
                        Surface(Modifier.fillMaxSize()) {
                            // Each scan replaces the "barcode" entry with a new map, which
                            // restarts the loadPreview effect above. Scanning the same code twice
                            // gives an equal map, and mutableStateOf compares with equals, so the
                            // repeated scan triggers no reload.
                            cameraPreview { scannedCode ->
                                navDests.value = navDests.value + ("barcode" to scannedCode)
                            }
                        }
                    }

                    // On denial, the user is offered a way to the SCANNER_UNAUTHORIZED destination
                    // instead of a camera view.
                    CameraPermissionState.NOT_GRANTED -> permissionDeniedContent(
                        goDetail = {
                            onNavigateTo(NavDestination(NavDestEnum.SCANNER_UNAUTHORIZED))
                        }
                    )
                }
            }
        }
    }
    // The panel is driven by categoryFilterState. Its five-argument callback ignores every value,
    // so choices made in the panel are not passed to the view model here.
    RegionCategoryPanel(categoryFilterState) { _, _, _, _, _ -> }
}

