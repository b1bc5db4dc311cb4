/*
 * Builds the app's bottom navigation bar and the navigation host behind it. NavigationBar reads
 * the current route, two badge counters and the login and adult-agreement flags as Compose state,
 * so a change to any of them recomposes the bar. It passes these, with five fixed nav items, to
 * BottomNavigationContent, and BottomBarItem draws one icon with its capped badge. BottomBarHost
 * owns the NavHost and registers a destination listener that reports bar visibility through
 * changeBottomBarVisibilityStatus. trackNavigationClick enqueues the analytics page event for a
 * bar tap.
 */
@file:JvmName("BottomNavigation")

package tw.com.quavazo.app24h.navigation

import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp
import theme.AppColors
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.CategoriesViewModel
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.util.offsetIf
import tw.com.quavazo.app24h.util.scaleDp

@Composable
fun NavigationBar(
    navController: NavHostController,
    bottomBarOffset: Float?,
    onItemSelected: (route: String) -> Unit
) {
    // Each collectAsState subscribes to a shared flow, so updates made anywhere in the app
    // recompose the bar. The State objects themselves, not their current values, are handed to
    // BottomNavigationContent.
    val route = NavigationState.currentRoute.collectAsState()
    val counter = AppSession.counter.collectAsState()
    val secondCounter = AppSession.secondCounter.collectAsState()
    val isLoggedIn = LoginManager.loggedInStateFlow.collectAsState()
    val isAdultAgreed = LoginManager.adultAgreedStateFlow.collectAsState()
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Re-run whenever the login or adult-agreement state changes
    LaunchedEffect(isLoggedIn.value, isAdultAgreed.value) {
        AppSession.runOnIo(0) // the body of ServiceWarmupLambda
    }
    // remember keeps a single instance of this five-item list across recompositions.
    val list = remember { listOf(HomeNavItem, CategoryNavItem, NotificationNavItem, CartNavItem.cart, CustomerNavItem) }
    val scope = rememberCoroutineScope()
    // The height is 56 scaled by screen width. offsetIf applies bottomBarOffset only when it is
    // non-null, and the lambda falls back to 0 otherwise.
    val base = Modifier.fillMaxWidth(1.0f).height(scaleDp(56, screenWidthDp))
    BottomNavigation(
        modifier = offsetIf(base, bottomBarOffset != null, { bottomBarOffset ?: 0.0f }, null).testTag("bottom_navigation"),
        backgroundColor = MaterialTheme.colors.background
    ) {
        BottomNavigationContent(list, onItemSelected, navController, scope, context, route, screenWidthDp, counter, secondCounter)
    }
}

/**
 * Nothing is drawn in the badge slot when count is 0 or less. A count above maxCount shows as a
 * cap: count 150 with maxCount 99 reads "99+", while count 99 reads "99".
 */
@Composable
fun BottomBarItem(modifier: Modifier, kind: Int, count: Int, maxCount: Int) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The badge and the icon as BadgeCountContent and BadgeSlotContent kind 0 draw them; [kind] is
    // the icon's drawable.
    BadgedBox(badge = {
        if (count > 0) {
            // Colours guessed: white border and text on the accent colour.
            Badge(Modifier.offset(scaleDp(-6, screenWidthDp), scaleDp(8, screenWidthDp)).border(1.dp, Color.White, CircleShape), AppColors.accent, Color.White) {
                Text(if (count <= maxCount) count.toString() else "$maxCount+")
            }
        }
    }, modifier = modifier) {
        Icon(painterResource(kind), null, Modifier.size(scaleDp(24, screenWidthDp)))
    }
}

@Composable
fun BottomBarHost(navController: NavHostController, changeBottomBarVisibilityStatus: (Boolean) -> Unit, makeBottomBarAppear: () -> Unit, offset: androidx.compose.ui.unit.IntOffset) {
    // The application object is cast to App24hApplication for HomeViewModel's factory. viewModel
    // scopes both view models to the current ViewModelStoreOwner, so they outlive recomposition.
    val lifecycle = LocalContext.current.applicationContext as App24hApplication
    val homeViewModel: HomeViewModel = viewModel { HomeViewModel(lifecycle, "") }
    val categoriesViewModel: CategoriesViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // These six flags start true and are remembered across recompositions. All of them go to
    // NavGraphContent, and only the first also goes to the destination listener.
    val firstGraphState = remember { mutableStateOf(true) }
    val secondGraphState = remember { mutableStateOf(true) }
    val thirdGraphState = remember { mutableStateOf(true) }
    val fourthGraphState = remember { mutableStateOf(true) }
    val fifthGraphState = remember { mutableStateOf(true) }
    val sixthGraphState = remember { mutableStateOf(true) }
    // This effect is keyed on navController. A new controller triggers onDispose, which removes
    // the old listener before one is added to the new controller, so only one listener is
    // registered at a time.
    DisposableEffect(navController) {
        // A fresh DestinationChangedListener is built for each destination change and invoked at
        // once. Any status other than HIDE is reported as visible (true).
        val listener = NavController.OnDestinationChangedListener { _, destination, arguments ->
            DestinationChangedListener({ changeBottomBarVisibilityStatus(it != BottomBarVisibilityStatusEnum.HIDE) }, context, firstGraphState, scope).onDestinationChanged(navController, destination, arguments)
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // All four transitions are None, so screens swap without animation. The graph starts at
    // HomeDest's route.
    NavHost(
        navController = navController,
        startDestination = HomeDest.INSTANCE.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        // NavGraphContent returns a builder function, and invoking it on this NavGraphBuilder
        // declares the destinations.
        NavGraphContent(
            navController,
            homeViewModel,
            offset,
            firstGraphState,
            categoriesViewModel,
            secondGraphState,
            fourthGraphState,
            thirdGraphState,
            makeBottomBarAppear,
            fifthGraphState,
            sixthGraphState,
            changeBottomBarVisibilityStatus
        ).invoke(this)
    }
}

/**
 * Page id and type come from InitialsManager for the given route and arguments, and fall back to
 * empty strings when it returns null. The target page type and feature name come from the tapped
 * item.
 */
suspend fun trackNavigationClick(item: NavItem, route: String, destination: Bundle?) {
    val tracking = EventTracking(
        placement = Placement("bottom-app-navigation"),
        target = Target(pageType = item.sstNavName),
        feature = Feature("feature-app-navigation-bottom", item.analyticsScreenName)
    )
    val info = SstEventTracker.InitialsManager(route, destination)
    val pageName = info?.pageName ?: ""
    val pageType = info?.pageType ?: ""
    SstEventTracker.enqueuePageEvent(info?.pageId ?: "", pageType, "clickButton", tracking)
}
