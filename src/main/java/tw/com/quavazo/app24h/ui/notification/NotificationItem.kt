package tw.com.quavazo.app24h.ui.notification

/**
 * One notice of the notification page, built from a NOTICE_LIST entry: [receivedTime] is the
 * entry's CreateDate, [timestamp] its Timestamp, and [isUnread] is true when the notice is newer
 * than the last read time of its type (NOTICE_META).
 */
data class NotificationItem(
    val type: NotificationType,
    val taskId: String,
    val title: String,
    val content: String,
    val url: String,
    val receivedTime: String,
    val timestamp: Long,
    val isUnread: Boolean,
)

/** The name the notification page's lists use for [NotificationItem]. */
typealias NotificationItemData = NotificationItem
