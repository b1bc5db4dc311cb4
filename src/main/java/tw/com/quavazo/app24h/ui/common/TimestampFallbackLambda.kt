/*
 * Returns the time string from AppStartupManager, or the local clock formatted with dateTimeFormat
 * when that string is null or blank.
 */
package tw.com.quavazo.app24h.ui.common

import java.time.LocalDateTime

import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.util.DateTimeFormats

suspend fun timestampFallback(): String {
    val fetchedTime = AppStartupManager.fetchCurrentTimeDefault()
    return if (!fetchedTime.isNullOrBlank()) fetchedTime else LocalDateTime.now().format(DateTimeFormats.dateTimeFormat)
}
