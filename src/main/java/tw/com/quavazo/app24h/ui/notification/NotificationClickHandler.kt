/*
 * Adapts a three-argument click callback into a two-argument function by adding a notify tag
 * chosen from the type given at construction.
 */
package tw.com.quavazo.app24h.ui.notification

import tw.com.quavazo.app24h.ui.customer.setting.NotificationVo

class NotificationClickHandler(
    val onClick: (NotificationVo, String, String) -> Unit,
    val type: Int,
) : (NotificationVo, String) -> Unit {
    override fun invoke(vo: NotificationVo, url: String) {
        // Types 1 and 2 share ORDER_NOTIFY, and any type other than 0, 1 or 2 gets FAQ_NOTIFY.
        when (type) {
            0 -> onClick(vo, url, "CAMPAIGN_NOTIFY")
            1 -> onClick(vo, url, "ORDER_NOTIFY")
            2 -> onClick(vo, url, "ORDER_NOTIFY")
            else -> onClick(vo, url, "FAQ_NOTIFY")
        }
    }
}
