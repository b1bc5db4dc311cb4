/*
 * Stores a region classification for regionId in isNeedSpecialView: N17 when the
 * SessionPrefsManager lookup succeeds, otherwise ENTERPRISE or NORMAL.
 */
package tw.com.quavazo.app24h.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.SessionPrefsManager

class RegionStatusLoader(
    private val context: Context,
    private val isNeedSpecialView: MutableState<RegionEnum?>,
    private val regionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A non-null value means a classification is already stored, so a rerun keeps it and skips
        // both lookups.
        if (isNeedSpecialView.value != null) return

        val re =
            if (SessionPrefsManager.resolveLookup(
                    regionId,
                    context,
                    null
                )
            ) {
                RegionEnum.N17
            } else {
                // When adultVerified is set, isEnterpriseRegion is never called and the result is
                // NORMAL.
                val isEnterprise = if (SessionPrefsManager.adultVerified) {
                    false
                } else {
                    ETicketRepository.isEnterpriseRegion(regionId)
                }
                if (isEnterprise) RegionEnum.ENTERPRISE else RegionEnum.NORMAL
            }

        isNeedSpecialView.value = re
    }
}
