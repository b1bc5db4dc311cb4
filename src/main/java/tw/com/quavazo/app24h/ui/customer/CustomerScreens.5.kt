package tw.com.quavazo.app24h.ui.customer

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.layout.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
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
import tw.com.quavazo.app24h.service.adaptiveDp
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.util.scaledDp

// ── SpinnerButton（旋轉圖示 + 文字的淡入淡出遮罩，攔截下層點擊） ──
@Composable
fun SpinnerButton(
    onClick: () -> Unit,
    label: String,
    enabled: Boolean,
) {
    val infiniteTransition = rememberInfiniteTransition()
    // Linear 0 to 360 over 1000 ms, repeated, gives one full turn per second.
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
        ),
    )
    var isSpinning by remember { mutableStateOf(false) }

    // Runs on every change of enabled, so onClick fires once per false-to-true change, and on
    // first composition if enabled starts true. isSpinning mirrors enabled, so the label only
    // shows while the overlay fades out.
    LaunchedEffect(enabled) {
        isSpinning = enabled
        if (enabled) {
            onClick()
        }
    }

    // The empty click handler with no indication takes taps while visible. zIndex 2 draws this
    // above its siblings in the same parent.
    AnimatedVisibility(
        visible = enabled,
        // 無水波紋、空的點擊處理：遮住下層元件的點擊
        modifier = Modifier.zIndex(2f).clickable(
            interactionSource = remember { NoRippleInteractionSource },
            indication = null,
            onClick = {},
        ),
        enter = fadeIn(),
        exit = fadeOut(spring(stiffness = 10000f)),
    ) {
        if (isSpinning) {
            Text(
                modifier = Modifier.rotate(rotationAngle),
                text = "↻",
            )
        } else {
            Text(
                text = label,
            )
        }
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
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "$label\uFF1A",
            modifier = Modifier.padding(end = scaledDp(8, screenWidthDp)),
        )
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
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
    val callbackManager: CallbackRegistry = remember { CallbackRegistryImpl() }

    // Login starts only when the flag turns true. It won't restart while the flag stays true.
    LaunchedEffect(loginRequested) {
        if (loginRequested) {
            callbackManager.startLogin(context)
        }
    }

    // Keyed on Unit, so only the callback and onCancel from the first composition are registered.
    // They stay registered until this leaves composition.
    DisposableEffect(Unit) {
        callbackManager.register(callback, onCancel)
        onDispose { callbackManager.unregister() }
    }
}

// ── RegisterActivityLauncher：登入請求時啟動外部 Activity，結果交給 callback ──
@Composable
fun RegisterActivityLauncher(callback: (ActivityResult) -> Unit) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(androidx.fragment.app.K_2(6)) { result ->
        callback(result)
    }
    val loginHelper = LoginHelper()
    val loginRequested by LoginEvents.activityLoginRequested.collectAsState()

    // Launches only on a change to true. A request that stays true won't launch again.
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
    // Four items are treated as already in view, and the result is never below 1. For example, 10
    // items give 6 (a 96dp bar), and 3 items give 1 (a 36dp bar).
    val effectiveTotal = remember(totalVisibleItems) { maxOf(1, totalVisibleItems - 4) }
    val indicatorWidthDp = remember(totalVisibleItems) { effectiveTotal * 12 + 24 }
    val rectWidthDp = adaptiveDp(scaledDp(24, screenWidthDp))
    val rectHeightDp = adaptiveDp(scaledDp(6, screenWidthDp))
    val spaceBetween = adaptiveDp(scaledDp(12, screenWidthDp))
    // 以頁為單位的捲動位置（0..effectiveTotal）
    val indicatorOffset = if (scrollState.maxValue <= 0) {
        0f
    } else {
        // Scroll position in pages from 0 to effectiveTotal. For example, with maxValue 600 and
        // effectiveTotal 3, one page is 200 px. A value of 300 gives 1.5, which moves the slider
        // 1.5 × 12dp = 18dp. At maxValue the slider's right edge meets the bar's end (12 × N +
        // 24).
        scrollState.value / (scrollState.maxValue.toFloat() / effectiveTotal)
    }
    Canvas(
        modifier = Modifier
            .height(rectHeightDp)
            .width(scaledDp(indicatorWidthDp, screenWidthDp)),
    ) {
        // A radius of half the height gives both bars rounded pill ends.
        val cornerRadius = CornerRadius(size.height / 2)
        drawRoundRect(
            color = Color.LightGray,
            cornerRadius = cornerRadius,
        )
        drawRoundRect(
            color = Color.Gray,
            topLeft = Offset(indicatorOffset * spaceBetween.toPx(), 0f),
            size = Size(rectWidthDp.toPx(), size.height),
            cornerRadius = cornerRadius,
        )
    }
}
