/*
 * Publishes to errorState whether the e-ticket guide counts as watched; once
 * CustomerHomeViewModel.isAfterDateTime accepts the tag's exp and the current time, a flag is
 * saved so later calls skip the fetch.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.service.AppStartupManager

internal suspend fun CustomerHomeViewModel.eTicketGuideCheck() {
    val isWatched = sharedPreferences.getBoolean("isCustomerETicketGuideWatched", false)
    // A stored true returns at once, with no message fetch.
    if (isWatched) {
        errorState.value = isWatched
        return
    }
    val msg = sessionClient.fetchCsMessage()
    val newTag = msg?.newTags?.firstOrNull { it.subject == "eticketTag" }
    val startTime = newTag?.exp
    val endTime = AppStartupManager.fetchCurrentTimeDefault()
    val isAfterDateTime = CustomerHomeViewModel.isAfterDateTime(startTime, endTime)
    if (isAfterDateTime) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("isCustomerETicketGuideWatched", true)
        // commit() writes synchronously, so the flag is saved before errorState changes.
        editor.commit()
    }
    errorState.value = isAfterDateTime
}
