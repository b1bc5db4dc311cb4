/*
 * Builds the member-centre screen. It creates a CustomerViewModel over the app database's
 * product-reviewed DAO, collects its flows plus the session and login flows as Compose state, and
 * passes them to a MotionLayout whose progress follows the scroll offset. Dialog, sheet and
 * review-popup flags are owned here and handed down as mutable state, so child composables and the
 * callbacks below toggle the same values. Effects keyed on the route arguments, the announcement
 * list, the maintenance flag and the review flags keep those states in step. Data loads on first
 * composition, on pull-to-refresh and after a successful login.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.preference.PreferenceManager
import kotlinx.coroutines.launch
import theme.PageBackground
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CustomerServiceDestination
import tw.com.quavazo.app24h.navigation.HomeDest
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewPopup
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * 會員中心主頁入口。
 *
 * @param enableCSBot 是否開啟客服面板（路由參數 enableCSBot）。
 * @param announcementPno 要顯示的公告編號（路由參數 announcementPno）。
 * @param navBackStackEntry 當前導覽 back stack entry。
 * @param onNavigateTo 導向其他路由的回呼。
 * @param onBackClicked 返回上頁的回呼。
 * @param showBottomBarVisibilityStatus 更新底部導覽列可見狀態的回呼。
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMotionApi::class)
@Composable
fun CustomerScreen(
    enableCSBot: Boolean,
    announcementPno: String?,
    navBackStackEntry: NavBackStackEntry,
    onNavigateTo: (String) -> Unit,
    onBackClicked: () -> Unit,
    showBottomBarVisibilityStatus: (Boolean) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The cast throws ClassCastException if the application context is not an App24hApplication.
    val application = LocalContext.current.applicationContext as App24hApplication
    val database = application.getDatabase()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val productReviewedListDao = database.productReviewedDao()
    // The factory runs only when the current ViewModelStoreOwner holds no CustomerViewModel yet;
    // later recompositions reuse that instance with the DAO and application it was built with.
    val customerViewModel: CustomerViewModel = viewModel(
        factory = viewModelFactory {
            initializer { CustomerViewModel(productReviewedListDao, application) }
        }
    )
    // Each collected flow becomes a State, and reading its value recomposes the reader when the
    // flow emits.
    val memberInfo = customerViewModel.memberInfo.collectAsState()
    val pointInfo = customerViewModel.pointInfo.collectAsState()
    val couponInfo = customerViewModel.couponInfo.collectAsState()
    val orderSummary = customerViewModel.orderSummary.collectAsState()
    val walletInfo = customerViewModel.walletInfo.collectAsState()
    val bannerList = customerViewModel.bannerList.collectAsState()
    val serviceMenu = customerViewModel.serviceMenu.collectAsState()
    val announcementList = customerViewModel.announcementList.collectAsState()
    val isLoading = customerViewModel.isLoading.collectAsState()
    val favoriteInfo = customerViewModel.favoriteInfo.collectAsState()
    val maintenance = customerViewModel.maintenance.collectAsState()
    val recommendList = customerViewModel.recommendList.collectAsState()
    val avatarUrl = customerViewModel.avatarUrl.collectAsState()
    val hasPendingReview = customerViewModel.hasPendingReview.collectAsState()
    val notificationList = customerViewModel.notificationList.collectAsState()
    val showAnnouncementDialog = remember { mutableStateOf(false) }
    val selectedAnnouncement = remember { mutableStateOf<AnnouncementVo?>(null) }
    val reviewBubbleOffset = remember { mutableStateOf<IntOffset?>(null) }
    // Read once, since remember has no key, so a later change to the preference is not seen while
    // this screen stays composed; a missing or null entry gives "".
    val announceId = remember { PreferenceManager.getDefaultSharedPreferences(context).getString("announceId", "") ?: "" }
    // These three review flags use rememberSaveable, so they survive configuration changes, unlike
    // the plain remembered dialog flags around them.
    val isReviewRequested = rememberSaveable { mutableStateOf(false) }
    val isReviewPopupShown = rememberSaveable { mutableStateOf(false) }
    val isReviewPopupDismissed = rememberSaveable { mutableStateOf(false) }
    val reviewState = remember { ReviewPopupState() }
    val memberLevel = customerViewModel.memberLevel.collectAsState()
    // Both of these come from app-wide singletons, not from the view model, so other screens share
    // the same values.
    val unreadCount = AppSession.secondCounter.collectAsState()
    val loginState = LoginManager.userInfoStateFlow.collectAsState()
    // The project's bottom bar keeps no reselect counter, so this stays 0: the screen scrolls to the
    // top on entry only.
    val reselectCount = remember { mutableStateOf(0) }
    val showActionDialog = remember { mutableStateOf(false) }
    val showLoginDialog = remember { mutableStateOf(false) }
    val isShowDevPopup = remember { mutableStateOf(false) }
    val showLoginSheet = remember { mutableStateOf(false) }
    val isChatEnabled = AppSession.ab_test_show_ai_robot_android.collectAsState()
    val hasNewReply = customerViewModel.hasNewReply.collectAsState()
    val showServiceSheet = rememberSaveable { mutableStateOf(false) }
    // Null while logged out, otherwise the current member level; readers recompose only when this
    // result changes.
    val memberCard = remember {
        derivedStateOf { if (loginState.value.isLogin) memberLevel.value else null }
    }

    // Always composed, with visibility driven by the flag; choosing an action closes the dialog
    // before navigating.
    CustomerActionDialog(
        show = showActionDialog.value,
        onDismiss = { showActionDialog.value = false },
        onAction = { target: String ->
            showActionDialog.value = false
            onNavigateTo(target)
        }
    )

    // Keyed on Unit, so it runs once per entry into composition with the login status of that
    // moment; a later login reloads through the login sheet callback instead.
    LaunchedEffect(Unit) {
        customerViewModel.loadCustomerData(context, loginState.value.isLogin)
    }

    // The route's arguments, as CustomerScreenInitAction handles them: enableCSBot opens the
    // customer-service sheet, and any non-null announcementPno, even an empty one, the
    // announcement popup.
    LaunchedEffect(enableCSBot, announcementPno) {
        if (enableCSBot) showServiceSheet.value = true
        if (announcementPno != null) showAnnouncementDialog.value = true
    }

    // For example, with pNo values "1" and "2" and a route pNo of "2", the second is chosen; with
    // "9" there is no match and the first is used.
    LaunchedEffect(announcementList.value, announcementPno) {
        // The announcement the route names; else the first. Null when the list is null or empty.
        selectedAnnouncement.value = announcementList.value?.let { list -> list.find { it.pNo == announcementPno } ?: list.firstOrNull() }
    }

    // Hides the bottom bar while maintenance is on and shows it again when the flag clears.
    LaunchedEffect(maintenance.value.isMaintenance) {
        showBottomBarVisibilityStatus(!maintenance.value.isMaintenance)
    }

    // hasPendingReview is nullable, so the popup opens only after a request and a confirmed true;
    // null, meaning not yet known, opens nothing.
    LaunchedEffect(isReviewRequested.value, hasPendingReview.value) {
        if (isReviewRequested.value && hasPendingReview.value == true) {
            isReviewPopupShown.value = true
        }
    }

    // Once no review is pending, the open popup closes, is marked dismissed and the request is
    // reset, so the effect above cannot reopen it.
    LaunchedEffect(isReviewPopupShown.value, hasPendingReview.value) {
        if (isReviewPopupShown.value && hasPendingReview.value == false) {
            isReviewPopupShown.value = false
            isReviewPopupDismissed.value = true
            isReviewRequested.value = false
        }
    }

    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    // The collapse range in pixels, from 56 to 200 scaled by scaleWidthFactor for this width;
    // recomputed when the width or density changes.
    val heightPxRange = remember(screenWidthDp, density) {
        with(density) {
            IntRange(
                scaleWidthFactor(56, screenWidthDp).roundToPx(),
                scaleWidthFactor(200, screenWidthDp).roundToPx()
            )
        }
    }
    // The lambda reads scrollState.value on each call, so progress below always uses the live
    // scroll offset.
    val heightRange = remember(heightPxRange) { CustomerHeightRange(heightPxRange) { scrollState.value } }
    // Looked up through the platform dimension name; when it is not found the identifier is 0 and
    // the height is 0f.
    val statusBarHeight = remember {
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) context.resources.getDimensionPixelSize(identifier).toFloat() else 0f
    }

    // Runs on entry and whenever the key changes, animating the scroll back to the top in the
    // screen's coroutine scope.
    DisposableEffect(reselectCount.value) {
        scope.launch { scrollState.animateScrollTo(0) }
        onDispose { }
    }

    // The motion scene text comes from one of two raw resources chosen by login state, re-read
    // only when that flag changes; use closes the stream.
    val motionSceneContent = remember(loginState.value.isLogin) {
        if (loginState.value.isLogin) {
            val stream = context.resources.openRawResource(R.raw.motion_scene_customer)
            stream.use { String(it.readBytes(), Charsets.UTF_8) }
        } else {
            val stream = context.resources.openRawResource(R.raw.motion_scene_customer_login)
            stream.use { String(it.readBytes(), Charsets.UTF_8) }
        }
    }

    // The indicator stays on only for as long as the refresh call takes inside the launched
    // coroutine.
    val isRefreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            scope.launch {
                isRefreshing.value = true
                customerViewModel.refresh(context)
                isRefreshing.value = false
            }
        }
    )

    Box(modifier = Modifier.fillMaxSize().testTag("customer_center_page")) {
        // 依捲動量換算 MotionLayout 進度
        val progress = if (heightRange.length <= 0) {
            // An empty or inverted range would divide by zero or a negative length, so progress
            // stays at 0.
            0f
        } else {
            val maxHeight = heightRange.end.toFloat()
            val offset = heightRange.scrollState().coerceAtLeast(0)
            val minHeight = heightRange.start.toFloat()
            // With start 150, end 540 and length 390: offset 0 clamps to 540, (540 - 150) / 390 =
            // 1, progress 0; offset 195 gives 345, 195 / 390 = 0.5, progress 0.5; offset 390 or
            // more clamps to 150, progress 1.
            1 - ((maxHeight - offset).coerceIn(minHeight, maxHeight) - minHeight) / heightRange.length
        }

        MotionLayout(
            motionScene = MotionScene(content = motionSceneContent),
            progress = progress,
            modifier = Modifier
                .fillMaxSize()
                .background(PageBackground)
                .pullRefresh(pullRefreshState)
        ) {
            // States are passed as State objects rather than values, so reads happen inside the
            // child, and the mutable ones let it open dialogs owned here.
            CustomerMotionContent(
                scrollState = scrollState,
                screenWidthDp = screenWidthDp,
                showLoginDialog = showLoginDialog,
                isShowDevPopup = isShowDevPopup,
                loginState = loginState,
                isLoading = isLoading,
                showActionDialog = showActionDialog,
                onNavigateTo = onNavigateTo,
                memberInfo = memberInfo,
                density = density,
                statusBarHeight = statusBarHeight,
                reviewBubbleOffset = reviewBubbleOffset,
                pointInfo = pointInfo,
                memberCard = memberCard,
                notificationList = notificationList,
                avatarUrl = avatarUrl,
                favoriteInfo = favoriteInfo,
                announceId = announceId,
                recommendList = recommendList,
                context = context,
                announcementList = announcementList,
                selectedAnnouncement = selectedAnnouncement,
                showAnnouncementDialog = showAnnouncementDialog,
                couponInfo = couponInfo,
                bannerList = bannerList,
                unreadCount = unreadCount,
                orderSummary = orderSummary,
                walletInfo = walletInfo,
                serviceMenu = serviceMenu
            )
        }

        // The panel's close callback clears the flag that shows it.
        if (isShowDevPopup.value) {
            DevPanel { isShowDevPopup.value = false }
        }
        // Confirming closes this dialog and opens the login sheet in its place.
        if (showLoginDialog.value) {
            LoginRequiredDialog(
                show = true, event = null,
                onDismiss = { showLoginDialog.value = false },
                onConfirm = { showLoginDialog.value = false; showLoginSheet.value = true }
            )
        }
        // The login page; a successful login reloads the member centre.
        LoginBottomSheet(showLoginSheet.value, { showLoginSheet.value = false }) { success ->
            showLoginSheet.value = false
            if (success) scope.launch { customerViewModel.loadCustomerData(context, true) }
        }

        // Driven by the remembered reviewState; navigation targets from the popup go straight to
        // onNavigateTo.
        ProductReviewPopup(reviewState) { target: String -> onNavigateTo(target) }

        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )

        // Floating controls at the bottom end; animateContentSize with a soft spring animates the
        // column when the button appears or disappears.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    horizontal = scaleWidthFactor(8, screenWidthDp),
                    vertical = scaleWidthFactor(16, screenWidthDp)
                )
                .animateContentSize(animationSpec = spring(stiffness = 200f)),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
            horizontalAlignment = Alignment.End
        ) {
            // Shown when the chat test flag is on or a new reply is waiting; tapping opens the
            // same sheet that enableCSBot opens.
            if (isChatEnabled.value || hasNewReply.value) {
                CustomerServiceButton(null) { showServiceSheet.value = true }
            }
        }

        // Composed last in the Box, so it draws over the rest of the Box; its home action
        // navigates to HomeDest's path.
        if (maintenance.value.isMaintenance) {
            MaintenanceScreen(
                maintenance.value.message,
                onBackClicked,
                { onNavigateTo(HomeDest.INSTANCE.path) }
            )
        }
    }

    // The guide bubble needs a login, an offset already reported by the child content and a known
    // pending flag; it fades in while pending is false. It sits outside the Box and is composed
    // after it.
    if (loginState.value.isLogin) {
        reviewBubbleOffset.value?.let { offset ->
            hasPendingReview.value?.let { pending ->
                AnimatedVisibility(
                    visible = !pending,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ReviewGuideBubble(offset, screenWidthDp, customerViewModel)
                }
            }
        }
    }

    // The first callback also clears selectedAnnouncement, the second only hides the dialog and
    // keeps the selection.
    AnnouncementDialog(
        showAnnouncementDialog.value,
        selectedAnnouncement.value,
        announcementList.value ?: emptyList(),
        onNavigateTo,
        {
            showAnnouncementDialog.value = false
            selectedAnnouncement.value = null
        },
        { showAnnouncementDialog.value = false }
    )

    // The sheet follows showServiceSheet; its fourth argument opens the action dialog defined near
    // the top.
    CustomerServiceSheet(
        CustomerServiceDestination.INSTANCE.path,
        showServiceSheet.value,
        { showServiceSheet.value = false },
        { showActionDialog.value = true },
        onNavigateTo
    )
}
