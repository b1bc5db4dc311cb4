/*
 * Sets welcomTypeState to a greeting string resource chosen by time of day. The current time
 * arrives as HH:mm:ss text, is parsed into a LocalTime, and is matched against each WelcomeType
 * range in turn.
 */
package tw.com.quavazo.app24h.ui.customer

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager

internal suspend fun CustomerHomeViewModel.welcomTypeUpdater() {
    val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

    val hour = AppStartupManager.fetchCurrentTime(timeFormatter)
    // LocalTime.parse uses ISO format, which accepts HH:mm:ss; other text throws
    // DateTimeParseException.
    val localTime = LocalTime.parse(hour)

    // The ranges are closed and tested top-down, so a time on a shared boundary takes the earlier
    // type.
    welcomTypeState.value = when {
        localTime in WelcomeType.GoodMorning.startTime .. WelcomeType.GoodMorning.endTime -> {
            WelcomeType.GoodMorning.typeLabel
        }

        localTime in WelcomeType.GoodAfternoon.startTime .. WelcomeType.GoodAfternoon.endTime -> {
            WelcomeType.GoodAfternoon.typeLabel
        }

        localTime in WelcomeType.GoodEveningFirst.startTime .. WelcomeType.GoodEveningFirst.endTime -> {
            WelcomeType.GoodEveningFirst.typeLabel
        }

        localTime in WelcomeType.GoodEveningSecond.startTime .. WelcomeType.GoodEveningSecond.endTime -> {
            WelcomeType.GoodEveningSecond.typeLabel
        }

        else -> {
            // Used when no range covers the current time.
            R.string.customer_welcome_empty
        }
    }
}
