package tw.com.quavazo.app24h.ui.customer.setting

/**
 * The push notification kinds a member can switch on or off (order, activity, personal, Q&A).
 */
enum class NotificationEnum {
    ORDER,
    ACTIVITY,
    PSN,
    QA
}
