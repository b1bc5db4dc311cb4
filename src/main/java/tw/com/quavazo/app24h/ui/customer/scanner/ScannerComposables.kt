/*
 * Shows a live back-camera preview with a scan-frame overlay and passes camera frames to a barcode
 * analyzer, plus two screens for when camera permission is missing. cameraPreview creates the
 * CameraX pieces once with remember. It obtains the process camera provider asynchronously from
 * the AndroidView update block and binds preview and analysis to the composition's lifecycle
 * through bindCameraUseCases. A decoded code is stored in state and handed to the caller's
 * callback. Leaving composition unbinds the provider, clears the analyzer and shuts down the
 * analysis thread, while the Border helpers and withSideBorders draw the frame's corner marks.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import tw.com.quavazo.app24h.util.debugLog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import theme.AppTextStyles as AppTypography
import theme.ButtonShape
import theme.ColorPageBackground
import theme.ColorPrimaryText
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityBlockEnum
import tw.com.quavazo.app24h.ui.common.CommonComposables.actionButton as AppButton
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack as AppTopBar
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewActionHandler
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.ScrollToTopButton
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.util.scaleDp

// camera preview
@Composable
fun cameraPreview(callBack: (String) -> Unit) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The frame side is three quarters of the screen width in whole dp; integer division runs
    // first, so a 411 dp screen gives 411 / 4 = 102, times 3 = 306.
    val frameSize = screenWidthDp / 4 * 3
    val lifecycleOwner = LocalLifecycleOwner.current

    // Set by the provider listener below and read by the effect keyed on the provider, so that
    // effect binds only once both the provider and the preview exist.
    val cameraPreview = remember { mutableStateOf<Preview?>(null) }
    // Starts as an empty string; the handler receives this state and the decode lambda overwrites
    // it with each new code.
    val barcode = remember { mutableStateOf<Any?>("") }
    val cameraSelector = remember {
        CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
    }
    // A single background thread for image analysis, kept across recompositions and shut down by
    // the second disposal effect below.
    val cameraExecutor = remember {
        Executors.newSingleThreadExecutor()
    }
    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so a slow decode
    // never builds a queue of old frames.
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
    // The lambda casts the code to String, so a value of another type throws ClassCastException
    // before the callback runs.
    val barcodeAnalyzer = remember {
        BarcodeAnalyzer(ReviewActionHandler(barcode) { code ->
            barcode.value = code
            callBack(code as String)
        })
    }

    // Keyed on the provider, so this reruns when the listener stores one. The previous run's
    // onDispose unbinds the old provider first, and leaving composition unbinds everything, which
    // stops the camera.
    DisposableEffect(cameraProvider.value) {
        val provider = cameraProvider.value
        val preview = cameraPreview.value
        // On the first composition both are still null, so nothing binds until the listener has
        // filled them.
        if (provider != null && preview != null) {
            bindCameraUseCases(provider, preview, imageAnalysis, cameraSelector, lifecycleOwner)
        }
        onDispose {
            provider?.unbindAll()
        }
    }
    // Runs only when the composable leaves composition; the analyzer is cleared before the
    // executor shuts down, so no frame is handed to an executor that no longer accepts tasks.
    DisposableEffect(Unit) {
        onDispose {
            imageAnalysis.clearAnalyzer()
            cameraExecutor.shutdown()
        }
    }

    // The black background shows until the first preview frame arrives.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        // The CameraX preview
        AndroidView(
            factory = { PreviewView(it) },
            modifier = Modifier.fillMaxSize(),
            update = { previewView ->
                imageAnalysis.setAnalyzer(cameraExecutor, barcodeAnalyzer)
                cameraProviderFuture.addListener({
                    // The listener runs on the main executor, where CameraX expects
                    // bindToLifecycle to be called; the future is complete by then, so get()
                    // returns at once or throws its failure.
                    val provider = cameraProviderFuture.get()
                    cameraProvider.value = provider
                    // The preview renders into the PreviewView that the factory above created.
                    val preview = Preview.Builder().build().also {
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }
                    cameraPreview.value = preview
                    // Binds here as well as in the keyed effect; bindCameraUseCases unbinds first,
                    // so the second bind replaces the first instead of conflicting with it.
                    bindCameraUseCases(provider, preview, imageAnalysis, cameraSelector, lifecycleOwner)
                }, ContextCompat.getMainExecutor(context))
            }
        )
        // scan frame with its four corner marks
        Box(Modifier.align(Alignment.Center).size((frameSize + 5).dp)) {
            // The outer box is 5 dp larger than the frame; this bordered square marks the scan
            // area itself.
            Box(
                Modifier
                    .padding(5.dp)
                    .size(frameSize.dp)
                    .border(1.dp, Color.Gray.copy(alpha = 0.8f), RectangleShape)
            )
            // All four mark boxes sit at the parent's top-start corner; withSideBorders draws
            // outside their bounds using the frame width, so each mark lands on its own corner.
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(topStart = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
            // Same box, but only the top-end mark is drawn, shifted right by the frame width.
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(topEnd = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
            // Only the bottom-start mark, shifted down by the frame width.
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(bottomStart = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
            // Only the bottom-end mark, shifted right and down by the frame width.
            Box(
                Modifier
                    .size(scaleDp(40, screenWidthDp))
                    .withSideBorders(bottomEnd = Border(4.dp, Color.Gray.copy(alpha = 0.8f)), width = frameSize)
            )
        }
    }
}

// unauthorizedScreen
@Composable
fun unauthorizedScreen(
    onBackClicked: () -> Unit
) {
    // Needed to read the package name and to start the settings activity from the button.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        AppTopBar(
            title = stringResource(R.string.scanner_unauthorized_title),
            onBack = onBackClicked,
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
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when this
                            // context is not an Activity.
                            this.addCategory(Intent.CATEGORY_DEFAULT)
                            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The package: URI selects this app's own details page in system
                            // settings, where the user can grant camera access.
                            data = Uri.parse("package:${context.packageName}")
                        }
                    context.startActivity(intent)
                }
            )
        }
    }
}

/**
 * Shows a centered message, an image and an outlined text button; tapping the button calls
 * goDetail.
 */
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
            // The no-ripple interaction source together with indication = null removes press
            // feedback, and the whole 28 dp outlined box is the tap target.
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

/**
 * Attaches the preview and analysis use cases to lifecycleOwner, so CameraX starts and stops the
 * camera along with that lifecycle.
 */
fun bindCameraUseCases(
    cameraProvider: ProcessCameraProvider,
    cameraPreview: Preview,
    imageAnalysis: ImageAnalysis,
    cameraSelector: CameraSelector,
    lifecycleOwner: LifecycleOwner,
) {
    try {
        // Unbinding first lets this be called repeatedly with the same use cases; binding a use
        // case that is already bound to a different lifecycle would throw.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, cameraPreview, imageAnalysis)
    } catch (e: Exception) {
        // Any bind failure, such as no camera matching the back-lens selector, is only logged; the
        // preview then stays black and no frames reach the analyzer.
        debugLog("CameraPreview: ", e.localizedMessage)
    }
}

/** A border of [width] and [color] (the Java Border keeps both unboxed). */
fun Border(width: Dp, color: Color): Border = Border(width.value, color.value.toLong())

/** The border's stroke width as a Dp. */
val Border.width: Dp get() = strokeWidth.dp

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
    // frame is the scan frame's side in pixels, and length is this element's own width, which sets
    // each arm's length. For example, a 270 dp frame at density 2 gives frame = 540 px, and with
    // an 80 px box the top-end horizontal arm runs from x 540 back to 460.
    val frame = width.dp.toPx()
    val length = size.width
    topStart?.let {
        // The color is held as the Java Border's packed Long, and toULong restores the same bits
        // for Color. Strokes are centered on the line, so half of the 4 dp stroke falls outside y
        // = 0.
        drawLine(Color(it.color.toULong()), Offset(0f, 0f), Offset(length, 0f), it.width.toPx())
        drawLine(Color(it.color.toULong()), Offset(0f, 0f), Offset(0f, length), it.width.toPx())
    }
    topEnd?.let {
        // The top-end arms start at the frame's right edge and run left and down.
        drawLine(Color(it.color.toULong()), Offset(frame, 0f), Offset(frame - length, 0f), it.width.toPx())
        drawLine(Color(it.color.toULong()), Offset(frame, 0f), Offset(frame, length), it.width.toPx())
    }
    bottomStart?.let {
        // The bottom arms sit at y = frame, and the vertical arm runs upward.
        drawLine(Color(it.color.toULong()), Offset(0f, frame), Offset(length, frame), it.width.toPx())
        drawLine(Color(it.color.toULong()), Offset(0f, frame), Offset(0f, frame - length), it.width.toPx())
    }
    bottomEnd?.let {
        // Both bottom-end arms run inward from the far corner at (frame, frame).
        drawLine(Color(it.color.toULong()), Offset(frame, frame), Offset(frame - length, frame), it.width.toPx())
        drawLine(Color(it.color.toULong()), Offset(frame, frame), Offset(frame, frame - length), it.width.toPx())
    }
}
// endregion Modifier
