/*
 * Helpers for a Compose navigation app, compiled with the JvmMultifileClass annotation into the
 * NavUtilsKt facade for Java callers. NavController extensions call navigate first and then write
 * arguments into the SavedStateHandle of the entry that becomes current. navigateByNavVo chooses
 * among a blank-route fallback, tab switching, the external browser, a popup web view, login-gated
 * navigation and plain navigation, and it updates the shared TabRouteStack. Other helpers register
 * composables with an onShow hook, build Modifiers for visibility timing, borders, shadows and
 * tracked clicks, and format prices, HTML, colors, routes and network state.
 */
@file:JvmName("NavUtilsKt")
@file:JvmMultifileClass

package tw.com.quavazo.app24h.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.text.Html
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.compose.ui.window.Dialog
import androidx.preference.PreferenceManager
import androidx.navigation.compose.composable
import tw.com.quavazo.shared24h.util.AppLogger
import java.text.DecimalFormat
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppColors
import tw.com.quavazo.app24h.navigation.BottomBarVisibilityStatusEnum
import tw.com.quavazo.app24h.navigation.DefaultDestination
import tw.com.quavazo.app24h.navigation.LoginDestination
import tw.com.quavazo.app24h.navigation.PagerDestination
import tw.com.quavazo.app24h.navigation.WebPageDestination
import tw.com.quavazo.app24h.navigation.WebViewDestination
import tw.com.quavazo.app24h.navigation.buildNavVo
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo as NavVo
import tw.com.quavazo.app24h.service.TabRouteStack
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.AppScreen

fun NavController.navigateToLastRoute() {
    TabRouteStack.pop()
    // Precondition: after the pop, routes must still hold at least one entry, because last()
    // throws NoSuchElementException on an empty list.
    val lastRoute = TabRouteStack.routes.value.last()
    navigateToRoute(navRoute = lastRoute)
}

/**
 * The extras that get stored depend on name, not navRoute. If name matches none of the three
 * destination routes, only the navigation happens and nothing is written to the saved state.
 */
fun NavController.navigateToRoute(
    navRoute: String,
    singleTop: Boolean = true,
    name: String = "",
    url: String = "",
    extras: Map<String, Any?>? = null,
    popToStart: Boolean = false,
) {
    try {
        navigate(navRoute) {
            launchSingleTop = singleTop
            if (popToStart) {
                // popUpTo is not inclusive by default, so the start destination stays and every
                // entry above it is removed before the new route is pushed.
                popUpTo(this@navigateToRoute.graph.startDestinationId)
            }
        }
        // This step runs after navigate so that currentBackStackEntry is already the new entry and
        // the values reach the destination just opened.
        if (name == WebPageDestination.route) {
            currentBackStackEntry?.savedStateHandle?.set("url", url)
        } else if (name == LoginDestination.route) {
            // The value passes through toString and toBoolean, so only "true" in any letter case
            // gives true. For example, "TRUE" gives true, while "yes" or a missing key gives
            // false.
            val enableCSBot = extras?.get("enableCSBot")?.toString()?.toBoolean() ?: false
            currentBackStackEntry?.savedStateHandle?.set("enableCSBot", enableCSBot)
        } else if (name == PagerDestination.route) {
            // For example, "3" or 3 stores 3, while "abc" or a missing key stores null under the
            // key.
            val initialPageIndex = extras?.get("initialPageIndex")?.toString()?.toIntOrNull()
            currentBackStackEntry?.savedStateHandle?.set("initialPageIndex", initialPageIndex)
        }
    } catch (e: Exception) {
        // Exceptions from navigate or the state writes are logged and not rethrown.
        AppLogger.logError(javaClass.simpleName, null, e)
    }
}

// Goes up one level, relaunching the deep link task stack when this is the only destination.
fun NavController.navigateBack() {
    navigateUp()
}

/**
 * The Box adds no padding. With fullWidth it only stretches the content across the width that the
 * Dialog window, as configured by properties, allows.
 */
@Composable
fun BaseDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties,
    fullWidth: Boolean,
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest, properties) {
        Box(modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier) {
            content()
        }
    }
}

/**
 * Registers the route with no deep links. popEnterTransition and popExitTransition default to the
 * enter and exit lambdas, so back navigation animates like forward navigation unless they are
 * overridden. The LaunchedEffect is keyed on the fixed route, so onShow runs each time the
 * destination enters composition, not on every recomposition.
 */
fun NavGraphBuilder.screen(
    route: String,
    arguments: List<NamedNavArgument>,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = enterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = exitTransition,
    onShow: () -> Unit = {},
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route,
        arguments,
        emptyList(),
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition,
    ) { entry ->
        LaunchedEffect(route) { onShow() }
        content(entry)
    }
}

/**
 * Same registration as screen, but every transition is None, so the destination appears and leaves
 * without animation.
 */
fun NavGraphBuilder.defaultScreen(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    onShow: () -> Unit = {},
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(
        route,
        arguments,
        emptyList(),
        { EnterTransition.None },
        { ExitTransition.None },
        { EnterTransition.None },
        { ExitTransition.None },
    ) { entry ->
        LaunchedEffect(route) { onShow() }
        content(entry)
    }
}

/**
 * The visible fraction is the clipped window bounds divided by the full measured size. For
 * example, a 200px-tall item with 100px on screen gives 0.5, which meets the 0.4 default. When
 * isVisible turns false, the effect restarts and cancels the pending delay. The callback therefore
 * fires only after two seconds of unbroken visibility, and it fires once per visible stretch.
 */
fun Modifier.onVisibleDirection(
        threshold: Float = 0.4f,
        interval: Any? = Unit,
        direction: VisibleDirection = VisibleDirection.VERTICAL,
        onVisible: () -> Unit
): Modifier {
    val duration = 2.toDuration(DurationUnit.SECONDS)
    return composed {
        // rememberUpdatedState lets a new onVisible lambda be picked up without restarting the
        // running timer.
        val currentOnVisible by rememberUpdatedState(onVisible)
        // Keying on interval resets visibility whenever the caller changes it, so the same element
        // can be counted again.
        var isVisible by remember(interval) { mutableStateOf(false) }

        // Fires once the element has stayed visible past the threshold for the whole duration.
        LaunchedEffect(isVisible, interval) {
            if (isVisible) {
                delay(duration)
                currentOnVisible()
            }
        }

        onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            val fraction =
                    if (direction == VisibleDirection.VERTICAL) {
                        // A zero size yields 0f instead of dividing by zero, so an unmeasured
                        // element counts as not visible.
                        if (coordinates.size.height > 0) bounds.height / coordinates.size.height else 0f
                    } else {
                        if (coordinates.size.width > 0) bounds.width / coordinates.size.width else 0f
                    }
            isVisible = fraction >= threshold
        }
    }
}

fun Modifier.modifyIf(
            condition: Boolean,
            ifTrue: (Modifier) -> Modifier,
            ifFalse: ((Modifier) -> Modifier)? = null
): Modifier {
    // Both lambdas receive a fresh Modifier, not this, and their result is appended with then. For
    // example, Modifier.padding(4.dp).modifyIf(true, { it.background(c) }) gives padding followed
    // by background.
    return if (condition) then(ifTrue(Modifier)) else if (ifFalse != null) then(ifFalse(Modifier)) else this
}

fun Modifier.bottomBorder(): Modifier {
    // The width comes from 1.scaleWidthFactor(AppScreen.designWidth) and is converted with toPx,
    // so it is a Dp value.
    val borderWidth = 1.scaleWidthFactor(AppScreen.designWidth)
    val borderColor = AppColors.dividerColor
    // The line is centered at height minus half the stroke, so the whole stroke stays inside the
    // bounds. For example, height 48px with a 2px stroke draws at y=47, covering 46 to 48.
    return this.drawBehind {
        val strokeWidth = borderWidth.toPx()
        drawLine(
            color = borderColor,
            start = Offset(0f, size.height - strokeWidth / 2),
            end = Offset(size.width, size.height - strokeWidth / 2),
            strokeWidth = strokeWidth,
        )
    }
}

fun Modifier.topBorder(borderColor: ComposeColor = AppColors.dividerColor): Modifier {
    val borderWidth = 1f
    return this.drawBehind {
        val strokeWidth = borderWidth.dp.toPx()
        // The stroke is centered on y=0, so half of it falls above the top edge. For example, at
        // density 2 the 1dp line is 2px, with 1px outside.
        drawLine(
            color = borderColor,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = strokeWidth,
        )
    }
}

fun Modifier.drawBottomShadow(
        widthFactor: Float = scaleFloatWidth(AppScreen.designWidth, 2f),
        yOffsetFactor: Float = scaleFloatWidth(AppScreen.designWidth, 0f)
): Modifier {
    val shadowColor = AppColors.titleText.copy(alpha = 0.1f)
    // The rect starts below the composable's bounds, at height plus the offset, and it shows only
    // where the parent does not clip. The defaults are computed at each call from
    // AppScreen.designWidth.
    return drawBehind {
        val shadowHeight = widthFactor.dp.toPx()
        val top = size.height + yOffsetFactor.dp.toPx()
        drawRect(
            color = shadowColor,
            topLeft = Offset(0f, top),
            size = Size(size.width, shadowHeight),
        )
    }
}

fun Modifier.dashedBorder(strokeWidth: Float, color: ComposeColor, cornerRadius: Float): Modifier =
    drawBehind {
        val strokeWidthPx = strokeWidth.dp.toPx()
        // The dash and the gap are each twice the stroke. For example, 1dp at density 3 gives a
        // 3px stroke, 6px dashes and 6px gaps. The stroke is centered on the edge, so half of it
        // lies outside.
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(cornerRadius.dp.toPx()),
            style = Stroke(
                width = strokeWidthPx,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(strokeWidthPx * 2, strokeWidthPx * 2)),
            ),
        )
    }

/**
 * Returns a chain that starts from a plain Modifier, so the caller has to combine it with then.
 * The border is drawn after drawContent, so it overlays the content. With dash false the path
 * effect is null and the line is solid.
 */
fun drawRoundedBorder(
    strokeWidth: Float,
    strokeColor: ComposeColor,
    cornerRadius: CornerRadius,
    dash: Boolean
): Modifier = Modifier.drawWithContent {
    drawContent()

    val borderWidthPx = strokeWidth.dp.toPx()
    drawRoundRect(
        color = strokeColor,
        cornerRadius = cornerRadius,
        style = Stroke(
            width = borderWidthPx,
            pathEffect =
                if (dash) PathEffect.dashPathEffect(floatArrayOf(borderWidthPx * 2, borderWidthPx * 2)) else null,
        ),
    )
}

/**
 * indication is null and the shared no-ripple source is used, so a tap shows no visual feedback.
 * The event, if any, is logged before onClick runs.
 */
fun Modifier.clickableWithEvent(event: TrackingEvent?, onClick: () -> Unit): Modifier =
    clickable(
        interactionSource = NoRippleInteractionSource,
        indication = null,
        onClick = {
            event?.log()
            onClick()
        },
    )

fun Modifier.clickableWithTracking(context: Context, event: TrackingEvent? = null, onClick: () -> Unit): Modifier =
    clickableWithEvent(event, onClick)

/** clickableWithTracking under the name the decompiled callers use. */
fun Modifier.clickableWithEventDefaults(context: Context, event: TrackingEvent? = null, onClick: () -> Unit): Modifier =
    clickableWithTracking(context, event, onClick)

/** The form the Java callers use: Kotlin's default-argument mask follows the values (2: no [event]). */
fun clickableWithEventDefaults(modifier: Modifier, context: Context, event: TrackingEvent?, onClick: () -> Unit, defaults: Int): Modifier =
    modifier.clickableWithEventDefaults(context, event, onClick)

fun Float.toPrice(): String {
    // '$' is a literal prefix in DecimalFormat. The pattern keeps no fraction digits and rounds
    // half-even, so 1234.5f gives "$1,234" and 1235.5f gives "$1,236".
    val formatter = DecimalFormat("$#,###")
    return formatter.format(this)
}

fun Int.toPrice(pre: String = "$"): String {
    // pre is spliced into the pattern, so any pattern characters in it are read as syntax, not
    // text.
    val formatter = DecimalFormat(pre + "#,###")
    return formatter.format(this)
}

fun String.toPrice(pre: String = "$"): String {
    // Accepts any string parseable as Int, Long or Double and returns "" for anything else.
    if (this.isNullOrEmpty() ||
                    (this.toIntOrNull() == null && this.toLongOrNull() == null &&
                            this.toDoubleOrNull() == null)
    )
            return ""

    // Up to two optional decimals with half-even rounding. For example, "1234.567" gives
    // "$1,234.57" and "12.5" gives "$12.5".
    val formatter = DecimalFormat(pre + "#,###.##")
    return formatter.format(this.toDouble())
}

fun String.htmlToPlainText(): String {
    if (this.isBlank()) return ""
    // Newlines become <br> first because HTML parsing collapses raw newlines, and fromHtml turns
    // <br> back into "\n". For example, "a\n<b>b</b>" gives "a\nb".
    return Html.fromHtml(
                    this.replace("\n", "<br>"),
                    Html.FROM_HTML_MODE_LEGACY,
            )
            .toString()
}

fun buildSstLogSession(context: Context): String {
    return try {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)

        val sstSessionId = sp.getString("sstSessionId", "") ?: ""
        val sstAccountId = LoginManager.userInfoStateFlow.value.xid ?: ""
        val sstDeviceId = AppScreen.sessionTag
        val sstSessionTime = sp.getLong("sstLastActiveTime", 0L).toString()

        "sstLogSession=" +
                listOf(sstSessionId, sstDeviceId, sstAccountId, sstSessionTime)
                        .joinToString(separator = "&|@")
    } catch (e: Exception) {
        // Logged against the class of this file.
        AppLogger.logError(object {}.javaClass.enclosingClass.simpleName, null, e)
        ""
    }
}

/**
 * Each declared argument except timestamp replaces its "{key}" placeholder with the bundle value,
 * or with "Null" if absent. Then the timestamp segment is cut out. For example,
 * "detail/{id}?timestamp={timestamp}" with id=7 gives "detail/7". A null route gives null. A null
 * bundle leaves the placeholders but still strips timestamp.
 */
fun fillRouteArguments(route: NavDestination?, argument: Bundle?): String? {
    var routeWithArguments = route?.route

    if (argument != null && route != null) {
        val argumentsMap = route.arguments
        argumentsMap.keys.forEach { key ->
            if (key != "timestamp") {
                val value = argumentsMap[key]?.type?.get(argument, key)?.toString() ?: "Null"
                routeWithArguments = routeWithArguments?.replace("{$key}", value)
            }
        }
    }

    with(
            routeWithArguments?.let { originalString ->
                originalString.replace("[?&]timestamp=\\{timestamp\\}|/\\{timestamp\\}".toRegex(), "")
            }
    ) {
        return this
    }
}

/**
 * Walks the baseContext chain of wrappers until it reaches an Activity. It returns null once it
 * reaches a context that is not a ContextWrapper.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun Int.floorMod(other: Int): Int {
    // A zero divisor returns the receiver instead of throwing ArithmeticException. Otherwise the
    // result takes the divisor's sign: (-1).floorMod(5) is 4, whereas -1 % 5 is -1.
    return if (other == 0) return this else Math.floorMod(this, other)
}

fun String.parseColorLong(): ComposeColor {
    try {
        if (!this.isBlank()) {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few color names, and throws
            // IllegalArgumentException otherwise. That exception is logged and gives Transparent.
            // A blank string gives Transparent without logging.
            return ComposeColor(Color.parseColor(this))
        }
    } catch (e: Exception) {
        AppLogger.logError(this.javaClass.simpleName, null, e)
    }
    return ComposeColor.Transparent
}

/**
 * Branch order matters. A blank route falls back to the default destination first. Then tab
 * routes, browser links, popup web views, login-gated routes and finally plain routes are handled.
 * The popup, login and failure branches re-enter this function with a new NavigationVo.
 */
fun NavController.navigateByNavVo(navVo: NavVo) {
    val enum = navVo.tabRoute
    val origin = navVo.route

    try {
        if (origin.isBlank()) {
            TabRouteStack.pop()
            navigate(buildNavVo(DefaultDestination).route)
            return
        }

        if (navVo.isTab) {
            // isNewTab is true only for a savable bottom-bar destination whose tab differs from
            // the top of TabRouteStack. So re-selecting the current tab does not restore saved
            // state. last() requires a non-empty stack.
            val isNewTab = navVo.isTabSwitch && enum != TabRouteStack.routes.value.last()

            // The navigate call and the state writes after it are posted to the main thread,
            // while the push below runs immediately in the caller.
            CoroutineScope(Dispatchers.Main).launch {
                navigate(navVo.route) {
                    launchSingleTop = true
                    restoreState = isNewTab
                }

                currentBackStackEntry
                        ?.savedStateHandle
                        ?.apply {
                            // The extra args are written first and gclid afterwards, so gclid is
                            // set even when there are no extra args, and a "gclid" key among the
                            // extras is overwritten.
                            navVo.savedStateArgs?.forEach { (k, v) -> set(k, v) }
                            set("gclid", navVo.gclid)
                        }
            }

            // A null or blank tab route pushes nothing. Because the push is not posted,
            // TabRouteStack already names the new tab before the posted navigate runs.
            enum?.let { TabRouteStack.push(it) }
        } else {
            if (navVo.navDest == NavDestEnum.BROWSER) {
                // A link marked for the browser (#AppBrowserOpen) opens outside the app.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(origin)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            if (navVo.navDest == NavDestEnum.POPUP_WEB_VIEW) {
                // The original route becomes the url argument of a WebViewDestination NavigationVo
                // with isPopup true, and that NavigationVo is then dispatched afresh.
                navigateByNavVo(
                        buildNavVo(
                                WebViewDestination,
                                mapOf(
                                        "url" to origin,
                                        "isPopup" to true,
                                ),
                        )
                )
                return
            }

            if (navVo.requireLogin) {
                // The refresh is posted to the main thread and suspends there without blocking it;
                // after it, the login check sees the refreshed session and navigation goes on.
                CoroutineScope(Dispatchers.Main).launch {
                    LoginManager.syncLoginState(context)
                    // Clearing unLoginRedirect on the copy lets the recursive call skip this
                    // branch instead of refreshing again. A signed-out user goes to loginNavVo, or
                    // to the login destination if there is none.
                    navigateByNavVo(if (LoginManager.isLoggedIn) navVo.copy(unLoginRedirect = false) else navVo.loginNavVo ?: buildNavVo(LoginDestination))
                }
                return
            }

            // Saved state is written after this call so it lands on the newly current entry.
            navigate(origin) { launchSingleTop = true }

            currentBackStackEntry
                    ?.savedStateHandle
                    ?.apply {
                        navVo.savedStateArgs?.forEach { (k, v) -> set(k, v) }
                        set("gclid", navVo.gclid)
                    }
        }
    } catch (e: Exception) {
        // The crash event records the route of the entry that was current when the failure
        // happened, with its arguments filled in. Then navigation falls back to the default
        // destination.
        AnalyticsTracker.logCrashEvent(
                "originRoute: " +
                        fillRouteArguments(currentBackStackEntry?.destination, currentBackStackEntry?.arguments),
                e,
        )
        navigateByNavVo(buildNavVo(DefaultDestination))
    }
}

fun isBottomBarVisible(route: String): Boolean {
    return when {
        // This is an exact membership check, so the string must equal a listed entry. Routes in
        // either the HIDE or the SCROLLABLE list report false.
        BottomBarVisibilityStatusEnum.HIDE.routes.contains(route) -> false
        BottomBarVisibilityStatusEnum.SCROLLABLE.routes.contains(route) -> false
        else -> true
    }
}

fun ConnectivityManager.getNetworkStatus(): NetworkStatus =
        if (allNetworks.any {
                            getNetworkCapabilities(it)?.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                            )
                                    ?: false
                    }
        ) {
            NetworkStatus.Connected
        } else {
            NetworkStatus.Disconnected
        }

// The navigation fields as navigateByNavVo reads them, on NavigationVo: the tab a destination
// belongs to is its route pattern (as the bottom bar's items and NavigationState's route stack
// hold them); bottom-bar destinations are the tabs; tab state is restored when the
// destination is savable; Parcelable arguments go into the saved state; a destination that
// redirects when signed out requires login and names the login destination.
private val NavVo.tabRoute: String? get() = destRoute?.ifBlank { null }
private val NavVo.isTab: Boolean get() = isBottomBar
private val NavVo.isTabSwitch: Boolean get() = isBottomBarSavable
@Suppress("UNCHECKED_CAST")
private val NavVo.savedStateArgs: Map<String, Any?>? get() = extraArgs as Map<String, Any?>?
private val NavVo.requireLogin: Boolean get() = unLoginRedirect
private val NavVo.loginNavVo: NavVo? get() = unLoginRedirectNavVo

/** navigateToRoute under the argument names navigateWithUrl uses. */
@Suppress("UNCHECKED_CAST")
fun NavController.navigateWithArgs(
    route: String,
    isTop: Boolean = true,
    name: String = "",
    url: String = "",
    argMap: Map<*, *>? = null,
    needPopupToFirst: Boolean = false,
) = navigateToRoute(route, isTop, name, url, argMap as Map<String, Any?>?, needPopupToFirst)

/** Logs onVisible once the element has stayed visible, only while [enabled]; [key] restarts the wait. */
fun Modifier.onVisibleTracking(enabled: Boolean, onVisible: () -> Unit, key: Any?): Modifier =
    if (enabled) onVisibleDirection(interval = key, onVisible = onVisible) else this

/**
 * The extension Context.findActivity also compiles to a static findActivity(Context), so this
 * overload needs a distinct JVM name to avoid a signature clash.
 */
@JvmName("findActivityOf")
fun findActivity(context: Context): Activity? = context.findActivity()

/** Formats an amount with thousands separators after [pre], e.g. 1234 gives "$1,234". */
fun formatIntWithPrefix(value: Int, pre: String): String = value.toPrice(pre)

/**
 * On the JVM this has the same signature as the top-level formatIntWithPrefix(Int, String), so it
 * takes its own name.
 */
@JvmName("formatIntWithPrefixExt")
fun Int.formatIntWithPrefix(pre: String): String = toPrice(pre)

/** Formats a numeric string with at most two decimals after [pre]; a non-number gives "". */
fun formatDecimalWithPrefix(value: String, pre: String): String = value.toPrice(pre)

/**
 * On the JVM this has the same signature as the top-level formatDecimalWithPrefix(String, String),
 * so it takes its own name.
 */
@JvmName("formatDecimalWithPrefixExt")
fun String.formatDecimalWithPrefix(pre: String): String = toPrice(pre)
