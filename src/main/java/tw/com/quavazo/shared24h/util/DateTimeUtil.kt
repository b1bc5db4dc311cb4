package tw.com.quavazo.shared24h.util

import java.time.DateTimeException
import java.time.LocalDateTime
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinLocalDateTime

internal object DateTimeUtil {

    /**
     * Built once from "yyyy/MM/dd HH:mm:ss" and shared by formatInstant and parseInstant, so both
     * use the same layout.
     */
    private val dateTimeFormat: DateTimeFormat<kotlinx.datetime.LocalDateTime> = kotlinx.datetime.LocalDateTime.Format {
        SharedActions.dateFormatAction(this)
    }

    private val taipeiZone: TimeZone = TimeZone.of("Asia/Taipei")

    /**
     * Formats a given Instant value into a string representation
     * according to the specified date-time format ("yyyy/MM/dd HH:mm:ss"), in Asia/Taipei time.
     *
     * @param instant The Instant value to be formatted.
     * @return A string representation of the Instant in the format "yyyy/MM/dd HH:mm:ss".
     */
    fun formatInstant(instant: Instant): String {
        val taipeiLocal = try {
            // An instant outside LocalDateTime's range raises DateTimeException, which is rethrown
            // as DateTimeArithmeticException.
            LocalDateTime.ofInstant(instant.toJavaInstant(), taipeiZone.toJavaZoneId())
        } catch (e: DateTimeException) {
            throw DateTimeArithmeticException(e)
        }
        return dateTimeFormat.format(taipeiLocal.toKotlinLocalDateTime())
    }


    /**
     * Parses a string representation of a date and time (Asia/Taipei time) into an Instant value.
     * Returns null if the input is null or cannot be parsed.
     * ### Example
     * #### Input:
     * `"2024/12/24 16:35:00"`
     * #### Output:
     * `Instant("2024-12-24T08:35:00Z")`
     */
    fun parseInstant(dateTimeStr: String?): Instant? {
        if (dateTimeStr != null) {
            try {
                // Any parse or conversion failure is logged and returns null rather than throwing.
                val javaInstant = kotlinx.datetime.LocalDateTime.parse(dateTimeStr, dateTimeFormat).toJavaLocalDateTime().atZone(taipeiZone.toJavaZoneId()).toInstant()
                return javaInstant.toKotlinInstant()
            } catch (e: Exception) {
                AppLogger.logWarn("DateTimeUtil", "Error parsing dateTimeStr '$dateTimeStr': ${e.message}")
                return null
            }
        }
        return null
    }

    /**
     * Determines if the given target Instant falls within the range defined by the
     * `startDateTime` and `endDateTime` values (inclusive).
     * Returns false if either bound is null, blank or cannot be parsed.
     */
    fun isWithin(
        time: Instant?,
        startDateTime: String?,
        endDateTime: String?
    ): Boolean {
        // Both comparisons include the bounds. A start later than the end always yields false.
        if (startDateTime != null && startDateTime.isNotBlank() && endDateTime != null && endDateTime.isNotBlank()) {
            val startInstant = parseInstant(startDateTime)
            val endInstant = parseInstant(endDateTime)

            if (time != null && startInstant != null && endInstant != null &&
                time.compareTo(startInstant) >= 0 && time.compareTo(endInstant) <= 0
            ) {
                return true
            }
        }
        return false
    }
}
