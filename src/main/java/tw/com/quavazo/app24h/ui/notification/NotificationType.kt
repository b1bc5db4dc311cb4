package tw.com.quavazo.app24h.ui.notification

/**
 * Kind of a notification: the four tabs of the notification page (activity, order, question,
 * personal) and login records, which open the login detail page. [tyeName] is the notice's push
 * type code (the push settings' codes; LogRecord's is a guess).
 */
enum class NotificationType(val tyeName: String) {
    Activity("Act"),
    Order("Ord"),
    Question("QA"),
    Personal("PSN"),
    LogRecord("LogRecord"),
}
