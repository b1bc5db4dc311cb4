/*
 * Calls ImageUtils.requestReview once the app has been installed for more than seven days and the
 * user is logged in, all inside the view model's runSafely block. The install time comes from the
 * appInstallTime preference. If it is absent or blank, or the user is logged out, the block
 * returns without action. After a request it sets shouldLoad to false.
 */
package tw.com.quavazo.app24h.ui.customer

import android.app.Activity
import android.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.ImageUtils

class InAppReviewLauncher(
    private val viewModel: CustomerHomeViewModel,
    private val activity: Activity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.runSafely {
            if (!LoginManager.isLoggedIn()) {
                scope::class.simpleName
                return@runSafely
            }

            val sp = PreferenceManager.getDefaultSharedPreferences(activity)
            val installTime = sp.getString("appInstallTime", null)

            if (installTime.isNullOrBlank()) {
                scope::class.simpleName
                return@runSafely
            }

            // The stored text must match yyyy/MM/dd HH:mm:ss and is read in the device's current
            // zone; any other format makes parse throw.
            val installInstant = LocalDateTime
                .parse(installTime, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
                .atZone(ZoneId.systemDefault())
                .toInstant()
            val installMillis = installInstant.toEpochMilli()

            val nowMillis = Instant.now().toEpochMilli()
            val diffSec = (nowMillis - installMillis) / 1000

            val sevenDaysInSeconds = 86400L * 7
            // The comparison is strict: an install exactly 604800 seconds ago gives false, one
            // second later true.
            val isGreaterThanSevenDays = diffSec > sevenDaysInSeconds


            scope::class.simpleName
            "triggerInAppReviews=> diffSec($diffSec) isGreaterThan($isGreaterThanSevenDays"
            if (isGreaterThanSevenDays) {
                withContext(Dispatchers.Main) {
                    ImageUtils.requestReview(activity)
                }
                viewModel.shouldLoad = false
            }
        }
    }
}
