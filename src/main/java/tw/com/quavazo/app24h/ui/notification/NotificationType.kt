package tw.com.quavazo.app24h.ui.notification

/**
 * Kind of a notification: the four tabs of the notification page (activity, order, question,
 * personal) and login records, which open the login detail page.
 */
enum class NotificationType {
    Activity,
    Order,
    Question,
    Personal,
    LogRecord,
}
