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
import androidx.datastore.preferences.protobuf.e_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.gms.internal.mlkit_vision_common.n_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.D7_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.M_2
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.N_2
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

// camera preview
@Composable
fun cameraPreview(callBack: (String) -> Unit) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Integer division happens before the multiply. For 360dp this gives 90 * 3 = 270. For 411dp
    // it gives 102 * 3 = 306, not 308.25.
    val frameSize = screenWidthDp / 4 * 3
    val lifecycleOwner = LocalLifecycleOwner.current

    val cameraPreview = remember { mutableStateOf<Preview?>(null) }
    val barcode = remember { mutableStateOf("") }
    val cameraSelector = remember {
        CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
    }
    // With STRATEGY_KEEP_ONLY_LATEST, frames that arrive while this single thread is still busy
    // are dropped, except the newest one.
    val cameraExecutor = remember {
        Executors.newSingleThreadExecutor()
    }
    val imageAnalysis = remember {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }
    val cameraProviderFuture = remember {
        ProcessCameraProvider.getInstance(context)
    }
    val cameraProvider = remember {
        mutableStateOf<ProcessCameraProvider?>(null)
    }
    // remember has no key, so the analyzer keeps the callBack from the first composition. A later
    // different callBack is never called.
    val barcodeAnalyzer = remember {
        BarcodeAnalyzer { code ->
            barcode.value = code
            callBack(code)
        }
    }

    // Keyed on the provider, so this runs once with null (and binds nothing), then again after the
    // listener stores the provider. Leaving composition or swapping providers unbinds every use
    // case from that provider.
    DisposableEffect(cameraProvider.value) {
        val provider = cameraProvider.value
        val preview = cameraPreview.value
        if (provider != null && preview != null) {
            bindCameraUseCases(provider, preview, imageAnalysis, cameraSelector, lifecycleOwner)
        }
        onDispose {
            provider?.unbindAll()
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        // The CameraX preview
        AndroidView(
            factory = { PreviewView(it) },
            modifier = Modifier.fillMaxSize(),
            update = { previewView ->
                imageAnalysis.setAnalyzer(cameraExecutor, barcodeAnalyzer)
                cameraProviderFuture.addListener({
                    // The listener only runs after the future has completed, so get() does not
                    // block here. The main executor keeps the state writes and bindToLifecycle on
                    // the main thread, which CameraX requires.
                    val provider = cameraProviderFuture.get()
                    cameraProvider.value = provider
                    val preview = Preview.Builder().build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }
                    cameraPreview.value = preview
                    bindCameraUseCases(provider, preview, imageAnalysis, cameraSelector, lifecycleOwner)
                }, ContextCompat.getMainExecutor(context))
            }
        )
        // scan frame with its four corner marks
        Box(Modifier.align(Alignment.Center).size((frameSize + 5).dp)) {
            // The inner 5dp padding offsets the grey outline from the corner marks, which are
            // drawn from the outer box's origin.
            Box(
                Modifier
                    .padding(5.dp)
                    .size(frameSize.dp)
                    .border(1.dp, Color.Gray.copy(alpha = 0.8f), RectangleShape)
            )
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(topStart = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(topEnd = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(bottomStart = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(bottomEnd = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
        }
    }
}

// scannerScreen
@Composable
fun scannerScreen(
    onBackClicked: () -> Unit, onNavigateTo: (NavDestination) -> Unit
) {
    val context = LocalContext.current
    // 相機權限
    val cameraPermission = remember { mutableStateOf(CameraPermissionState.WAIT) }
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        cameraPermission.value =
            if (granted) CameraPermissionState.GRANTED else CameraPermissionState.NOT_GRANTED
    }
    val isLoggedIn = n_2.a(AppStateHolder.isLoggedIn)
    val regexWindow = remember { Regex("${HomeBlockEnum.WINDOW.value}\\d*") }
    val regexWindowStyle2 = remember { Regex("${HomeBlockEnum.WINDOW_STYLE2.value}\\d*") }
    // This cast throws if the application object is not an App24hApplication.
    val application = LocalContext.current.applicationContext as App24hApplication
    val factory = CollectionViewModelFactory(application, 1)
    val viewModel: ScannerViewModel = viewModel(factory = factory)
    val activityBlocks = viewModel.activityBlocks.collectAsState()
    viewModel.activityInfo.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val categoryList = viewModel.categoryList.collectAsState()
    val selectedCategory = viewModel.selectedCategory.collectAsState()
    val pagedProducts = viewModel.pagedProducts.collectAsLazyPagingItems()
    val floatingBanners = viewModel.floatingBanners.collectAsState()
    val homeBlocks = viewModel.homeBlocks.collectAsState()
    val homeBanners = viewModel.homeBanners.collectAsState()
    val homeProducts = viewModel.homeProducts.collectAsState()
    val appConfig = AppStateHolder.appConfig.collectAsState()
    val listState = rememberLazyListState()
    val density = LocalDensity.current.density.toDouble()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val scope = rememberCoroutineScope()

    val navDest = remember { mutableStateOf(NavDestEnum.APP) }
    val navDests = remember { mutableStateOf(emptyMap<String, Any>()) }
    val pendingNavigation = remember { mutableStateOf<NavDestination?>(null) }
    val gridState = rememberLazyGridState()
    val categoryFilterState = D7_2.d()

    // If the permission is already granted, the system dialog is skipped. Otherwise the launcher
    // result sets GRANTED or NOT_GRANTED, and WAIT renders nothing until then.
    LaunchedEffect(Unit) {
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

    Column(Modifier.fillMaxSize()) {
        AppTopBar(
            title = if (navDest.value != NavDestEnum.APP) "預覽佈置" else "Scanner",
            onBackClick = onBack,
            navigationIcon = navigationIcon,
        )
        // branches are keyed by the NavDestEnum ordinal
        when (navDest.value.ordinal) {
            0 -> {
                Box(Modifier.fillMaxSize()) {
                    Box(Modifier.align(Alignment.TopCenter)) {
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
                    Column(
                        Modifier
                            .animateContentSize(spring(stiffness = 200f))
                            .wrapContentSize()
                            .align(Alignment.BottomEnd)
                            .padding(scaleDp(8, screenWidthDp)),
                        verticalArrangement = Arrangement.spacedBy(scaleDp(8, screenWidthDp)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        if (floatingBanners.value[HomeBlockEnum.BUT.value] != null) {
                            // The key is checked first, but the value is force-cast. A value of
                            // another type throws ClassCastException.
                            val banner = floatingBanners.value[HomeBlockEnum.BUT.value] as BannerVo
                            M_2.a(banner) { onNavigateTo(it) }
                        }
                        if (floatingBanners.value[HomeBlockEnum.COV.value] != null) {
                            val coverBanner =
                                floatingBanners.value[HomeBlockEnum.COV.value] as PrestitialAdsBannerVo
                            // The cover banner is hidden only when it has neither an image nor
                            // items; either one is enough to show it.
                            if (!(coverBanner.imageUrl.isBlank() && coverBanner.items.isEmpty())) {
                                N_2.a(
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
                        if (showScrollToTop.value) {
                            ScrollToTopButton(onClick = {
                                scope.launch { listState.animateScrollToItem(0) }
                            })
                        }
                    }
                }
            }

            10 -> {
                if (!isLoading.value) {
                    // Only the first BRAND_LOGO block is used, and it spans both grid columns as a
                    // header.
                    val brandLogo = activityBlocks.value.firstOrNull {
                        it.blockType == ActivityBlockEnum.BRAND_LOGO.value
                    }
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
                    ActivityLoadingContent()
                }
            }

            46 -> {
                val destination = pendingNavigation.value
                if (destination != null) {
                    onNavigateTo(destination)
                }
            }

            else -> {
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

                    CameraPermissionState.NOT_GRANTED -> permissionDeniedContent(
                        goDetail = {
                            onNavigateTo(NavDestination(NavDestEnum.SCANNER_UNAUTHORIZED))
                        }
                    )
                }
            }
        }
    }
    D7_2.b(categoryFilterState) { _, _, _ -> }
}

// unauthorizedScreen
@Composable
fun unauthorizedScreen(
    onBackClicked: () -> Unit
) {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        AppTopBar(
            title = stringResource(R.string.scanner_unauthorized_title),
            onBackClick = onBackClicked,
        )
        Column(
            Modifier
                .weight(1f)
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                stringResource(R.string.scanner_open_authorized),
                color = ColorPrimaryText,
                fontWeight = FontWeight.Bold,
                style = AppTypography.body1,
            )
            Text(
                stringResource(R.string.scanner_authorized_info),
                color = ColorPrimaryText,
                fontWeight = FontWeight.Normal,
                style = AppTypography.body2,
            )
        }
        Box(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
            AppButton(
                text = stringResource(R.string.scanner_go_setting),
                textStyle = AppTypography.body1,
                onClick = {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            this.addCategory(Intent.CATEGORY_DEFAULT)
                            // NEW_TASK lets the settings screen start even when this context is
                            // not an Activity.
                            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The "package:" URI opens this app's own details page in system
                            // settings, where the camera permission can be turned back on.
                            data = Uri.parse("package:${context.packageName}")
                        }
                    context.startActivity(intent)
                }
            )
        }
    }
}

@Composable
fun permissionDeniedContent(goDetail: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            androidx.compose.material.Text(
                "相機未經授權",
                color = ColorPrimaryText,
                style = AppTypography.body1,
            )
            Image(
                painter = painterResource(R.drawable.boxman_unauthorized),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = scaleDp(8, screenWidthDp))
                    .size(scaleDp(160, screenWidthDp), scaleDp(180, screenWidthDp)),
            )
            Box(
                Modifier
                    .padding(top = 4.dp)
                    .height(28.dp)
                    .border(1.dp, ColorPrimaryText, ButtonShape)
                    .padding(horizontal = 24.dp)
                    .clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null,
                        onClick = { goDetail() },
                    )
            ) {
                androidx.compose.material.Text(
                    "查看授權說明",
                    Modifier.align(Alignment.Center),
                    color = ColorPrimaryText,
                    style = AppTypography.body2,
                )
            }
        }
    }
}

fun bindCameraUseCases(
    cameraProvider: ProcessCameraProvider,
    cameraPreview: Preview,
    imageAnalysis: ImageAnalysis,
    cameraSelector: CameraSelector,
    lifecycleOwner: LifecycleOwner,
) {
    try {
        // Unbinding first releases use cases bound by an earlier call, since a use case bound to a
        // different lifecycle owner cannot be bound again.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, cameraPreview, imageAnalysis)
    } catch (e: Exception) {
        e_2.y("CameraPreview: ", e.localizedMessage, "msg")
    }
}

// region Modifier
// Draws the given corner marks of a scan frame that is `width` dp wide;
// each mark is as long as the modified element.
fun Modifier.withSideBorders(
    topStart: Border? = null,
    topEnd: Border? = null,
    bottomStart: Border? = null,
    bottomEnd: Border? = null,
    width: Int,
): Modifier = drawBehind {
    // With width 270, `frame` is 270dp in pixels, so the end marks start at x = 270dp and the
    // bottom marks at y = 270dp. Each stroke is centred on its line, so half of it lies outside
    // the frame edge.
    val frame = width.dp.toPx()
    // The mark length comes from the box size, so one scaleDp(40, …) call sets all four arms.
    val length = size.width
    topStart?.let {
        drawLine(it.color, Offset(0f, 0f), Offset(length, 0f), it.width.toPx())
        drawLine(it.color, Offset(0f, 0f), Offset(0f, length), it.width.toPx())
    }
    topEnd?.let {
        drawLine(it.color, Offset(frame, 0f), Offset(frame - length, 0f), it.width.toPx())
        drawLine(it.color, Offset(frame, 0f), Offset(frame, length), it.width.toPx())
    }
    bottomStart?.let {
        drawLine(it.color, Offset(0f, frame), Offset(length, frame), it.width.toPx())
        drawLine(it.color, Offset(0f, frame), Offset(0f, frame - length), it.width.toPx())
    }
    bottomEnd?.let {
        drawLine(it.color, Offset(frame, frame), Offset(frame - length, frame), it.width.toPx())
        drawLine(it.color, Offset(frame, frame), Offset(frame, frame - length), it.width.toPx())
    }
}
// endregion Modifier
