/*
 * Passes a single push notification type and its new enabled flag to the setting view model,
 * suspending until that update returns.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.ui.customer.setting.NotificationEnum
import tw.com.quavazo.app24h.ui.customer.setting.SettingViewModel

internal class NotificationSettingUpdater(
    private val settingViewModel: SettingViewModel,
    private val notification: NotificationEnum,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        settingViewModel.updatePushSetting(notification, enabled)
    }
}
