/*
 * Shared java.time formatters for a digits-only timestamp and for dash- or slash-separated dates
 * and date-times, all using a 24-hour clock.
 */
package tw.com.quavazo.app24h.util

import java.time.format.DateTimeFormatter

object DateTimeFormats {
    val compactDateTimeFormat = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
    @JvmField
    val dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    val slashDateTimeFormat = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
    val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val slashDateFormat = DateTimeFormatter.ofPattern("yyyy/MM/dd")
}
