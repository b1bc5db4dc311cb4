/*
 * Logs a customer-center button click for a points platform, tagged with the logged-in user and
 * the collaboration page.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.os.Bundle
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

internal fun trackPlatformClick(isRebind: Boolean, platForm: PointsPlatform) {
    val bundle = Bundle().apply {
        putString("user_id", LoginManager.getUserInfo().userId)
        putString("location_page", "collaboration")
        // A rebind logs expired_ plus platformValue; a first bind logs bind_ plus platformValue.
        putString("item_name", if (isRebind) "expired_${platForm.platformValue}" else "bind_${platForm.platformValue}")
    }
    AnalyticsTracker.logEvent2("customer_center_button_click", bundle)
}
