package tw.com.quavazo.app24h.ui.notification

/**
 * The notification page's tabs in pager order (0 activity, 1 order, 2 question, 3 personal):
 * [tabName] is the tab's title, [ga] the item_name of its "notification_button_click" event and
 * [sst] the pageType of its SST page view.
 */
enum class NotificationTabEventValue(val index: Int, val tabName: String, val ga: String, val sst: String) {
    // tabName: the texts of R.string.notification_activity/_order/_question/_personal.
    // ga and sst are guesses (the notification switch codes of NotiFlags), not known values.
    ACTIVITY(0, "活動", "activity", "activity"),
    ORDER(1, "訂單", "order", "order"),
    QUESTION(2, "問答", "qa", "qa"),
    PERSONAL(3, "個人", "psn", "psn")
}
