package tw.com.quavazo.app24h.ui.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.util.responsiveDp

/**
 * The items of one notice list: a card per notice keyed by "taskId_index", or the not-found message
 * when the list is empty. [kind] is handed on to [openDetailPage] (0 question, 1 personal,
 * 2 activity, 3 order).
 */
class NotifyListContent(
    private val notifyData: List<NotificationItemData>,
    private val openDetailPage: (NotificationItemData, Int, Context) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (notifyData.isEmpty()) {
            scope.item { NotFoundMessage() }
            return
        }
        scope.itemsIndexed(notifyData, key = { index, item -> "${item.taskId}_$index" }) { index, item ->
            val onClick = remember(openDetailPage) { { data: NotificationItemData, context: Context -> openDetailPage(data, kind, context) } }
            NotificationItemCard(item, onClick, String.format("notify_card_%s", index))
        }
    }
}

/**
 * One tab page of the notification pager: [index] picks the list (0 activity, 1 personal,
 * 2 order, else question). A tap opens the notice with [navigateToDetail] and logs it with
 * [onItemEvent] (link, header).
 */
@Composable
fun NotificationTabContent(
    navigateToDetail: (NotificationItemData) -> Unit,
    lazyListState: LazyListState,
    listState: State<List<NotificationItemData>>,
    onItemEvent: (String, String) -> Unit,
    index: Int,
) {
    val openDetailPage = remember(navigateToDetail) {
        { item: NotificationItemData, _: Int, _: Context ->
            navigateToDetail(item)
            onItemEvent(item.url, notificationHeader(item.type))
        }
    }
    when (index) {
        0 -> ActivityNotifyList(listState.value, openDetailPage, lazyListState)
        1 -> PersonalNotifyList(listState.value, openDetailPage, lazyListState)
        2 -> OrderNotifyList(listState.value, openDetailPage, lazyListState)
        else -> QuestionNotifyList(listState.value, openDetailPage, lazyListState)
    }
}

/** The header of a notice's click event by its type (personal shares the order header: a guess). */
fun notificationHeader(type: NotificationType): String = when (type) {
    NotificationType.Activity -> "CAMPAIGN_NOTIFY"
    NotificationType.Order, NotificationType.Personal, NotificationType.LogRecord -> "ORDER_NOTIFY"
    NotificationType.Question -> "FAQ_NOTIFY"
}

/** Logs the click on a notice of the list as an SST clickBanner event. */
fun logNotificationItemClick(link: String, header: String) {
    SstEventTracker.enqueueTypedEvent(
        header,
        "clickBanner",
        EventTracking(
            placement = Placement("member-notification-app-list"),
            target = Target(link),
            feature = Feature("feature-app-notification-item")
        )
    )
}

/**
 * The tap on a notice card: a login record or a notice with a link opens it; a notice without a
 * link only shows its title as a toast.
 */
class NotificationClickAction(
    private val item: NotificationItemData,
    private val openDetailPage: (NotificationItemData, Context) -> Unit,
    private val context: Context,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (item.type == NotificationType.LogRecord || item.url.isNotBlank()) {
            openDetailPage(item, context)
        } else {
            Toast.makeText(context, "[通知] ${item.title}", Toast.LENGTH_SHORT).show()
        }
    }
}

/** A notice card's body: unread dot, title, content and received time, scaled to the screen. */
@Composable
fun NotificationCardContent(screenWidthDp: Int, testTag: String, notificationData: NotificationItemData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(responsiveDp(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(responsiveDp(6, screenWidthDp))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (notificationData.isUnread) {
                Canvas(
                    modifier = Modifier
                        .padding(end = responsiveDp(6, screenWidthDp))
                        .size(responsiveDp(6, screenWidthDp))
                        .testTag("${testTag}_badge"),
                    onDraw = CanvasDrawLambda
                )
            }
            Text(
                text = notificationData.title,
                modifier = Modifier.testTag("${testTag}_title"),
                color = AppColors.titleText,
                style = AppTextStyles.bold(AppTextStyles.body),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Text(
            text = notificationData.content,
            modifier = Modifier.testTag("${testTag}_content"),
            color = AppColors.contentText,
            style = AppTextStyles.content,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = notificationData.receivedTime,
            modifier = Modifier.testTag("${testTag}_time"),
            style = AppTextStyles.caption
        )
    }
}

/**
 * The push hint banner around [PushHintToast]: its go-to-settings button runs [onAction], its
 * close mark [onDismiss]; either first sets [toastVisible] false. Showing it logs
 * view_apppush_banner once per member.
 */
@Composable
fun NotificationHintBanner(toastVisible: MutableState<Boolean>, onAction: () -> Unit, onDismiss: () -> Unit) {
    val screenWidthDp = androidx.compose.ui.platform.LocalConfiguration.current.screenWidthDp
    val userVo = LoginManager.userInfoStateFlow.collectAsState()
    LaunchedEffect(userVo.value) { logViewBannerEvent(userVo) }
    Box(modifier = Modifier.padding(responsiveDp(12, screenWidthDp))) {
        Surface(
            modifier = Modifier
                .clip(AppShapes.bannerShape)
                .fillMaxWidth()
                .heightIn(min = responsiveDp(62, screenWidthDp))
                .testTag("notify_banner"),
            color = AppColors.bannerBackground
        ) {
            PushHintToast(toastVisible, onAction, onDismiss)
        }
    }
}

/** The label of the notification detail page's buttons. */
@Composable
fun NotificationButtonLabel(textRes: Int) {
    Text(text = stringResource(textRes), color = AppColors.contentText, style = AppTextStyles.caption)
}

/** One pager page: the loading indicator while [pageContentState] is true, else the tab's content. */
@Composable
fun NotificationPagerPage(pageContentState: State<Boolean>, tabs: ArrayList<FixedTabItem>, page: Int) {
    val content = remember(page, tabs) { AnimatedNotificationContent(page, tabs) }
    AnimatedContent(targetState = pageContentState.value, label = "notification_page") { isLoading ->
        with(content) { invoke(isLoading) }
    }
}

/** Logs the tap on a tab as notification_button_click with the tab's ga name. */
fun logNotificationTabClick(tab: FixedTabItem) {
    val eventValue = NotificationTabEventValue.entries.firstOrNull { it.tabName == tab.title } ?: return
    AnalyticsTracker.logEvent2("notification_button_click", Bundle().apply { putString("item_name", eventValue.ga) })
}

/**
 * The page's disposable effect (keyed on page and login): loads the lists the first time, logs the
 * page view of the current tab, and on disposal marks the page left as read.
 */
class NotificationPageEffect(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val viewModel: NotificationViewModel,
    private val isFirstLoad: MutableState<Boolean>,
    private val loginState: State<Boolean>,
    private val needLoading: MutableState<Boolean>,
    private val job: CompletableJob,
    private val previousPage: MutableIntState,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope0: DisposableEffectScope): DisposableEffectResult {
        scope.launch { loadInitialData(viewModel, isFirstLoad, loginState, needLoading) }
        // A page with no matching tab index logs nothing; pageId and pageName are always sent empty.
        NotificationTabEventValue.entries.firstOrNull { it.index == pagerState.currentPage }?.let {
            SstEventTracker.enqueueEvent("pageView", mapOf("pageType" to it.sst, "pageId" to "", "pageName" to ""))
        }
        return PageStateDisposable(scope, job, viewModel, pagerState, loginState, previousPage)
    }
}

/** Pull to refresh: marks the current page as read while logged in (see [pullToRefresh]). */
class NotificationRefreshAction(
    private val scope: CoroutineScope,
    private val viewModel: NotificationViewModel,
    private val pagerState: PagerState,
    private val refreshing: MutableState<Boolean>,
    private val loginState: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pullToRefresh(viewModel, pagerState, refreshing, loginState) }
    }
}

/**
 * The push hint banner's action: opens the system notification settings, or turns the member's
 * closed push switches on (see [checkNotificationSettings]), on IO under [job].
 */
class NotificationEnableAction(
    private val scope: CoroutineScope,
    private val job: CompletableJob,
    private val notificationManager: NotificationManager?,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: NotificationViewModel,
    private val hintClosed: MutableState<Boolean>,
    private val context: Context,
    private val isAnyNoticeSettingClosed: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val completed = Ref.BooleanRef()
        scope.launch(Dispatchers.IO + job) {
            checkNotificationSettings(notificationManager, launcher, completed, viewModel, hintClosed, context, isAnyNoticeSettingClosed)
        }
    }
}
