/*
 * Click handler for a section item: it logs a tracking event named for the section at
 * sectionIndex, then passes any navigation target to callback.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo

internal class SectionClickHandler(val sectionIndex: Int, val callback: (NavigationVo) -> Unit) : (NavigationVo?, RemoteConfigItemVo) -> Unit {
    override operator fun invoke(navVo: NavigationVo?, itemVo: RemoteConfigItemVo) {
        // Indexes 0 and 1 have their own event names; any other index, negative ones included,
        // logs as the service section.
        when (sectionIndex) {
            0 -> CustomerTracking.trackServiceEvent("member-app-shortcut-section", "feature-app-shortcut-section", itemVo)
            1 -> CustomerTracking.trackServiceEvent("member-app-promo-section", "feature-app-promo-section", itemVo)
            else -> CustomerTracking.trackServiceEvent("member-app-service-section", "feature-app-service-section", itemVo)
        }
        // With a null navVo the click is still tracked, but nothing is navigated.
        if (navVo != null) {
            callback.invoke(navVo)
        }
    }
}
