/*
 * Sends one analytics event recording that the app push banner was viewed.
 */
package tw.com.quavazo.app24h.ui.notification

import android.os.Bundle
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

fun logViewBannerEvent(userVo: State<App24hUser?>) {
    val userId = userVo.value
    val itemName = "view_apppush_banner"
    val bundle = Bundle()
    // With no current user, user_id is put as null rather than left out.
    bundle.putString("user_id", userId?.xid)
    bundle.putString("item_name", itemName)
    // The event name and the item_name value are the same string.
    AnalyticsTracker.logEvent2("view_apppush_banner", bundle)
}
