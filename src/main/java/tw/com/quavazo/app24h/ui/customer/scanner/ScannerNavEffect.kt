/*
 * Starts data loading on the scanner's home view model according to the current navigation
 * destination and its parameter map. HOME turns the "ts" parameter into a local timestamp and
 * launches a fetch job and a display job. REGION loads a banner by id, and other destinations do
 * nothing. Neither job is awaited, so the function returns before loading finishes.
 */
package tw.com.quavazo.app24h.ui.customer.scanner
import tw.com.quavazo.app24h.ui.home.HomeViewModel

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.NavDestEnum

internal suspend fun ScannerNavEffect(
    scannerViewModel: HomeViewModel,
    screenPixelRatio: Double,
    type: MutableState<NavDestEnum>,
    navVo: MutableState<Map<String, Any?>>,
) {
    when (type.value) {
        NavDestEnum.HOME -> {
            // HOME needs "ts" as a String of epoch milliseconds. A missing, non-String or
            // non-numeric value loads nothing.
            val ts = navVo.value["ts"] as? String ?: return
            // The timestamp is formatted in the device zone, so in a UTC+8 zone ts "0" becomes
            // "19700101080000".
            val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(ts.toLongOrNull() ?: return), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
            LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"))
            // Load on IO, then hand the result to a second job on the default dispatcher.
            val homeBlocks = scannerViewModel.viewModelScope.async(Dispatchers.IO) {
                scannerViewModel.fetchHomeBlocks(time)
            }
            // showHomeBlocks is passed the Deferred itself rather than its result.
            scannerViewModel.viewModelScope.async(Dispatchers.Default) {
                scannerViewModel.showHomeBlocks(homeBlocks, time)
            }
        }

        NavDestEnum.REGION -> {
            val regionBannerId = navVo.value["Id"] as? String ?: return
            // A missing or non-String Id skips loading, while a missing sid falls back to an empty
            // string.
            val regionBannerSid = navVo.value["sid"] as? String ?: ""
            scannerViewModel.loadRegionBanner(regionBannerId, screenPixelRatio, regionBannerSid)
        }

        else -> Unit
    }
}
