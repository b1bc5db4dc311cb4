/*
 * Clears all cached notification data when the user is logged out. It empties the four
 * notification lists and resets their four unread-count strings.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.runtime.State

fun resetNotificationState(notificationViewModel: NotificationViewModel, isLogIn: State<Boolean>) {
    // When isLogIn is true the call does nothing, so logged-in data is kept.
    if (!isLogIn.value) {
        with(notificationViewModel) {
            activityListFlow.value = emptyList()
            orderListFlow.value = emptyList()
            questionListFlow.value = emptyList()
            personalListFlow.value = emptyList()
            activityUnreadCountFlow.value = ""
            orderUnreadCountFlow.value = ""
            questionUnreadCountFlow.value = ""
            personalUnreadCountFlow.value = ""
        }
    }
}
