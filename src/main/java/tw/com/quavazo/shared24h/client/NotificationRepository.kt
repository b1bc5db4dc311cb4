package tw.com.quavazo.shared24h.client

import notification.NotiFlags
import tw.com.quavazo.shared24h.network.api.NotificationApi
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Reads and changes the member's push notification settings.
 */
class NotificationRepository : BaseClient() {
    private val tag = "[ShareLib][${NotificationRepository::class.simpleName}]"
    private val notificationApi = lazy { NotificationApi(networkClient) }

    /**
     * The member's switch per push type; a type missing from the setting list counts as off.
     * Any failure gives null.
     */
    suspend fun fetchNotiFlags(): NotiFlags? = try {
        val settings = notificationApi.value.fetchNotificationSetting()
        fun isOn(type: PushNotiType) = settings.any { it.Type == type.text && it.isPush == "1" }
        NotiFlags(
            order = isOn(PushNotiType.Ord),
            qa = isOn(PushNotiType.QA),
            activity = isOn(PushNotiType.Act),
            psn = isOn(PushNotiType.PSN),
        )
    } catch (e: Exception) {
        AppLogger.logError(tag, null, e)
        null
    }

    /**
     * Turns one push type on or off for the member; true when the server accepted it, null on
     * failure.
     */
    suspend fun fetchNotiPage(uuid: String, token: String, type: PushNotiType, enabled: Boolean): Boolean? = try {
        notificationApi.value.postNotificationSetting(uuid, token, type.text, enabled)
    } catch (e: Exception) {
        AppLogger.logError(tag, null, e)
        null
    }
}
