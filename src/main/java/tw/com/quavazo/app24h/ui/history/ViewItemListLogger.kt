/*
 * Logs one view_item_list analytics event per call. It reads the current login's xid, using an
 * empty string when it is null, and sends it with locationPage and a fixed quantity of "1".
 */
package tw.com.quavazo.app24h.ui.history

import android.os.Bundle
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

internal class ViewItemListLogger(
    private val locationPage: String,
) {

    suspend operator fun invoke() {
        val userId = LoginManager.runInCoroutineScope().xid.orEmpty()
        AnalyticsTracker.logEvent2(
            "view_item_list",
            Bundle().apply {
                putString("user_id", userId)
                putString("page_domain", "shop.example")
                putString("location_page", locationPage)
                putString("quantity", "1")
            }
        )
    }
}
