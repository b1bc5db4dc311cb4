/*
 * When isPopup is true, previous logs are hidden and the selected event type is cleared; otherwise
 * nothing changes.
 */
package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableState

private fun popupResetEffect(
    isPopup: Boolean,
    showPreviousLogs: MutableState<Boolean>,
    selectedEventTypeKey: MutableState<Any?>
) {
    if (isPopup) {
        showPreviousLogs.value = false
        selectedEventTypeKey.value = null
    }
}
