/*
 * Takes a product, the wanted on or off value and its list position, and settles the request in
 * one of three ways. If remindersEnabled is false, it raises systemSettingsPrompt. If the reminder
 * is being turned on while system notifications are off, it raises systemNotificationPrompt.
 * Otherwise it starts SpecialSaleRemindMeAction in scope, passing along the shared reminder ids,
 * flag callback, source and pending count. This class sets both prompts to true but never resets
 * them.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo

// Handles a toggle of the reminder on a product card.
class ProductReminderHandler(
    val delegated: CollectionViewModel3,
    val context: Context,
    val scope: CoroutineScope,
    val remindersEnabled: State<Boolean>,
    val systemNotificationPrompt: MutableState<Boolean>,
    val reminderIds: MutableState<List<Int>>,
    val reminderFlag: (Any?, Any?) -> Unit,
    val productSource: SpecialSaleVo,
    val pendingCount: State<Int>,
    val systemSettingsPrompt: MutableState<Boolean>,
) : (SpecialSaleProductVo, Boolean, Int) -> Unit {

    override fun invoke(productVo: SpecialSaleProductVo, enable: Boolean, position: Int) {
        // The event is logged on every call, including calls that end in a prompt.
        delegated.logEvent("product-card-reminder")
        if (remindersEnabled.value) {
            // The system setting is read fresh on every call, so a change made in settings applies
            // at once.
            val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (enable && !notificationsEnabled) {
                // Turning a reminder on needs notifications, so ask for them first
                systemNotificationPrompt.value = true
            } else {
                // Turning a reminder off goes ahead even when notifications are disabled. launch
                // returns at once, and the action runs later in scope.
                scope.launch(
                    block = SpecialSaleRemindMeAction(
                        enable,
                        delegated,
                        productVo,
                        reminderIds,
                        reminderFlag,
                        productSource,
                        position,
                        pendingCount,
                        null
                    )
                )
            }
        } else {
            // This branch is taken whatever enable is.
            systemSettingsPrompt.value = true
        }
    }
}
