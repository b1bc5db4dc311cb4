package tw.com.quavazo.shared24h.util

import Y7.b_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.t6_2
import java.time.DateTimeException
import java.time.LocalDateTime
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.format.AmPmMarker
import kotlinx.datetime.format.G_2
import kotlinx.datetime.format.N_2
import kotlinx.datetime.format.O_2
import w7.e_2
import w7.i_2
import w7.n_2
import w7.o_2

internal object DateTimeUtil {

    /**
     * Built once from "yyyy/MM/dd HH:mm:ss" and shared by formatInstant and parseInstant, so both
     * use the same layout.
     */
    private val dateTimeFormat: O_2 = run {
        val builder = N_2(b_2(2))
        SharedActions.dateFormatAction(builder)
        O_2(t6_2.c(builder))
    }

    private val taipeiZone: o_2 = n_2.a("Asia/Taipei")

    /**
     * Formats a given Instant value into a string representation
     * according to the specified date-time format ("yyyy/MM/dd HH:mm:ss"), in Asia/Taipei time.
     *
     * @param instant The Instant value to be formatted.
     * @return A string representation of the Instant in the format "yyyy/MM/dd HH:mm:ss".
     */
    fun formatInstant(instant: e_2): String {
        val taipeiLocal = try {
            // An instant outside LocalDateTime's range raises DateTimeException, which is rethrown
            // as DateTimeArithmeticException.
            LocalDateTime.ofInstant(instant.a, taipeiZone.a)
        } catch (e: DateTimeException) {
            throw DateTimeArithmeticException(e)
        }
        val builder = StringBuilder()
        val formatter = dateTimeFormat.a.b
        val components = G_2()

        val date = taipeiLocal.toLocalDate()
        val dateFields = components.a
        dateFields.a = date.year
        dateFields.b = date.monthValue
        dateFields.c = date.dayOfMonth
        // DayOfWeek ordinal is 0 for Monday, so this gives 1 for Monday through 7 for Sunday.
        dateFields.d = date.dayOfWeek.ordinal + 1

        val time = taipeiLocal.toLocalTime()
        val timeFields = components.b
        timeFields.a = time.hour
        // 12-hour clock: hour 0 gives 12, hour 12 gives 12, hour 13 gives 1.
        timeFields.b = (time.hour + 11) % 12 + 1
        timeFields.c = if (time.hour >= 12) AmPmMarker.PM else AmPmMarker.AM
        timeFields.d = time.minute
        timeFields.e = time.second
        timeFields.f = time.nano

        formatter.a(components, builder, false)
        return builder.toString()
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
    fun parseInstant(dateTimeStr: String?): e_2? {
        if (dateTimeStr != null) {
            try {
                // Any parse or conversion failure is logged and returns null rather than throwing.
                val javaInstant = i_2.a(dateTimeStr, dateTimeFormat).a.atZone(taipeiZone.a).toInstant()
                return e_2(javaInstant)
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
        time: e_2?,
        startDateTime: String?,
        endDateTime: String?
    ): Boolean {
        // Both comparisons include the bounds. A start later than the end always yields false.
        if (startDateTime != null && startDateTime.isNotBlank() && endDateTime != null && endDateTime.isNotBlank()) {
            val startInstant = parseInstant(startDateTime)
            val endInstant = parseInstant(endDateTime)

            if (time != null && startInstant != null && endInstant != null &&
                time.a(startInstant) >= 0 && time.a(endInstant) <= 0
            ) {
                return true
            }
        }
        return false
    }
}
