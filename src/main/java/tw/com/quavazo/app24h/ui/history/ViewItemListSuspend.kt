/*
 * Logs a view_item_list analytics event with the logged-in user's xid (or an empty string when it
 * is null), a fixed page domain and the given location page.
 */
package tw.com.quavazo.app24h.ui.history

import android.os.Bundle
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

suspend fun viewItemListSuspend(locationPage: String) {
    val userId = LoginManager.runInCoroutineScope().xid ?: ""

    val eventName = "view_item_list"

    val params = Bundle()
    params.putString("user_id", userId)
    params.putString("page_domain", "store.example")
    params.putString("location_page", locationPage)

    AnalyticsTracker.logEvent2(eventName, params)
}
