/*
 * Logs a customer_center_button_click event through AnalyticsTracker. The event bundle carries the
 * current user's uuid, the item name and whichever promotion fields are non-null.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.os.Bundle
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

class CustomerCenterClickEvent(
    val itemName: String,
    val promotionName: String?,
    val promotionId: String?
) {
    suspend fun log() {
        val bundle = Bundle()

        val user = LoginManager.runInCoroutineScope()
        val uuid = user.uuid

        bundle.putString("user_id", uuid)
        bundle.putString("item_name", itemName)

        // A null promotion name or id is left out of the bundle, not stored as null.
        promotionName?.let {
            bundle.putString("promotion_name", it)
        }

        promotionId?.let {
            bundle.putString("promotion_id", it)
        }
        AnalyticsTracker.logEvent2(eventName = "customer_center_button_click", bundle)
    }
}
