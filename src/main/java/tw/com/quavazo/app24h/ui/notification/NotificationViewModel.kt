package tw.com.quavazo.app24h.ui.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.notification.NotificationData
import app.notification.NotificationReadData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.NotificationRepository
import tw.com.quavazo.shared24h.client.PushNotiType
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.NotificationApi

/**
 * The notification page's state: the four tab lists (pager order 0 activity, 1 order, 2 question,
 * 3 personal), their unread counts as text, whether the push hint banner is due, and whether the
 * lists are loading.
 */
class NotificationViewModel(application: Application) : AndroidViewModel(application) {
    private val notificationApi by lazy { NotificationApi(HttpClientHandler()) }
    private val notificationRepository by lazy { NotificationRepository() }

    val activityListFlow = MutableStateFlow<List<NotificationItem>>(emptyList())
    val orderListFlow = MutableStateFlow<List<NotificationItem>>(emptyList())
    val questionListFlow = MutableStateFlow<List<NotificationItem>>(emptyList())
    val personalListFlow = MutableStateFlow<List<NotificationItem>>(emptyList())

    val activityUnreadCountFlow = MutableStateFlow("")
    val orderUnreadCountFlow = MutableStateFlow("")
    val questionUnreadCountFlow = MutableStateFlow("")
    val personalUnreadCountFlow = MutableStateFlow("")

    /** True while one of the member's push switches is off. */
    val notificationHintFlow = MutableStateFlow(false)

    /** True while the lists are being loaded with the loading animation. */
    val pageContentFlow = MutableStateFlow(false)

    private val listFlows = listOf(activityListFlow, orderListFlow, questionListFlow, personalListFlow)
    private val unreadFlows = listOf(activityUnreadCountFlow, orderUnreadCountFlow, questionUnreadCountFlow, personalUnreadCountFlow)

    /**
     * Logging in reloads the unread counts (the page's first-load effect loads the lists); logging
     * out clears lists and counts.
     */
    fun onLoginStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            viewModelScope.launch { refreshHasUnread() }
        } else {
            listFlows.forEach { it.value = emptyList() }
            unreadFlows.forEach { it.value = "" }
        }
    }

    /** Loads every notice and the member's read state, and sorts them into the four tabs. */
    suspend fun refresh(needLoading: Boolean) {
        if (needLoading) pageContentFlow.value = true
        try {
            // Activity notices are the broadcast ones (BROAD_CAST); the other tabs share NOTICE_LIST.
            val activities = notificationApi.fetchActivityData() ?: emptyList()
            val notices = notificationApi.fetchNotificationData() ?: emptyList()
            val readData = notificationApi.fetchNotificationReadData(userId()) ?: emptyList()
            for ((page, type) in tabTypes.withIndex()) {
                val lastRead = readData.firstOrNull { it.Type == type.text }?.LastReadTimestamp?.toLongOrNull() ?: 0L
                listFlows[page].value = (if (type == PushNotiType.Act) activities else notices.filter { it.Type == type.text })
                    .map { it.toItem(pageTypes[page], lastRead) }
                    .sortedByDescending { it.timestamp }
            }
            applyUnread(readData)
            notificationHintFlow.value = notificationRepository.fetchNotiFlags()
                ?.let { !(it.order && it.qa && it.activity && it.psn) } ?: false
        } finally {
            pageContentFlow.value = false
        }
    }

    /** Reloads the unread counts of the tabs and of the bottom bar's badge. */
    suspend fun refreshHasUnread() {
        applyUnread(notificationApi.fetchNotificationReadData(userId()) ?: return)
    }

    /** Marks every notice of the tab at [page] as read up to its newest one. */
    suspend fun markAsRead(page: Int) {
        val type = tabTypes.getOrNull(page) ?: return
        val newest = listFlows[page].value.maxOfOrNull { it.timestamp } ?: return
        // Guess: the body keys of NOTIFICATION_SETTING_READING follow NOTICE_META's fields.
        val done = notificationApi.postNotificationReadingData(
            userId(),
            mapOf("Type" to type.text, "LastReadTimestamp" to newest.toString()),
        )
        if (done == true) {
            listFlows[page].value = listFlows[page].value.map { it.copy(isUnread = false) }
            refreshHasUnread()
        }
    }

    /** Turns on each of the member's push switches that is off; true when all were accepted. */
    suspend fun checkPushPermissions(): Boolean {
        val user = LoginManager.getUserInfo()
        val uuid = user.uuid ?: return false
        val flags = notificationRepository.fetchNotiFlags() ?: return false
        val closed = listOfNotNull(
            PushNotiType.Ord.takeIf { !flags.order },
            PushNotiType.QA.takeIf { !flags.qa },
            PushNotiType.Act.takeIf { !flags.activity },
            PushNotiType.PSN.takeIf { !flags.psn },
        )
        val success = closed.all { notificationRepository.fetchNotiPage(uuid, user.validToken ?: "", it, true) == true }
        if (success) notificationHintFlow.value = false
        return success
    }

    private fun userId(): String = LoginManager.getUserInfo().uuid ?: ""

    private fun applyUnread(readData: List<NotificationReadData>) {
        var total = 0
        for ((page, type) in tabTypes.withIndex()) {
            val count = readData.firstOrNull { it.Type == type.text }?.UnreadCount ?: 0
            unreadFlows[page].value = count.toString()
            total += count
        }
        AppSession.mutableSecondCounter.value = total
    }

    private fun NotificationData.toItem(type: NotificationType, lastRead: Long): NotificationItem {
        val time = Timestamp.toLongOrNull() ?: 0L
        return NotificationItem(
            // A notice of another push type than its tab's (a login record) keeps that type.
            type = NotificationType.entries.firstOrNull { it.tyeName == PushType } ?: type,
            taskId = TaskId ?: Id ?: "",
            title = Subject,
            content = Content,
            url = Url,
            receivedTime = CreateDate,
            timestamp = time,
            isUnread = time > lastRead,
        )
    }

    private companion object {
        // Guess: a notice's Type and a read record's Type carry the push type codes (Act, Ord,
        // QA, PSN), the same codes as the push settings.
        val tabTypes = listOf(PushNotiType.Act, PushNotiType.Ord, PushNotiType.QA, PushNotiType.PSN)
        val pageTypes = listOf(NotificationType.Activity, NotificationType.Order, NotificationType.Question, NotificationType.Personal)
    }
}
