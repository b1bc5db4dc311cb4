/*
 * Builds the notification screen in Compose: a top bar, a tab row and a horizontal pager of four
 * notification lists, plus a login prompt, pull-to-refresh and a banner that offers to turn
 * notifications on. NotificationScreen collects each list and its unread count from
 * NotificationViewModel flows, and the logged-in flag from LoginManager, then passes them into the
 * tab items. Page changes, refresh and the enable-notifications tap go to remembered action
 * objects that share the pager state, the coroutine scope and one Job. The four list composables
 * share a single layout and differ only in their list state and the number they pass to
 * NotifyListContent. NotificationDetailPage shows one item, and it hides or reroutes its password
 * button by the member account type it loads when first composed.
 */
@file:JvmName("NotificationPageKt")
package tw.com.quavazo.app24h.ui.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.Job
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ModifyPasswordDest
import tw.com.quavazo.app24h.navigation.NewPasswordDest
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.rememberBooleanPreference
import tw.com.quavazo.app24h.ui.common.CommonComposables.CommonDialog
import tw.com.quavazo.app24h.ui.common.CommonTabRow
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.customer.LoginBottomSheet
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import tw.com.quavazo.app24h.util.clickWithAnalytics
import tw.com.quavazo.app24h.util.insetDp
import tw.com.quavazo.app24h.util.responsiveDp

/**
 * These are file-level lambdas, so every recomposition hands Button the same instance instead of
 * allocating a new content lambda.
 */
private val changePasswordButtonContent: @Composable RowScope.() -> Unit = { NotificationButtonLabel(R.string.notification_change_password) }
private val commonQaButtonContent: @Composable RowScope.() -> Unit = { NotificationButtonLabel(R.string.notification_contact_service) }

/**
 * The caller owns the scroll state, so the scroll position is kept outside this list and is not
 * lost when the list leaves composition.
 */
@Composable
fun ActivityNotifyList(
    notifyData: List<NotificationItemData>,
    openDetailPage: (NotificationItemData, Int, Context) -> Unit,
    activityLazyListState: LazyListState
) {
    // Padding and spacing scale with screen width through responsiveDp; 12 and 16 are the base
    // values it is given.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The item content is rebuilt only when the list or the open callback changes. This list
    // passes 2 to NotifyListContent, while the other lists pass 3, 1 or 0.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = activityLazyListState,
        contentPadding = PaddingValues(
            horizontal = responsiveDp(12, screenWidthDp),
            vertical = responsiveDp(12, screenWidthDp)
        ),
        verticalArrangement = Arrangement.spacedBy(responsiveDp(16, screenWidthDp)),
        content = remember(notifyData, openDetailPage) { NotifyListContent(notifyData, openDetailPage, 2) }
    )
}

/**
 * The fixed message sits at the top center, pushed down by width-scaled padding rather than
 * centered vertically.
 */
@Composable
fun NotFoundMessage() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The test tag lets UI tests find this message.
        Text(
            text = "親愛的客戶，\n暫時沒有新通知哦！",
            modifier = Modifier
                .padding(top = responsiveDp(90, screenWidthDp))
                .testTag("notify_notfound_text"),
            color = AppColors.hintText,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = AppTextStyles.bodyNotice
        )
    }
}

/**
 * Shows one notification's title and body, followed by a row of action buttons aligned to the end.
 */
@Composable
fun NotificationDetailPage(
    title: String,
    content: String,
    changePassword: (routeName: String) -> Unit,
    navigateToCommonQA: () -> Unit,
    onBackClicked: () -> Unit
) {
    // The type starts as Normal until loadMemberType replaces it. Until then the password button
    // is shown, even for a third-party account.
    val memberAccountType = remember { mutableStateOf(MemberAccountType.Normal) }
    // Keyed on Unit, so the type is loaded once each time the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        loadMemberType(memberAccountType)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .testTag("notify_detail_page")
    ) {
        CommonTopBar(
            title = stringResource(R.string.notification_detail_title),
            onBackClicked = onBackClicked
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.divider,
            thickness = 1.dp
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 18.75.dp, vertical = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(9.37.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 9.37.dp)
                    .testTag("notify_detail_title"),
                color = AppColors.titleText,
                style = AppTextStyles.bold(AppTextStyles.body)
            )
            Text(
                text = content,
                modifier = Modifier.testTag("notify_detail_content_text"),
                color = AppColors.contentText,
                fontWeight = FontWeight.Normal,
                style = AppTextStyles.content
            )
        }
        // The buttons sit below the text block, pinned to the top-end corner with end padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 25.dp, end = 18.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.5.dp)) {
                // Third-party accounts have no password to change
                if (memberAccountType.value != MemberAccountType.ThirdParty) {
                    // The click lambda reads memberAccountType.value at tap time, so it sees the
                    // loaded type even though it is remembered only on changePassword.
                    // ThirdPartyUnset routes to NewPasswordDest, and every other visible type
                    // routes to ModifyPasswordDest.
                    Button(
                        onClick = remember(changePassword) {
                            { changePassword(if (memberAccountType.value == MemberAccountType.ThirdPartyUnset) NewPasswordDest.INSTANCE.route else ModifyPasswordDest.INSTANCE.route) }
                        },
                        modifier = Modifier
                            .height(28.dp)
                            .width(104.dp),
                        elevation = null,
                        shape = AppShapes.buttonShape,
                        border = BorderStroke(1.dp, AppColors.contentText),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        contentPadding = PaddingValues(0.dp),
                        content = changePasswordButtonContent
                    )
                }
                // The help button has no condition, so it shows for every account type.
                Button(
                    onClick = navigateToCommonQA,
                    modifier = Modifier
                        .height(28.dp)
                        .width(104.dp),
                    elevation = null,
                    shape = AppShapes.buttonShape,
                    border = BorderStroke(1.dp, AppColors.contentText),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    contentPadding = PaddingValues(0.dp),
                    content = commonQaButtonContent
                )
            }
        }
    }
}

/**
 * Card for one notification. Taps go through clickWithAnalytics, and inUreadBadge serves as both
 * the card's test tag and an input to the card content.
 */
@Composable
fun NotificationItemCard(
    notificationData: NotificationItemData,
    openDetailPage: (NotificationItemData, Context) -> Unit,
    inUreadBadge: String
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val context = LocalContext.current
    // Only Activity items get an analytics event, built from the task id, title and received time
    // under fixed keys. Every other type passes null.
    val analyticsEvent = if (notificationData.type == NotificationType.Activity) {
        // Keyed on the item, so the bundle is rebuilt when a different item is composed here.
        remember(notificationData) {
            val params = Bundle().apply {
                putString("item_name", "activity_content")
                putString("item_id", notificationData.taskId)
                putString("notification_title", notificationData.title)
                putString("datetime", notificationData.receivedTime)
            }
            AnalyticsEventVo("notification_button_click", params)
        }
    } else null

    // The click action is remembered per item, callback and context. It receives 0 as its last
    // argument.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickWithAnalytics(
                analyticsEvent,
                remember(notificationData, openDetailPage, context) {
                    NotificationClickAction(notificationData, openDetailPage, context, 0)
                }
            )
            .testTag(inUreadBadge),
        shape = AppShapes.cardShape
    ) {
        NotificationCardContent(screenWidthDp, inUreadBadge, notificationData)
    }
}

/**
 * toastVisible lives only in this composition. Once it is cleared, the banner stays hidden even
 * when visible turns true again, until AnimatedBanner leaves composition and is recreated.
 */
@Composable
fun AnimatedBanner(visible: Boolean, onDismiss: () -> Unit, onAction: () -> Unit) {
    // The banner enters from one full height below and fades in. The exit spring is very soft, so
    // sliding out takes noticeably longer than sliding in.
    // Set false by either of the hint's actions, so it hides at the tap.
    val toastVisible = remember { mutableStateOf(true) }
    AnimatedVisibility(
        visible = visible && toastVisible.value,
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(
            animationSpec = spring(stiffness = 10f),
            targetOffsetY = { it }
        ) + fadeOut()
    ) {
        // The banner content gets the local flag, so it can clear it, along with both callbacks.
        NotificationHintBanner(toastVisible, onDismiss, onAction)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationScreen(
    navBackStackEntry: NavBackStackEntry,
    mainTabLambda: Int?,
    notificationViewModel: NotificationViewModel = viewModel(
    ),
    navigateToDetail: (NotificationItemData) -> Unit,
    onBackClicked: () -> Unit
) {
    // The dialog and the sheet appear one after the other: confirming the dialog closes it and
    // opens the sheet.
    val showLoginDialog = remember { mutableStateOf(false) }
    val showLoginSheet = remember { mutableStateOf(false) }
    val isLogin = LoginManager.loggedInStateFlow.collectAsStateWithLifecycle()
    // mainTabLambda sets the starting tab, or 0 when it is null. This value only seeds the pager's
    // initial page; later changes come through the scrollToPage effect below.
    val selectedTab = rememberSaveable { mutableIntStateOf(mainTabLambda ?: 0) }

    // Each change of the login flag sets the dialog to its opposite. Logging out shows the dialog
    // and logging in hides it. If a login attempt fails, the flag does not change, so this effect
    // does not run again.
    LaunchedEffect(isLogin.value) {
        showLoginDialog.value = !isLogin.value
    }

    // Cancel closes the dialog and also leaves the screen through onBackClicked.
    CommonDialog(
        show = showLoginDialog.value,
        title = "請先登入",
        dismissText = "取消",
        onDismiss = {
            showLoginDialog.value = false
            onBackClicked()
        },
        confirmText = "登入",
        onConfirm = {
            showLoginDialog.value = false
            showLoginSheet.value = true
        }
    )

    // Any login result closes the sheet, successful or not.
    LoginBottomSheet(
        visible = showLoginSheet.value,
        onDismiss = { showLoginSheet.value = false },
        onLoginResult = { showLoginSheet.value = false }
    )

    // One list state per tab is held at screen level, so each tab keeps its scroll position while
    // the pager swaps pages.
    val activityListState = rememberLazyListState()
    val orderListState = rememberLazyListState()
    val questionListState = rememberLazyListState()
    val personalListState = rememberLazyListState()
    // previousPage is saveable and is shared with the page effect, which decides how it is used.
    val previousPage = rememberSaveable { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    val activityList = notificationViewModel.activityListFlow.collectAsState()
    val orderList = notificationViewModel.orderListFlow.collectAsState()
    val questionList = notificationViewModel.questionListFlow.collectAsState()
    val personalList = notificationViewModel.personalListFlow.collectAsState()
    val activityUnreadCount = notificationViewModel.activityUnreadCountFlow.collectAsState()
    val orderUnreadCount = notificationViewModel.orderUnreadCountFlow.collectAsState()
    val questionUnreadCount = notificationViewModel.questionUnreadCountFlow.collectAsState()
    val personalUnreadCount = notificationViewModel.personalUnreadCountFlow.collectAsStateWithLifecycle()
    val showNotificationHint = notificationViewModel.notificationHintFlow.collectAsState()

    // The function reference is remembered, so all four tabs get the same handler instance across
    // recompositions.
    val tabDetailHandler = remember { ::logNotificationItemClick }
    // The tab list is rebuilt on every recomposition so the titles carry the current unread
    // counts, which arrive as strings. The tabs pass 0, 2, 3 and 1, in order, as the last argument
    // to NotificationTabContent, so tab position and that number do not match.
    val notificationTabs = arrayListOf(
        FixedTabItem(
            title = tabTitleWithCount(R.string.notification_activity, activityUnreadCount.value),
            eventVo = null,
            content = {
                NotificationTabContent(navigateToDetail, activityListState, activityList, tabDetailHandler, 0)
            }
        ),
        FixedTabItem(
            title = tabTitleWithCount(R.string.notification_order, orderUnreadCount.value),
            eventVo = null,
            content = {
                NotificationTabContent(navigateToDetail, orderListState, orderList, tabDetailHandler, 2)
            }
        ),
        FixedTabItem(
            title = tabTitleWithCount(R.string.notification_question, questionUnreadCount.value),
            eventVo = null,
            content = {
                NotificationTabContent(navigateToDetail, questionListState, questionList, tabDetailHandler, 3)
            }
        ),
        FixedTabItem(
            title = tabTitleWithCount(R.string.notification_personal, personalUnreadCount.value),
            eventVo = null,
            content = {
                NotificationTabContent(navigateToDetail, personalListState, personalList, tabDetailHandler, 1)
            }
        )
    )

    // The page count comes from the tab list, which is four. initialPage is read only when the
    // pager state is first created.
    val pagerState = rememberPagerState(initialPage = selectedTab.intValue) { notificationTabs.size }
    // isFirstLoad is handed to the page effect but is not one of its remember keys, so it is read
    // through the same holder every time.
    val isFirstLoad = remember { mutableStateOf(true) }
    val pageContentState = notificationViewModel.pageContentFlow.collectAsState()
    val loginState = LoginManager.loggedInStateFlow.collectAsState()
    val pageEffectState = rememberSaveable { mutableStateOf(false) }
    // getSystemService can return null. The banner condition checks for null before calling
    // areNotificationsEnabled.
    val notificationManager = context.getSystemService(NotificationManager::class.java)
    // A single Job, remembered for the life of this composition, is shared by the page effect and
    // the enable action.
    val job = remember { Job() }

    // isLoggedIn returns loginState.value, so this effect runs once at start and again each time
    // the login flag flips.
    LaunchedEffect(isLoggedIn(loginState)) {
        notificationViewModel.onLoginStateChanged(isLoggedIn(loginState))
    }

    // This boolean is backed by a preference under SessionPrefsManager's key. Once it is set to
    // true, showBanner stays false.
    val notificationHintClosed = rememberBooleanPreference(SessionPrefsManager.notificationHintClosedKey)

    // Every key is a remembered holder or a stable object, so this action is normally built once
    // and reads fresh values through its holders.
    val pageEffect = remember(scope, loginState, notificationViewModel, pageEffectState, pagerState, job, previousPage) {
        NotificationPageEffect(
            scope,
            pagerState,
            notificationViewModel,
            isFirstLoad,
            loginState,
            pageEffectState,
            job,
            previousPage
        )
    }
    // pageEffect is the effect body. It runs again whenever the current page, the login value or
    // the effect object changes, so both switching pages and logging in trigger it.
    DisposableEffect(pagerState.currentPage, loginState.value, pageEffect)

    // isRefreshing drives both the pull-refresh state and the indicator. It is saveable, so it
    // survives recreation.
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val refreshAction = remember(scope, isRefreshing, loginState, notificationViewModel, pagerState) {
        NotificationRefreshAction(scope, notificationViewModel, pagerState, isRefreshing, loginState)
    }
    // Pulling past the threshold calls refreshAction, which receives isRefreshing so it can switch
    // the flag on and off.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, refreshAction)

    // Only an in-range index (0 to 3) scrolls the pager; null or out-of-range values leave the
    // page as it is. Because the effect is keyed on mainTabLambda, a new value moves the pager
    // even after the first composition.
    LaunchedEffect(mainTabLambda) {
        if (mainTabLambda != null && mainTabLambda in notificationTabs.indices) {
            pagerState.scrollToPage(mainTabLambda)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .pullRefresh(pullRefreshState)
            .testTag("notify_page")
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // showBack is false, so the onBackClicked no-op never runs.
            CommonTopBar(title = stringResource(R.string.notification_page_title), onBackClicked = {}, showBack = false)
            // Tab taps are logged through a remembered function reference.
            CommonTabRow(notificationTabs, pagerState, remember { ::logNotificationTabClick })
            // Each pager page is drawn from the shared tab list and the page content state.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top
            ) { page ->
                NotificationPagerPage(pageContentState, notificationTabs, page)
            }
        }

        // The result callback does nothing and is remembered, so the same instance is kept. The
        // launcher is only passed into NotificationEnableAction.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            remember { { _: ActivityResult -> } }
        )
        // Offer the hint while notifications are off, unless the user has closed it
        val showBanner = !notificationHintClosed.value &&
            (notificationManager != null && !notificationManager.areNotificationsEnabled() ||
                showNotificationHint.value)
        // The action is rebuilt when any key changes. notificationHintClosed is passed in but is
        // not one of the keys.
        val enableNotificationAction = remember(
            scope, job, notificationManager, context, launcher, showNotificationHint, notificationViewModel
        ) {
            NotificationEnableAction(
                scope,
                job,
                notificationManager,
                launcher,
                notificationViewModel,
                notificationHintClosed,
                context,
                showNotificationHint
            )
        }
        // The trailing lambda sets the closed flag, and showBanner then turns false, so the banner
        // animates out and stays hidden.
        // At the foot of the page (it slides in from below), over the list, not over the title and
        // tabs, and lifted by the bottom bar's height (as MainContent lifts its toasts), so the bar
        // covers none of it.
        Box(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = insetDp(56, LocalConfiguration.current.screenWidthDp))) {
            // By position, enableNotificationAction fills AnimatedBanner's onDismiss and the
            // trailing lambda fills onAction.
            AnimatedBanner(showBanner, enableNotificationAction) { notificationHintClosed.value = true }
        }

        // The indicator is placed last in the Box, so it draws above the pager at the top center.
        PullRefreshIndicator(
            isRefreshing.value,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * This reads the current value. When called during composition, it subscribes the caller to
 * changes in the state.
 */
fun isLoggedIn(state: State<Boolean>): Boolean {
    return state.value
}

/**
 * This has the same layout as ActivityNotifyList but keeps its own scroll state and passes 3 to
 * NotifyListContent.
 */
@Composable
fun OrderNotifyList(
    notifyData: List<NotificationItemData>,
    openDetailPage: (NotificationItemData, Int, Context) -> Unit,
    orderLazyListState: LazyListState
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = orderLazyListState,
        contentPadding = PaddingValues(
            horizontal = responsiveDp(12, screenWidthDp),
            vertical = responsiveDp(12, screenWidthDp)
        ),
        verticalArrangement = Arrangement.spacedBy(responsiveDp(16, screenWidthDp)),
        content = remember(notifyData, openDetailPage) { NotifyListContent(notifyData, openDetailPage, 3) }
    )
}

/**
 * This has the same layout as ActivityNotifyList but keeps its own scroll state and passes 1 to
 * NotifyListContent.
 */
@Composable
fun PersonalNotifyList(
    notifyData: List<NotificationItemData>,
    openDetailPage: (NotificationItemData, Int, Context) -> Unit,
    personalLazyListState: LazyListState
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = personalLazyListState,
        contentPadding = PaddingValues(
            horizontal = responsiveDp(12, screenWidthDp),
            vertical = responsiveDp(12, screenWidthDp)
        ),
        verticalArrangement = Arrangement.spacedBy(responsiveDp(16, screenWidthDp)),
        content = remember(notifyData, openDetailPage) { NotifyListContent(notifyData, openDetailPage, 1) }
    )
}

/**
 * This has the same layout as ActivityNotifyList but keeps its own scroll state and passes 0 to
 * NotifyListContent.
 */
@Composable
fun QuestionNotifyList(
    notifyData: List<NotificationItemData>,
    openDetailPage: (NotificationItemData, Int, Context) -> Unit,
    questionLazyListState: LazyListState
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = questionLazyListState,
        contentPadding = PaddingValues(
            horizontal = responsiveDp(12, screenWidthDp),
            vertical = responsiveDp(12, screenWidthDp)
        ),
        verticalArrangement = Arrangement.spacedBy(responsiveDp(16, screenWidthDp)),
        content = remember(notifyData, openDetailPage) { NotifyListContent(notifyData, openDetailPage, 0) }
    )
}

/**
 * Appends the unread count to a tab title. A blank count or "0" gives the bare title, a
 * digits-only count over 99 is capped, and any other count is appended unchanged. For example, "5"
 * gives "Title (5)", "150" gives "Title (99+)", and "" gives "Title".
 */
@Composable
fun tabTitleWithCount(titleRes: Int, count: String): String {
    var title = stringResource(titleRes)
    if (!count.isBlank() && count != "0") {
        // isDigitsOnly runs before toInt, so counts such as "-3" or "1.5" fail the check and are
        // shown exactly as given, for example "Title (-3)".
        if (TextUtils.isDigitsOnly(count) && count.toInt() > 99) {
            return "$title (99+)"
        }
        title = "$title ($count)"
    }
    return title
}
