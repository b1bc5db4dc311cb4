package tw.com.quavazo.app24h.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.transform.Transformation
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.webview.FullScreenChromeClient
import tw.com.quavazo.app24h.ui.webview.WebBridgeScripts
import tw.com.quavazo.app24h.ui.webview.WebJsBridge
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient
import tw.com.quavazo.app24h.ui.webview.rememberWebViewController
import tw.com.quavazo.app24h.ui.webview.rememberWebViewState
import tw.com.quavazo.app24h.util.findActivity
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The app's shared small composables and state helpers. Sizes are design sizes on a 375 dp wide
 * screen, scaled to the current screen width with [scaledDp].
 */
object CommonComposables {

    /** Text style of the "continue"/"finish" buttons of the account forms. */
    class ButtonStyle(val textStyle: TextStyle)

    @JvmField
    val ContinueButtonStyle = staticCompositionLocalOf { ButtonStyle(AppTextStyles.button.copy(color = AppColors.buttonText, textAlign = TextAlign.Center)) }

    // State setters the interaction collectors call: pressed/dragged sets true, release/cancel false.

    @JvmStatic
    fun setCheckedState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setVisibleState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun updateVisibility(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    /** A fresh interaction source for clickables that show no ripple. */
    @JvmStatic
    fun getEmptyMutableInteractionSource(): MutableInteractionSource = MutableInteractionSource()

    /** Opens [url] in the phone's browser (outside the app). */
    @JvmStatic
    suspend fun openUrlExternally(context: Context, url: String) {
        withContext(Dispatchers.Main) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Whether the soft keyboard is showing, as state. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    fun rememberImeState(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)

    @Composable
    private fun screenWidth(): Int = LocalConfiguration.current.screenWidthDp

    /** A grey block standing in for content that is still loading. */
    @JvmStatic
    @Composable
    fun DrawShimmerPlaceholder(modifier: Modifier = Modifier) {
        Box(modifier = modifier.clip(AppShapes.placeholder).background(AppColors.placeholder))
    }

    /** Loading stand-in of a card: a square image block with two text lines below it. */
    @JvmStatic
    @Composable
    fun DrawAspectCard() {
        val width = screenWidth()
        Column(modifier = Modifier.padding(scaledDp(8, width))) {
            DrawShimmerPlaceholder(Modifier.fillMaxWidth().height(scaledDp(160, width)))
            Spacer(Modifier.height(scaledDp(8, width)))
            DrawShimmerPlaceholder(Modifier.fillMaxWidth().height(scaledDp(14, width)))
            Spacer(Modifier.height(scaledDp(4, width)))
            DrawShimmerPlaceholder(Modifier.width(scaledDp(80, width)).height(scaledDp(14, width)))
        }
    }

    /**
     * The top bar: a back arrow (when [showBack]), the centred [title] and [actions] at the end.
     * [event] is the analytics event of the back button.
     */
    @JvmStatic
    @JvmName("TopBarWithBack")
    @Composable
    fun TopBarWithBack(
        modifier: Modifier = Modifier,
        backgroundColor: Color = AppColors.white,
        textColor: Color = AppColors.textPrimary,
        showBack: Boolean = true,
        title: String,
        onBack: () -> Unit,
        titleTestTag: String? = null,
        backTestTag: String? = null,
        event: AnalyticsEventVo? = null,
        actions: @Composable RowScope.() -> Unit = {},
    ) {
        val width = screenWidth()
        Box(modifier = modifier.fillMaxWidth().height(scaledDp(48, width)).background(backgroundColor)) {
            if (showBack) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.align(Alignment.CenterStart).testTag(backTestTag ?: "app_topbar_back_button"),
                ) {
                    Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = null, tint = textColor)
                }
            }
            Text(
                text = title,
                style = AppTextStyles.title,
                color = textColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.Center).padding(horizontal = scaledDp(48, width))
                    .testTag(titleTestTag ?: "app_topbar_title"),
            )
            Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = actions)
        }
    }

    /** The top bar of the account pages: back arrow and title. */
    @JvmStatic
    @Composable
    fun TitleBar(titleText: String, onBackClicked: () -> Unit) {
        TopBarWithBack(title = titleText, onBack = onBackClicked)
    }

    /** The personal-data header: back arrow, and the title unless [isHidePersonalBarTitle]. */
    @JvmStatic
    @Composable
    fun Header(isHidePersonalBarTitle: Boolean, personalBarTitle: String, onBackButtonClick: () -> Unit) {
        TopBarWithBack(title = if (isHidePersonalBarTitle) "" else personalBarTitle, onBack = onBackButtonClick)
    }

    /**
     * The app's alert: [title], [message] or [content], a dismiss button ([dismissText], runs
     * [onDismiss]) and, when [confirmText] is given, a confirm button ([onConfirm]). Tapping outside
     * runs [onCancel], or [onDismiss] when there is none. Shown only while [show].
     */
    @JvmStatic
    @Composable
    fun ConfirmDialog(
        show: Boolean,
        message: AnnotatedString? = null,
        title: String? = null,
        content: String? = null,
        dismissText: String? = null,
        onDismiss: () -> Unit = {},
        dismissEvent: AnalyticsEventVo? = null,
        confirmText: String? = null,
        onConfirm: () -> Unit = {},
        confirmEvent: AnalyticsEventVo? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        if (!show) return
        AlertDialog(
            onDismissRequest = onCancel ?: onDismiss,
            title = if (title.isNullOrEmpty()) null else {
                { Text(title, style = AppTextStyles.title, color = AppColors.textPrimary) }
            },
            text = if (message == null && content.isNullOrEmpty()) null else {
                {
                    Column {
                        if (message != null) Text(message, style = AppTextStyles.body, color = AppColors.textPrimary)
                        if (!content.isNullOrEmpty()) Text(content, style = AppTextStyles.body, color = AppColors.secondaryText)
                    }
                }
            },
            dismissButton = if (confirmText == null) null else {
                { TextButton(onClick = onDismiss) { Text(dismissText ?: stringResource(R.string.btn_cancel), color = AppColors.secondaryText) } }
            },
            confirmButton = {
                if (confirmText != null) {
                    TextButton(onClick = onConfirm) { Text(confirmText, color = AppColors.primary) }
                } else {
                    TextButton(onClick = onDismiss) { Text(dismissText ?: stringResource(R.string.btn_confirm), color = AppColors.primary) }
                }
            },
            containerColor = AppColors.white,
            shape = AppShapes.popup,
        )
    }

    /** An alert with a [message]; see [ConfirmDialog]. */
    @JvmStatic
    @Composable
    fun MessageDialog(
        show: Boolean,
        title: String? = null,
        message: String? = null,
        dismissText: String? = null,
        onDismiss: () -> Unit = {},
        confirmText: String? = null,
        onConfirm: () -> Unit = {},
    ) {
        ConfirmDialog(show = show, title = title, content = message, dismissText = dismissText, onDismiss = onDismiss, confirmText = confirmText, onConfirm = onConfirm)
    }

    /** The app-wide alert of MainContent; see [ConfirmDialog]. */
    @JvmStatic
    @Composable
    fun CommonDialog(
        show: Boolean,
        title: String? = null,
        message: String? = null,
        dismissText: String? = null,
        onDismiss: () -> Unit = {},
        confirmText: String? = null,
        onConfirm: () -> Unit = {},
    ) {
        ConfirmDialog(show = show, title = title, content = message, dismissText = dismissText, onDismiss = onDismiss, confirmText = confirmText, onConfirm = onConfirm)
    }

    /**
     * An image loaded from [imageUrl] (a URL, or any other Coil model such as a drawable id).
     * While loading the area is grey if [showPlaceholder]; on failure it shows [errorImage] (a
     * drawable id or Drawable) when given. With [crossfade] the image fades in, over
     * [crossfadeMillis] when that is set.
     */
    @JvmStatic
    @Composable
    fun ProductImage(
        modifier: Modifier = Modifier,
        imageUrl: Any?,
        contentDescription: String? = null,
        transformations: List<Transformation>? = null,
        alignment: Alignment? = null,
        contentScale: ContentScale = ContentScale.Fit,
        onState: ((AsyncImagePainter.State) -> Unit)? = null,
        errorImage: Any? = null,
        crossfadeMillis: Long = 0L,
        showPlaceholder: Boolean = false,
        crossfade: Boolean = false,
    ) {
        val context = LocalContext.current
        var loaded by remember(imageUrl) { mutableStateOf(false) }
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageUrl)
                .apply { if (crossfade && crossfadeMillis > 0L) crossfade(crossfadeMillis.toInt()) else crossfade(crossfade) }
                .transformations(transformations.orEmpty())
                .apply {
                    when (errorImage) {
                        is Int -> error(errorImage)
                        is Drawable -> error(errorImage)
                    }
                }
                .build(),
            contentDescription = contentDescription,
            modifier = modifier.then(if (showPlaceholder && !loaded) Modifier.background(AppColors.placeholder) else Modifier),
            alignment = alignment ?: Alignment.Center,
            contentScale = contentScale,
            onState = { state ->
                loaded = state is AsyncImagePainter.State.Success
                onState?.invoke(state)
            },
        )
    }

    /** See [ProductImage]. */
    @JvmStatic
    @Composable
    fun RemoteImage(
        modifier: Modifier = Modifier,
        imageUrl: Any?,
        contentDescription: String? = null,
        transformations: List<Transformation>? = null,
        alignment: Alignment? = null,
        contentScale: ContentScale = ContentScale.Fit,
        onState: ((AsyncImagePainter.State) -> Unit)? = null,
        errorImage: Any? = null,
        crossfadeMillis: Long = 0L,
        showPlaceholder: Boolean = false,
        crossfade: Boolean = false,
    ) {
        ProductImage(modifier, imageUrl, contentDescription, transformations, alignment, contentScale, onState, errorImage, crossfadeMillis, showPlaceholder, crossfade)
    }

    /** See [ProductImage]; [url] is the image address. */
    @JvmStatic
    @Composable
    fun NetworkImage(
        modifier: Modifier = Modifier,
        url: Any?,
        contentDescription: String? = null,
        transformations: List<Transformation>? = null,
        alignment: Alignment? = null,
        contentScale: ContentScale = ContentScale.Fit,
        onState: ((AsyncImagePainter.State) -> Unit)? = null,
        errorImage: Any? = null,
        crossfadeMillis: Long = 0L,
        showPlaceholder: Boolean = false,
        crossfade: Boolean = false,
    ) {
        ProductImage(modifier, url, contentDescription, transformations, alignment, contentScale, onState, errorImage, crossfadeMillis, showPlaceholder, crossfade)
    }

    /**
     * A horizontal pager of [size] pages, each [itemWidthDp] x [itemHeightDp] design dp (the full
     * width when 0) with [itemCornerRadius] corners. With [showIndicator] a row of dots
     * ([indicatorColor], the current one [selectedIndicatorColor]) sits below it. With [autoScroll]
     * it turns to the next page every [autoScrollIntervalMillis] while [needUpdate]; [onPageSelected]
     * gets each page that becomes current.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @JvmName("CommonPager")
    @Composable
    fun CommonPager(
        size: Int,
        modifier: Modifier = Modifier,
        itemWidthDp: Float = 0f,
        itemHeightDp: Float = 0f,
        verticalArrangement: Arrangement.Vertical? = null,
        itemCornerRadius: Float = 0f,
        showIndicator: Boolean = true,
        indicatorColor: Color = AppColors.placeholder,
        selectedIndicatorColor: Color = AppColors.dotColor,
        indicatorSize: Float = 6f,
        autoScroll: Boolean = false,
        autoScrollIntervalMillis: Long = 3000L,
        needUpdate: Boolean = true,
        state: PagerState? = null,
        initialPage: Int = 0,
        onPageSelected: ((Int) -> Unit)? = null,
        // Any? rather than Unit so that restart lambdas (ComposableLambda) can be passed from Java.
        content: @Composable PagerScope.(page: Int) -> Any?,
    ) {
        val width = screenWidth()
        val pagerState = state ?: rememberPagerState(initialPage = initialPage, pageCount = { size })
        val currentOnPageSelected by rememberUpdatedState(onPageSelected)
        LaunchedEffect(pagerState) {
            androidx.compose.runtime.snapshotFlow { pagerState.currentPage }.collect { currentOnPageSelected?.invoke(it) }
        }
        if (autoScroll && needUpdate && size > 1) {
            val currentSize by rememberUpdatedState(size)
            LaunchedEffect(pagerState, autoScrollIntervalMillis) {
                while (true) {
                    delay(autoScrollIntervalMillis)
                    pagerState.animateScrollToPage((pagerState.currentPage + 1) % currentSize)
                }
            }
        }
        Column(
            modifier = modifier,
            verticalArrangement = verticalArrangement ?: Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val pageModifier = Modifier
                .then(if (itemWidthDp > 0f) Modifier.width(scaledDp(itemWidthDp, width)) else Modifier.fillMaxWidth())
                .then(if (itemHeightDp > 0f) Modifier.height(scaledDp(itemHeightDp, width)) else Modifier)
                .clip(RoundedCornerShape(itemCornerRadius.dp))
            HorizontalPager(state = pagerState, modifier = pageModifier) { page -> content(page) }
            if (showIndicator && size > 1) {
                Row(
                    modifier = Modifier.padding(top = scaledDp(8, width)),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(indicatorSize, width)),
                ) {
                    repeat(size) { index ->
                        Box(
                            Modifier.size(scaledDp(indicatorSize, width)).clip(CircleShape)
                                .background(if (index == pagerState.currentPage) selectedIndicatorColor else indicatorColor)
                        )
                    }
                }
            }
        }
    }

    /** Tabs of fixed width over a pager: tapping a tab turns [pagerState] to its page. */
    @JvmStatic
    @Composable
    fun FixedTabRow(tabTitles: List<FixedTabItem>, pagerState: PagerState) {
        val scope = rememberCoroutineScope()
        TabRow(selectedTabIndex = pagerState.currentPage, containerColor = AppColors.white, contentColor = AppColors.primary) {
            tabTitles.forEachIndexed { index, item ->
                val selected = pagerState.currentPage == index
                Tab(
                    selected = selected,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    modifier = Modifier.then(item.testTagId?.let { Modifier.testTag(it) } ?: Modifier),
                ) {
                    Text(
                        item.title,
                        style = AppTextStyles.body,
                        color = if (selected) AppColors.primary else AppColors.textPrimary,
                        modifier = Modifier.padding(vertical = 12.dp),
                    )
                }
            }
        }
    }

    /**
     * A row of tab chips; the one whose itemId is [selectedId] is highlighted, a tap on another runs
     * [onSelect] with its itemId. Each chip's test tag is [itemTestTagFormat] with its itemId.
     */
    @JvmStatic
    @Composable
    fun ItemSelector(tabItems: List<TabItemVo>, selectedId: String, onSelect: (String) -> Unit, itemTestTagFormat: String) {
        val width = screenWidth()
        LazyRow(
            contentPadding = PaddingValues(horizontal = scaledDp(16, width), vertical = scaledDp(8, width)),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
        ) {
            itemsIndexed(tabItems) { _, item ->
                val tag = String.format(itemTestTagFormat, item.itemId)
                if (item.itemId == selectedId) {
                    ColoredText(item.itemName, AppColors.primary, tag)
                } else {
                    TextTag(item.itemName, { onSelect(item.itemId) }, AppColors.white, AppColors.textPrimary, tag)
                }
            }
        }
    }

    /** The selected tab chip: [text] in white on [color]. */
    @JvmStatic
    @JvmName("ColoredText")
    @Composable
    fun ColoredText(text: String, color: Color, testTag: String?) {
        val width = screenWidth()
        Text(
            text,
            style = AppTextStyles.body,
            color = AppColors.white,
            maxLines = 1,
            modifier = Modifier.then(testTag?.let { Modifier.testTag(it) } ?: Modifier)
                .clip(AppShapes.rounded).background(color)
                .padding(horizontal = scaledDp(12, width), vertical = scaledDp(6, width)),
        )
    }

    /** An unselected tab chip: [label] in [textColor] on [backgroundColor]; a tap runs [onClick]. */
    @JvmStatic
    @JvmName("TextTag")
    @Composable
    fun TextTag(label: String, onClick: () -> Unit, backgroundColor: Color, textColor: Color, testTag: String?) {
        val width = screenWidth()
        Text(
            label,
            style = AppTextStyles.body,
            color = textColor,
            maxLines = 1,
            modifier = Modifier.then(testTag?.let { Modifier.testTag(it) } ?: Modifier)
                .clip(AppShapes.rounded).background(backgroundColor)
                .border(BorderStroke(1.dp, AppColors.divider), AppShapes.rounded)
                .clickable(onClick = onClick)
                .padding(horizontal = scaledDp(12, width), vertical = scaledDp(6, width)),
        )
    }

    /** A spinning loading indicator of [width] x [height] design dp, with [text] below when given. */
    @JvmStatic
    @Composable
    fun LoadingIndicator(width: Float = 0f, height: Float = 0f, text: String? = null) {
        val screen = screenWidth()
        Column(
            modifier = Modifier
                .then(if (width > 0f) Modifier.width(scaledDp(width, screen)) else Modifier.fillMaxWidth())
                .then(if (height > 0f) Modifier.height(scaledDp(height, screen)) else Modifier)
                .padding(vertical = scaledDp(16, screen)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            CircularProgressIndicator(color = AppColors.loadingIndicator, modifier = Modifier.size(scaledDp(32, screen)))
            if (!text.isNullOrEmpty()) {
                Spacer(Modifier.height(scaledDp(8, screen)))
                Text(text, style = AppTextStyles.caption, color = AppColors.secondaryText)
            }
        }
    }

    /** The loading indicator of a page, [topPadding] design dp below its header. */
    @JvmStatic
    @Composable
    fun LoadingWithHeader(topPadding: Int) {
        val width = screenWidth()
        Box(modifier = Modifier.fillMaxSize().padding(top = scaledDp(topPadding, width)), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.loadingIndicator, modifier = Modifier.size(scaledDp(32, width)))
        }
    }

    /** The full-width red button of the empty pages, with [buttonLabel] and [testTag]. */
    @JvmStatic
    @Composable
    fun ActionButtonWithLabel(buttonLabel: String, testTag: String, onClick: () -> Unit) {
        val width = screenWidth()
        Button(
            onClick = onClick,
            modifier = Modifier.padding(horizontal = scaledDp(16, width)).fillMaxWidth().height(scaledDp(40, width)).testTag(testTag),
            shape = AppShapes.buttonShape,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonPrimary, contentColor = AppColors.buttonText),
        ) {
            Text(buttonLabel, style = AppTextStyles.button)
        }
    }

    /** A filled button of [width] x [height] with [text]; greyed out and inert unless [enabled]. */
    @JvmStatic
    @Composable
    fun actionButton(
        enabled: Boolean = true,
        text: String,
        textStyle: TextStyle = AppTextStyles.button,
        modifier: Modifier = Modifier,
        width: Dp = Dp.Unspecified,
        height: Dp = Dp.Unspecified,
        event: AnalyticsEventVo? = null,
        onClick: () -> Unit,
    ) {
        Button(
            onClick = onClick,
            enabled = enabled,
            modifier = modifier.width(width).height(height),
            shape = AppShapes.buttonShape,
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonPrimary,
                contentColor = AppColors.buttonText,
                disabledContainerColor = AppColors.disabledBackground,
                disabledContentColor = AppColors.hintText,
            ),
        ) {
            Text(text, style = textStyle, color = if (enabled) AppColors.buttonText else AppColors.hintText, maxLines = 1)
        }
    }

    /**
     * The close mark of the floating banner with a ring round it. While [isLoading] the ring runs
     * down; when it has run out [onFinished] is called.
     */
    @JvmStatic
    @Composable
    fun CancelIconWithProgress(isLoading: Boolean, onFinished: () -> Unit) {
        val width = screenWidth()
        val progress = remember { Animatable(1f) }
        val currentOnFinished by rememberUpdatedState(onFinished)
        LaunchedEffect(isLoading) {
            if (isLoading) {
                progress.snapTo(1f)
                progress.animateTo(0f, tween(durationMillis = 3000, easing = LinearEasing))
                currentOnFinished()
            }
        }
        Box(modifier = Modifier.size(scaledDp(28, width)), contentAlignment = Alignment.Center) {
            if (isLoading) {
                CircularProgressIndicator(
                    progress = { progress.value },
                    modifier = Modifier.fillMaxSize(),
                    color = AppColors.white,
                    strokeWidth = 2.dp,
                )
            }
            Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = AppColors.white, modifier = Modifier.size(scaledDp(16, width)))
        }
    }

    /** Shows [helper]'s toast while it is visible and hides it after its duration. */
    @JvmStatic
    @Composable
    fun ToastHost(helper: ToastHelper) {
        val toastState = helper.toastState
        val width = screenWidth()
        LaunchedEffect(toastState.isVisible) {
            ToastAutoDismiss(toastState).run()
        }
        if (!toastState.isVisible) return
        Box(modifier = Modifier.fillMaxSize().padding(scaledDp(16, width)), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.clip(AppShapes.popup).background(AppColors.overlay).padding(scaledDp(16, width)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val icon = when (toastState.toastType) {
                    ToastType.Success -> R.drawable.ic_action_check_circle_solid
                    ToastType.Warning -> R.drawable.ic_action_info
                    ToastType.None -> null
                }
                if (icon != null) {
                    Icon(painterResource(icon), contentDescription = null, tint = AppColors.white, modifier = Modifier.size(scaledDp(32, width)))
                    Spacer(Modifier.height(scaledDp(8, width)))
                }
                if (toastState.title.isNotBlank()) {
                    Text(toastState.title, style = AppTextStyles.body, color = AppColors.white, textAlign = TextAlign.Center)
                }
                toastState.message?.let {
                    Text(it, style = AppTextStyles.caption, color = AppColors.white, textAlign = TextAlign.Center)
                }
                toastState.onAction?.let { action ->
                    TextButton(onClick = {
                        toastState.isVisible = false
                        action()
                    }) { Text(stringResource(R.string.btn_confirm), color = AppColors.white) }
                }
            }
        }
    }

    /**
     * The YouTube player of [videoId], [widthPx] x [heightPx]; [onPlayerReady] gets the player's
     * web view once the page has loaded.
     */
    @JvmStatic
    @Composable
    fun YouTubeEmbed(videoId: String, widthPx: Float, heightPx: Float, onPlayerReady: (Any) -> Unit) {
        val currentOnReady by rememberUpdatedState(onPlayerReady)
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.mediaPlaybackRequiresUserGesture = false
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String?) {
                            currentOnReady(view)
                        }
                    }
                    loadUrl("https://www.youtube.com/embed/$videoId?playsinline=1")
                }
            },
            modifier = with(LocalDensity.current) { Modifier.size(widthPx.toDp(), heightPx.toDp()) },
        )
    }

    /** A [barcodeFormat] code of [value], drawn [width] x [height] pixels and laid out by [modifier]. */
    @JvmStatic
    @Composable
    fun barcodeImage(value: String, width: Float, height: Float, barcodeFormat: BarcodeFormat, modifier: Modifier = Modifier) {
        val bitmap = remember(value, width, height, barcodeFormat) {
            val matrix = MultiFormatWriter().encode(value, barcodeFormat, width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1))
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
        Image(bitmap = bitmap.asImageBitmap(), contentDescription = value, modifier = modifier, contentScale = ContentScale.FillBounds)
    }

    /**
     * The password field of the account forms: [text] hidden as dots, [placeholder] while empty,
     * [errorMessage] in red below it when not blank. [focusStatusChanged] gets each focus change.
     */
    @JvmStatic
    @Composable
    fun NormalPasswordTextField(
        text: String,
        onValueChange: (String) -> Unit,
        placeholder: String,
        textFieldHeight: Int = 40,
        isPasswordVerified: Boolean = false,
        singleLine: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Password,
        focusStatusChanged: (Boolean) -> Unit = {},
        errorMessage: String = "",
    ) {
        val width = screenWidth()
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier.fillMaxWidth().height(scaledDp(textFieldHeight, width))
                    .border(BorderStroke(1.dp, if (errorMessage.isNotBlank()) AppColors.error else AppColors.divider), AppShapes.buttonShape)
                    .padding(horizontal = scaledDp(8, width)),
                contentAlignment = Alignment.CenterStart,
            ) {
                if (text.isEmpty()) {
                    Text(placeholder, style = AppTextStyles.body, color = AppColors.hintText)
                }
                androidx.compose.foundation.text.BasicTextField(
                    value = text,
                    onValueChange = onValueChange,
                    singleLine = singleLine,
                    textStyle = AppTextStyles.body.copy(color = AppColors.textPrimary),
                    visualTransformation = if (isPasswordVerified) androidx.compose.ui.text.input.VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    modifier = Modifier.fillMaxWidth().onFocusChanged { focusStatusChanged(it.isFocused) },
                )
            }
            if (errorMessage.isNotBlank()) {
                Text(errorMessage, style = AppTextStyles.caption, color = AppColors.error, modifier = Modifier.padding(top = scaledDp(4, width)))
            }
        }
    }

    /** A horizontal line of [size] height fading from [color] to transparent downwards. */
    @JvmStatic
    @JvmName("GradientDivider")
    @Composable
    fun GradientDivider(color: Color = AppColors.divider, size: Dp = 4.dp) {
        Box(modifier = Modifier.fillMaxWidth().height(size).background(Brush.verticalGradient(listOf(color, Color.Transparent))))
    }

    /** A section title: [title] in [color] on [background], with [subtitle] after it when given. */
    @JvmStatic
    @JvmName("TitleText")
    @Composable
    fun TitleText(title: String, color: Color = AppColors.textPrimary, background: Color = Color.Transparent, subtitle: String? = null) {
        val width = screenWidth()
        Row(
            modifier = Modifier.fillMaxWidth().background(background).padding(horizontal = scaledDp(16, width), vertical = scaledDp(8, width)),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(title, style = AppTextStyles.title, color = color)
            if (!subtitle.isNullOrEmpty()) {
                Spacer(Modifier.width(scaledDp(8, width)))
                Text(subtitle, style = AppTextStyles.caption, color = AppColors.secondaryText)
            }
        }
    }

    /** A tappable label: [text] in [color] on [background]; [hint] follows it in grey. */
    @JvmStatic
    @JvmName("LabelText")
    @Composable
    fun LabelText(text: String, onClick: () -> Unit, color: Color, background: Color, hint: String?) {
        val width = screenWidth()
        Row(
            modifier = Modifier.clip(AppShapes.rounded).background(background).clickable(onClick = onClick)
                .padding(horizontal = scaledDp(8, width), vertical = scaledDp(4, width)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text, style = AppTextStyles.label, color = color)
            if (!hint.isNullOrEmpty()) {
                Spacer(Modifier.width(scaledDp(4, width)))
                Text(hint, style = AppTextStyles.label, color = AppColors.hintText)
            }
        }
    }

    /** The colon between the hour, minute and second boxes of a countdown, on [backgroundColor]. */
    @JvmStatic
    @JvmName("TimerColon")
    @Composable
    fun TimerColon(backgroundColor: Color) {
        val width = screenWidth()
        Text(
            ":",
            style = AppTextStyles.label,
            color = backgroundColor,
            modifier = Modifier.padding(horizontal = scaledDp(2, width)),
        )
    }

    /** The close mark of a popup, shown while [visible] with [alpha]; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun AnimatedCloseButton(visible: Boolean, alpha: Float, onClick: () -> Unit) {
        if (!visible) return
        val width = screenWidth()
        IconButton(onClick = onClick, modifier = Modifier.alpha(alpha).size(scaledDp(32, width))) {
            Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = AppColors.closeIconTint)
        }
    }

    /**
     * A panel with a [title] row that opens and closes it (a tap runs [onToggle]); while [expanded]
     * it shows [content] inside [contentPadding], with a line under the title when [showDivider].
     * The title row is inert unless [enabled].
     */
    @JvmStatic
    @Composable
    fun AnimatedPanel(
        expanded: Boolean,
        onToggle: () -> Unit,
        title: String,
        showDivider: Boolean,
        enabled: Boolean,
        contentPadding: PaddingValues,
        content: @Composable () -> Any?,
    ) {
        val width = screenWidth()
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onToggle)
                    .padding(horizontal = scaledDp(16, width), vertical = scaledDp(12, width)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, style = AppTextStyles.title, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
                Icon(
                    painterResource(if (expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    contentDescription = null,
                    tint = AppColors.iconTint,
                    modifier = Modifier.size(scaledDp(16, width)),
                )
            }
            if (showDivider) HorizontalDivider(color = AppColors.divider, thickness = 1.dp)
            AnimatedVisibility(visible = expanded) {
                Box(modifier = Modifier.padding(contentPadding)) { content() }
            }
        }
    }

    /** A close mark in [tint]; a tap runs [onClick]. */
    @JvmStatic
    @JvmName("CloseButton")
    @Composable
    fun CloseButton(onClick: () -> Unit, tint: Color = AppColors.closeIconTint) {
        val width = screenWidth()
        IconButton(onClick = onClick, modifier = Modifier.size(scaledDp(32, width)).testTag("close_button")) {
            Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = tint, modifier = Modifier.size(scaledDp(20, width)))
        }
    }

    /** The caption of a countdown ("ends in" and the like) in [color]. */
    @JvmStatic
    @JvmName("CountdownLabel")
    @Composable
    fun CountdownLabel(text: String, color: Color) {
        Text(text, style = AppTextStyles.label, color = color, maxLines = 1)
    }

    /** A round badge with [count] in white on [color] (99+ above 99); nothing when [count] is 0. */
    @JvmStatic
    @JvmName("numberBadge")
    @Composable
    fun numberBadge(modifier: Modifier, count: Int, color: Color) {
        if (count <= 0) return
        val width = screenWidth()
        Box(
            modifier = modifier.size(scaledDp(16, width)).clip(CircleShape).background(color),
            contentAlignment = Alignment.Center,
        ) {
            Text(if (count > 99) "99+" else count.toString(), style = AppTextStyles.small.copy(fontSize = AppTextStyles.small.fontSize * 0.8f), color = AppColors.white, maxLines = 1)
        }
    }

    /**
     * [title] and the time left (hh:mm:ss) of a countdown of [durationMillis], ticking each second
     * and stopping at 0; a tap runs [onClick].
     */
    @JvmStatic
    @Composable
    fun EndCountdown(modifier: Modifier, durationMillis: Long, title: String, onClick: () -> Unit) {
        val width = screenWidth()
        var left by remember(durationMillis) { mutableStateOf(durationMillis.coerceAtLeast(0L)) }
        LaunchedEffect(durationMillis) {
            while (left > 0L) {
                delay(1000L)
                left = (left - 1000L).coerceAtLeast(0L)
            }
        }
        val seconds = left / 1000L
        Row(modifier = modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = AppTextStyles.label, color = AppColors.textPrimary)
            Spacer(Modifier.width(scaledDp(4, width)))
            Text(
                String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                style = AppTextStyles.label,
                color = AppColors.countdownColor,
            )
        }
    }

    /**
     * A one-line event banner: [text] on [color] with test tag [testTag]; a tap runs [onClick].
     * [event] is the analytics event of the tap.
     */
    @JvmStatic
    @JvmName("EventBanner")
    @Composable
    fun EventBanner(text: String, testTag: String, color: Color = AppColors.rewardBannerBackground, event: AnalyticsEventVo? = null, onClick: () -> Unit) {
        val width = screenWidth()
        Text(
            text,
            style = AppTextStyles.body,
            color = AppColors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth().background(color).clickable(onClick = onClick).testTag(testTag)
                .padding(horizontal = scaledDp(16, width), vertical = scaledDp(8, width)),
        )
    }

    /**
     * A row of a category list: [item]'s name in [selectedColor] when [selected], else [color]; a
     * tap runs [onClick] with it. A line is drawn under it unless [isLast]. Its test tag is
     * [testTagPrefix] with the item id.
     */
    @JvmStatic
    @JvmName("ItemRow")
    @Composable
    fun ItemRow(item: TabItemVo, onClick: (TabItemVo) -> Unit, selected: Boolean, isLast: Boolean, selectedColor: Color, color: Color, testTagPrefix: String) {
        val width = screenWidth()
        Column(modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.testTag(String.format("%s_%s", testTagPrefix, item.itemId))) {
            Text(
                item.itemName,
                style = AppTextStyles.body,
                color = if (selected) selectedColor else color,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(horizontal = scaledDp(16, width), vertical = scaledDp(12, width)),
            )
            if (!isLast) HorizontalDivider(color = AppColors.divider, thickness = 1.dp)
        }
    }

    /** A dark layer over the screen while [visible], with [content] in its centre; a tap on it runs [onClick]. */
    @JvmStatic
    @Composable
    fun MaskOverlay(visible: Boolean, onClick: () -> Unit, content: @Composable () -> Any?) {
        if (!visible) return
        Box(
            modifier = Modifier.fillMaxSize().background(AppColors.Scrim)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }

    /** A tappable [text] in [color]; a tap runs [onAction]. [event] is the analytics event of the tap. */
    @JvmStatic
    @JvmName("TrackedActionItem")
    @Composable
    fun TrackedActionItem(onAction: () -> Unit, color: Color, text: String, event: AnalyticsEventVo?) {
        val width = screenWidth()
        Text(
            text,
            style = AppTextStyles.body,
            color = color,
            modifier = Modifier.clickable(onClick = onAction).padding(vertical = scaledDp(8, width)),
        )
    }

    /** A title row: [text] placed by [alignment], and a close mark (when [showClose]) that runs [onClose]. */
    @JvmStatic
    @Composable
    fun TitleBarWithClose(text: String, alignment: Alignment = Alignment.Center, showClose: Boolean = true, onClose: () -> Unit, testTag: String? = null) {
        val width = screenWidth()
        Box(modifier = Modifier.fillMaxWidth().height(scaledDp(48, width))) {
            Text(
                text,
                style = AppTextStyles.title,
                color = AppColors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.align(alignment).padding(horizontal = scaledDp(16, width)),
            )
            if (showClose) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.align(Alignment.CenterEnd).then(testTag?.let { Modifier.testTag(it) } ?: Modifier),
                ) {
                    Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = AppColors.closeIconTint)
                }
            }
        }
    }

    /**
     * Asks, while [show], whether to leave the app for the browser with [message]; yes runs
     * [onConfirm]. [confirmEvent]/[cancelEvent] are the analytics events of the two buttons.
     */
    @JvmStatic
    @Composable
    fun openBrowserConfirm(
        message: String,
        show: Boolean,
        confirmEvent: AnalyticsEventVo? = null,
        cancelEvent: AnalyticsEventVo? = null,
        onConfirm: () -> Unit,
    ) {
        var dismissed by remember(show) { mutableStateOf(false) }
        ConfirmDialog(
            show = show && !dismissed,
            content = message,
            dismissText = stringResource(R.string.btn_cancel),
            onDismiss = { dismissed = true },
            dismissEvent = cancelEvent,
            confirmText = stringResource(R.string.btn_confirm),
            onConfirm = {
                dismissed = true
                onConfirm()
            },
            confirmEvent = confirmEvent,
        )
    }

    /**
     * The top bar of a page that can be shared: back arrow, [title] and a share mark that shares
     * [link] (with [imageUrl]) through the system share sheet.
     */
    @JvmStatic
    @JvmName("ShareTopBar")
    @Composable
    fun ShareTopBar(
        backgroundColor: Color = AppColors.white,
        textColor: Color = AppColors.textPrimary,
        title: String,
        onBack: () -> Unit,
        imageUrl: String? = null,
        link: String? = null,
    ) {
        val context = LocalContext.current
        TopBarWithBack(backgroundColor = backgroundColor, textColor = textColor, title = title, onBack = onBack) {
            if (!link.isNullOrEmpty()) {
                IconButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, link)
                        .apply { if (!imageUrl.isNullOrEmpty()) putExtra(Intent.EXTRA_SUBJECT, imageUrl) }
                    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }, modifier = Modifier.testTag("app_topbar_share_button")) {
                    Icon(painterResource(R.drawable.ic_action_share), contentDescription = null, tint = textColor)
                }
            }
        }
    }

    /** The background of the countdown's digit blocks: a vertical gradient from [startColor] to [endColor]. */
    @JvmStatic
    @JvmName("CountdownSegments")
    @Composable
    fun CountdownSegments(startColor: Color, endColor: Color, modifier: Modifier) {
        Box(modifier = modifier.clip(AppShapes.bar).background(Brush.verticalGradient(listOf(startColor, endColor))))
    }

    /** The page at [url] in a full-size WebView driven by [client] and [navigator]. */
    @JvmStatic
    @Composable
    fun HtmlWebView(url: String, client: AppWebViewClient, navigator: WebViewController? = null) {
        tw.com.quavazo.app24h.ui.webview.WebView(
            state = rememberWebViewState(url),
            modifier = Modifier.fillMaxSize(),
            navigator = navigator ?: rememberWebViewController(),
            client = client,
        )
    }

    /**
     * The filled text button: the top-level [tw.com.quavazo.app24h.ui.common.clickableTextBox]
     * (ClickableTextBox.kt) with the width given as a nullable Dp (null leaves it unspecified).
     */
    @JvmStatic
    @JvmName("clickableTextBox")
    @Composable
    fun clickableTextBox(
        enabled: Boolean = true,
        text: String,
        style: TextStyle = AppTextStyles.button,
        testTag: String? = null,
        width: Dp? = null,
        height: Dp = Dp.Unspecified,
        event: AnalyticsEventVo? = null,
        onClick: () -> Unit,
    ) {
        tw.com.quavazo.app24h.ui.common.clickableTextBox(
            enabled = enabled,
            text = text,
            style = style,
            testTag = testTag,
            width = width ?: Dp.Unspecified,
            height = height,
            event = event,
            onClick = onClick,
        )
    }

    /**
     * The text-only twin of [clickableTextBox]: [text] in [style] (the hint colour when not
     * [enabled]), centred in a [width] x [height] box; a tap runs [onClick] while [enabled].
     */
    @JvmStatic
    @JvmName("HintText")
    @Composable
    fun HintText(
        enabled: Boolean = true,
        text: String,
        style: TextStyle = AppTextStyles.body,
        testTag: String? = null,
        width: Dp? = null,
        height: Dp = Dp.Unspecified,
        event: AnalyticsEventVo? = null,
        onClick: () -> Unit,
    ) {
        Box(
            modifier = Modifier.width(width ?: Dp.Unspecified).height(height)
                .clickable(enabled = enabled, onClick = onClick)
                .then(if (testTag != null) Modifier.testTag(testTag) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            Text(text, style = style, color = if (enabled) style.color else AppColors.hintText, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /**
     * A web page: [topBar] above the WebView at [url], driven by [client], [chromeClient] and
     * [navigator]. The page's JavaScript reaches the app through the "android" interface (a
     * [WebJsBridge] on [bridge]) and the scripts [bridge] produces run in the page; [onCreated]
     * gets the new view. [fillHeight], [pullToRefresh] with [onRefresh] and [captureBackPresses]
     * are passed on to the WebView; [testTag] tags it.
     */
    @JvmStatic
    @Composable
    fun WebViewPage(
        url: String,
        client: AppWebViewClient,
        chromeClient: FullScreenChromeClient? = null,
        navigator: WebViewController? = null,
        fillHeight: Boolean = false,
        pullToRefresh: Boolean = false,
        onRefresh: (() -> Unit)? = null,
        bridge: WebBridge,
        onCreated: ((WebView) -> Unit)? = null,
        captureBackPresses: Boolean = false,
        testTag: String? = null,
        topBar: @Composable () -> Any?,
    ) {
        val context = LocalContext.current
        val controller = navigator ?: rememberWebViewController()
        val chrome = chromeClient ?: remember { FullScreenChromeClient(context.findActivity()) }
        WebBridgeScripts(bridge) { script -> controller.evaluateJavascript(script) }
        Column(modifier = Modifier.fillMaxSize()) {
            topBar()
            tw.com.quavazo.app24h.ui.webview.WebView(
                state = rememberWebViewState(url),
                modifier = Modifier.weight(1f).fillMaxWidth().then(if (testTag != null) Modifier.testTag(testTag) else Modifier),
                fillHeight = fillHeight,
                pullToRefresh = pullToRefresh,
                onRefresh = { onRefresh?.invoke() },
                navigator = controller,
                onCreated = { view ->
                    view.settings.javaScriptEnabled = true
                    view.settings.domStorageEnabled = true
                    view.addJavascriptInterface(WebJsBridge(view.context, bridge), "android")
                    onCreated?.invoke(view)
                },
                client = client,
                chromeClient = chrome,
                captureBackPresses = captureBackPresses,
            )
        }
    }

    /** The frames laid over a product image: each frame's picture, full size, over [backgroundColor]. */
    @JvmStatic
    @JvmName("drawFrameImages")
    @Composable
    fun drawFrameImages(frames: List<FrameVo>, backgroundColor: Color) {
        Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
            frames.forEach { frame ->
                AsyncImage(model = frame.path, contentDescription = null, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
            }
        }
    }

    /**
     * [text] at [textSize] sp in [color], at most [maxLines] lines, in the font weight [fontWeight];
     * a tap runs [onClick]. [event] is the analytics event of the tap.
     */
    @JvmStatic
    @JvmName("StyledText")
    @Composable
    fun StyledText(
        textSize: Int = 14,
        color: Color = AppColors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        onClick: () -> Unit,
        fontWeight: Int = 400,
        text: String,
        event: AnalyticsEventVo? = null,
    ) {
        val width = screenWidth()
        Text(
            text,
            style = AppTextStyles.body.copy(fontSize = scaledDp(textSize, width).value.sp, fontWeight = FontWeight(fontWeight)),
            color = color,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.clickable(onClick = onClick),
        )
    }

    /**
     * A tappable box in [color] with [cornerRadius] design-dp corners round [text]: [modifier] is
     * the box's, [textModifier] the text's. A tap runs [onClick]; [event] is its analytics event.
     */
    @JvmStatic
    @JvmName("StyledContainer")
    @Composable
    fun StyledContainer(
        onClick: () -> Unit,
        cornerRadius: Int = 4,
        modifier: Modifier = Modifier,
        textModifier: Modifier = Modifier,
        color: Color = AppColors.white,
        event: AnalyticsEventVo? = null,
        text: String,
    ) {
        val width = screenWidth()
        Box(
            modifier = modifier.clip(RoundedCornerShape(scaledDp(cornerRadius, width))).background(color).clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(text, style = AppTextStyles.body, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = textModifier)
        }
    }

    /** [header], then [content] while [showContent], then [footer] while [showFooter], in a column. */
    @JvmStatic
    @Composable
    fun OptionalSlotLayout(
        header: @Composable () -> Any?,
        content: @Composable () -> Any?,
        showContent: Boolean,
        showFooter: Boolean,
        footer: @Composable () -> Any?,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            header()
            if (showContent) content()
            if (showFooter) footer()
        }
    }

    /**
     * The input box of the forms with a [label] above it (bold when [boldLabel]): the top-level
     * [tw.com.quavazo.app24h.ui.common.FormTextField] (FormTextField.kt) with [placeholder],
     * [keyboardType], [errorMessage], [enabled], [readOnly], [showClearButton], [singleLine] and
     * the test tags; [limit] (0: none) cuts the input and, with [showCounter], a "length/limit"
     * counter shows; a multi-line box is [minLines] times [height] high. [iconRes] stands at its
     * right; [options], when given, are listed under it and a tap hands one to [onOptionSelected].
     */
    @JvmStatic
    @JvmName("FormTextField")
    @Composable
    fun FormTextField(
        value: String,
        onValueChange: (String) -> Unit,
        height: Dp = 44.dp,
        label: String? = null,
        placeholder: String? = null,
        boldLabel: Boolean = false,
        limit: Int = 0,
        minLines: Int = 1,
        iconRes: Int? = null,
        readOnly: Boolean = false,
        enabled: Boolean = true,
        keyboardType: KeyboardType = KeyboardType.Text,
        onFocusChanged: ((Boolean) -> Unit)? = null,
        errorMessage: String? = null,
        showClearButton: Boolean = true,
        singleLine: Boolean = true,
        showCounter: Boolean = false,
        options: List<String>? = null,
        onOptionSelected: ((String) -> Unit)? = null,
        testTag: String? = null,
        clearButtonTestTag: String? = null,
    ) {
        val width = screenWidth()
        Column(modifier = Modifier.fillMaxWidth()) {
            if (!label.isNullOrEmpty()) {
                Text(label, style = if (boldLabel) AppTextStyles.bodySmallBold else AppTextStyles.label, color = AppColors.textPrimary)
                Spacer(Modifier.height(scaledDp(4, width)))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                tw.com.quavazo.app24h.ui.common.FormTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.weight(1f),
                    placeholder = placeholder.orEmpty(),
                    keyboardType = keyboardType,
                    onFocusChanged = { onFocusChanged?.invoke(it) },
                    errorMessage = errorMessage.orEmpty(),
                    enabled = enabled,
                    showClearButton = showClearButton,
                    singleLine = singleLine,
                    limit = if (limit > 0) limit else Int.MAX_VALUE,
                    height = if (!singleLine && minLines > 1) height * minLines else height,
                    readOnly = readOnly,
                    testTag = testTag.orEmpty(),
                    clearButtonTestTag = clearButtonTestTag.orEmpty(),
                    counter = if (showCounter && limit > 0) "${value.length}/$limit" else "",
                )
                if (iconRes != null) {
                    Spacer(Modifier.width(scaledDp(8, width)))
                    Icon(painterResource(iconRes), contentDescription = null, tint = AppColors.textSecondary, modifier = Modifier.size(scaledDp(24, width)))
                }
            }
            options?.forEach { option ->
                Text(
                    option,
                    style = AppTextStyles.body,
                    color = AppColors.textPrimary,
                    modifier = Modifier.fillMaxWidth().clickable { onOptionSelected?.invoke(option) }
                        .padding(horizontal = scaledDp(12, width), vertical = scaledDp(10, width)),
                )
            }
        }
    }

    /**
     * A search bar on [backgroundColor]: a back arrow ([onBack]), then a rounded box with [text]
     * (or [placeholder] while it is empty) that runs [onClick] when tapped, a clear mark while
     * there is text ([onClear]) and a search mark ([onSearch]). [testTag] tags the box.
     */
    @JvmStatic
    @JvmName("SearchTextField")
    @Composable
    fun SearchTextField(
        backgroundColor: Color = AppColors.white,
        text: String,
        onBack: () -> Unit,
        onClick: () -> Unit,
        onClear: () -> Unit,
        onSearch: () -> Unit,
        placeholder: String = "",
        testTag: String = "",
    ) {
        val width = screenWidth()
        Row(
            modifier = Modifier.fillMaxWidth().height(scaledDp(48, width)).background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.testTag("app_topbar_back_button")) {
                Icon(painterResource(R.drawable.ic_arrow_left), contentDescription = null, tint = AppColors.textPrimary)
            }
            Row(
                modifier = Modifier.weight(1f).height(scaledDp(36, width)).clip(AppShapes.fieldShape).background(AppColors.white)
                    .border(1.dp, AppColors.border, AppShapes.fieldShape).clickable(onClick = onClick).testTag(testTag)
                    .padding(horizontal = scaledDp(12, width)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text.ifEmpty { placeholder },
                    style = AppTextStyles.body,
                    color = if (text.isEmpty()) AppColors.hintText else AppColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                if (text.isNotEmpty()) {
                    Icon(
                        painterResource(R.drawable.ic_clear_search),
                        contentDescription = null,
                        tint = AppColors.hintText,
                        modifier = Modifier.size(scaledDp(20, width)).clickable(onClick = onClear),
                    )
                }
            }
            IconButton(onClick = onSearch) {
                Icon(painterResource(R.drawable.ic_graphic_order_search), contentDescription = null, tint = AppColors.textPrimary)
            }
        }
    }

    /**
     * [header], then [items] as chips in rows of [columns] with [spacing] between them: [textColor]
     * text on [backgroundColor], framed in [borderColor] when the item is in [selectedItems].
     */
    @JvmStatic
    @JvmName("ItemList")
    @Composable
    fun ItemList(
        items: List<String>,
        columns: Int,
        spacing: Dp,
        header: @Composable () -> Any?,
        textColor: Color,
        backgroundColor: Color,
        borderColor: Color,
        selectedItems: List<String>,
    ) {
        val width = screenWidth()
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(spacing)) {
            header()
            items.chunked(columns.coerceAtLeast(1)).forEach { rowItems ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
                    rowItems.forEach { item ->
                        Text(
                            item,
                            style = AppTextStyles.chipText,
                            color = textColor,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.weight(1f).clip(AppShapes.chip).background(backgroundColor)
                                .border(1.dp, if (item in selectedItems) borderColor else backgroundColor, AppShapes.chip)
                                .padding(vertical = scaledDp(6, width)),
                        )
                    }
                    repeat(columns - rowItems.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }

    /**
     * A block on [backgroundColor]: a row with [title] and [trailing] at its end, then [items] in
     * [textColor] [spacing] apart with [dividerColor] lines between them, and [caption] under them.
     */
    @JvmStatic
    @JvmName("TextList")
    @Composable
    fun TextList(
        items: List<String>,
        title: String,
        spacing: Dp,
        trailing: @Composable () -> Any?,
        textColor: Color,
        backgroundColor: Color,
        dividerColor: Color,
        caption: String,
    ) {
        val width = screenWidth()
        Column(modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(scaledDp(16, width))) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(title, style = AppTextStyles.contentTitle, color = textColor, modifier = Modifier.weight(1f))
                trailing()
            }
            items.forEachIndexed { index, item ->
                if (index > 0) HorizontalDivider(color = dividerColor, thickness = 1.dp)
                Text(item, style = AppTextStyles.body, color = textColor, modifier = Modifier.padding(vertical = spacing))
            }
            if (caption.isNotEmpty()) {
                Text(caption, style = AppTextStyles.caption, modifier = Modifier.padding(top = scaledDp(8, width)))
            }
        }
    }

    /**
     * A section: [title] with [trailing] at the end of its row, then the first [maxCount] of
     * [entries] [spacing] apart ([emptyText] when there are none); when there are more, [moreText]
     * under them runs [onMore].
     */
    @JvmStatic
    @JvmName("TitledList")
    @Composable
    fun TitledList(
        title: String,
        entries: List<String>,
        maxCount: Int,
        onMore: () -> Unit,
        trailing: @Composable () -> Any?,
        spacing: Dp,
        moreText: String,
        emptyText: String,
    ) {
        val width = screenWidth()
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = scaledDp(16, width)), verticalArrangement = Arrangement.spacedBy(spacing)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(title, style = AppTextStyles.contentTitle, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
                trailing()
            }
            if (entries.isEmpty()) {
                Text(emptyText, style = AppTextStyles.body, color = AppColors.hintText)
            }
            entries.take(maxCount).forEach { entry ->
                Text(entry, style = AppTextStyles.body, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            if (entries.size > maxCount) {
                Text(
                    moreText,
                    style = AppTextStyles.body,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onMore).padding(vertical = scaledDp(8, width)),
                )
            }
        }
    }

    /**
     * A labelled picker: [label] over a [height] high box that shows [selected] (or [placeholder])
     * with a down arrow; a tap, while [enabled], opens a menu of [options] and a pick goes to
     * [onSelect]. [errorText] shows under it in red; [testTag] and [menuTestTag] tag the box and
     * the menu.
     */
    @JvmStatic
    @JvmName("LabeledInput")
    @Composable
    fun LabeledInput(
        options: List<String>,
        selected: String,
        onSelect: (String) -> Unit,
        label: String,
        enabled: Boolean = true,
        height: Dp = 44.dp,
        placeholder: String = "",
        errorText: String = "",
        testTag: String? = null,
        menuTestTag: String? = null,
    ) {
        val width = screenWidth()
        var expanded by remember { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxWidth()) {
            if (label.isNotEmpty()) {
                Text(label, style = AppTextStyles.label, color = AppColors.textPrimary)
                Spacer(Modifier.height(scaledDp(4, width)))
            }
            Box {
                Row(
                    modifier = Modifier.fillMaxWidth().height(height).clip(AppShapes.fieldShape)
                        .background(if (enabled) AppColors.white else AppColors.disabledBackground)
                        .border(1.dp, if (errorText.isNotEmpty()) AppColors.error else AppColors.border, AppShapes.fieldShape)
                        .clickable(enabled = enabled) { expanded = true }
                        .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
                        .padding(horizontal = scaledDp(12, width)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        selected.ifEmpty { placeholder },
                        style = AppTextStyles.body,
                        color = if (selected.isEmpty()) AppColors.hintText else AppColors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    Icon(painterResource(R.drawable.ic_arrow_down), contentDescription = null, tint = AppColors.textSecondary)
                }
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = if (menuTestTag != null) Modifier.testTag(menuTestTag) else Modifier,
                ) {
                    options.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option, style = AppTextStyles.body, color = AppColors.textPrimary) },
                            onClick = {
                                expanded = false
                                onSelect(option)
                            },
                        )
                    }
                }
            }
            if (errorText.isNotEmpty()) {
                Text(errorText, style = AppTextStyles.label, color = AppColors.error, modifier = Modifier.padding(top = scaledDp(4, width)))
            }
        }
    }

    /**
     * Pull to refresh and pull to load more round [content], driven by [controller]: pulled down
     * (while [enableRefresh]) the content moves with the finger and [header] shows above it; let go
     * past the threshold, the refresh state turns REFRESHING and [onRefresh] runs, else it slides
     * back. Pulled up at the end (while [enableLoadMore]) [footer] shows below it the same way and
     * [onLoadMore] runs. When the controller's state turns SUCCESS or ERROR the content slides back.
     */
    @JvmStatic
    @Composable
    fun SmartSwipeContainer(
        modifier: Modifier = Modifier,
        onRefresh: ((SmartSwipeController) -> Unit)? = null,
        onLoadMore: ((SmartSwipeController) -> Unit)? = null,
        controller: SmartSwipeController,
        enableRefresh: Boolean = true,
        enableLoadMore: Boolean = false,
        header: @Composable () -> Any?,
        footer: @Composable () -> Any?,
        content: @Composable () -> Any?,
    ) {
        val width = screenWidth()
        val threshold = scaledDp(60, width).value
        val density = LocalDensity.current.density
        val scope = rememberCoroutineScope()
        val currentOnRefresh by rememberUpdatedState(onRefresh)
        val currentOnLoadMore by rememberUpdatedState(onLoadMore)
        val swipeState = controller.swipeState.value
        val loadState = controller.refreshState.value
        LaunchedEffect(swipeState, loadState) {
            val finished = setOf(SmartSwipeStateFlag.SUCCESS, SmartSwipeStateFlag.ERROR)
            if ((swipeState in finished || loadState in finished) && controller.offset != 0f) {
                controller.animateOffsetTo(0f)
            }
        }
        val connection = remember(controller, enableRefresh, enableLoadMore, threshold) {
            object : NestedScrollConnection {
                private fun moveTo(target: Float) {
                    scope.launch(start = CoroutineStart.UNDISPATCHED) { controller.snapToValue(target) }
                    if (target > 0f) {
                        controller.setSwipeState(if (target >= threshold) SmartSwipeStateFlag.TIPS_RELEASE else SmartSwipeStateFlag.TIPS_DOWN)
                    } else if (target < 0f) {
                        controller.setRefreshState(if (-target >= threshold) SmartSwipeStateFlag.TIPS_RELEASE else SmartSwipeStateFlag.TIPS_DOWN)
                    } else {
                        controller.setSwipeState(SmartSwipeStateFlag.IDLE)
                        controller.setRefreshState(SmartSwipeStateFlag.IDLE)
                    }
                }

                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    if (controller.isRefreshing && controller.offset != 0f) return Offset.Zero
                    val offset = controller.offset
                    val delta = available.y / density
                    // While pulled, a move back toward the rest position is taken here first.
                    if ((offset > 0f && delta < 0f) || (offset < 0f && delta > 0f)) {
                        val target = if (offset > 0f) maxOf(offset + delta, 0f) else minOf(offset + delta, 0f)
                        moveTo(target)
                        return Offset(0f, (target - offset) * density)
                    }
                    return Offset.Zero
                }

                override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                    if (source != NestedScrollSource.UserInput || controller.isRefreshing && controller.offset != 0f) return Offset.Zero
                    val delta = available.y / density
                    if ((delta > 0f && enableRefresh) || (delta < 0f && enableLoadMore)) {
                        // Half the finger's move, so the pull feels heavier than a scroll.
                        moveTo(controller.offset + delta / 2)
                        return Offset(0f, available.y)
                    }
                    return Offset.Zero
                }

                override suspend fun onPreFling(available: Velocity): Velocity {
                    if (controller.isRefreshing) return Velocity.Zero
                    val offset = controller.offset
                    when {
                        offset >= threshold && enableRefresh -> {
                            controller.setSwipeState(SmartSwipeStateFlag.REFRESHING)
                            controller.animateOffsetTo(threshold)
                            currentOnRefresh?.invoke(controller)
                        }
                        -offset >= threshold && enableLoadMore -> {
                            controller.setRefreshState(SmartSwipeStateFlag.REFRESHING)
                            controller.animateOffsetTo(-threshold)
                            currentOnLoadMore?.invoke(controller)
                        }
                        offset != 0f -> {
                            controller.setSwipeState(SmartSwipeStateFlag.IDLE)
                            controller.setRefreshState(SmartSwipeStateFlag.IDLE)
                            controller.animateOffsetTo(0f)
                        }
                        else -> return Velocity.Zero
                    }
                    return available
                }
            }
        }
        Box(modifier = modifier.nestedScroll(connection).clipToBounds()) {
            val offset = controller.offset
            Box(modifier = Modifier.fillMaxWidth().offset(y = offset.dp).testTag("smart_swipe_content")) { content() }
            if (offset > 0f) {
                Box(
                    modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().height(offset.dp),
                    contentAlignment = Alignment.Center,
                ) { header() }
            }
            if (offset < 0f) {
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height((-offset).dp),
                    contentAlignment = Alignment.Center,
                ) { footer() }
            }
        }
    }

    /**
     * The cart's top bar: [TopBarWithBack] with [title] and a back arrow (when [showBack]) running
     * [onBack]; at its end [actions], then the cart mark with a [cartCount] badge whose tap hands
     * the count to [onCartClick].
     */
    @JvmStatic
    @Composable
    fun CartTopBar(
        modifier: Modifier = Modifier,
        title: String,
        showBack: Boolean = true,
        onBack: () -> Unit,
        cartCount: Int = 0,
        onCartClick: (Int) -> Unit = {},
        actions: @Composable () -> Any? = {},
    ) {
        val width = screenWidth()
        TopBarWithBack(modifier = modifier, showBack = showBack, title = title, onBack = onBack) {
            actions()
            Box {
                IconButton(onClick = { onCartClick(cartCount) }, modifier = Modifier.testTag("app_topbar_cart_button")) {
                    Icon(painterResource(R.drawable.ic_action_cart), contentDescription = null, tint = AppColors.textPrimary)
                }
                numberBadge(Modifier.align(Alignment.TopEnd).padding(top = scaledDp(4, width), end = scaledDp(4, width)), cartCount, AppColors.primary)
            }
        }
    }

    /**
     * A row of [tabs] [tabSpacing] apart, the one whose itemId is [selectedId] in the primary
     * colour and underlined, with [trailing] at its end and a line under it when [showDivider].
     * When [expandable], a down arrow opens a panel with [expandedTitle] and all tabs as chips.
     * A tap on a tab runs [onTabClick] with its index, the tab and whether it was in the panel
     * (which then closes). Test tags: [rowTestTag] on the row, [expandTestTag] on the arrow, each
     * tab's testTagId / expandedTestTagId, or else [tabTestTagFormat] / [expandedTabTestTagFormat]
     * with its itemId.
     */
    @JvmStatic
    @JvmName("TabRow")
    @Composable
    fun TabRow(
        tabs: List<TabItemVo>,
        selectedId: String,
        onTabClick: (Int, TabItemVo, Boolean) -> Unit,
        expandedTitle: String = "",
        expandable: Boolean = false,
        showDivider: Boolean = true,
        tabSpacing: Dp = 16.dp,
        rowTestTag: String? = null,
        expandTestTag: String? = null,
        tabTestTagFormat: String? = null,
        expandedTabTestTagFormat: String? = null,
        trailing: @Composable () -> Any? = {},
    ) {
        val width = screenWidth()
        var expanded by remember { mutableStateOf(false) }
        Column(modifier = Modifier.fillMaxWidth().background(AppColors.white)) {
            Row(modifier = Modifier.fillMaxWidth().height(scaledDp(44, width)), verticalAlignment = Alignment.CenterVertically) {
                LazyRow(
                    modifier = Modifier.weight(1f).then(if (rowTestTag != null) Modifier.testTag(rowTestTag) else Modifier),
                    contentPadding = PaddingValues(horizontal = scaledDp(16, width)),
                    horizontalArrangement = Arrangement.spacedBy(tabSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    itemsIndexed(tabs) { index, tab ->
                        val selected = tab.itemId == selectedId
                        val tag = tab.testTagId ?: tabTestTagFormat?.let { String.format(it, tab.itemId) }
                        Column(
                            modifier = Modifier.clickable { onTabClick(index, tab, false) }.then(if (tag != null) Modifier.testTag(tag) else Modifier),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(tab.itemName, style = AppTextStyles.body, color = if (selected) AppColors.primary else AppColors.textPrimary, maxLines = 1)
                            Spacer(Modifier.height(scaledDp(4, width)))
                            Box(Modifier.width(scaledDp(20, width)).height(scaledDp(2, width)).background(if (selected) AppColors.primary else Color.Transparent))
                        }
                    }
                }
                trailing()
                if (expandable) {
                    IconButton(
                        onClick = { expanded = !expanded },
                        modifier = if (expandTestTag != null) Modifier.testTag(expandTestTag) else Modifier,
                    ) {
                        Icon(painterResource(R.drawable.ic_arrow_down), contentDescription = null, tint = AppColors.textPrimary)
                    }
                }
            }
            if (showDivider) HorizontalDivider(color = AppColors.divider, thickness = 1.dp)
            if (expandable && expanded) {
                Column(modifier = Modifier.fillMaxWidth().padding(scaledDp(16, width)), verticalArrangement = Arrangement.spacedBy(scaledDp(8, width))) {
                    if (expandedTitle.isNotEmpty()) {
                        Text(expandedTitle, style = AppTextStyles.contentTitle, color = AppColors.textPrimary)
                    }
                    tabs.withIndex().chunked(4).forEach { rowTabs ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width))) {
                            rowTabs.forEach { (index, tab) ->
                                val tag = tab.expandedTestTagId ?: expandedTabTestTagFormat?.let { String.format(it, tab.itemId) }
                                Text(
                                    tab.itemName,
                                    style = AppTextStyles.chipText,
                                    color = if (tab.itemId == selectedId) AppColors.primary else AppColors.textPrimary,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.weight(1f).clip(AppShapes.chip)
                                        .border(1.dp, if (tab.itemId == selectedId) AppColors.primary else AppColors.border, AppShapes.chip)
                                        .clickable {
                                            expanded = false
                                            onTabClick(index, tab, true)
                                        }
                                        .then(if (tag != null) Modifier.testTag(tag) else Modifier)
                                        .padding(vertical = scaledDp(6, width)),
                                )
                            }
                            repeat(4 - rowTabs.size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                }
            }
        }
    }
}
