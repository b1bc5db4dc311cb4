package notification

/**
 * The member's push switches per notification type (order, Q&A, activity, personal), as read
 * from the notice setting list where an isPush of "1" means on.
 */
data class NotiFlags(
    val order: Boolean,
    val qa: Boolean,
    val activity: Boolean,
    val psn: Boolean,
)
